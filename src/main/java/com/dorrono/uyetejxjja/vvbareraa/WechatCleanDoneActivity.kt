/*
 * Shows the stored size counting up from 0 over three seconds, next to a native ad. When the count
 * ends, loadFull runs, and its callback opens OptimizeResultActivity with from_statu 5 and closes
 * this screen. dispatchKeyEvent consumes the back key, so the hardware key never reaches
 * onBackPressed.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.bumptech.glide.Glide
import com.bwerasxx.iueekxkas.AppStateStore
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.qwerers.vxxasrew.NumberAnimTextView
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils

/**
 * 微信完成页
 */
class WechatCleanDoneActivity : BaseActivity() {


    override fun setLayoutId(): Int = R.layout.sykpu_tgylvxy_xbdzkwi

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this,findViewById(R.id.vesej_ztcfr_wqdw))
        loadNative(this,findViewById(R.id.xzw_cisfqa_lplmdwv_cioawvg))
        findViewById<NumberAnimTextView>(R.id.gxo_qjojdx_nyzrv_lxjzhv).apply {
            setDuration(3000L)
            setNumberString("${AppStateStore.getInstance().getWxSize()}","0")
            setOnEndListener(object:NumberAnimTextView.OnEndListener{
                override fun onEnd() {
                    // If the screen is already closing when the three-second count ends, the
                    // full-screen ad and the result screen are both skipped.
                    if (this@WechatCleanDoneActivity.isFinishing) return
                    loadFull(this@WechatCleanDoneActivity) {
                        startActivity(Intent(this@WechatCleanDoneActivity,OptimizeResultActivity::class.java).apply {
                            putExtra("from_statu",5)
                        })
                        finish()
                    }
                }
            })
        }

    }

    override fun initData() {

    }

    override fun onBackPressed() {
        super.onBackPressed()

        finish()
        Glide.with(this).pauseRequests()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning true consumes both the down and up events of the back key, so the user cannot
        // leave during the count.
        if (event.keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.dispatchKeyEvent(event)
    }

}
