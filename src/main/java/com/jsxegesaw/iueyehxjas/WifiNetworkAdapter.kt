package com.jsxegesaw.iueyehxjas

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.nbesqsasd.ktrsgfsgdd.WifiNetworkInfo

/**
 * Rows of the scanned WiFi networks: name, security, signal and a mark on the connected one.
 */
class WifiNetworkAdapter(val activity: Activity) : BaseQuickAdapter<WifiNetworkInfo, BaseViewHolder>(R.layout.wifi_item_network) {

    override fun convert(holder: BaseViewHolder, item: WifiNetworkInfo) {
        holder.setText(R.id.wifi_item_ssid, item.ssid)
        holder.setText(R.id.wifi_item_security, item.wifiInfo)
        holder.setText(R.id.wifi_item_signal, "${item.signalStrength}%")
        holder.setGone(R.id.wifi_item_connected, !item.isConnected)
    }
}
