package com.nbesqsasd.ktrsgfsgdd

/**
 * Told once when the WiFi switch turns on.
 */
interface TETEJXJXGDRY {
    fun wifiSwitchOpen()
}
