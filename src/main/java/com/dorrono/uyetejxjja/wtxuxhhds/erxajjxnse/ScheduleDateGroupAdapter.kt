/*
 * Shows each date group as a header plus a nested list of that date's schedules. Every bind makes
 * a fresh LinearLayoutManager and ScheduleItemAdapter for the row, sorts the group's own list in
 * place by start time, then hands that list to the new adapter. The field keeps only the adapter
 * from the latest bind.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.Schedule
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleDateGroup
import java.text.SimpleDateFormat

class ScheduleDateGroupAdapter(activity: Activity) :
    BaseQuickAdapter<ScheduleDateGroup, BaseViewHolder>(R.layout.npax_skrzath_elks, null) {
    var activity: Activity

    private var scheduleRecyclerAdapter: ScheduleItemAdapter? = null

    private var timeFormat = SimpleDateFormat("HH:mm")

    init {
        this.activity = activity
    }

    override fun convert(holder: BaseViewHolder, item: ScheduleDateGroup) {

        holder.setText(R.id.iiymg_bykbm_yckuak_jqyrfvi, item.date)

        val scheduleList = holder.getView<RecyclerView>(R.id.awwf_eokgn_ayqyzy_vvnj)
        scheduleList.layoutManager =
            LinearLayoutManager(context)
        scheduleRecyclerAdapter = ScheduleItemAdapter(activity)
        scheduleList.adapter = scheduleRecyclerAdapter

        val list: MutableList<Schedule> = item.tempScheduleBeanList

        // Each start is written as hour:minute and parsed with HH:mm, so 9:5 reads as 09:05 and
        // sorts before 10:30.
        list.sortWith(Comparator<Schedule> { o1, o2 ->

            timeFormat.parse("${o1?.beginHour}:${o1?.beginMinute}")
                    ?.compareTo(timeFormat.parse("${o2?.beginHour}:${o2?.beginMinute}"))!!
        })

        scheduleRecyclerAdapter?.setList(list)
    }
}
