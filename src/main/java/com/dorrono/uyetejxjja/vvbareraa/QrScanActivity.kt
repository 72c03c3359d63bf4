/*
 * Scans QR codes with a ZBarView and opens QrResultActivity with the decoded text under "result".
 * A null or empty result shows a toast instead. The camera and spotting start in onStart and the
 * camera stops in onStop, so scanning follows the screen's visibility. The view's own onDestroy is
 * called before the activity's.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

import me.jessyan.autosize.utils.LogUtils

import org.jetbrains.anko.startActivity

class QrScanActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.sbkep_pxlbxh_xepu_ppspo))
        StatusBarUtils.darkMode(this@QrScanActivity, false)
        findViewById<ImageView>(R.id.juzq_qhlkzlm_evys).setOnClickListener { _ ->
            finish()
        }
        findViewById<ZBarView>(R.id.egnk_tjze_sikhurs_gingk).setDelegate(object : QRCodeView.Delegate {
            // Each successful decode with text starts a new QrResultActivity. The decoded string
            // is also logged.
            override fun onScanQRCodeSuccess(result: String?) {
                LogUtils.e("扫描结果===" + result)
                if (result.isNullOrEmpty())
                    ToastUtils.showShort("识别失败")
                else
                    startActivity<QrResultActivity>("result" to result)
            }

            // A camera open failure is only logged, and the screen stays open with no message
            // shown.
            override fun onScanQRCodeOpenCameraError() {
                LogUtils.e("打开相机出错")
            }

            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

            }
        })


    }


    override fun initData() {

    }


    override fun setLayoutId(): Int {
        return R.layout.mlgv_tmkjeoy
    }

    override fun onStart() {
        super.onStart()
        // The camera is opened first, then spotting begins and the scan frame is drawn.
        findViewById<ZBarView>(R.id.egnk_tjze_sikhurs_gingk).startCamera()
        findViewById<ZBarView>(R.id.egnk_tjze_sikhurs_gingk).startSpotAndShowRect()
    }

    override fun onStop() {
        // Stopping before super.onStop frees the camera whenever the screen leaves view. onStart
        // reopens it on return.
        findViewById<ZBarView>(R.id.egnk_tjze_sikhurs_gingk).stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        findViewById<ZBarView>(R.id.egnk_tjze_sikhurs_gingk).onDestroy()
        super.onDestroy()
    }

}
