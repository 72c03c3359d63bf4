/*
 * Click handler for the settings screen's About entry; the activity is started with the settings
 * screen as its context.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.content.Intent
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class AboutClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // About opens from the interstitial's callback.
        loadInter(outer) {
            outer.startActivity(Intent(outer, AboutActivity::class.java))
        }
    }
}
