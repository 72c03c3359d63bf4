/*
 * Runs a timed battery repair screen: a counter animates from 0 to 100% while a one-second timer
 * ticks four times. When the timer completes, the screen may show a full-screen ad and then opens
 * the result screen and finishes. isFullAdShowing links the ad to back handling. Losing the
 * foreground ends the screen early.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.view.View
import com.androidx.basis.BasisTask
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.uwjlotn_ostg.*
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

class BatteryRepairActivity : BaseActivity() {

    private var mdDisposable: Disposable? = null
    /**
     * Set to true just before loadFull and reset in toFinish and onPause. While it is true, back
     * presses are ignored.
     */
    private var isFullAdShowing = false

    override fun setLayoutId(): Int {
        return R.layout.uwjlotn_ostg
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        StatusBarUtils.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.darkMode(this, false)
        ClickUtils.doubleClick(wudko_rqcvlzj_wxgvg_qyku, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        ClickUtils.doubleClick(bfbf_hkigz_mnpot_wvbk, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        // 4000 ms matches startRepair, whose timer completes after its fourth one-second tick, so
        // the count reaches 100% as the screen moves on.
        xfcwu_vjvqpe_niosv_wttdlv.duration = 4000
        xfcwu_vjvqpe_niosv_wttdlv.setNumberString("0", "100")
        xfcwu_vjvqpe_niosv_wttdlv.setPostfixString("%")
        startRepair()
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }

    override fun initData() {

    }

    private fun startRepair() {
        // Emits 0 to 3, the first after a 1 s delay and then every 1 s, so completion comes at
        // about 4 s. observeOn moves the callbacks to the main thread before they touch views.
        mdDisposable = Flowable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .doOnComplete {
                bfbf_hkigz_mnpot_wvbk.visibility = View.GONE
                    // The ad is tried only when both switches are on. Every branch ends in
                    // toFinish, and the ad branch waits for loadFull's callback.
                    if(BasisTask.isTotalWOnoff()){
                        if(BasisTask.isInsideLOnoff()){
                            isFullAdShowing =true
                            loadFull {
                            toFinish()
                        }
                        }else{
                            toFinish()
                        }
                    }else{
                        toFinish()
                    }
            }
            .subscribe()
    }

    private fun toFinish() {
        startActivity<OptimizeResultActivity>("from_statu" to 4)
        isFullAdShowing =false
        finish()
    }

    override fun onBackPressed() {
        if(!isFullAdShowing){
            mdDisposable?.dispose()
            super.onBackPressed()
        }
    }

    /**
     * Any pause stops the timer and finishes this screen, so it never resumes a half-run repair.
     */
    override fun onPause() {
        super.onPause()
        mdDisposable?.dispose()
        isFullAdShowing =false
        finish()
    }

}
