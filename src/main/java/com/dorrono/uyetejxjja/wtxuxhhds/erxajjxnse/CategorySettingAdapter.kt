/*
 * Binds category tiles as checkboxes whose top drawable is the category image and whose text is
 * the category name. The first row is styled apart and is never checked. Any other row is checked
 * only when its id matches the one given to setCategoryId, which starts at -1, so nothing is
 * checked before that call.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleThemeUtils
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleCategory

class CategorySettingAdapter :
    BaseQuickAdapter<ScheduleCategory, BaseViewHolder>(R.layout.nnmp_hofmd, null) {
    private var categoryId = -1

    override fun convert(holder: BaseViewHolder, item: ScheduleCategory) {
        val checkBox = holder.getView<CheckBox>(R.id.enjiy_tmsi_halkg)
        val drawable = context.getDrawable(item.imageString)
        // setCompoundDrawables draws nothing without bounds, so the drawable is first given its
        // minimum size.
        drawable?.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        checkBox.setCompoundDrawables(
            null,
            drawable,
            null,
            null
        )

        checkBox.text = item.data

        if (holder.adapterPosition == 0) {
            checkBox.setBackgroundResource(R.drawable.xpbgalw_quidjse_bavjqc)
            checkBox.setTextColor(context.resources.getColor(R.color.kaoxv_fqfjkhy_usnou, null))
            checkBox.isChecked = false
        } else {
            checkBox.setBackgroundResource(ScheduleThemeUtils.getRmindercheckboxIcon(context))
            if (categoryId == item.id) {
                checkBox.isChecked = true
            } else {
                checkBox.isChecked = false
            }
        }
    }

    /**
     * Only stores the id; rows show the new choice when they are bound again.
     */
    fun setCategoryId(id: Int) {
        categoryId = id
    }
}
