/*
 * Shows a Wi-Fi protection screen with a gesture guide that appears once per day. Tapping the
 * protect button runs loadFull, whose callback stores today's date under "wfbbHand", hides the
 * guide and opens WifiProtectConfirmDialog. Confirming that dialog starts OptimizeResultActivity
 * with from_statu 8 and then closes this screen, so it stays off the back stack. Because the
 * stored value is compared with today's date, the guide returns on the first visit of each new
 * day.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.view.View

import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.WifiProtectConfirmDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.vvbareraa.OptimizeResultActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.DateFormatUtils
import com.vsarwqw.vxvzrwwd.SpInstanceStore
import com.vsarwqw.vxvzrwwd.ClickUtils

import kotlinx.android.synthetic.main.uwuboj_uffqdjm_rtaoujw.*

import org.jetbrains.anko.startActivity

class WifiGuardActivity : BaseActivity() {

    private var isStartLoadGG = false

    override fun initView(savedInstanceState: Bundle?) {
        // Here the second flag set is "isGuide", where the other screens in this package set
        // "isFirst1".
        SpUtils.set("isFirst", true)
        SpUtils.set("isGuide", true)

        StatusBarUtils.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.darkMode(this, false)

        // 今天还没点过时显示手势引导
        if (SpInstanceStore.getInstance().getString("wfbbHand", "") != DateFormatUtils.getTodayTime()) {
            // The comparison is by string equality, so any stored value other than today's date,
            // including yesterday's, shows the guide again.
            rplfr_mhuiwne_hlhr_bhomb.visibility = View.VISIBLE
        }


        // The same view receives the status-bar padding above and serves as the close control.
        ClickUtils.doubleClick(wudko_rqcvlzj_wxgvg_qyku, object :
            ClickUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })

        ClickUtils.doubleClick(ykdk_vbsfay_vlqos_wphl, object :
            ClickUtils.OnEvent {
            override fun onEventClick() {
                loadFull {
                    // Today's date is stored only inside the loadFull callback, so the guide keeps
                    // showing until that callback has run.
                    SpInstanceStore.getInstance().put("wfbbHand", DateFormatUtils.getTodayTime())
                    rplfr_mhuiwne_hlhr_bhomb.visibility = View.GONE
                    // This passes 2 as a second argument, unlike the single-argument construction
                    // in FreeloaderDevicesActivity.
                    WifiProtectConfirmDialog(this@WifiGuardActivity, 2).apply {
                        setOnSelectButtonListener(object :
                            WifiProtectConfirmDialog.OnSelectButtonListener {
                            override fun sure() {
                                // This sends 8 as from_statu, with no deviceNum extra and no reset
                                // of device_size.
                                startActivity<OptimizeResultActivity>("from_statu" to 8)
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
        // The native ad is placed in xzw_cisfqa_lplmdwv_cioawvg, the same container id that
        // WifiGuardScanActivity fills.
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }

    override fun setLayoutId() = R.layout.uwuboj_uffqdjm_rtaoujw
}
