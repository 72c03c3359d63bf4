/*
 * Plays a four-second scanning screen, then moves on. initView starts two 4000 ms animations, a
 * counting text from 0 to 100 and a progress bar driven by a BigDecimal ValueAnimator, plus a
 * one-second RxJava tick that completes after four ticks and calls toFinish, which opens
 * FreeloaderDevicesActivity inside the block given to loadInter and closes this screen. onDestroy
 * cancels the animator and disposes the tick so neither runs after the screen is gone.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.egcni_fhihb.*
import org.jetbrains.anko.startActivity
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class AntiFreeloaderScanActivity : BaseActivity() {
    private var tickDisposable: Disposable? = null
    private var animator: ValueAnimator? = null
    private var speedup = 0
    private var isStartLoadGG = false
    override fun setLayoutId(): Int = R.layout.egcni_fhihb
    override fun initData() {
        loadNative(this@AntiFreeloaderScanActivity,
            xzw_cisfqa_lplmdwv_cioawvg
        )
    }
    override fun initView(bundle: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
        StatusBarUtils.setPaddingSmart(
            this,
            wudko_rqcvlzj_wxgvg_qyku
        )
        StatusBarUtils.darkMode(this, false)
        ClickUtils.doubleClick(
            wudko_rqcvlzj_wxgvg_qyku,
            object :
                ClickUtils.OnEvent {
                override fun onEventClick() {
                    finish()
                }
            }
        )
        // Random.nextInt(9) gives 0 to 8, so speedup falls between 3 and 11.
        speedup = 3 + Random.nextInt(9)
        koje_nbivl_cayhxqn_mypiqu.setDuration(4000)
        koje_nbivl_cayhxqn_mypiqu.setNumberString(
            "0",
            "100"
        )
        start()
        startTest()
    }
    private fun start() {
        animator = ValueAnimator.ofObject(
            BigDecimalEvaluator(),
            BigDecimal(0),
            BigDecimal(100)
        )
        animator?.duration = 4000
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.addUpdateListener { valueAnimator ->
            val bigDecimal = valueAnimator.animatedValue as BigDecimal
            // Rounds half up before the bar gets the value: 49.5 shows 50, 49.4 shows 49.
            val s = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString()
            xtrtr_tlawf_qdsdkt.progress = s.toInt()
        }
        animator?.start()
    }
    private fun startTest() {
        // intervalRange(0, 4, 1, 1, SECONDS) emits 0 to 3 at 1, 2, 3 and 4 seconds and completes
        // right after the last, lining up with the 4000 ms animations.
        tickDisposable =
            Flowable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext() {

                }.doOnComplete {
                    toFinish()
                }.subscribe()
    }
    // Shows the interstitial, then moves on to the next screen
    private fun toFinish() {
        loadInter(this) {
            startActivity<FreeloaderDevicesActivity>()
            isStartLoadGG = false
            finish()
        }
    }
    // Interpolates linearly between two BigDecimal values
    private class BigDecimalEvaluator : TypeEvaluator<Any> {

        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            val startBigDecimal = startValue as BigDecimal?
            val endBigDecimal = endValue as BigDecimal?
            return endBigDecimal!!.subtract(startBigDecimal).multiply(BigDecimal(fraction.toDouble())).add(
                startBigDecimal
            )
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        tickDisposable?.dispose()
    }
}
