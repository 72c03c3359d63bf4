/*
 * Shows the battery level on a dial, a charge-time or run-time estimate, and a calendar grid for
 * the current month. Two BatteryViewModel streams feed it. Level changes update percent and the
 * dial, then re-post the last connect event so the estimate is rebuilt. Connect events rebuild the
 * estimate text from percent. The calendar is built once in initView and handed to
 * ChargingCalendarAdapter as day numbers padded with -1 for the blank leading cells.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.barqssx.gaseqqsx.BatteryViewModel
import com.jj.wifi.zdbsll.R
import com.jsxegesaw.iueyehxjas.ChargingCalendarAdapter
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.qwerers.vxxasrew.DialGaugeView
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ChargingHistoryStore
import com.vsarwqw.vxvzrwwd.StatusBarUtils

import java.util.Calendar
import java.util.Date

import kotlin.math.abs

class HealthyChargingActivity : BaseActivity() {

    /**
     * -1 marks that no level has arrived yet, so the first change event always differs and always
     * updates the views.
     */
    private var percent = -1
    private var isConnected = false

    override fun setLayoutId(): Int = R.layout.rhun_xhgwtza_eildxia

    override fun initView(savedInstanceState: Bundle?) {

        val root = findViewById<ConstraintLayout>(R.id.tut_vcmhfhh_ixezfg)
        StatusBarUtils.setPaddingSmart(this, root)
        StatusBarUtils.darkMode(this, true)


        SpUtils.set("isFirst1", true)
        SpUtils.set("isFirst", true)

        val batteryViewModel = ViewModelProviders.of(this)[BatteryViewModel::class.java]
        batteryViewModel.batteryConnectEventMutableLiveData.observe(this, Observer {
            isConnected = it.isConnected
            if (isConnected) {
                if (percent == 100) {
                    findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text = "已充满"
                } else {
                    // Assumes 10 minutes per remaining percent. At 70%, (100 - 70) * 10 / 60 = 5.0
                    // hours, which getTime shows as 5小时0分钟.
                    val hours = (100 - percent) * 10f / 60f
                    findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text = "预计需要${getTime(hours)}充满"
                }
            } else {

                if (percent == 100) {
                    findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text = "已充满"
                } else {
                    // Run time uses the same 10 minutes per percent. At 45%, 45 * 10 / 60 = 7.5
                    // hours, shown as 7小时30分钟.
                    val hours = percent * 10f / 60f
                    findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text = "预计可用${getTime(hours)}"
                }
            }
        })

        batteryViewModel.batteryChangeEventMutableLiveData.observe(this, Observer {
            if (percent != it.percent) {
                percent = it.percent
                // The estimate above reads percent, so it is redone with the new level.
                batteryViewModel.batteryConnectEventMutableLiveData.value?.let { connect ->
                    batteryViewModel.batteryConnectEventMutableLiveData.value = connect
                }
                findViewById<TextView>(R.id.kah_bqgj_ervmfwm_uvopvoy).text = "${percent}%"
                findViewById<DialGaugeView>(R.id.ksoy_ygkbyi_rhon_fbwwfn).setProgress(percent)
            }
        })

        val container = findViewById<FrameLayout>(R.id.wqrom_koby_fwota_zygyxw)
        loadNative(container)
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener { finish() }

        val recycler = findViewById<RecyclerView>(R.id.ptiq_tabvea_rtccin_ritmopl)
        recycler.layoutManager = GridLayoutManager(this, 7)

        val adapter = ChargingCalendarAdapter()
        recycler.adapter = adapter

        var list = ArrayList<Int>()

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val month = calendar[Calendar.MONTH] + 1
        // The day count is the size of the list getHistorys returns. It is read once, so records
        // added while the screen is open do not change it.
        findViewById<TextView>(R.id.zpzt_ymtnjxk_owylez).text = "${month}月健康充电${ChargingHistoryStore.getHistorys().size}天"


        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Moves to the first day of the month before reading the weekday. daysInMonth is read
        // first, from the same month.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the grid's first column is Sunday.
        val firstWeekday = calendar[Calendar.DAY_OF_WEEK]


        // Blank cells before the first day of the month
        for (cell in 0..firstWeekday - 1) {
            // Skipping cell == 0 adds firstWeekday - 1 entries of -1. A month starting on
            // Wednesday (4) gets 3, so day 1 lands in the fourth column of the 7-wide grid.
            if (cell > 0) {
                list.add(-1)
            }
        }

        for (day in 1..daysInMonth) {
            list.add(day)
        }


        // For a 30-day month starting on Wednesday, the adapter gets 3 entries of -1 followed by
        // 1..30, which is 33 cells.
        adapter.setNewInstance(list)


    }

    override fun initData() {

    }

    /**
     * Splits fractional hours into whole hours and truncated minutes. For example, 2.75 gives 2
     * and 0.75 * 60 = 45, so the result is 2小时45分钟. abs drops the sign of negative parts.
     */
    private fun getTime(t: Float): String {
        val hours = t.toInt()
        val minutes = ((t - hours) * 60).toInt()
        return "${abs(hours)}小时${abs(minutes)}分钟"
    }

}
