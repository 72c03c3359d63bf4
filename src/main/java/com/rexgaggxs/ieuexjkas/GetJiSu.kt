package com.rexgaggxs.ieuexjkas

import android.app.Activity
import android.content.pm.PackageManager

/**
 * Hands the horoscope API's appkey to the callback. The key is a setting: the manifest
 * meta-data "jisu_appkey" (empty when it is not set).
 */
fun getJiSu(activity: Activity, callback: (String) -> Unit) {
    val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
    callback(info.metaData?.getString("jisu_appkey") ?: "")
}
