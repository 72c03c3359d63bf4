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

class ScheduleDateGroupAdapter(requireActivity: Activity) :
    BaseQuickAdapter<ScheduleDateGroup, BaseViewHolder>(R.layout.npax_skrzath_elks, null) {
    var requireActivity: Activity

    private var scheduleRecyclerAdapter: ScheduleItemAdapter? = null

    /**
     * One parser serves every bind, and "9:5" parses the same as "09:05".
     */
    private var df = SimpleDateFormat("HH:mm")

    init {
        this.requireActivity = requireActivity
    }

    override fun convert(holder: BaseViewHolder, item: ScheduleDateGroup) {

        holder.setText(R.id.iiymg_bykbm_yckuak_jqyrfvi, item.date)

        val mRvList = holder.getView<RecyclerView>(R.id.awwf_eokgn_ayqyzy_vvnj)
        mRvList.layoutManager =
            LinearLayoutManager(context)
        // Each bind builds a fresh inner adapter and layout manager. The field keeps only the
        // latest adapter.
        scheduleRecyclerAdapter = ScheduleItemAdapter(requireActivity)
        mRvList.adapter = scheduleRecyclerAdapter

        val list: MutableList<Schedule> = item.tempScheduleBeanList

        // Sorts the item's own list in place, earliest start first, before handing it to the inner
        // adapter.
        list.sortWith(Comparator<Schedule> { o1, o2 ->

            df.parse("${o1?.beginHour}:${o1?.beginMinute}")
                    ?.compareTo(df.parse("${o2?.beginHour}:${o2?.beginMinute}"))!!
        })

        scheduleRecyclerAdapter?.setList(list)
    }
}
