/*
 * Binds each saved password to a row showing its name, password, remarks and place label. It also
 * registers four child views for click events so the screen's child-click listener can act on the
 * row.
 */
package com.jsxegesaw.iueyehxjas

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.heyetxga.ioieueukx.WifiPasswordBean
import com.jj.wifi.zdbsll.R

/**
 * Rows of the saved WiFi passwords, with delete, edit, copy-password and copy-name buttons.
 */
class WifiPasswordAdapter(val activity: Activity) : BaseQuickAdapter<WifiPasswordBean, BaseViewHolder>(R.layout.wifi_item_password) {

    /**
     * Indexed by WifiPasswordBean.type: 0 家庭, 1 公司, 2 商场, 3 其他.
     */
    private val places = arrayOf("家庭", "公司", "商场", "其他")

    init {
        addChildClickViewIds(
            R.id.wpan_ettep_prmjmv,
            R.id.qnuu_psju_mvyq_esria,
            R.id.uftg_kgke_zdaqm,
            R.id.gjr_lxiv_wlcdcf_zmcl
        )
    }

    override fun convert(holder: BaseViewHolder, item: WifiPasswordBean) {
        holder.setText(R.id.wifi_pwd_name, item.name)
        holder.setText(R.id.wifi_pwd_password, item.password)
        holder.setText(R.id.wifi_pwd_remarks, item.remarks)
        // A null or out-of-range type shows an empty label instead of throwing.
        holder.setText(R.id.wifi_pwd_place, places.getOrNull(item.type ?: -1) ?: "")
    }
}
