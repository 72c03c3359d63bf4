package com.vsarwqw.vxvzrwwd

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 * Permission and ROM checks. The MIUI checks read MIUI's own app-ops (10020 show on lock screen,
 * 10021 start from background); the vivo ones read vivo's permission-manager provider. Status 0 means
 * granted and 1 not granted.
 */
object RomPermissionUtils {
    private const val MIUI_OP_SHOW_WHEN_LOCKED = 10020
    private const val MIUI_OP_BACKGROUND_START = 10021
    private const val VIVO_PROVIDER = "content://com.vivo.permissionmanager.provider.permission/"

    /** Whether one of this app's processes is in the foreground. */
    fun appOnForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses ?: return false
        return processes.any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /** Whether the live wallpaper in use is this app's own. */
    fun isOwnLiveWallpaper(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName
    }

    /** Whether the app may draw over other apps. */
    fun checkFloatPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    fun getFloatPermissionStatus(context: Context): Int = if (checkFloatPermission(context)) 0 else 1

    fun canShowLkView(context: Context): Boolean = miuiOpAllowed(context, MIUI_OP_SHOW_WHEN_LOCKED)

    fun canBackgroundStart(context: Context): Boolean = miuiOpAllowed(context, MIUI_OP_BACKGROUND_START)

    fun getVivoLkStatus(context: Context): Int =
        vivoState(context, "control_locked_screen_action")

    fun getvivoBgStartActivityPermissionStatus(context: Context): Int =
        vivoState(context, "start_bg_activity")

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** MIUI's hidden app-op, checked through AppOpsManager.checkOpNoThrow(int, int, String). */
    private fun miuiOpAllowed(context: Context, op: Int): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            val method = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            method.invoke(ops, op, Binder.getCallingUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }

    /** vivo's "currentstate" for this package in the given table: 0 granted, 1 not (also when unknown). */
    private fun vivoState(context: Context, table: String): Int {
        val cursor = context.contentResolver.query(
            Uri.parse(VIVO_PROVIDER + table), null, "pkgname = ?", arrayOf(context.packageName), null
        ) ?: return 1
        cursor.use {
            if (!it.moveToFirst()) return 1
            val index = it.getColumnIndex("currentstate")
            return if (index >= 0) it.getInt(index) else 1
        }
    }
}
