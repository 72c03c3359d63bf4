package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Account-cancellation confirmation. type 0 is the first question, type 1 the last one before
 * the account is cancelled. Agree calls the listener and closes; cancel only closes.
 */
class TETEJXJXGDKZ(activity: Activity, private val type: Int) : Dialog(activity, R.style.nifdc_anlgrxj_yygfp) {

    interface OnClickListen {
        fun onClickAgree()
    }

    private var listen: OnClickListen? = null

    fun setSurekListen(listen: OnClickListen) {
        this.listen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_confirm_dialog)
        findViewById<TextView>(R.id.settings_confirm_title).text = "注销账号"
        findViewById<TextView>(R.id.settings_confirm_message).text = if (type == 1) {
            "注销后将清除您的授权记录并退出应用，此操作无法撤销，确定注销吗？"
        } else {
            "注销账号后，您将无法继续使用本应用的服务，是否继续？"
        }
        findViewById<TextView>(R.id.settings_confirm_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.settings_confirm_sure).setOnClickListener {
            dismiss()
            listen?.onClickAgree()
        }
    }
}
