/*
 * Shows a timed phone-optimise sequence with a score, then opens the generic result screen.
 * initView picks the score: it reuses the saved one if the last completed run was within ten
 * minutes, otherwise it draws a new random one. startOptimize runs a one-second timer that
 * finishes four rows in turn. Each row calls changeScore, which raises the score only when it was
 * freshly drawn. On completion the finish time is saved, and toFinish runs either directly or
 * after a full-screen load.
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
import kotlinx.android.synthetic.main.iojmj_iotg_rsnre.*
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PhoneOptimizeActivity : BaseActivity() {

    private var mdDisposable: Disposable? = null
    private var isFullAdShowing = false
    /**
     * True when the score was reused. changeScore then leaves it fixed.
     */
    private var isChangeScore = false
    private var score = 0

    override fun setLayoutId(): Int {
        return R.layout.iojmj_iotg_rsnre
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        StatusBarUtils.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.darkMode(this, false)
        // The navigation bar and the stop button both route to onBackPressed.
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
        //十分钟内复用上次保存的分数且不再变化
        if (System.currentTimeMillis() - SpUtils.getLong("clear_opt_time") <= 10 * 60 * 1000L) {
            // Inside the ten-minute window the saved score is shown unchanged.
            score = SpUtils.getInt("clear_opt_score")
            isChangeScore = true
        } else {
            // nextInt(15) gives 0 to 14, so a fresh score is 65 to 79.
            score = Random.nextInt(15) + 65
            // Saving the score right away means a run that stops early still leaves its score for
            // the next run.
            SpUtils.set("clear_opt_score", score)
            isChangeScore = false
        }
        kize_buwth_lbobltd_thgkbp.duration = 1500
        // The counter animates from 1 to the score over 1500 ms.
        kize_buwth_lbobltd_thgkbp.setNumberString("1", score.toString())
        startOptimize()
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }

    override fun initData() {

    }

    private fun startOptimize() {
        rax_zvqcs_mmhnvgd_zjmgtxx.text = "查杀中"
        jqga_dswqvj_eddnl_eqcry.text = "优化中"
        ftlq_njjwmf_qymq.text = "优化中"
        rpzak_qwyc_peyqg.text = "优化中"
        aycc_cjhg_syedjo_amjmry.visibility = View.GONE
        usb_nzgwn_tidlkw.visibility = View.GONE
        emjj_fzzlxk_tikmlw_tkuf.visibility = View.GONE
        prxi_sxhhbp_mrcabid.visibility = View.GONE
        pgcu_shegj_eyyatxx.visibility = View.VISIBLE
        rcu_taohr_wfuff_plcykt.visibility = View.VISIBLE
        agyx_kodaf_eykdxax_dvsqfyn.visibility = View.VISIBLE
        cnxok_lmxoqk_vvzxaqz.visibility = View.VISIBLE
        // Emits 0 to 7, the first after 1 s and then one per second. Ticks 1, 3 and 5 finish rows
        // one to three, and completion at about 8 s finishes row four.
        mdDisposable = Flowable.intervalRange(0, 8, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t ->
                when (t) {
                    1L -> {
                        rax_zvqcs_mmhnvgd_zjmgtxx.text = "优化完成"
                        aycc_cjhg_syedjo_amjmry.visibility = View.VISIBLE
                        pgcu_shegj_eyyatxx.visibility = View.GONE
                        changeScore()
                    }
                    3L -> {
                        jqga_dswqvj_eddnl_eqcry.text = "优化完成"
                        usb_nzgwn_tidlkw.visibility = View.VISIBLE
                        rcu_taohr_wfuff_plcykt.visibility = View.GONE
                        changeScore()
                    }
                    5L -> {
                        ftlq_njjwmf_qymq.text = "优化完成"
                        emjj_fzzlxk_tikmlw_tkuf.visibility = View.VISIBLE
                        agyx_kodaf_eykdxax_dvsqfyn.visibility = View.GONE
                        changeScore()
                    }
                }
            }
            .doOnComplete {
                rpzak_qwyc_peyqg.text = "优化完成"
                prxi_sxhhbp_mrcabid.visibility = View.VISIBLE
                cnxok_lmxoqk_vvzxaqz.visibility = View.GONE
                changeScore()
                // The time is saved only on completion, so an interrupted run does not start the
                // ten-minute reuse window.
                SpUtils.set("clear_opt_time", System.currentTimeMillis())
                bfbf_hkigz_mnpot_wvbk.visibility = View.GONE
                if(BasisTask.isTotalWOnoff()){
                    if(BasisTask.isInsideLOnoff()){
                        // The flag is raised before loadFull, so back presses are ignored until
                        // toFinish clears it.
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

    /**
     * Each call adds 3 to 9. The four calls add 12 to 36 in total, and each saved value becomes
     * the base for reuse. Setting the text directly replaces what the counter animation shows.
     */
    private fun changeScore() {
        if (!isChangeScore) {
            score += Random.nextInt(7) + 3
            SpUtils.set("clear_opt_score", score)
            kize_buwth_lbobltd_thgkbp.text = score.toString()
        }
    }

    private fun toFinish() {
        // Status 1 gives the result screen its generic "optimisation complete" title.
        startActivity<OptimizeResultActivity>("from_statu" to 1)
        isFullAdShowing =false
        finish()
    }

    override fun onBackPressed() {
        if(!isFullAdShowing){
            // Disposing first keeps doOnComplete from opening the result screen after back.
            mdDisposable?.dispose()
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground stops the timer and closes the screen, so a run never resumes.
        mdDisposable?.dispose()
        isFullAdShowing = false
        finish()
    }

}
