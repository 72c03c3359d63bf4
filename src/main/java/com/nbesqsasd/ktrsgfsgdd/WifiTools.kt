package com.nbesqsasd.ktrsgfsgdd

import android.content.Context
import android.net.wifi.WifiManager
import com.ytetgxja.uyetxkka.WifiToolApplication

/**
 * Drops the connection to a network and, when asked, forgets its saved configuration, so a
 * wrong password is not retried.
 */
class WifiTools private constructor() {

    companion object {
        private val instance = WifiTools()
        fun getInstance(): WifiTools = instance
    }

    @Suppress("DEPRECATION")
    fun unConnectWifi(ssid: String?, capabilities: String?, isRemove: Boolean) {
        val wifiManager = WifiToolApplication.CONTEXT.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val configs = wifiManager.configuredNetworks ?: return
        configs.filter { it.SSID == "\"" + ssid + "\"" }.forEach {
            wifiManager.disableNetwork(it.networkId)
            if (isRemove) {
                wifiManager.removeNetwork(it.networkId)
            }
        }
        if (isRemove) {
            wifiManager.saveConfiguration()
        }
    }
}
