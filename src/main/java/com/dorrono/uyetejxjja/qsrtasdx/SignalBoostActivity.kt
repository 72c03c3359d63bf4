/*
 * Drives a boost progress screen from one RxJava interval. initView hides every done marker and
 * shows every in-progress marker. Each even tick then sets the percentage text and swaps one row
 * from in-progress to done. On completion a full-screen ad runs through loadFull, and its callback
 * shows 100, opens OptimizeResultActivity and finishes. tickDisposable is disposed in onDestroy,
 * so leaving mid-run through the back view stops the ticks.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.view.View
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.vvbareraa.OptimizeResultActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.qkzweo_nhfjf_cttbs.*
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

/**
 * Progress screen that steps through four stages in about ten seconds, then opens OptimizeResultActivity and
 * closes itself.
 */
class SignalBoostActivity : BaseActivity() {
    private var tickDisposable: Disposable? = null
    override fun setLayoutId(): Int = R.layout.qkzweo_nhfjf_cttbs
    override fun initData() {
    }
    override fun initView(bundle: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
        StatusBarUtils.setPaddingSmart(
            this,
            kjjtd_zujtnxr_bxpm_lrhij
        )
        lty_ogqu_vakpaff.setOnClickListener {
            finish()
        }
        // Five done markers are hidden and five progress markers shown. Each pair matches a branch
        // below: ticks 2, 4, 6 and 8, plus the last pair at completion.
        usb_nzgwn_tidlkw.visibility = View.GONE
        emjj_fzzlxk_tikmlw_tkuf.visibility = View.GONE
        prxi_sxhhbp_mrcabid.visibility = View.GONE
        rqxtz_zqxcag_gflqhqq.visibility = View.GONE
        tpk_hsmwbru_xghz_cuabsf.visibility = View.GONE
        rcu_taohr_wfuff_plcykt.visibility = View.VISIBLE
        agyx_kodaf_eykdxax_dvsqfyn.visibility = View.VISIBLE
        cnxok_lmxoqk_vvzxaqz.visibility = View.VISIBLE
        obrg_ygthyb_jgtzccn.visibility = View.VISIBLE
        wqgwz_omjpkba_sgase_mxhdw.visibility = View.VISIBLE
        // Ticks once per second; every second tick marks the next step as done
        tickDisposable =
            Flowable.intervalRange(0, 11, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext { value ->
                when(value){
                    2L->{
                        qzg_akzqvpn_amtg.setText("20")
                        usb_nzgwn_tidlkw.visibility = View.VISIBLE
                        rcu_taohr_wfuff_plcykt.visibility = View.GONE
                    }
                    4L->{
                        qzg_akzqvpn_amtg.setText("40")
                        emjj_fzzlxk_tikmlw_tkuf.visibility = View.VISIBLE
                        agyx_kodaf_eykdxax_dvsqfyn.visibility = View.GONE
                    }
                    6L->{
                        qzg_akzqvpn_amtg.setText("60")
                        prxi_sxhhbp_mrcabid.visibility = View.VISIBLE
                        cnxok_lmxoqk_vvzxaqz.visibility = View.GONE
                    }
                    8L->{
                        qzg_akzqvpn_amtg.setText("80")
                        rqxtz_zqxcag_gflqhqq.visibility = View.VISIBLE
                        obrg_ygthyb_jgtzccn.visibility = View.GONE
                    }
                }
            }.doOnComplete {
               // The final row and 100 appear only when loadFull invokes this callback, just
               // before navigation.
               loadFull(this){
                   qzg_akzqvpn_amtg.setText("100")
                   tpk_hsmwbru_xghz_cuabsf.visibility = View.VISIBLE
                   wqgwz_omjpkba_sgase_mxhdw.visibility = View.GONE
                   // The Anko helper puts from_statu = 6 into the intent extras.
                   startActivity<OptimizeResultActivity>("from_statu" to 6)
                   finish()
               }
            }.subscribe()
    }
    override fun onDestroy() {
        super.onDestroy()
        tickDisposable?.dispose()

    }
}
