package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.widget.FrameLayout
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.TETEJXJXGDMW
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQS
import com.vsarwqw.vxvzrwwd.TETEJXJXGDRB

class WifiToolsCleanDoneActivity : TETEJXJXGDMW() {

    override fun setLayoutId(): Int {
        return R.layout.ipqu_tbbkv_lhbuu
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The ad container is filled before padding and status bar styling are applied.
        loadNative(findViewById<FrameLayout>(R.id.tyauk_woigs_kbms_iaduio))

        TETEJXJXGDQS.setPaddingSmart(this, findViewById(R.id.kcc_yvgcsrh_yrtf_cgeb))
        TETEJXJXGDQS.darkMode(this, false)

        // This only closes the screen and opens nothing else.
        TETEJXJXGDRB.doubleClick(findViewById(R.id.pdt_njbe_eeus), object : TETEJXJXGDRB.OnEvent{
            override fun onEventClick() {
                finish()
            }
        })
    }

    override fun initData() {

    }
}
