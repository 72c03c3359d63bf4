/*
 * Plays a four-step speed-up sequence: tapping the start icon hides it and calls startTest, which
 * starts the Lottie animation and swaps four check icons for spinners. A Flowable interval then
 * reveals the icons one at a time on the main thread. On completion it stores "speed_time" and
 * opens OptimizeResultActivity with "from_statu" 3. tickDisposable holds the running interval so
 * onPause can stop it; pausing disposes the interval and finishes, so the result screen opens only
 * if the run completes while the screen stays in front.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.vvbareraa.OptimizeResultActivity
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.startActivity

class WifiToolsSpeedUpActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.qjmy_ekeqcbm
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku))
        StatusBarUtils.darkMode(this, false)

        // The same title view that receives the status-bar padding closes the screen when tapped.
        ClickUtils.doubleClick(findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                finish()
            }
        })

        ClickUtils.doubleClick(findViewById(R.id.yea_bwrub_tnfok_rmjags), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                startTest()

                // Hiding the trigger stops a second tap from starting another interval and
                // overwriting tickDisposable.
                findViewById<ImageView>(R.id.yea_bwrub_tnfok_rmjags).visibility = View.GONE
            }
        })

        // 原生广告
        loadNative(findViewById<FrameLayout>(R.id.xzw_cisfqa_lplmdwv_cioawvg))
    }

    private var tickDisposable: Disposable? = null

    private fun startTest() {
        findViewById<LottieAnimationView>(R.id.kee_himqpno_qtwqdmh_xokrn).playAnimation()

        // All four icons start hidden and all four spinners visible; each later step reverses one
        // pair.
        findViewById<ImageView>(R.id.aycc_cjhg_syedjo_amjmry).visibility = View.GONE
        findViewById<ImageView>(R.id.usb_nzgwn_tidlkw).visibility = View.GONE
        findViewById<ImageView>(R.id.emjj_fzzlxk_tikmlw_tkuf).visibility = View.GONE
        findViewById<ImageView>(R.id.prxi_sxhhbp_mrcabid).visibility = View.GONE

        findViewById<ProgressBar>(R.id.pgcu_shegj_eyyatxx).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.rcu_taohr_wfuff_plcykt).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.agyx_kodaf_eykdxax_dvsqfyn).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.cnxok_lmxoqk_vvzxaqz).visibility = View.VISIBLE

        // Emits 0 through 8, the first after 800 ms and then every 800 ms, so value 2 arrives at
        // 2.4 s, 4 at 4.0 s, 6 at 5.6 s, and completion follows 8 at 7.2 s. interval ticks on a
        // background scheduler, and observeOn moves them to the main thread for the view changes;
        // values without a case change nothing.
        tickDisposable = Flowable.intervalRange(0, 9, 800, 800, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).doOnNext { value: Long ->
            when (value) {
                2L -> {
                    findViewById<ImageView>(R.id.aycc_cjhg_syedjo_amjmry).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.pgcu_shegj_eyyatxx).visibility = View.GONE
                }

                4L -> {
                    findViewById<ImageView>(R.id.usb_nzgwn_tidlkw).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.rcu_taohr_wfuff_plcykt).visibility = View.GONE
                }

                6L -> {
                    findViewById<ImageView>(R.id.emjj_fzzlxk_tikmlw_tkuf).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.agyx_kodaf_eykdxax_dvsqfyn).visibility = View.GONE
                }
            }
        }.doOnComplete {
            // The fourth pair flips only on completion, not on a tick.
            findViewById<ImageView>(R.id.prxi_sxhhbp_mrcabid).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.cnxok_lmxoqk_vvzxaqz).visibility = View.GONE

            findViewById<LottieAnimationView>(R.id.kee_himqpno_qtwqdmh_xokrn).cancelAnimation()

            // Written only when the full run completes, so an interrupted run leaves any earlier
            // value in place.
            SpUtils.set("speed_time", System.currentTimeMillis())
            toFinish()
        }.subscribe()
    }

    private fun toFinish() {
        // Passes 3 as "from_statu" and closes this screen so back does not return to the finished
        // sequence.
        startActivity<OptimizeResultActivity>("from_statu" to 3)
        finish()
    }

    override fun initData() {
    }


    /**
     * Disposing stops the interval before completion, so leaving early closes this screen without
     * opening OptimizeResultActivity.
     */
    override fun onPause() {
        super.onPause()
        tickDisposable?.dispose()
        isStartLoadGG = false
        finish()
    }

    private var isStartLoadGG: Boolean = false

}
