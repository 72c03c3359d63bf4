/*
 * Shows the screen reached after the phone cleaning: it loads a native view into its frame, pads
 * the title area below the status bar with light status-bar icons, and closes when its back
 * control is tapped.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.widget.FrameLayout
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

class WifiToolsCleanDoneActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.ipqu_tbbkv_lhbuu
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadNative(findViewById<FrameLayout>(R.id.tyauk_woigs_kbms_iaduio))

        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.kcc_yvgcsrh_yrtf_cgeb))
        StatusBarUtils.darkMode(this, false)

        ClickUtils.doubleClick(findViewById(R.id.pdt_njbe_eeus), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                finish()
            }
        })
    }

    override fun initData() {

    }
}
