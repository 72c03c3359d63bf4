/*
 * Runs a timed three-row check screen. When the button's label allows a run, a full-screen ad is
 * shown through loadFull, then startTest resets every row to pending and starts a one-second
 * RxJava interval. Each row's result is set by tick count alone: rows one and two flip to 安全 at
 * ticks 2 and 4, and row three flips on completion, when the label returns to 再次检测. tickDisposable
 * holds the running interval and is disposed on back press and in onDestroy.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.view.View

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.umeng.analytics.MobclickAgent
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.eqogylb_hwutf.*

/**
 * 一键检测
 */
class OneTapSecurityCheckActivity : BaseActivity() {

    private var tickDisposable: Disposable? = null
    override fun setLayoutId(): Int {
        return R.layout.eqogylb_hwutf
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst1",true)
        SpUtils.set("isFirst",true)

        MobclickAgent.onEvent(this, "aqtest")
        StatusBarUtils.setPaddingSmart(this, hpk_zgiopdm_ympfs)
        ClickUtils.doubleClick(lty_ogqu_vakpaff, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // Goes through the onBackPressed override, so the back view also disposes the
                // interval.
                onBackPressed()
            }
        })

        ClickUtils.doubleClick(gusjw_aklbc_abxjajh, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // Only these two labels start a run. While "检测中" is shown, taps just toast, so
                // tickDisposable is never replaced while a run is active.
                if (gusjw_aklbc_abxjajh.text.toString() == "开始检测" || gusjw_aklbc_abxjajh.text.toString() == "再次检测") {
                    loadFull(this@OneTapSecurityCheckActivity) {
                        startTest()
                    }
                    return
                }
                ToastUtils.showShort("正在检测中...")
            }
        })
        loadNative()
    }

    private fun loadNative() {
        loadNative(this, omj_cqjkhzg_hoeirs)//原生广告
    }

    fun startTest() {
        gusjw_aklbc_abxjajh.text = "检测中"

        jqga_dswqvj_eddnl_eqcry.text = "待检查"
        ftlq_njjwmf_qymq.text = "待检查"
        rpzak_qwyc_peyqg.text = "待检查"

        usb_nzgwn_tidlkw.visibility = View.GONE
        emjj_fzzlxk_tikmlw_tkuf.visibility = View.GONE
        prxi_sxhhbp_mrcabid.visibility = View.GONE

        rcu_taohr_wfuff_plcykt.visibility = View.VISIBLE
        agyx_kodaf_eykdxax_dvsqfyn.visibility = View.VISIBLE
        cnxok_lmxoqk_vvzxaqz.visibility = View.VISIBLE

        // intervalRange(0, 7, 0, 1, SECONDS) emits 0..6, the first at once and then one per
        // second, and completes right after 6, about six seconds in.
        tickDisposable = Flowable.intervalRange(0, 7, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        // Ticks other than 2 and 4 change nothing, and row three waits for
                        // completion.
                        if (t != null && t == 2L) {
                            jqga_dswqvj_eddnl_eqcry.text = "安全"
                            usb_nzgwn_tidlkw.visibility = View.VISIBLE
                            rcu_taohr_wfuff_plcykt.visibility = View.GONE
                        } else if (t != null && t == 4L) {
                            ftlq_njjwmf_qymq.text = "安全"
                            emjj_fzzlxk_tikmlw_tkuf.visibility = View.VISIBLE
                            agyx_kodaf_eykdxax_dvsqfyn.visibility = View.GONE
                        }
                    }
                }).doOnComplete {
                    gusjw_aklbc_abxjajh.text = "再次检测"
                    rpzak_qwyc_peyqg.text = "安全"
                    prxi_sxhhbp_mrcabid.visibility = View.VISIBLE
                    cnxok_lmxoqk_vvzxaqz.visibility = View.GONE
                }.subscribe()
    }

    override fun onBackPressed() {
        if (tickDisposable != null) {
            // Disposing before super.onBackPressed stops pending ticks. Disposing an interval that
            // has already completed has no effect.
            tickDisposable!!.dispose()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the dispose for exits other than back, such as finish or destruction by the
        // system.
        if (tickDisposable != null) {
            tickDisposable!!.dispose()
        }
    }
}
