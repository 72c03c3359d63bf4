package com.dorrono.uyetejxjja.barwssvw

import android.view.View

internal class LockScreenRowClick(private val outer: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Showing on the lock screen is a switch of the same permission screen as background start.
        openRomPermissionEditor(outer)
    }
}
