package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View

import com.bwerasxx.iueekxkas.TETEJXJXGDKS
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

import kotlinx.android.synthetic.main.tgmpj_hxdx_iavvdrj.*

//wifi设备
class FreeloaderDevicesActivity : TETEJXJXGDMW() {

    private var isStartLoadGG = false
    private var deviceNum = 0

    override fun initView(savedInstanceState: Bundle?) {
        TETEJXJXGDPX.set("isFirst", true)
        TETEJXJXGDPX.set("isGuide", true)

        TETEJXJXGDQS.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        TETEJXJXGDQS.darkMode(this, false)

        // 今天还没点过时显示手势引导
        if (TETEJXJXGDQX.getInstance().getString("fcwjcHand", "") != TETEJXJXGDQU.getTodayTime()) {
            // The guide stays visible until the stored date equals today. The date is only written
            // after a tap, so the guide returns each day until it is tapped again.
            rplfr_mhuiwne_hlhr_bhomb.visibility = View.VISIBLE
        }

        // The count is read once here. Later changes to device_size do not update this field or
        // the text below.
        deviceNum = TETEJXJXGDKS.getInstance().device_size

        tziax_xyqtr_kadl.text =
            Html.fromHtml("当前存在<font color='#ffffff'>${deviceNum}个</font>蹭网设备")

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
                    // Today's date is recorded only once the loadFull callback runs, so the guide
                    // stays until then.
                    TETEJXJXGDQX.getInstance().put("fcwjcHand", TETEJXJXGDQU.getTodayTime())
                    rplfr_mhuiwne_hlhr_bhomb.visibility = View.GONE

                    TETEJXJXGDLE(this@FreeloaderDevicesActivity).apply {
                        setOnSelectButtonListener(object :
                            TETEJXJXGDLE.OnSelectButtonListener {
                            override fun sure() {
                                // The shared count is zeroed before the next screen starts. The
                                // extra below still carries the earlier value, e.g. 5, because
                                // deviceNum was captured in initView.
                                TETEJXJXGDKS.getInstance().device_size = 0
                                startActivity(
                                    Intent(
                                        this@FreeloaderDevicesActivity,
                                        TETEJXJXGDHQ::class.java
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
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }

    override fun setLayoutId() = R.layout.tgmpj_hxdx_iavvdrj
}
