package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Confirmation before the user's data is deleted. Agree calls the listener and closes; cancel
 * only closes.
 */
class TETEJXJXGDKV(activity: Activity) : Dialog(activity, R.style.nifdc_anlgrxj_yygfp) {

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
        findViewById<TextView>(R.id.settings_confirm_title).text = "删除个人信息"
        findViewById<TextView>(R.id.settings_confirm_message).text = "删除后，您在本应用的个人信息及授权记录将被清除，是否继续？"
        findViewById<TextView>(R.id.settings_confirm_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.settings_confirm_sure).setOnClickListener {
            dismiss()
            listen?.onClickAgree()
        }
    }
}
