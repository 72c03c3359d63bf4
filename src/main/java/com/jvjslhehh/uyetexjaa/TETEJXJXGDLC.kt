package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Asks whether to stop the phone clean: "停止清理" confirms, "继续清理" closes the dialog.
 */
class TETEJXJXGDLC(activity: Activity) : Dialog(activity, R.style.cgwch_ktxz_tnyrphz) {

    interface OnClickListen {
        fun onClickSure()
    }

    private var listen: OnClickListen? = null

    fun setSureListen(listen: OnClickListen) {
        this.listen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vvb_confirm_dialog)
        findViewById<TextView>(R.id.vvb_dlg_title).text = "温馨提示"
        findViewById<TextView>(R.id.vvb_dlg_msg).text = "手机正在清理中，确定要停止吗？"
        findViewById<TextView>(R.id.vvb_dlg_sure).apply {
            text = "停止清理"
            setOnClickListener {
                dismiss()
                listen?.onClickSure()
            }
        }
        findViewById<TextView>(R.id.vvb_dlg_cancel).apply {
            text = "继续清理"
            setOnClickListener { dismiss() }
        }
    }
}
