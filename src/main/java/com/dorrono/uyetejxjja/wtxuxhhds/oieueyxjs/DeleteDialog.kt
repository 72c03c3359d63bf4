/*
 * Shows a centered confirmation dialog that the user can close only through its own buttons, and
 * reports confirmation through one callback. onCreate sets the layout and window, then initView
 * passes a FrameLayout to loadNative and routes three clickable views to one ClickListener. Two of
 * the views dismiss the dialog; the submit view calls the listener's sure() and then dismisses it.
 * When isRepeat is true, extra views appear and submit stays disabled until the checkbox is
 * checked.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.rexgaggxs.ieuexjkas.loadNative

/**
 * The superclass call unwraps context with !!, so passing a null activity throws at construction.
 */
class DeleteDialog(
        var context: Activity?,
        private val isRepeat: Boolean = false
) :
        Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {

    var listener: OnSelectButtonListener? = null
    private var scheduleDeleteTipSwitch: CheckBox? = null
    private var scheduleDeleteSubmit: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bsiy_domhcfn)
        // With both turned off, neither back nor an outside tap closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        context?.let {
            it.loadNative(findViewById<FrameLayout>(R.id.fl_a_tks), 1)
        }
        scheduleDeleteTipSwitch = findViewById(R.id.slx_qmcmxwj_bgpe_mugi)
        scheduleDeleteSubmit = findViewById(R.id.xxvpl_hsnncg_lrol_wfpcw)

        findViewById<View>(R.id.nmj_zekdk_ljwyo).setOnClickListener(ClickListener())
        findViewById<View>(R.id.piz_hkltm_vhdlj_xzik).setOnClickListener(ClickListener())
        findViewById<View>(R.id.xxvpl_hsnncg_lrol_wfpcw).setOnClickListener(ClickListener())

        if (isRepeat) {
            findViewById<TextView>(R.id.mveh_zubczb_otiwr).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.yfn_kcjg_akktuk).visibility = View.VISIBLE
            // Only the checkbox listener set below turns submit back on.
            scheduleDeleteSubmit?.isEnabled = false
        } else {
            findViewById<TextView>(R.id.mveh_zubczb_otiwr).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.yfn_kcjg_akktuk).visibility = View.GONE
            scheduleDeleteSubmit?.isEnabled = true
        }
        // Sets the enabled state of the submit view (the same id as scheduleDeleteSubmit) to match
        // the checkbox, in both modes.
        scheduleDeleteTipSwitch?.setOnCheckedChangeListener { _, isChecked ->
            findViewById<TextView>(R.id.xxvpl_hsnncg_lrol_wfpcw).isEnabled = isChecked
        }

    }


    private inner class ClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.nmj_zekdk_ljwyo, R.id.piz_hkltm_vhdlj_xzik -> dismiss()
                R.id.xxvpl_hsnncg_lrol_wfpcw -> {
                    // With no listener set, a submit click neither calls back nor dismisses.
                    if (listener != null) {
                        if (isRepeat) {
                            listener!!.sure()
                            dismiss()
                        } else {
                            listener!!.sure()
                            dismiss()
                        }
                    }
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
