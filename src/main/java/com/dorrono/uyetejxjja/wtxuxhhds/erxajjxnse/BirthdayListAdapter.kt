package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.Birthday
import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import com.jj.wifi.zdbsll.R

/**
 * Birthday list with swipe-to-reveal rows: the content and the edit button open the editor, the
 * delete button deletes (the list's child click listener decides).
 */
class BirthdayListAdapter : SwipeRowAdapter<Birthday>(R.layout.wtx_birthday_item, R.id.yni_jwjq_fioqwx) {

    override fun convert(holder: BaseViewHolder, item: Birthday) {
        bindRow(holder, item.id)
        holder.setText(R.id.wtx_row_name, item.nickName)
        val date = if (item.isLunar) {
            val lunar = LunarUtils.solarToLunar(item.mYear, item.mMonth, item.mDay)
            "农历" + lunar[0] + lunar[1]
        } else {
            "${item.mMonth}月${item.mDay}日"
        }
        holder.setText(R.id.wtx_row_date, if (item.isGoneYear) date else "${item.mYear}年$date")
        val days = DateUtils.getBirthDay("${item.mYear}-${item.mMonth}-${item.mDay}")
        holder.setText(R.id.wtx_row_days, if (days == 0) "今天生日" else "还有${days}天")
    }

    interface RowSwipeListener : SwipeListener
}
