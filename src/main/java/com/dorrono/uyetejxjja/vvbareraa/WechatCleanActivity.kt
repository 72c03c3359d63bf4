/*
 * Runs a timed cleaning sequence, or skips it if one finished less than five minutes ago. In that
 * case it opens OptimizeResultActivity with from_statu 5 and closes. Otherwise it shows a random
 * size and starts a background Flowable that emits 0 through 5 about one second apart. On the main
 * thread, each value from 1 to 5 marks one row as done. On completion it hides the check icons,
 * saves the current time under "wx_time" and opens WechatCleanDoneActivity. That saved time is
 * what the five-minute check reads on the next visit.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.qwerers.vxxasrew.NumberAnimTextView
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.SpInstanceStore
import com.vsarwqw.vxvzrwwd.ClickUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlin.random.Random

/**
 * 微信清理页面
 */
class WechatCleanActivity : BaseActivity() {

    private var mdDisposable: Disposable? = null

    override fun setLayoutId(): Int = R.layout.txsarb_jpbdy_tamjzef
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this,findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku))
        StatusBarUtils.darkMode(this,false)
        ClickUtils.doubleClick(findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku),object:ClickUtils.OnEvent{
            override fun onEventClick() {
                // Both exits, the title bar here and the button below, set the same two preference
                // flags before going back; VideoPhotoCleanActivity also sets them when it starts.
                SpUtils.set("isFirst",true)
                SpUtils.set("isFirst2",true)
                onBackPressed()
            }
        })
        ClickUtils.doubleClick(findViewById(R.id.bfbf_hkigz_mnpot_wvbk),object:ClickUtils.OnEvent{
            override fun onEventClick() {
                SpUtils.set("isFirst",true)
                SpUtils.set("isFirst2",true)
                onBackPressed()
            }
        })
        // 五分钟内已清理过，直接跳转
        if (Date().time - SpInstanceStore.getInstance().getLong("wx_time") < 5 * 60 * 1000){
            // The limit is 300000 ms. For example, if "wx_time" was saved three minutes ago,
            // 180000 < 300000, so this branch runs and no cleaning is shown.
            startActivity(Intent(this,OptimizeResultActivity::class.java).apply {
                putExtra("from_statu",5)
            })
            finish()
        }else{
            //开始清理
            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setNumberString("${Random.nextInt(60,150)}")
            // The number above comes from Random.nextInt(60, 150), whose upper bound is exclusive,
            // so the display reads 60 to 149 followed by this MB suffix.
            findViewById<NumberAnimTextView>(R.id.epycg_fembj_dnobjjz).setPostfixString("MB")
            //延迟计时
            startClean()
        }
    }

    private fun startClean(){
        // The sleeps block an io thread, not the main thread, and add up to about 5.05 seconds. An
        // exception thrown during a sleep is caught, and the sequence continues with the next
        // value.
        mdDisposable = Flowable.create(FlowableOnSubscribe<Int> {
            it.onNext(0)
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {

            }
            it.onNext(1)
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {

            }
            it.onNext(2)
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {

            }
            it.onNext(3)
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {

            }
            it.onNext(4)
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {

            }
            it.onNext(5)
            try {
                Thread.sleep(50)
            } catch (e: Exception) {

            }
            it.onComplete()
        },BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The nested tests act as a switch on the value. For example, 3 fails the tests
                // for 1 and 2, then takes the else branch of the third test. Value 1 sets "查杀完成"
                // on its row, 2 to 5 each set "清理完成" on a different row, and 0 matches nothing, so
                // it changes no view.
                if (it == null || it != 1){
                    if (it == null || it != 2){
                        if (it == null || it != 3){
                            if (it == null || it != 4){
                                if (it != null && it == 5){
                                    findViewById<TextView>(R.id.mrxmw_lterjh_nhlx).text = "清理完成"
                                    findViewById<ImageView>(R.id.tpk_hsmwbru_xghz_cuabsf).visibility = View.VISIBLE
                                    findViewById<ProgressBar>(R.id.wqgwz_omjpkba_sgase_mxhdw).visibility = View.GONE
                                }
                            }else{
                                findViewById<TextView>(R.id.idlue_lgvxrop_xjoe).text = "清理完成"
                                findViewById<ImageView>(R.id.rqxtz_zqxcag_gflqhqq).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.obrg_ygthyb_jgtzccn).visibility = View.GONE
                            }
                        }else{
                            findViewById<TextView>(R.id.rpzak_qwyc_peyqg).text = "清理完成"
                            findViewById<ImageView>(R.id.prxi_sxhhbp_mrcabid).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.cnxok_lmxoqk_vvzxaqz).visibility = View.GONE
                        }
                    }else{
                        findViewById<TextView>(R.id.ftlq_njjwmf_qymq).text = "清理完成"
                        findViewById<ImageView>(R.id.emjj_fzzlxk_tikmlw_tkuf).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.agyx_kodaf_eykdxax_dvsqfyn).visibility = View.GONE
                    }
                }else{
                    findViewById<TextView>(R.id.jqga_dswqvj_eddnl_eqcry).text = "查杀完成"
                    findViewById<ImageView>(R.id.usb_nzgwn_tidlkw).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.rcu_taohr_wfuff_plcykt).visibility = View.GONE
                }
            }
            .doOnComplete {
                // This runs only after all six values, so the back button and all five done icons
                // are hidden just before the screen moves on.
                findViewById<TextView>(R.id.bfbf_hkigz_mnpot_wvbk).visibility = View.GONE
                findViewById<ImageView>(R.id.usb_nzgwn_tidlkw).visibility = View.GONE
                findViewById<ImageView>(R.id.emjj_fzzlxk_tikmlw_tkuf).visibility = View.GONE
                findViewById<ImageView>(R.id.prxi_sxhhbp_mrcabid).visibility = View.GONE
                findViewById<ImageView>(R.id.rqxtz_zqxcag_gflqhqq).visibility = View.GONE
                findViewById<ImageView>(R.id.tpk_hsmwbru_xghz_cuabsf).visibility = View.GONE
                toFinish()
            }
            .subscribe()
    }

    private fun toFinish(){
        // The time is saved only here, when the sequence completes. Leaving early never updates
        // it, so the next visit runs the sequence again.
        SpInstanceStore.getInstance().put("wx_time",Date().time)
        startActivity(Intent(this,WechatCleanDoneActivity::class.java))
        finish()
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        // After dispose, later emissions no longer reach doOnNext or doOnComplete, so toFinish
        // does not run and "wx_time" stays unchanged.
        if (mdDisposable != null )mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Also when the screen closes other than through back, a running scan stops here.
        mdDisposable?.dispose()
        super.onDestroy()
    }
}
