/*
 * Shows a centered dialog that cannot be cancelled, whose label text depends on iSign, with a
 * checkbox that switches whether the confirm button is enabled. Either button passes iSign to the
 * registered listener and then dismisses, so the listener should be set before the user can click.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.jj.wifi.zdbsll.R

/**
 * A null context throws here, because it is forced non-null for the superclass.
 */
class RepeatDialog(context: Context?, private val iSign: Boolean) : Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {

    var listener: OnSelectButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chphh_iecf)
        setCanceledOnTouchOutside(false)
        // Together with the previous line, this leaves the two buttons as the only way to close
        // the dialog.
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.otmk_omqzy_bzkhae_vjebwwj)!!.setOnClickListener(ClickListener())
        findViewById<View>(R.id.oflk_zyttbf_grxjfrw)!!.setOnClickListener(ClickListener())

        if (iSign) {
            findViewById<TextView>(R.id.epx_qemwf_hgao_owshvr).text = "取消全部标记完成"
        } else {
            findViewById<TextView>(R.id.epx_qemwf_hgao_owshvr).text = "全部标记完成"
        }
        val checkBox =
            findViewById<CheckBox>(R.id.znhwj_gkipd_xbhomj)
        // The enabled state changes only when the checkbox is toggled; this code sets no initial
        // enabled state for the button.
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            // 根据选中的状态，设置按钮的可用性
            findViewById<TextView>(R.id.oflk_zyttbf_grxjfrw)
                .isEnabled = isChecked

        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.otmk_omqzy_bzkhae_vjebwwj -> {
                    // With no listener the click is ignored and the dialog stays open, since
                    // dismiss is inside this check.
                    if (listener != null) {
                        listener!!.cancel(iSign)
                        dismiss()
                    }
                }
                R.id.oflk_zyttbf_grxjfrw -> {
                    if (listener != null) {
                        listener!!.sure(iSign)
                        dismiss()
                    }
                }
            }
        }
    }

    interface OnSelectButtonListener {
        fun cancel(iSign: Boolean)
        fun sure(iSign: Boolean)
    }
}
