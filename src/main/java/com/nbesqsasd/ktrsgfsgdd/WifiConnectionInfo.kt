package com.nbesqsasd.ktrsgfsgdd

/**
 * The device's current WiFi connection: whether it is connected and the SSID as the system
 * reports it (quoted).
 */
class WifiConnectionInfo(var isConnected: Boolean = false, var ssid: String? = null)
