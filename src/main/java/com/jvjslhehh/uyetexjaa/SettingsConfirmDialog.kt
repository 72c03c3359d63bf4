/*
 * Shows a subclass's title and message in settings_confirm_dialog. The texts are read in onCreate,
 * so subclasses supply them as override properties. The listener set through setSurekListen is
 * called only from the sure button.
 */
package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Confirmation dialog of settings showing [title] and [message]. Agree calls the listener and
 * closes; cancel only closes.
 */
abstract class SettingsConfirmDialog(activity: Activity) : Dialog(activity, R.style.nifdc_anlgrxj_yygfp) {

    protected abstract val title: String
    protected abstract val message: String

    private var listen: OnAgreeListen? = null

    fun setSurekListen(listen: OnAgreeListen) {
        this.listen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_confirm_dialog)
        findViewById<TextView>(R.id.settings_confirm_title).text = title
        findViewById<TextView>(R.id.settings_confirm_message).text = message
        findViewById<TextView>(R.id.settings_confirm_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.settings_confirm_sure).setOnClickListener {
            // Closes before calling the listener, so whatever the listener starts runs after
            // dismissal has been requested.
            dismiss()
            listen?.onClickAgree()
        }
    }

    interface OnAgreeListen {
        fun onClickAgree()
    }
}
