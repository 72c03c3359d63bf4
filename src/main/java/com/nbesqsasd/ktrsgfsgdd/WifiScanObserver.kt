/*
 * Callbacks of WifiScanUtils.scanWiFiList. It reports the switch state first, then a permission or
 * location stop, and only then the network list.
 */
package com.nbesqsasd.ktrsgfsgdd

/**
 * Receives the outcome of WifiScanUtils.scanWiFiList.
 */
interface WifiScanObserver {
    fun onLocationPermissionDeny()
    fun onWiFiListChange(wifiInfos: MutableList<WifiNetworkInfo>?)
    fun onWifiStateChange(isOpen: Boolean)
    fun onGpsStateChange(isGpsOpen: Boolean)
    fun onGpsPermissionDeny()
}
