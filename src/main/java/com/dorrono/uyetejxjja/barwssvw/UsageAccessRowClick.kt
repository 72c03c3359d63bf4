package com.dorrono.uyetejxjja.barwssvw

import android.content.Intent
import android.provider.Settings
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class UsageAccessRowClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // Usage access; the status is read again in onActivityResult.
        outer.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), outer.RESULT_ACTION_USAGE_ACCESS_SETTINGS)
    }
}
