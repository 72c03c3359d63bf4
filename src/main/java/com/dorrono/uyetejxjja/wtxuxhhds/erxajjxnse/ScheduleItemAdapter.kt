/*
 * Binds one schedule row: start time, content, a reminder count and an end label, with one view
 * hidden on the first row and another on the last. Tapping a row opens ScheduleDetailActivity for
 * that schedule from inside the block passed to loadInter.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.CurrentDateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.Schedule
import com.dorrono.uyetejxjja.wtxuxhhds.RemindBean
import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.ScheduleDetailActivity
import com.rexgaggxs.ieuexjkas.loadInter
import java.text.DecimalFormat

class ScheduleItemAdapter(activity: Activity) :
    BaseQuickAdapter<Schedule, BaseViewHolder>(R.layout.fvkl_lkjicut, null) {
    var activity: Activity

    /**
     * Read once when the adapter is made; indexes 0, 1 and 2 are compared with the end year, month
     * and day.
     */
    private var today: IntArray? = CurrentDateUtils.getCurrentDate()

    /**
     * Pads minutes to two digits, so a minute of 5 prints as 05, while hours print unpadded.
     */
    private var decimalFormat = DecimalFormat("00")

    init {
        this.activity = activity
    }

    override fun convert(holder: BaseViewHolder, item: Schedule) {
        holder.setText(
            R.id.ibt_mrglao_flys_fqwc,
            "${item.beginHour}:${decimalFormat.format(item.beginMinute)}"
        )
        holder.setText(R.id.mahmc_fqdqrjq_zztgdg, item.content)

        val remindList = item.remindList
        // A list of exactly one reminder of type 1 hides the count; any other list shows its size.
        if (remindList != null && remindList.size == 1 && remindList[0].type == 1) {
            holder.setVisible(R.id.crriy_ggwqgeh_zpkjk, false)
        } else {
            holder.setVisible(R.id.crriy_ggwqgeh_zpkjk, true)
            holder.setText(R.id.crriy_ggwqgeh_zpkjk, "${item.remindList?.size}个提醒")
        }
        // The end label shows when an end is set (an unset end is all zero).
        if (item.endYear > 0) {
            holder.setVisible(R.id.bmt_jiutiux_kcit_nvriiuk, true)
            // An end on the same day as today shows only the end time. Any other day shows the end
            // date instead.
            if (item.endYear == today!![0] && item.endMonth == today!![1] && item.enDay == today!![2]) {
                holder.setText(
                    R.id.bmt_jiutiux_kcit_nvriiuk,
                    "${item.endHour}:${decimalFormat.format(item.endMinute)}结束"
                )
            } else {
                holder.setText(
                    R.id.bmt_jiutiux_kcit_nvriiuk,
                    "${item.endYear}-${item.endMonth}-${item.enDay}结束"
                )
            }
        } else {
            holder.setVisible(R.id.bmt_jiutiux_kcit_nvriiuk, false)
        }

        // The first row hides this view and every later row shows it.
        if (holder.adapterPosition == 0) {
            holder.setVisible(R.id.lfms_mzozu_tkqianc_aczr, false)
        } else {
            holder.setVisible(R.id.lfms_mzozu_tkqianc_aczr, true)
        }

        // The last row hides this view only when the list has more than one row, so a single row
        // keeps it visible.
        if (holder.adapterPosition == data.size - 1 && data.size > 1) {
            holder.setVisible(R.id.fhmfz_emhxiu_zahyv_clhdqku, false)
        } else {
            holder.setVisible(R.id.fhmfz_emhxiu_zahyv_clhdqku, true)
        }

        // The schedule captured here is the one bound to this row, and it is what the detail
        // screen receives.
        holder.itemView.setOnClickListener(View.OnClickListener { v ->
            if (activity != null) {
                loadInter(activity) {
                    ScheduleDetailActivity.actionStart(context, item)
                }

            }
        })
    }
}
