package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.view.View

import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.TETEJXJXGDLE
import com.dorrono.uyetejxjja.ekxkajees.TETEJXJXGDMW
import com.dorrono.uyetejxjja.vvbareraa.TETEJXJXGDHQ
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQS
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQU
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQX
import com.vsarwqw.vxvzrwwd.TETEJXJXGDRB

import kotlinx.android.synthetic.main.uwuboj_uffqdjm_rtaoujw.*

import org.jetbrains.anko.startActivity

class WifiGuardActivity : TETEJXJXGDMW() {

    private var isStartLoadGG = false

    override fun initView(savedInstanceState: Bundle?) {
        TETEJXJXGDPX.set("isFirst", true)
        TETEJXJXGDPX.set("isGuide", true)

        TETEJXJXGDQS.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        TETEJXJXGDQS.darkMode(this, false)

        // 今天还没点过时显示手势引导
        if (TETEJXJXGDQX.getInstance().getString("wfbbHand", "") != TETEJXJXGDQU.getTodayTime()) {
            rplfr_mhuiwne_hlhr_bhomb.visibility = View.VISIBLE
        }


        TETEJXJXGDRB.doubleClick(wudko_rqcvlzj_wxgvg_qyku, object :
            TETEJXJXGDRB.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })

        TETEJXJXGDRB.doubleClick(ykdk_vbsfay_vlqos_wphl, object :
            TETEJXJXGDRB.OnEvent {
            override fun onEventClick() {
                loadFull {
                    // Today's date is stored only inside the loadFull callback, so the guide keeps
                    // showing until that callback has run.
                    TETEJXJXGDQX.getInstance().put("wfbbHand", TETEJXJXGDQU.getTodayTime())
                    rplfr_mhuiwne_hlhr_bhomb.visibility = View.GONE
                    // This passes 2 as a second argument, unlike the single-argument construction
                    // in FreeloaderDevicesActivity.
                    TETEJXJXGDLE(this@WifiGuardActivity, 2).apply {
                        setOnSelectButtonListener(object :
                            TETEJXJXGDLE.OnSelectButtonListener {
                            override fun sure() {
                                // This sends 8 as from_statu, with no deviceNum extra and no reset
                                // of device_size.
                                startActivity<TETEJXJXGDHQ>("from_statu" to 8)
                                finish()
                            }
                        })
                        show()
                    }
                }
            }
        })
    }

    override fun initData() {
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }

    override fun setLayoutId() = R.layout.uwuboj_uffqdjm_rtaoujw
}
