package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Asks whether to leave the junk scan: "继续扫描" keeps scanning, "退出" leaves.
 */
class TETEJXJXGDLH(activity: Activity) : Dialog(activity, R.style.cgwch_ktxz_tnyrphz) {

    interface OnClickListen {
        fun onClickAgree()
        fun onCancel()
    }

    private var listen: OnClickListen? = null

    fun setOnClickAgree(listen: OnClickListen) {
        this.listen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vvb_confirm_dialog)
        setCancelable(false)
        findViewById<TextView>(R.id.vvb_dlg_title).text = "温馨提示"
        findViewById<TextView>(R.id.vvb_dlg_msg).text = "垃圾正在扫描中，确定要退出吗？"
        findViewById<TextView>(R.id.vvb_dlg_sure).apply {
            text = "继续扫描"
            setOnClickListener {
                dismiss()
                listen?.onClickAgree()
            }
        }
        findViewById<TextView>(R.id.vvb_dlg_cancel).apply {
            text = "退出"
            setOnClickListener {
                dismiss()
                listen?.onCancel()
            }
        }
    }
}
