package com.nbesqsasd.ktrsgfsgdd

/**
 * Told when the shown network connects ("CONNECTED") or drops ("DISCONNECTED").
 */
interface TETEJXJXGDRS {
    fun connectChange(status: String)
}
