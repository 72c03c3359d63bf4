package com.nbesqsasd.ktrsgfsgdd

/**
 * One network from the WiFi scan: its name, signal in percent, security text and whether it is
 * the network the device is connected to.
 */
class WifiNetworkInfo(
    val ssid: String?,
    val signalStrength: Int,
    val wifiInfo: String?,
    val capabilities: String?
) {
    var isConnected = false
}
