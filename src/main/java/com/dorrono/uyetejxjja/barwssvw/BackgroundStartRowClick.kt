package com.dorrono.uyetejxjja.barwssvw

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

internal class BackgroundStartRowClick(private val outer: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Background start is a switch of the maker's permission screen (the row shows on Xiaomi
        // and vivo only); onResume reads the status again.
        openRomPermissionEditor(outer)
    }
}

/**
 * The app's page in the Xiaomi or vivo permission manager, or the app's system settings page
 * where that manager is not there.
 */
internal fun openRomPermissionEditor(outer: SettingsActivity) {
    val intent = Intent()
    if ("Xiaomi" == outer.manufacturer) {
        intent.action = "miui.intent.action.APP_PERM_EDITOR"
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        intent.putExtra("extra_pkgname", outer.packageName)
    } else {
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
        intent.putExtra("packagename", outer.packageName)
    }
    try {
        outer.startActivity(intent)
    } catch (e: Exception) {
        outer.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + outer.packageName)))
    }
}
