/*
 * Confirms clearing the speed-test history using speed_test_clear_history_dialog. The buttons are
 * wired in onCreate and read the listener field at tap time, so a listener set any time before the
 * tap is used.
 */
package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.jj.wifi.zdbsll.R

/**
 * Asks before the speed-test history is cleared: cancel dismisses, confirm calls sure() and
 * dismisses.
 */
class ClearSpeedTestHistoryDialog(context: Activity) : Dialog(context) {

    private var listener: OnSelectButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.speed_test_clear_history_dialog)
        window!!.attributes.gravity = Gravity.CENTER
        findViewById<View>(R.id.llq_kmdn_cancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.llq_kmdn_sure)!!.setOnClickListener {
            // The listener runs before dismiss; with no listener set, confirm only closes the
            // dialog.
            listener?.sure()
            dismiss()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun sure()
    }
}
