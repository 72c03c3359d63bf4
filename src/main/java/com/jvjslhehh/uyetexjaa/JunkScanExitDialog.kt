/*
 * Fills VvbConfirmDialog's texts for the leave-scan question and forwards its buttons to one
 * listener: the sure button to onClickAgree and the cancel button to onCancel.
 */
package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.os.Bundle

/**
 * Asks whether to leave the junk scan: "继续扫描" keeps scanning, "退出" leaves.
 */
class JunkScanExitDialog(activity: Activity) : VvbConfirmDialog(activity) {

    interface OnClickListen {
        fun onClickAgree()
        fun onCancel()
    }

    private var listen: OnClickListen? = null

    fun setOnClickAgree(listen: OnClickListen) {
        this.listen = listen
    }

    override val title = "温馨提示"
    override val message = "垃圾正在扫描中，确定要退出吗？"
    override val sureText = "继续扫描"
    override val cancelText = "退出"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps can't close it, so it closes only through a button.
        setCancelable(false)
    }

    override fun onSure() {
        listen?.onClickAgree()
    }

    override fun onCancelClick() {
        listen?.onCancel()
    }
}
