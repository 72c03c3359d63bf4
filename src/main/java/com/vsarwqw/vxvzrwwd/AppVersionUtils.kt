package com.vsarwqw.vxvzrwwd

import com.ytetgxja.uyetxkka.WifiToolApplication

object AppVersionUtils {

    /** The versionName of the installed app, from its manifest. */
    fun getAppVersionName(): String {
        val context = WifiToolApplication.CONTEXT
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
