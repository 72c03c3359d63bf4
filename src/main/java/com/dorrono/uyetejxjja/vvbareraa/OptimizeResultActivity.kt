/*
 * Shows the result screen after a tool screen finishes. It fills the title, icon, headline,
 * subtitle and the two bottom images from the int extra "from_statu", which defaults to 1.
 * Statuses 2 and 7 also read a count extra to show a number. Taps on the left and right bottom
 * images go through ClickUtils.doubleClick and then loadInter. Only inside loadInter's callback
 * does the screen start the next tool and finish itself, and only for the statuses listed there. A
 * native ad goes into the bottom frame, and the close icon just finishes.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.qsrtasdx.NetSpeedHostActivity
import com.dorrono.uyetejxjja.qsrtasdx.SignalBoostActivity
import com.dorrono.uyetejxjja.qsrtasdx.AntiFreeloaderScanActivity
import com.dorrono.uyetejxjja.qsrtasdx.WifiGuardScanActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import org.jetbrains.anko.startActivity

class OptimizeResultActivity : BaseActivity() {

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val rootLayout = findViewById<RelativeLayout>(R.id.sbkep_pxlbxh_xepu_ppspo)
        StatusBarUtils.setPaddingSmart(this, rootLayout)
        StatusBarUtils.darkMode(this, false)
        // Read once and captured by both image listeners below, so later navigation depends on the
        // status the screen was opened with. A missing extra falls back to 1.
        var fromStatus = intent.getIntExtra("from_statu", 1)

        // Only status 5 writes the two preference flags here, and it does so before any view is
        // filled.
        if (fromStatus == 5) {
            SpUtils.set("isFirst", true)
            SpUtils.set("isFirst1", true)
        }

        // Every branch sets the title. Branches 2, 3, 6, 7 and 8 also replace the icon and texts,
        // and 6, 7 and 8 also replace both bottom images. Statuses 1, 4, 5 and any other value
        // keep the layout's defaults for those views.
        when (fromStatus) {
            // 手机清理、手机加速
            1 -> { // 清理
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "手机优化完成"
            }
            2 -> { // 清理
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "清理垃圾"
                findViewById<ImageView>(R.id.rlefe_cwxp_jumhqml).setImageResource(R.mipmap.vewyrb_miqdu_oriiph)
                findViewById<TextView>(R.id.reecv_ufllztz_xanuq).text = "清理完成"
                // The subtitle is hidden and the size row is shown instead, so only status 2
                // displays the size line.
                findViewById<TextView>(R.id.xoyow_ivykocs_pxogd).visibility = View.GONE
                val line = findViewById<LinearLayout>(R.id.niz_pihkrac_zzfo)
                line.visibility = View.VISIBLE
                val rubbishSize = intent.getIntExtra("rubbishSize", 0)
                // A missing extra gives 0, which shows as "0MB". The value is multiplied by 10, so
                // for example 7 displays "70MB".
                findViewById<TextView>(R.id.ylb_fccg_zxcs).text = "${rubbishSize * 10}MB"
                showAirus()
            }
            3 -> { // 加速
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "手机加速"
                findViewById<ImageView>(R.id.rlefe_cwxp_jumhqml).setImageResource(R.mipmap.lvqnl_ncwf_yvhyezz)
                findViewById<TextView>(R.id.reecv_ufllztz_xanuq).text = "手机已达到最佳状态"
                findViewById<TextView>(R.id.xoyow_ivykocs_pxogd).text = "快来体验更多炫酷功能吧"
                showAirus()
            }
            // 电池修复
            4 -> {
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "电池修复完成"
            }
            // 微信专清、信号增强
            5 -> {
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "微信专清完成"
            }
            6 -> {
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "信号增强"
                findViewById<ImageView>(R.id.rlefe_cwxp_jumhqml).setImageResource(R.mipmap.vruf_bfqghl_kwcljmo)
                findViewById<TextView>(R.id.reecv_ufllztz_xanuq).text = "信号增强已开启"
                findViewById<TextView>(R.id.xoyow_ivykocs_pxogd).text = "刷视频玩游戏更畅快"
                findViewById<AppCompatImageView>(R.id.lsz_mipb_hnkdja_vcbrn).setImageResource(R.mipmap.udmzyx_jxjc_ebgw)
                findViewById<AppCompatImageView>(R.id.het_qsrdn_engtd_yreeaie).setImageResource(R.mipmap.pttljdo_smcm)
            }
            //防蹭网检测、WiFi保镖
            7 -> {
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "防蹭网检测"
                findViewById<ImageView>(R.id.rlefe_cwxp_jumhqml).setImageResource(R.mipmap.vbtgpo_oebhd_ucak)
                findViewById<TextView>(R.id.reecv_ufllztz_xanuq).text = "处理成功"
                val deviceNum = intent.getIntExtra("deviceNum", 0)
                // Html.fromHtml renders the count inside a white font span within the sentence.
                // With deviceNum 3 the markup becomes ...<font color='#ffffff'>3台</font>...
                findViewById<TextView>(R.id.xoyow_ivykocs_pxogd).text =
                    Html.fromHtml("已成功清理<font color='#ffffff'>$deviceNum" + "台</font>蹭网设备")
                findViewById<AppCompatImageView>(R.id.lsz_mipb_hnkdja_vcbrn).setImageResource(R.mipmap.wwkwz_bmwz_ldqfyeh)
                findViewById<AppCompatImageView>(R.id.het_qsrdn_engtd_yreeaie).setImageResource(R.mipmap.rbys_tvvcx)
            }
            8 -> {
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "WiFi保镖"
                findViewById<ImageView>(R.id.rlefe_cwxp_jumhqml).setImageResource(R.mipmap.jmyu_buync_jbloet)
                findViewById<TextView>(R.id.reecv_ufllztz_xanuq).text = "优化成功"
                findViewById<TextView>(R.id.xoyow_ivykocs_pxogd).text = "已开启WiFi保镖模式"
                findViewById<AppCompatImageView>(R.id.lsz_mipb_hnkdja_vcbrn).setImageResource(R.mipmap.ecxs_dyld_kkhodq)
                findViewById<AppCompatImageView>(R.id.het_qsrdn_engtd_yreeaie).setImageResource(R.mipmap.thxonih_bjpsy)
            }
            else -> {
                // Any status outside 1 to 8, such as 0 or a negative number, gets the same title
                // as status 4.
                findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text = "电池修复完成"
            }
        }

        //退出按钮
        findViewById<ImageView>(R.id.juzq_qhlkzlm_evys).setOnClickListener {
            finish()
        }
        // 原生广告
        loadNative(findViewById<FrameLayout>(R.id.xzw_cisfqa_lplmdwv_cioawvg))

        val leftImage = findViewById<AppCompatImageView>(R.id.lsz_mipb_hnkdja_vcbrn)
        // The next screen is opened only from inside loadInter's callback, so navigation waits
        // until the interstitial step calls back.
        ClickUtils.doubleClick(leftImage, object : ClickUtils.OnEvent {

            override fun onEventClick() {
                loadInter(this@OptimizeResultActivity) {
                    // Interstitial-广告
                    when (fromStatus) {
                        6 -> { // 信号增强
                            startActivity<WifiGuardScanActivity>()
                            finish()
                        }
                        7 -> { // 防蹭网检测
                            startActivity<SignalBoostActivity>()
                            finish()
                        }
                        8 -> {
                            startActivity<AntiFreeloaderScanActivity>()
                            finish()
                        }
                    }
                }
            }
        })

        val rightImage = findViewById<AppCompatImageView>(R.id.het_qsrdn_engtd_yreeaie)
        ClickUtils.doubleClick(rightImage, object : ClickUtils.OnEvent {

            override fun onEventClick() {
                loadInter(this@OptimizeResultActivity) {
                    // Only status 8 leads anywhere from the right image. For other statuses the
                    // tap still goes through loadInter, but nothing follows.
                    when (fromStatus) {
                        8 -> { // wifi保镖
                            startActivity<NetSpeedHostActivity>()
                            finish()
                        }
                    }
                    // Interstitial-广告
                }
            }
        })
    }

    private fun showAirus() {
    }

    override fun initData() {

    }

    override fun setLayoutId(): Int {
        return R.layout.zyix_wtrp_sfszf
    }
}
