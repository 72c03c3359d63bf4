package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Confirms a WiFi protection action: type 1 clears the devices on the network, type 2 turns
 * the WiFi guard on.
 */
class TETEJXJXGDLE @JvmOverloads constructor(activity: Activity, private val type: Int = 1) :
    Dialog(activity, R.style.cgwch_ktxz_tnyrphz) {

    interface OnSelectButtonListener {
        fun sure()
    }

    private var listener: OnSelectButtonListener? = null

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vvb_confirm_dialog)
        val title = findViewById<TextView>(R.id.vvb_dlg_title)
        val msg = findViewById<TextView>(R.id.vvb_dlg_msg)
        val sure = findViewById<TextView>(R.id.vvb_dlg_sure)
        if (type == 2) {
            title.text = "WiFi保镖"
            msg.text = "开启WiFi保镖，防止陌生设备连接你的WiFi"
            sure.text = "立即开启"
        } else {
            title.text = "发现蹭网设备"
            msg.text = "是否一键清理连接你WiFi的陌生设备？"
            sure.text = "立即清理"
        }
        sure.setOnClickListener {
            dismiss()
            listener?.sure()
        }
        findViewById<TextView>(R.id.vvb_dlg_cancel).apply {
            text = "取消"
            setOnClickListener { dismiss() }
        }
    }
}
