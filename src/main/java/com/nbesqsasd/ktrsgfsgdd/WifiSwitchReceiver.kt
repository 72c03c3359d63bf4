/*
 * Waits for the WiFi switch to become enabled. A null context registers nothing, so the listener
 * never fires.
 */
package com.nbesqsasd.ktrsgfsgdd

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager

/**
 * Registers itself on creation and calls wifiSwitchOpen once when the WiFi switch is on, then
 * unregisters.
 */
class WifiSwitchReceiver(context: Context?, private val listener: WifiSwitchOpenListener) : BroadcastReceiver() {

    private val appContext = context?.applicationContext

    init {
        // The state-change broadcast is sticky, so if WiFi is already on, the listener fires soon
        // after registering.
        appContext?.registerReceiver(this, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val state = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
        if (state == WifiManager.WIFI_STATE_ENABLED) {
            // Unregistering before the callback means later broadcasts cannot call the listener a
            // second time.
            appContext?.unregisterReceiver(this)
            listener.wifiSwitchOpen()
        }
    }
}
