/*
 * Click handler for the settings screen's feedback entry; FeedbackActivity is started with the
 * settings screen as its context.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.content.Intent
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class FeedbackClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // Feedback opens from the interstitial's callback.
        loadInter(outer) {
            outer.startActivity(Intent(outer, FeedbackActivity::class.java))
        }
    }
}
