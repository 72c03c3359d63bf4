/*
 * Shows internal storage usage, plays a timed scan of four sections, then opens three cleaning
 * screens. initView writes two flags, disables the three buttons and fills the storage labels from
 * StatFs reads of the data directory. startScan emits steps 0 to 4 about a second apart on an io
 * thread and marks sections done on the main thread as they arrive. On completion, loadFull's
 * callback sets the finished layout and enables the buttons, and setClickListeners attaches
 * loadInter-guarded launches of ApkCleanActivity, VideoPhotoCleanActivity and AudioCleanActivity.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.View
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils.OnEvent
import com.vsarwqw.vxvzrwwd.ClickUtils.doubleClick
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.jucz_yeye.*
import org.jetbrains.anko.startActivity
import java.text.DecimalFormat

class DeepCleanActivity : BaseActivity() {
    private var mdDisposable : Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {

        // Both flags are set to true each time this screen opens.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)

        StatusBarUtils.setPaddingSmart(this, wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.darkMode(this, false)
        doubleClick(wudko_rqcvlzj_wxgvg_qyku, object : OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

        doubleClick(bfbf_hkigz_mnpot_wvbk, object : OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

        // These buttons stay disabled until the completion callback in startScan re-enables them.
        dqzbp_bpjap_mowtbgw.isEnabled = false
        fhr_cpls_yaca_ippejyn.isEnabled = false
        hky_niyar_ygjoss.isEnabled = false

        // Each call below reads StatFs again, so total and available come from separate reads.
        val totalSize = getTotalInternalMemorySize() * 1.0f
        val bytesPerGb = 1024f * 1024f * 1024f
        // Bytes divided by 1024³ give GB. For example, with 64 GiB total and 16 GiB available,
        // used is 48.0.
        val usedSize = (getTotalInternalMemorySize() - getAvailableInternalMemorySize()) * 1.0f / bytesPerGb
        // Used divided by total, times 100, then truncated by toInt. With 48 GiB used out of 64
        // GiB the text is "75", and 0.9 GiB used out of 64 GiB gives 1.4, shown as "1".
        kize_buwth_lbobltd_thgkbp.text = ((getTotalInternalMemorySize() - getAvailableInternalMemorySize()) * 1.0f / getTotalInternalMemorySize() * 1.0f * 100).toInt().toString()
        // The "#.0" pattern keeps one decimal and drops a leading zero, so 48 shows as 48.0 and
        // 0.5 shows as .5.
        mrhv_vrnm_soem_xlan.text = "已用/共：" + DecimalFormat("#.0").format(usedSize) + "GB/"+ DecimalFormat("#.0").format(totalSize/bytesPerGb) + "GB"

        startScan()
        loadNative(xzw_cisfqa_lplmdwv_cioawvg)
    }


    private fun startScan() {
        // Emits the scan steps 0..4 about a second apart, then completes
        mdDisposable = Flowable.create<Int>({
            // Step 0 matches no branch in doOnNext, so the first visible change comes at step 1,
            // about one second in.
            it.onNext(0)
            try {
                Thread.sleep(1000)
            } catch (e : Exception) {}
            it.onNext(1)
            try {
                Thread.sleep(1000)
            } catch (e : Exception) {}
            it.onNext(2)
            try {
                Thread.sleep(1000)
            } catch (e : Exception) {}
            it.onNext(3)
            try {
                Thread.sleep(1000)
            } catch (e : Exception) {}
            it.onNext(4)
            try {
                Thread.sleep(50)
            } catch (e : Exception) {}
            it.onComplete()
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                // Each of the steps 1 to 4 marks one section done: it sets the status text, shows
                // that section's finished view and hides two views.
                when {
                    it == 1 -> {
                        rax_zvqcs_mmhnvgd_zjmgtxx.text = "查杀完成"
                        aycc_cjhg_syedjo_amjmry.visibility = View.VISIBLE
                        pgcu_shegj_eyyatxx.visibility = View.GONE
                        ing_iicuka_cqcf.visibility = View.GONE
                    }
                    it == 2 -> {
                        jqga_dswqvj_eddnl_eqcry.text = "扫描完成"
                        usb_nzgwn_tidlkw.visibility = View.VISIBLE
                        rcu_taohr_wfuff_plcykt.visibility = View.GONE
                        ohby_mqmyg_lacgqpy_qxasymp.visibility = View.GONE
                    }
                    it == 3 -> {
                        ftlq_njjwmf_qymq.text = "扫描完成"
                        emjj_fzzlxk_tikmlw_tkuf.visibility = View.VISIBLE
                        agyx_kodaf_eykdxax_dvsqfyn.visibility = View.GONE
                        qqnok_fkwqll_hwfmhru.visibility = View.GONE
                    }
                    it == 4 -> {
                        rpzak_qwyc_peyqg.text = "扫描完成"
                        prxi_sxhhbp_mrcabid.visibility = View.VISIBLE
                        cnxok_lmxoqk_vvzxaqz.visibility = View.GONE
                        tgi_wrmoumo_zwrsvhg_zmzk.visibility = View.GONE
                    }
                }
            }.doOnComplete {
                // The finished state and button enabling wait for the loadFull callback.
                // setClickListeners runs right after loadFull is called, so the listeners can be
                // attached while the buttons are still disabled.
                loadFull {
                    wpo_fimcj_ondmkvg.text = "扫描完成"
                    bfbf_hkigz_mnpot_wvbk.visibility = View.GONE
                    aycc_cjhg_syedjo_amjmry.visibility = View.GONE
                    usb_nzgwn_tidlkw.visibility = View.GONE
                    emjj_fzzlxk_tikmlw_tkuf.visibility = View.GONE
                    prxi_sxhhbp_mrcabid.visibility = View.GONE
                    ing_iicuka_cqcf.visibility = View.VISIBLE
                    ohby_mqmyg_lacgqpy_qxasymp.visibility = View.VISIBLE
                    qqnok_fkwqll_hwfmhru.visibility = View.VISIBLE
                    tgi_wrmoumo_zwrsvhg_zmzk.visibility = View.VISIBLE

                    dqzbp_bpjap_mowtbgw.isEnabled = true
                    fhr_cpls_yaca_ippejyn.isEnabled = true
                    hky_niyar_ygjoss.isEnabled = true

                }
                // Attaching here makes taps work as soon as loadFull's callback enables the
                // buttons.
                setClickListeners()
            }.subscribe()
    }

    /**
     * Each button first shows an interstitial through loadInter, and only its callback opens the
     * target screen.
     */
    internal
    fun setClickListeners() {

        doubleClick(dqzbp_bpjap_mowtbgw, object : OnEvent {
            override fun onEventClick() {
                loadInter {
                    startActivity<ApkCleanActivity>()
                }
            }
        })
        doubleClick(fhr_cpls_yaca_ippejyn, object : OnEvent {
            override fun onEventClick() {
                loadInter {
                    // The file_type extra of 1 is passed unchanged to VideoPhotoCleanActivity.
                    startActivity<VideoPhotoCleanActivity>("file_type" to 1)
                }
            }
        })
        doubleClick(hky_niyar_ygjoss, object : OnEvent {
            override fun onEventClick() {
                loadInter {
                    startActivity<AudioCleanActivity>()
                }
            }
        })
    }

    override fun onBackPressed() {
        // Disposing stops the emitter's remaining steps and keeps the completion callback from
        // running.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Also when the screen closes other than through back, a running scan stops here.
        mdDisposable?.dispose()
        super.onDestroy()
    }

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.jucz_yeye
    }


    /**
     * Each call builds a fresh StatFs, so the sizes read in initView come from separate reads.
     */
    fun getTotalInternalMemorySize(): Long {
        // The data directory is the internal storage that both size methods measure.
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        // Both values become Long before the multiply, so the byte count is computed as a Long
        // rather than an Int.
        val blockSize = stat.blockSize.toLong()
        val totalBlocks = stat.blockCount.toLong()
        return totalBlocks * blockSize
    }

    /**
     * Built like getTotalInternalMemorySize, but it multiplies by availableBlocks, the blocks free
     * to this app, instead of blockCount.
     */
    fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        return availableBlocks * blockSize
    }
}
