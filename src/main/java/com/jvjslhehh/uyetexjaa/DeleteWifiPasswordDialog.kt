/*
 * Builds its view in the constructor and puts the network's name into the question. The sure
 * button closes the dialog and then calls the listener's sure(); the cancel button only closes it.
 */
package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Asks before deleting the saved password of the named WiFi network.
 */
class DeleteWifiPasswordDialog(activity: Activity, name: String) : Dialog(activity) {

    interface OnSelectButtonListener {
        fun sure()
    }

    private var listener: OnSelectButtonListener? = null

    init {
        setContentView(R.layout.wifi_dialog_delete_password)
        findViewById<TextView>(R.id.wifi_delete_message).text = "确定删除“$name”的密码吗？"
        // The dialog is dismissed before sure() runs, so the listener sees it already closing.
        findViewById<View>(R.id.wifi_delete_sure).setOnClickListener {
            dismiss()
            listener?.sure()
        }
        findViewById<View>(R.id.wifi_delete_cancel).setOnClickListener { dismiss() }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        this.listener = listener
    }
}
