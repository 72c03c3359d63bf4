/*
 * Runs a timed speed-up animation. The percentage text counts from 0 to 100% over four seconds
 * while an Rx interval ticks four times, one second apart. When the interval completes, a random
 * amount is subtracted from AppStateStore's speedup_size and the time is saved. Then either a
 * full-screen ad is shown or toFinish opens OptimizeResultActivity with status 3. isFullAdShowing
 * and mdDisposable are shared by the completion handler, onBackPressed and onPause. Back is
 * ignored while the ad flag is set, and any pause disposes the timer and finishes.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.bwerasxx.iueekxkas.AppStateStore
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.qwerers.vxxasrew.NumberAnimTextView
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.startActivity

import kotlin.random.Random

class PhoneSpeedUpPercentActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        // Both preference flags are set to true as soon as the screen opens, before the animation
        // runs.
        SpUtils["isFirst"] = true
        SpUtils["isFirst2"] = true
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku))
        StatusBarUtils.darkMode(this, false)
        // Both views route through onBackPressed, so their taps obey the same isFullAdShowing
        // guard as the system back key.
        ClickUtils.doubleClick(findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    onBackPressed()
                }
            })

        ClickUtils.doubleClick(
            findViewById(R.id.bfbf_hkigz_mnpot_wvbk),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    onBackPressed()
                }
            }
        )
        // Random.nextInt(9) gives 0 to 8, so speedup is 3 to 11. This amount is subtracted from
        // speedup_size on completion.
        speedup = Random.nextInt(9) + 3
        // The 4000 ms count matches the interval below, which finishes after its fourth one-second
        // tick.
        findViewById<NumberAnimTextView>(R.id.koje_nbivl_cayhxqn_mypiqu).setDuration(4000)
        findViewById<NumberAnimTextView>(R.id.koje_nbivl_cayhxqn_mypiqu)
            .setNumberString("0", "100")
        findViewById<NumberAnimTextView>(R.id.koje_nbivl_cayhxqn_mypiqu)
            .setPostfixString("%")
        startSpeedUp()
        loadNative(this, findViewById(R.id.xzw_cisfqa_lplmdwv_cioawvg))
    }

    private var mdDisposable: Disposable? = null
    private var isFullAdShowing = false
    private var speedup = 0
    private fun startSpeedUp() {
        // intervalRange(0, 4, 1, 1, SECONDS) emits 0, 1, 2, 3 at 1 s, 2 s, 3 s and 4 s, then
        // completes. The empty doOnNext means only completion matters. Observing on the main
        // thread lets the handler touch views.
        mdDisposable = Flowable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

            }
            .doOnComplete {
                findViewById<TextView>(R.id.bfbf_hkigz_mnpot_wvbk).visibility = View.GONE
                // Each completed run lowers the shared value by speedup. No lower bound is applied
                // here.
                AppStateStore.getInstance().speedup_size = AppStateStore.getInstance().speedup_size - speedup
                SpUtils["speed_time"] = System.currentTimeMillis()
                // isFullAdShowing is set before loadFull, so back presses are ignored until the
                // callback reaches toFinish.
                if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                    isFullAdShowing = true
                    loadFull(this@PhoneSpeedUpPercentActivity) { toFinish() }
                } else {
                    toFinish()
                }
            }
            .subscribe()
    }

    /**
     * Passes status 3, which OptimizeResultActivity renders as the speed-up result. It then clears
     * the ad flag and finishes.
     */
    internal fun toFinish() {
        startActivity<OptimizeResultActivity>("from_statu" to 3)
        isFullAdShowing = false
        finish()
    }

    /**
     * While the full ad flag is set, back presses are dropped entirely. Otherwise the timer is
     * disposed first, so the completion handler cannot fire after the screen is left.
     */
    override fun onBackPressed() {
        if (!isFullAdShowing) {
            mdDisposable?.dispose()
            super.onBackPressed()
        }

    }

    override fun initData() {}

    override fun setLayoutId(): Int {
        return R.layout.dvoegjg_ltpfzs_evvyw
    }

    /**
     * Any pause disposes the timer and finishes the screen. If the pause comes before the fourth
     * tick, the completion handler never runs, and neither speedup_size nor "speed_time" is
     * updated.
     */
    override fun onPause() {
        super.onPause()
        mdDisposable?.dispose()
        isFullAdShowing = false
        finish()
    }
}
