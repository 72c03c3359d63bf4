/*
 * Runs a timed progress screen and then hands off to WifiGuardActivity. In initView, a counter
 * view and a 0-to-100 ValueAnimator both run for 4000 ms. At the same time, an RxJava interval
 * ticks four times, one second apart. When that interval completes on the main thread, toFinish
 * asks loadInter for an interstitial, and its callback opens WifiGuardActivity and closes this
 * screen. onDestroy cancels the animator and disposes the interval so neither calls back into a
 * destroyed activity.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.annotation.SuppressLint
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

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.android.synthetic.main.gegl_mwqrroy_shfr.*

import org.jetbrains.anko.startActivity

class WifiGuardScanActivity : BaseActivity() {

    private var speedup = 0
    private var animator: ValueAnimator? = null
    private var tickDisposable: Disposable? = null
    private var isStartLoadGG = false

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are set to true here; WifiJZFragment.onResume checks isFirst1 to load its
        // native ad once and then clears it.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)

        StatusBarUtils.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.darkMode(this, false)


        ClickUtils.doubleClick(wudko_rqcvlzj_wxgvg_qyku, object :
            ClickUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })

        speedup = Random.nextInt(9) + 3

        // The counter uses the same 4000 ms as the animator in start(), so both reach 100
        // together.
        koje_nbivl_cayhxqn_mypiqu.setDuration((1000 * 4).toLong())
        koje_nbivl_cayhxqn_mypiqu.setNumberString("0", "100")
        start()
        startTest()
    }

    private fun start() {
        animator = ValueAnimator.ofObject(
            BigDecimalEvaluator(),
            BigDecimal(0),
            BigDecimal(100)
        )
        animator?.duration = (1000 * 4).toLong()
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as BigDecimal
            // The value is rounded half-up to a whole number before it becomes the progress, e.g.
            // 49.6 becomes 50 and 49.4 becomes 49.
            val str = value.setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString()
            xtrtr_tlawf_qdsdkt.progress = str.toInt()
        }
        animator?.start()
    }

    @SuppressLint("CheckResult")
    private fun startTest() {
        // Emits 0..3 after a 1 s initial delay, at about 1, 2, 3 and 4 s, and completes after the
        // fourth, so toFinish runs as the progress reaches 100.
        tickDisposable = Flowable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

            }.doOnComplete {
                toFinish()
            }.subscribe()
    }

    private fun toFinish() {
        // The next screen opens and this one finishes only inside loadInter's callback.
        loadInter {
            startActivity<WifiGuardActivity>()
            isStartLoadGG = false
            finish()
        }
    }

    override fun initData() {
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }

    override fun setLayoutId() = R.layout.gegl_mwqrroy_shfr

    /**
     * Interpolates linearly as start + (end - start) * fraction; e.g. fraction 0.25 between 0 and
     * 100 gives 25. endValue must be non-null, or the !! throws.
     */
    private class BigDecimalEvaluator : TypeEvaluator<Any> {
        override fun evaluate(
            fraction: Float,
            startValue: Any?,
            endValue: Any?
        ): Any {
            val startDecimal = startValue as BigDecimal?
            val endDecimal = endValue as BigDecimal?
            return endDecimal!!.subtract(startDecimal).multiply(BigDecimal(fraction.toDouble())).add(startDecimal)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both calls use ?. because the fields stay null if initView never ran.
        animator?.cancel()
        tickDisposable?.dispose()
    }
}
