package com.vsarwqw.vxvzrwwd

import com.ytetgxja.uyetxkka.TETEJXJXGDHE

object AppVersionUtils {

    /** The versionName of the installed app, from its manifest. */
    fun getAppVersionName(): String {
        val context = TETEJXJXGDHE.CONTEXT
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
