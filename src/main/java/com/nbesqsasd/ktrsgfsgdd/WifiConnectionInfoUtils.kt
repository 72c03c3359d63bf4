package com.nbesqsasd.ktrsgfsgdd

import android.content.Context
import android.net.wifi.WifiManager
import com.ytetgxja.uyetxkka.WifiToolApplication

/**
 * Reads the current WiFi connection from WifiManager.
 */
object WifiConnectionInfoUtils {

    fun getCurrentConnectionInfo(): WifiConnectionInfo {
        val wifiManager = WifiToolApplication.CONTEXT.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiManager.connectionInfo
        // Not connected: WiFi off, no network id, or the system's placeholder for no SSID
        if (!wifiManager.isWifiEnabled || info == null || info.networkId == -1) {
            return WifiConnectionInfo(false, null)
        }
        val ssid = info.ssid
        if (ssid.isNullOrEmpty() || ssid == "<unknown ssid>") {
            return WifiConnectionInfo(false, null)
        }
        return WifiConnectionInfo(true, ssid)
    }
}
