package com.nbesqsasd.ktrsgfsgdd

/**
 * Told when the shown network connects ("CONNECTED") or drops ("DISCONNECTED").
 */
interface WifiConnectListener {
    fun connectChange(status: String)
}
