package com.nbesqsasd.ktrsgfsgdd

/**
 * Receives the outcome of TETEJXJXGDRR.scanWiFiList.
 */
interface TETEJXJXGDRO {
    fun onLocationPermissionDeny()
    fun onWiFiListChange(wifiInfos: MutableList<TETEJXJXGDRX>?)
    fun onWifiStateChange(isOpen: Boolean)
    fun onGpsStateChange(isGpsOpen: Boolean)
    fun onGpsPermissionDeny()
}
