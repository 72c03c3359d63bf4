/*
 * Reads the active network through ConnectivityManager's deprecated NetworkInfo.
 * isInternetAvailable only asks whether that network is connected. getNetType maps the network's
 * type, and for mobile its subtype, to a label.
 */
package com.vsarwqw.vxvzrwwd

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.ytetgxja.uyetxkka.WifiToolApplication

/** True when the platform reports an active, connected network. */
@Suppress("DEPRECATION")
fun isInternetAvailable(): Boolean {
    val cm = WifiToolApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null activeNetworkInfo makes this comparison false.
    return cm.activeNetworkInfo?.isConnected == true
}

/** The kind of the active network: "WiFi", "2G"/"3G"/"4G"/"5G", "以太网", or "无网络" when none. */
@Suppress("DEPRECATION")
fun getNetType(): String {
    val cm = WifiToolApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val info = cm.activeNetworkInfo
    // A network that is present but not connected counts as no network too.
    if (info == null || !info.isConnected) return "无网络"
    return when (info.type) {
        ConnectivityManager.TYPE_WIFI -> "WiFi"
        ConnectivityManager.TYPE_ETHERNET -> "以太网"
        // Mobile subtypes map to a generation. Any subtype not listed, for example HSPA, is
        // labelled 3G.
        ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            // An unknown subtype and any network type other than WiFi, Ethernet or mobile both get
            // the generic mobile-network label.
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> "移动网络"
            else -> "3G"
        }
        else -> "移动网络"
    }
}
