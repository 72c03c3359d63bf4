package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDay
import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import com.jj.wifi.zdbsll.R

/**
 * Commemoration-day list with swipe-to-reveal rows: the content and the edit button open the
 * editor, the delete button deletes (the list's child click listener decides).
 */
class CommemorationDayListAdapter : SwipeRowAdapter<CommemorationDay>(R.layout.wtx_commemoration_day_item, R.id.ncy_lloylo_lrsptu) {

    override fun convert(holder: BaseViewHolder, item: CommemorationDay) {
        bindRow(holder, item.id)
        holder.setText(R.id.wtx_row_name, item.nickName)
        val date = if (item.isLunar) {
            val lunar = LunarUtils.solarToLunar(item.mYear, item.mMonth, item.mDay)
            "${item.mYear}年" + lunar[0] + lunar[1]
        } else {
            "${item.mYear}年${item.mMonth}月${item.mDay}日"
        }
        holder.setText(R.id.wtx_row_date, date)
        val days = DateUtils.getBirthDay("${item.mYear}-${item.mMonth}-${item.mDay}")
        holder.setText(R.id.wtx_row_days, if (days == 0) "今天纪念日" else "还有${days}天")
    }

    interface RowSwipeListener : SwipeListener
}
