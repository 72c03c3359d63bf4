/*
 * Shows battery status from BatteryViewModel's two LiveData streams. The connect stream sets the
 * charging or discharging label using the last known percent; the change stream, when the level
 * differs from the stored one, updates percent, re-sends the connect value so that label picks up
 * the new number, and refills the health, charge-count, voltage, temperature and current fields.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.barqssx.gaseqqsx.BatteryViewModel
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

import kotlin.math.abs

class BatteryDetailActivity : BaseActivity() {

    /**
     * -1 means no level has arrived yet, so the first change event always passes the inequality
     * check below.
     */
    private var percent = -1
    private var isConnected = false

    override fun setLayoutId(): Int {

        return R.layout.ottr_qiayi_kcopawa
    }

    override fun initView(savedInstanceState: Bundle?) {
        val root = findViewById<ConstraintLayout>(R.id.tut_vcmhfhh_ixezfg)
        StatusBarUtils.setPaddingSmart(this, root)
        StatusBarUtils.darkMode(this, true)

        // ViewModelProviders.of(this) scopes the ViewModel to this activity, and both observers
        // below are tied to its lifecycle.
        val batteryViewModel = ViewModelProviders.of(this)[BatteryViewModel::class.java]
        // The charging label reuses the last stored percent; a level change redoes it below.
        batteryViewModel.batteryConnectEventMutableLiveData.observe(this, Observer {
            isConnected = it.isConnected
            if (isConnected) {
                findViewById<TextView>(R.id.kah_bqgj_ervmfwm_uvopvoy).text = "正在充电：${percent}%"
                findViewById<TextView>(R.id.atof_kjclb_ypag_gkthfir).text = "充电中"
            } else {
                findViewById<TextView>(R.id.kah_bqgj_ervmfwm_uvopvoy).text = "正在放电：${percent}%"
                findViewById<TextView>(R.id.atof_kjclb_ypag_gkthfir).text = "放电中"
            }
        })

        batteryViewModel.batteryChangeEventMutableLiveData.observe(this, Observer {
            // An unchanged percent ends the update here, so voltage, temperature and current
            // refresh only when the level moves.
            if (percent != it.percent) {
                percent = it.percent
                // Setting the LiveData to its own current value makes the connect observer above
                // run again with the new percent; before any connect event arrives, nothing is
                // re-sent.
                batteryViewModel.batteryConnectEventMutableLiveData.value?.let { connect ->
                    batteryViewModel.batteryConnectEventMutableLiveData.value = connect
                }

                // Codes 2 and 7 each get their own label but share one background and icon; every
                // other code, unknown ones included, gets the third label with a different
                // background and icon.
                if (it.batteryHealth == 2) {
                    findViewById<TextView>(R.id.ypvz_ofmwh_sfph_aienwr).text = "优秀"
                    findViewById<TextView>(R.id.yhqj_lcgnu_osvtgl_ldrbvaq).text = "优秀"
                    findViewById<LinearLayout>(R.id.mhf_uoyrykd_bvfin_ythowg).setBackgroundResource(R.drawable.bxkjfro_byir)
                    findViewById<ImageView>(R.id.lrxzw_cufbsfo_lmctjus_yjyxn).setImageResource(R.mipmap.drvpfi_lplhlw_jusoep)
                } else if (it.batteryHealth == 7) {
                    findViewById<TextView>(R.id.ypvz_ofmwh_sfph_aienwr).text = "良好"
                    findViewById<TextView>(R.id.yhqj_lcgnu_osvtgl_ldrbvaq).text = "良好"
                    findViewById<LinearLayout>(R.id.mhf_uoyrykd_bvfin_ythowg).setBackgroundResource(R.drawable.bxkjfro_byir)
                    findViewById<ImageView>(R.id.lrxzw_cufbsfo_lmctjus_yjyxn).setImageResource(R.mipmap.drvpfi_lplhlw_jusoep)
                } else {
                    findViewById<TextView>(R.id.ypvz_ofmwh_sfph_aienwr).text = "较差"
                    findViewById<TextView>(R.id.yhqj_lcgnu_osvtgl_ldrbvaq).text = "较差"
                    findViewById<LinearLayout>(R.id.mhf_uoyrykd_bvfin_ythowg).setBackgroundResource(R.drawable.yrssxkn_kusm)
                    findViewById<ImageView>(R.id.lrxzw_cufbsfo_lmctjus_yjyxn).setImageResource(R.mipmap.bvitu_ntqus_ldkral)
                }

                // This counter is incremented each time ChargingRecorderActivity opens.
                findViewById<TextView>(R.id.omoyw_nlvjc_cabowu).text = "${SpUtils.getInt("open_power_charging_count")}次"
                findViewById<TextView>(R.id.tbgg_pfkoee_wnvenz).text = it.batteryVoltage
                findViewById<TextView>(R.id.zierb_zyqh_gbjds).text = "${it.batteryTem}°C"
                val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // getLongProperty needs API 21, so older devices keep the field as laid out.
                    // CURRENT_NOW is in microamperes; dividing by 1000 truncates to mA and abs
                    // drops the sign, so -1,250,500 shows "1250mA".
                    val currentMicroAmps = batteryManager!!.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    findViewById<TextView>(R.id.esxo_xtkrp_rfbzag).text = "${abs(currentMicroAmps / 1000)}mA"
                }
            }
        })
        val container = findViewById<FrameLayout>(R.id.wqrom_koby_fwota_zygyxw)
        loadNative(container)
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener { finish() }
    }

    override fun initData() {
    }

}
