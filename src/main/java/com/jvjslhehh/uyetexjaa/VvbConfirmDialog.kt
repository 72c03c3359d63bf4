package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Two-button question of the cleaning and WiFi screens: [title], [message], a sure and a cancel
 * button. Either button closes the dialog, then calls [onSure] or [onCancelClick].
 */
abstract class VvbConfirmDialog(activity: Activity) : Dialog(activity, R.style.cgwch_ktxz_tnyrphz) {

    protected abstract val title: String
    protected abstract val message: String
    protected abstract val sureText: String
    protected abstract val cancelText: String

    protected abstract fun onSure()

    protected open fun onCancelClick() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vvb_confirm_dialog)
        findViewById<TextView>(R.id.vvb_dlg_title).text = title
        findViewById<TextView>(R.id.vvb_dlg_msg).text = message
        findViewById<TextView>(R.id.vvb_dlg_sure).apply {
            text = sureText
            setOnClickListener {
                dismiss()
                onSure()
            }
        }
        findViewById<TextView>(R.id.vvb_dlg_cancel).apply {
            text = cancelText
            setOnClickListener {
                dismiss()
                onCancelClick()
            }
        }
    }
}
