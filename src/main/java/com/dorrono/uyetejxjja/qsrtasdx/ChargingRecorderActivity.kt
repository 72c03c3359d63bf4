package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProviders

import com.barqssx.gaseqqsx.BatteryViewModel
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.TETEJXJXGDMW
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQO
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQS

/**
 * Opens on charging: it bumps the charge counter, records one history entry, then closes.
 */
class ChargingRecorderActivity : TETEJXJXGDMW() {

    override fun setLayoutId(): Int {

        return R.layout.peunwa_uvpqbw_xovk
    }

    override fun initView(savedInstanceState: Bundle?) {

        TETEJXJXGDPX.set("isFirst1", true)
        TETEJXJXGDQS.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.asgv_uvqwjr_rlld_zaqjhp))

        // A read-then-write increment. BatteryDetailActivity displays this count.
        TETEJXJXGDPX.set("open_power_charging_count",
            TETEJXJXGDPX.getInt("open_power_charging_count") + 1
        )

        val mBatteryViewModel = ViewModelProviders.of(this)[BatteryViewModel::class.java]
        // The first battery change event stores the current level with a timestamp and finishes
        // the screen.
        mBatteryViewModel.batteryChangeEventMutableLiveData.observe(this, {
            TETEJXJXGDQO.updateHistory(System.currentTimeMillis(), it.percent)
            finish()
        })


    }

    override fun initData() {

    }
}
