/*
 * Shows a centered, non-cancellable dialog with three buttons: two of them only dismiss it, and
 * the third calls the listener's sure callback, when one is set, before dismissing.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.jj.wifi.zdbsll.R

/**
 * The context must be non-null, because the !! throws otherwise.
 */
class ReminderSettingDialog(context: Context?) : Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {
    var listener: OnSelectButtonListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zioxc_mrvxmyl_ocibo)
        setCanceledOnTouchOutside(false)
        // The back key and taps outside are ignored, so the buttons are the only way to close the
        // dialog.
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.dule_dphaifi_zinrf).setOnClickListener(ClickListener())
        findViewById<View>(R.id.dew_djywcn_fhfle).setOnClickListener(ClickListener())
        findViewById<View>(R.id.rvc_yxla_oykgls).setOnClickListener(ClickListener())
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun sure()
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                // These two buttons close the dialog without notifying the listener.
                R.id.dule_dphaifi_zinrf, R.id.dew_djywcn_fhfle -> dismiss()
                R.id.rvc_yxla_oykgls -> {
                    if (listener != null) {
                        listener!!.sure()
                    }
                    // The dialog is dismissed whether or not a listener is set.
                    dismiss()
                }
            }
        }
    }
}
