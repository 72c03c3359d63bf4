/*
 * Shows the device count that AppStateStore reports and lets the user clear it. The count is read
 * once into deviceNum. The action button shows a full-screen ad through loadFull, records today's
 * date so the hand guide stays hidden for the rest of the day, and opens WifiProtectConfirmDialog.
 * Confirming zeroes the stored count, opens OptimizeResultActivity with the earlier count and
 * finishes.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View

import com.bwerasxx.iueekxkas.AppStateStore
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

import kotlinx.android.synthetic.main.tgmpj_hxdx_iavvdrj.*

//wifi设备
class FreeloaderDevicesActivity : BaseActivity() {

    private var isStartLoadGG = false
    // Snapshot taken before the dialog zeroes AppStateStore, so the result screen still receives
    // the original number.
    private var deviceNum = 0

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isGuide", true)

        StatusBarUtils.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.darkMode(this, false)

        // 今天还没点过时显示手势引导
        if (SpInstanceStore.getInstance().getString("fcwjcHand", "") != DateFormatUtils.getTodayTime()) {
            // Only this line makes the guide visible. The date that suppresses it is written in
            // the loadFull callback below, so the guide reappears on every visit until the button
            // is used that day.
            rplfr_mhuiwne_hlhr_bhomb.visibility = View.VISIBLE
        }

        deviceNum = AppStateStore.getInstance().device_size

        tziax_xyqtr_kadl.text =
            Html.fromHtml("当前存在<font color='#ffffff'>${deviceNum}个</font>蹭网设备")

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
                    SpInstanceStore.getInstance().put("fcwjcHand", DateFormatUtils.getTodayTime())
                    rplfr_mhuiwne_hlhr_bhomb.visibility = View.GONE

                    WifiProtectConfirmDialog(this@FreeloaderDevicesActivity).apply {
                        setOnSelectButtonListener(object :
                            WifiProtectConfirmDialog.OnSelectButtonListener {
                            override fun sure() {
                                // Zeroed only on confirm. Dismissing the dialog keeps the count,
                                // but the guide date has already been written by then.
                                AppStateStore.getInstance().device_size = 0
                                startActivity(
                                    Intent(
                                        this@FreeloaderDevicesActivity,
                                        OptimizeResultActivity::class.java
                                    ).apply {
                                        // This screen sends 7, while WifiGuardActivity sends 8 to the
                                        // same activity.
                                        putExtra("from_statu", 7)
                                        putExtra("deviceNum", deviceNum)
                                    })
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
        // The native ad is loaded from initData rather than from initView.
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }

    override fun setLayoutId() = R.layout.tgmpj_hxdx_iavvdrj
}
