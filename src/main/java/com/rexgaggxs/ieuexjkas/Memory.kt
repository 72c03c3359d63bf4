package com.rexgaggxs.ieuexjkas

import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.vsarwqw.vxvzrwwd.SpUtils
import com.yetrxabss.pieyehxhd.RamStorageWidgetProvider
import com.ytetgxja.uyetxkka.WifiToolApplication
import kotlin.math.ceil

private const val MB = 1024L * 1024L

private fun memoryInfo(context: Context): ActivityManager.MemoryInfo {
    val info = ActivityManager.MemoryInfo()
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
    return info
}

private fun gigabytes(bytes: Long): String = "${ceil(bytes.toDouble() / (MB * 1024)).toInt()}GB"

/** The device's RAM, e.g. "8GB". */
fun getTotalRam(): String? = gigabytes(memoryInfo(WifiToolApplication.CONTEXT).totalMem)

/** Free RAM in MB. */
fun getSystemAvailableMemorySize(context: Context): Long = memoryInfo(context).availMem / MB

/** The size of the internal storage, e.g. "64GB". */
fun getTotalInternalMemorySize(): String? = gigabytes(StatFs(Environment.getDataDirectory().path).totalBytes)

/** Free internal storage in MB. */
fun getAvailableInternalMemorySize(): Long = StatFs(Environment.getDataDirectory().path).availableBytes / MB

/** [value] in the next larger unit, e.g. MB to GB with 1024. */
fun getUnitValue(value: Long, unit: Float): Double = value / unit.toDouble()

/** Asks the launcher to pin the RAM and storage widget, once; home then keeps it up to date. */
fun createAppWidget(activity: Activity) {
    if (SpUtils.getBoolean("isCreateAppWidget") || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }
    val manager = AppWidgetManager.getInstance(activity)
    if (manager.isRequestPinAppWidgetSupported) {
        manager.requestPinAppWidget(ComponentName(activity, RamStorageWidgetProvider::class.java), null, null)
        SpUtils["isCreateAppWidget"] = true
    }
}
