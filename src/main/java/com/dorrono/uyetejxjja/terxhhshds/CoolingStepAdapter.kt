/*
 * Shows each CoolingStep as a cooling_step_item row with its name and a done or waiting label.
 */
package com.dorrono.uyetejxjja.terxhhshds

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R

/** The cooling steps, each marked done once reached. */
class CoolingStepAdapter(activity: Activity) : BaseQuickAdapter<CoolingStep, BaseViewHolder>(R.layout.cooling_step_item) {
    override fun convert(holder: BaseViewHolder, item: CoolingStep) {
        holder.setText(R.id.cooling_step_name, item.name)
        // The state is read at bind time, so a setComplete call shows only after the row is bound
        // again, for example through notifyItemChanged.
        holder.setText(R.id.cooling_step_state, if (item.isComplete()) "已完成" else "等待中")
    }
}
