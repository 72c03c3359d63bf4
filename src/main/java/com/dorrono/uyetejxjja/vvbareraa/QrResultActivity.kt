/*
 * Displays, under a back button, the string passed in the "result" extra. QrScanActivity starts it
 * only with a non-empty scan result.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.vsarwqw.vxvzrwwd.StatusBarUtils

/**
 * Shows the text of a scanned QR code (extra "result").
 */
class QrResultActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.vvb_qr_result

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.sbkep_pxlbxh_xepu_ppspo))
        StatusBarUtils.darkMode(this, false)
        findViewById<ImageView>(R.id.juzq_qhlkzlm_evys).setOnClickListener { finish() }
        // If the extra is missing, getStringExtra returns null and the text view shows nothing.
        findViewById<TextView>(R.id.vvb_qr_result_text).text = intent.getStringExtra("result")
    }

    override fun initData() {
    }
}
