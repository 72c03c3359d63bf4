package com.nbesqsasd.ktrsgfsgdd

import android.content.Context
import android.net.wifi.WifiManager
import com.ytetgxja.uyetxkka.WifiToolApplication

/**
 * Address and SSID helpers for the current WiFi connection.
 */
object WifiAddressUtils {

    /** WifiInfo.ipAddress holds the address low byte first: 0x0101A8C0 is 192.168.1.1. */
    fun intToIp(ip: Int): String {
        return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
    }

    /** The connected SSID as the system reports it (quoted), or "" when there is none. */
    fun getWifiSSID(): String {
        val wifiManager = WifiToolApplication.CONTEXT.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo?.ssid ?: ""
    }
}
