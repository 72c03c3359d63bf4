package com.vsarwqw.vxvzrwwd

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings

/**
 * Usage-access (PACKAGE_USAGE_STATS) checks.
 */
object UsageAccessUtils {
    /** True when the system has a usage-access settings screen to send the user to. */
    fun hasUsageAccessSettings(ctx: Context): Boolean {
        val list = ctx.packageManager.queryIntentActivities(
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.size > 0
    }

    /** True when the user has granted this app usage access. */
    fun isStatAccessPermissionSet(ctx: Context): Boolean {
        val appOps = ctx.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
