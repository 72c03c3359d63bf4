/*
 * Records one charging sample and then closes. On open it bumps the stored open counter, then
 * observes BatteryViewModel's battery-change events. The first event writes its time and percent
 * to ChargingHistoryStore and finishes the screen.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProviders

import com.barqssx.gaseqqsx.BatteryViewModel
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ChargingHistoryStore
import com.vsarwqw.vxvzrwwd.StatusBarUtils

class ChargingRecorderActivity : BaseActivity() {

    override fun setLayoutId(): Int {

        return R.layout.peunwa_uvpqbw_xovk
    }

    override fun initView(savedInstanceState: Bundle?) {

        SpUtils.set("isFirst1", true)
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.asgv_uvqwjr_rlld_zaqjhp))

        // A read-then-write increment. BatteryDetailActivity displays this count.
        SpUtils.set("open_power_charging_count",
            SpUtils.getInt("open_power_charging_count") + 1
        )

        val batteryViewModel = ViewModelProviders.of(this)[BatteryViewModel::class.java]
        // LiveData delivers a value it already holds as soon as the observer is active, so a
        // cached level may be recorded at once.
        batteryViewModel.batteryChangeEventMutableLiveData.observe(this, {
            ChargingHistoryStore.updateHistory(System.currentTimeMillis(), it.percent)
            finish()
        })


    }

    override fun initData() {

    }
}
