/*
 * Runs the phone-cleaning screen as a five-second CountDownTimer, and when the timer ends, the
 * block given to loadFull opens WifiToolsCleanDoneActivity. Both the on-screen back control and
 * the system back key lead to StopPhoneCleanDialog, and only its confirm action finishes the
 * screen early. onDestroy cancels the timer so onFinish cannot fire for a screen that is already
 * gone.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.FrameLayout
import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.StopPhoneCleanDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import org.jetbrains.anko.startActivity

class WifiToolsPhoneCleanActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.fddi_miuo_orkax
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.mbu_hmrf_ptriz))
        StatusBarUtils.darkMode(this, true)

        // 原生广告
        loadNative(findViewById<FrameLayout>(R.id.idxhw_tkgtmqw_hkwkjsq_ktmo))
        // Only sets the flag; this class never reads it back.
        SpUtils.set("isFirst1", true)

        //  返回
        ClickUtils.doubleClick(findViewById(R.id.pdt_njbe_eeus), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                showPhoneCleanDialog()
            }
        })

        startTimer()
    }

    /**
     * Does not call super, so the back key never closes the screen on its own; only the dialog's
     * confirm does.
     */
    override fun onBackPressed() {
        showPhoneCleanDialog()
    }

    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)
    }

    private var phoneCleanDialog: StopPhoneCleanDialog?=null

    private fun showPhoneCleanDialog() {
        // Created once and reused; the listener is set again on every call, replacing the previous
        // one.
        if (phoneCleanDialog == null) phoneCleanDialog = StopPhoneCleanDialog(this)

        phoneCleanDialog!!.setSureListen(object : StopPhoneCleanDialog.OnClickListen{
            override fun onClickSure() {
                finish()
            }
        })
        // The isFinishing check means no dialog opens once finish() has begun, for example right
        // after the timer's handoff.
        if (!isFinishing) phoneCleanDialog!!.show()
    }

    private var cdTimer: CountDownTimer?=null

    private fun startTimer() {
        // Five seconds with empty ticks, so only onFinish matters. The block given to loadFull
        // opens WifiToolsCleanDoneActivity and closes this screen.
        cdTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                loadFull(this@WifiToolsPhoneCleanActivity) {
                    startActivity<WifiToolsCleanDoneActivity>()
                    finish()
                }
            }
        }
        cdTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this cancel, onFinish could still run after the screen is destroyed and open the
        // done screen.
        cdTimer?.cancel()
    }

    override fun initData() {

    }
}
