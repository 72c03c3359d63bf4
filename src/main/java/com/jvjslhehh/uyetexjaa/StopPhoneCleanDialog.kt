package com.jvjslhehh.uyetexjaa

import android.app.Activity

/**
 * Asks whether to stop the phone clean: "停止清理" confirms, "继续清理" closes the dialog.
 */
class StopPhoneCleanDialog(activity: Activity) : VvbConfirmDialog(activity) {

    interface OnClickListen {
        fun onClickSure()
    }

    private var listen: OnClickListen? = null

    fun setSureListen(listen: OnClickListen) {
        this.listen = listen
    }

    override val title = "温馨提示"
    override val message = "手机正在清理中，确定要停止吗？"
    override val sureText = "停止清理"
    override val cancelText = "继续清理"

    override fun onSure() {
        listen?.onClickSure()
    }
}
