/*
 * Runs a timed junk scan and then a timed clean, and passes the found size on to the result
 * screen. startScan reveals six check rows on an 800 ms timer and grows the counter toward the
 * stored rubbish size. When the scan completes, state flips so the stop button starts the clean
 * instead of leaving. startClear may first wait for a full-screen load, then runs a second timer
 * and zeroes the stored size before toFinish opens OptimizeResultActivity. mdDisposable holds
 * whichever timer is running, and both the exit dialog and onPause dispose it.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.androidx.basis.BasisTask
import com.bwerasxx.iueekxkas.AppStateStore
import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.JunkScanExitDialog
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
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class JunkCleanActivity : BaseActivity() {
    private var animator: ValueAnimator? = null
    /**
     * A tenth of the stored rubbish size, cut by integer division. The scan counter steps through
     * multiples of it, and the result screen shows it times ten in MB.
     */
    private var rubbishSize = 0
    /**
     * Holds the scan timer until startClear replaces it with the clean timer. Disposing it stops
     * whichever one is running.
     */
    private var mdDisposable: Disposable?= null
    /**
     * True while loadFull is pending. onBackPressed ignores back presses until the callback clears
     * it.
     */
    internal var isFullAdShowing: Boolean = false
    /**
     * "停止" while scanning. The scan's completion sets it to "立即清理", and the stop button branches
     * on the value.
     */
    internal var state = "停止"
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        val naviBtnView = findViewById<RelativeLayout>(R.id.wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.setPaddingSmart(this, naviBtnView)

        StatusBarUtils.darkMode(this, false)

        //点返回按钮
        ClickUtils.doubleClick(findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

        //点停止按钮
        ClickUtils.doubleClick(findViewById(R.id.bfbf_hkigz_mnpot_wvbk), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // During the scan the stop button acts like back and opens the exit dialog.
                if(state == "停止"){
                    onBackPressed()
                }else if(state == "立即清理"){
                    // Hiding the panels and the stop button itself means the clean can be started
                    // only once.
                    findViewById<LinearLayout>(R.id.rjvok_poyjvn_oztpyr_guntr).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.npqu_bptyxwf_hhnbmpk).visibility = View.GONE
                    findViewById<ImageView>(R.id.bfbf_hkigz_mnpot_wvbk).visibility = View.GONE
                    findViewById<TextView>(R.id.gunvq_graox_cexir_xftr).text = "垃圾清理中…"
                    // The full-screen load runs only when both switches are on. The flag is raised
                    // first, so back is ignored until the callback starts the clean.
                    if(BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()){
                        isFullAdShowing = true
                        // 显示全屏广告，关闭后开始清理
                        loadFull(this@JunkCleanActivity) {
                            isFullAdShowing = false
                            startClear()
                        }
                    }else{
                        startClear()
                    }
                }
            }
        })

        // For example, a stored size of 537 gives 53.
        rubbishSize = AppStateStore.getInstance().rubbish_size / 10

        // 初始数字动画
        findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setDuration(1600L)
        // The counter first runs from 0 to rubbishSize over 1600 ms.
        findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setNumberString("0", rubbishSize.toString())

        // 开启假扫描
        startScan()

        // 显示原生
        loadNative(findViewById<FrameLayout>(R.id.xzw_cisfqa_lplmdwv_cioawvg))
    }

    override fun initData() {

    }

    override fun setLayoutId(): Int {
        return R.layout.ftpn_edofy
    }

    // 立即清理
    internal fun startClear(){
        // 播放扫描动画
        findViewById<LottieAnimationView>(R.id.kee_himqpno_qtwqdmh_xokrn).playAnimation()

        // Emits 0 to 5, the first at once and then one per second, so completion comes about 5 s
        // after the clean starts.
        mdDisposable = Flowable.intervalRange(0, 6, 0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(StartClearTickConsumer)
                .doOnComplete {
                    // Zeroing the store before leaving means the next scan starts with rubbishSize
                    // 0.
                    AppStateStore.getInstance().rubbish_size = 0

                    toFinish()
                }
                .subscribe()
    }

    // 假扫描
    private fun startScan(){
        // 初始化
        findViewById<ImageView>(R.id.aycc_cjhg_syedjo_amjmry).visibility = View.GONE
        findViewById<ImageView>(R.id.usb_nzgwn_tidlkw).visibility = View.GONE
        findViewById<ImageView>(R.id.emjj_fzzlxk_tikmlw_tkuf).visibility = View.GONE
        findViewById<ImageView>(R.id.prxi_sxhhbp_mrcabid).visibility = View.GONE
        findViewById<ImageView>(R.id.rqxtz_zqxcag_gflqhqq).visibility = View.GONE
        findViewById<ImageView>(R.id.tpk_hsmwbru_xghz_cuabsf).visibility = View.GONE

        findViewById<ProgressBar>(R.id.pgcu_shegj_eyyatxx).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.rcu_taohr_wfuff_plcykt).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.agyx_kodaf_eykdxax_dvsqfyn).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.cnxok_lmxoqk_vvzxaqz).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.obrg_ygthyb_jgtzccn).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.wqgwz_omjpkba_sgase_mxhdw).visibility = View.VISIBLE

        // 播放
        mdDisposable = Flowable.intervalRange(0, 12, 800, 800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<Long> { tick ->
                    when (tick) {
                        // The timer emits 0 to 11, the first after 800 ms and then one every 800
                        // ms. Odd ticks 1, 3, 5, 7 and 9 each swap a spinner for a check icon and
                        // move the counter up one step. With rubbishSize 53 the steps are 53→106,
                        // 106→212, 212→318 and 318→424.
                        1L -> {
                            findViewById<ImageView>(R.id.aycc_cjhg_syedjo_amjmry).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.pgcu_shegj_eyyatxx).visibility = View.GONE
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setDuration(1600L)
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setNumberString(rubbishSize.toString(), (rubbishSize * 2).toString())
                        }
                        3L -> {
                            findViewById<ImageView>(R.id.usb_nzgwn_tidlkw).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.rcu_taohr_wfuff_plcykt).visibility = View.GONE
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setDuration(1600L)
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setNumberString((rubbishSize * 2).toString(), (rubbishSize * 4).toString())
                        }
                        5L -> {
                            findViewById<ImageView>(R.id.emjj_fzzlxk_tikmlw_tkuf).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.agyx_kodaf_eykdxax_dvsqfyn).visibility = View.GONE
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setDuration(1600L)
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setNumberString((rubbishSize * 4).toString(), (rubbishSize * 6).toString())
                        }
                        7L -> {
                            findViewById<ImageView>(R.id.prxi_sxhhbp_mrcabid).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.cnxok_lmxoqk_vvzxaqz).visibility = View.GONE
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setDuration(1600L)
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setNumberString((rubbishSize * 6).toString(), (rubbishSize * 8).toString())
                        }
                        9L -> {
                            findViewById<ImageView>(R.id.rqxtz_zqxcag_gflqhqq).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.obrg_ygthyb_jgtzccn).visibility = View.GONE
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setDuration(1600L)
                            // The last step targets the unscaled stored value, so the counter ends
                            // on the exact size. With a stored 537 it runs 424→537, not 424→530.
                            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setNumberString((rubbishSize * 8).toString(), AppStateStore.getInstance().rubbish_size.toString())
                        }
                    }
                })
                .doOnComplete(object : Action {
                    // Runs at about 9.6 s. It marks the sixth row done, swaps the stop button's
                    // image and shows the scan-complete title.
                    override fun run() {
                        findViewById<ImageView>(R.id.tpk_hsmwbru_xghz_cuabsf).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.wqgwz_omjpkba_sgase_mxhdw).visibility = View.GONE
                        // From here on, the stop button's handler starts the clean instead of
                        // going back.
                        state = "立即清理"
                        findViewById<ImageView>(R.id.bfbf_hkigz_mnpot_wvbk).setImageResource(R.mipmap.dwxrz_idgwra)
                        findViewById<TextView>(R.id.gunvq_graox_cexir_xftr).text = "扫描完成"
                    }
                })
                .subscribe()
    }

    // 清理完成跳转
    private fun toFinish(){
        val intent = Intent(this, OptimizeResultActivity::class.java)
        // Status 2 makes OptimizeResultActivity show the clean layout and the label rubbishSize ×
        // 10 MB.
        intent.putExtra("from_statu", 2)
        intent.putExtra("rubbishSize", rubbishSize)
        startActivity(intent)
        // Finishing means back from the result screen does not return here.
        finish()
    }

    /**
     * super.onBackPressed is never called, so back only opens the exit dialog, and does nothing
     * while a full-screen load is pending. onClickAgree is empty, so choosing it keeps the running
     * timer going.
     */
    override fun onBackPressed() {
        if(!isFullAdShowing){
            val exitDialog = JunkScanExitDialog(this@JunkCleanActivity)
            exitDialog.setOnClickAgree(object : JunkScanExitDialog.OnClickListen {
                override fun onClickAgree() {
                }

                override fun onCancel() {
                    // Disposing before finish stops doOnComplete from navigating after the screen
                    // has closed.
                    if(mdDisposable != null){
                        mdDisposable!!.dispose()
                    }
                    finish()
                }
            })
            exitDialog.show()
        }
    }

    /**
     * Any loss of the foreground disposes the timer and finishes the screen, so neither the scan
     * nor the clean resumes.
     */
    override fun onPause() {
        super.onPause()
        if(mdDisposable != null){
            mdDisposable!!.dispose()
        }
        isFullAdShowing = false
        finish()
    }
}
