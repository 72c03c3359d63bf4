package com.nbesqsasd.ktrsgfsgdd

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * Scans for nearby WiFi networks and reports the switch, permission and location-service states
 * it meets on the way to the list.
 */
object WifiScanUtils {

    @Suppress("DEPRECATION")
    fun scanWiFiList(ctx: Context, observer: WifiScanObserver) {
        val appContext = ctx.applicationContext
        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            observer.onWifiStateChange(false)
            return
        }
        observer.onWifiStateChange(true)
        // Scan results are only given to apps holding the location permission with location on
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            observer.onLocationPermissionDeny()
            return
        }
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsOpen = LocationManagerCompat.isLocationEnabled(locationManager)
        observer.onGpsStateChange(gpsOpen)
        if (!gpsOpen) {
            observer.onGpsPermissionDeny()
            return
        }
        // The cached results are shown now; the new scan's results come with the next call
        wifiManager.startScan()
        val connectedSsid = wifiManager.connectionInfo?.ssid?.replace("\"", "")
        val list = ArrayList<WifiNetworkInfo>()
        // One row per name, from its strongest access point, strongest network first
        wifiManager.scanResults
            .filter { !it.SSID.isNullOrEmpty() }
            .groupBy { it.SSID }
            .values
            .map { results -> results.maxByOrNull { it.level }!! }
            .sortedByDescending { it.level }
            .forEach {
                val wifi = WifiNetworkInfo(it.SSID, signalPercent(it.level), securityText(it.capabilities), it.capabilities)
                wifi.isConnected = it.SSID == connectedSsid
                list.add(wifi)
            }
        observer.onWiFiListChange(list)
    }

    /** -100 dBm or weaker is 0%, -50 dBm or stronger is 100%, linear between. */
    private fun signalPercent(rssi: Int): Int {
        return ((rssi + 100) * 2).coerceIn(0, 100)
    }

    private fun securityText(capabilities: String?): String {
        val caps = capabilities ?: ""
        return when {
            caps.contains("SAE") || caps.contains("WPA3") -> "WPA3加密"
            caps.contains("WPA2") || caps.contains("RSN") -> "WPA2加密"
            caps.contains("WPA") -> "WPA加密"
            caps.contains("WEP") -> "WEP加密"
            else -> "开放网络"
        }
    }
}
