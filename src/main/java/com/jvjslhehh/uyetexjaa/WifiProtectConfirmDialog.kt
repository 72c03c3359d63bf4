package com.jvjslhehh.uyetexjaa

import android.app.Activity

/**
 * Confirms a WiFi protection action: type 1 clears the devices on the network, type 2 turns
 * the WiFi guard on.
 */
class WifiProtectConfirmDialog @JvmOverloads constructor(activity: Activity, type: Int = 1) : VvbConfirmDialog(activity) {

    interface OnSelectButtonListener {
        fun sure()
    }

    private var listener: OnSelectButtonListener? = null

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        this.listener = listener
    }

    override val title = if (type == 2) "WiFi保镖" else "发现蹭网设备"
    override val message = if (type == 2) "开启WiFi保镖，防止陌生设备连接你的WiFi" else "是否一键清理连接你WiFi的陌生设备？"
    override val sureText = if (type == 2) "立即开启" else "立即清理"
    override val cancelText = "取消"

    override fun onSure() {
        listener?.sure()
    }
}
