package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Intent
import android.os.Bundle

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.TETEJXJXGDMW
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQS
import com.vsarwqw.vxvzrwwd.TETEJXJXGDRB

import kotlinx.android.synthetic.main.kqezq_esnrxt_fylp.*

class BatteryOptimizeActivity: TETEJXJXGDMW() {
    override fun setLayoutId(): Int {
        return R.layout.kqezq_esnrxt_fylp

    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        TETEJXJXGDQS.setPaddingSmart(this, tut_vcmhfhh_ixezfg)
        TETEJXJXGDQS.darkMode(this)
        // Both flags are set again each time this view is created.
        TETEJXJXGDPX.set("isFirst1", true)
        TETEJXJXGDPX.set("isFirst", true)
        loadNative(this, wqrom_koby_fwota_zygyxw)
        lty_ogqu_vakpaff.setOnClickListener {

            finish()
        }

        TETEJXJXGDRB.doubleClick(mqu_qfkows_ttnsk_qbvbu, object : TETEJXJXGDRB.OnEvent {
            override fun onEventClick() {
                loadInter(this@BatteryOptimizeActivity) {
                    // The next screen opens only from the loadInter callback. Finishing here
                    // removes this screen from the back stack.
                    startActivity(Intent(this@BatteryOptimizeActivity, BatteryDetailActivity::class.java))
                    finish()
                }
            }
        })

    }

}
