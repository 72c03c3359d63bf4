/*
 * Opens the system overlay-permission screen; the package: URI points it at this app's entry
 * rather than the list of all apps.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

internal class FloatWindowRowClick(private val outer: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The floating-window switch; onResume reads the status again.
        outer.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + outer.packageName)))
    }
}
