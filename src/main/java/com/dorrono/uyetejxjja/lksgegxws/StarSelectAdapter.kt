/*
 * Binds each StarNodeBean's icon, name and date range into a grid cell, and shows the marker view
 * only in the cell whose position equals the saved one-based "star_position" minus one.
 */
package com.dorrono.uyetejxjja.lksgegxws

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.vsarwqw.vxvzrwwd.SpUtils

class StarSelectAdapter :
    BaseQuickAdapter<StarNodeBean, BaseViewHolder>(R.layout.jvljwl_mqnz) {

    override fun convert(holder: BaseViewHolder, item: StarNodeBean) {
        // Each !! throws if that item's iconRes, name or time is null.
        holder.setImageResource(R.id.lie_ediwz_dgpcjfu_plrn, item.iconRes!!)
        holder.setText(R.id.exeex_lhvvqnk_dxrgz_ltkvqc, item.name!!)
        holder.setText(R.id.irauq_laeoowg_nitnx_xpzg, item.time!!)
        // Example: a stored 5 shows the marker at position 4 and hides it everywhere else.
        holder.setVisible(
            R.id.cdgj_kcylp_dbgkjk,
            holder.adapterPosition == SpUtils.getInt("star_position") - 1
        )
    }
}
