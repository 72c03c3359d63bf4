/*
 * Settings row that hands everything to the activity's requestIgnoreBatteryOptimizations.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.view.View

internal class BatteryWhitelistRowClick(private val outer: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        outer.requestIgnoreBatteryOptimizations()
    }
}
