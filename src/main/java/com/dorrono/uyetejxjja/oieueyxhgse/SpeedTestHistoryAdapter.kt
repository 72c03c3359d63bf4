/*
 * Binds each NetSpeedInfoBean in the history list to one row, putting its creation time, download,
 * upload and delay strings into four text views as stored, with no further formatting.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R

class SpeedTestHistoryAdapter(private val activity: Activity) :
    BaseQuickAdapter<NetSpeedInfoBean, BaseViewHolder>(R.layout.dwfvxr_wqyidgy_xnglomp) {
    override fun convert(holder: BaseViewHolder, item: NetSpeedInfoBean) {
        holder.setText(R.id.owfa_ravuqr_hhefxjx_hyrus, item.createTime)
        holder.setText(R.id.srk_idmhn_eogt, item.downSpeed)
        holder.setText(R.id.pou_cudrirc_tuqwnwe, item.upSpeed)
        holder.setText(R.id.xwzj_piqgejq_ferqch, item.nds)

    }


}
