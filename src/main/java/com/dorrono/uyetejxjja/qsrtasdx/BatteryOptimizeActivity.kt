/*
 * Shows a battery-optimize screen that sets two preference flags and loads a native ad into its
 * container. It has two exits: the back view, which only finishes, and a double-click-guarded
 * button. That button opens BatteryDetailActivity from inside the loadInter callback, so
 * navigation waits until the interstitial helper invokes it.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Intent
import android.os.Bundle

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import kotlinx.android.synthetic.main.kqezq_esnrxt_fylp.*

class BatteryOptimizeActivity: BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.kqezq_esnrxt_fylp

    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtils.setPaddingSmart(this, tut_vcmhfhh_ixezfg)
        StatusBarUtils.darkMode(this)
        SpUtils.set("isFirst1", true)
        SpUtils.set("isFirst", true)
        loadNative(this, wqrom_koby_fwota_zygyxw)
        lty_ogqu_vakpaff.setOnClickListener {

            finish()
        }

        ClickUtils.doubleClick(mqu_qfkows_ttnsk_qbvbu, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@BatteryOptimizeActivity) {
                    startActivity(Intent(this@BatteryOptimizeActivity, BatteryDetailActivity::class.java))
                    // Finishing after the start removes this screen from the back stack, so back
                    // from the detail screen does not return here.
                    finish()
                }
            }
        })

    }

}
