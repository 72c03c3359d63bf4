/*
 * Shows a centered dialog with the message passed to the constructor, set into the layout's text
 * view when the dialog is created. The close view dismisses it.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * In-app reminder of a birthday or commemoration day, e.g. "今天是X的生日"; one button closes it.
 */
class BirthdayAnniversaryRemindDialog(activity: Activity, private val message: String) :
    Dialog(activity, R.style.cgwch_ktxz_tnyrphz) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wtx_remind_dialog)
        // Outside taps are ignored, but back still cancels, because setCancelable keeps its
        // default.
        setCanceledOnTouchOutside(false)
        window?.attributes?.gravity = Gravity.CENTER
        findViewById<TextView>(R.id.wtx_remind_dialog_message).text = message
        findViewById<View>(R.id.wtx_remind_dialog_close).setOnClickListener { dismiss() }
    }
}
