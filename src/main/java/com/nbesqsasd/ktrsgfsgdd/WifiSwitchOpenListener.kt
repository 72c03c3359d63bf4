package com.nbesqsasd.ktrsgfsgdd

/**
 * Told once when the WiFi switch turns on.
 */
interface WifiSwitchOpenListener {
    fun wifiSwitchOpen()
}
