/*
 * Shows one schedule's start time and content in a dialog built on BaseAnimDialog, which supplies
 * the layout id, a width value of 0.8 and no enter or exit animations through the overrides below.
 * init fills the texts once and wires two buttons: one hands the schedule to ReminderClockManager
 * and then closes, the other only closes.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.BaseAnimDialog
import com.dorrono.uyetejxjja.wtxuxhhds.Schedule
import com.dorrono.uyetejxjja.wtxuxhhds.ReminderClockManager
import java.text.DecimalFormat

class ScheduleRemindDialog(context: Context, private var schedule: Schedule) :
    BaseAnimDialog(context) {
    /**
     * Only the minute is padded, so hour 14 and minute 7 show as "14:07", while hour 9 and minute
     * 5 show as "9:05".
     */
    private val decimalFormat = DecimalFormat("00")

    /**
     * The texts are read from schedule only here, so later changes to that object do not show in
     * an open dialog.
     */
    override fun init() {
        findViewById<TextView>(R.id.snxmp_rngx_zemplv).text =
            "本条开始时间：" + schedule.beginHour + ":" + decimalFormat.format(schedule.beginMinute)
        findViewById<TextView>(R.id.eqn_dczqgtv_lkip_jxges).text = schedule.content
        findViewById<TextView>(R.id.qlps_ubvzop_pkljr_bmui).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Passes 10 * 60 = 600 along with the schedule, then closes the dialog whatever
                // that call does.
                ReminderClockManager.setupScheduleClock(schedule, 10 * 60)
                dismiss()
            }
        })
        findViewById<TextView>(R.id.vjhz_cwjz_ztvhjgd_exdvg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun getContentViewId(): Int {
        return R.layout.levlv_ftwigzx_tjipgez
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }
}
