/*
 * Shows a centered, non-cancelable dialog with three buttons: two only dismiss, and the third
 * calls OnSelectButtonListener.sure before dismissing. initView also passes a FrameLayout from the
 * layout to the activity's loadNative extension.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.jj.wifi.zdbsll.R
import com.rexgaggxs.ieuexjkas.loadNative

class UnsavedChangesDialog(context: Activity) : Dialog(context, R.style.cgwch_ktxz_tnyrphz) {

    /**
     * Copied from the constructor parameter in the init block and used only by the loadNative call
     * in initView.
     */
    private var context: Activity? = null
    var listener: OnSelectButtonListener? = null

    init {
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uaxyhzq_mgrli_ljwlnou)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.zzsj_saeh_pxzii_ndesl).setOnClickListener(ClickListener())
        findViewById<View>(R.id.slou_kybe_zjfmb).setOnClickListener(ClickListener())
        findViewById<View>(R.id.ubn_fyfyc_pazk).setOnClickListener(ClickListener())
        context!!.loadNative(findViewById<FrameLayout>(R.id.qrgj_fgfyifv_yndicu_fzffesl))
    }


    private inner class ClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                // Both ids close the dialog without a callback, so the listener hears only about
                // the third button.
                R.id.zzsj_saeh_pxzii_ndesl, R.id.slou_kybe_zjfmb -> dismiss()
                R.id.ubn_fyfyc_pazk -> {
                    if (listener != null) {
                        listener!!.sure()
                    }
                    // Dismisses even when no listener is set.
                    dismiss()
                }
            }
        }
    }


    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun sure()
    }
}
