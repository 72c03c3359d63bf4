package com.vhegegxuaye.mvieuehksks

import android.content.pm.PackageManager
import com.ytetgxja.uyetxkka.WifiToolApplication

/**
 * Where the servers are: the system property "app.server.base" when set, otherwise the manifest
 * meta-data "app.server.base" (this machine). The backend, the horoscope API and the speed-test
 * server are all reached at that address.
 */
object ServerConfig {
    const val KEY = "app.server.base"

    @JvmStatic
    fun baseUrl(): String {
        val base = System.getProperty(KEY) ?: WifiToolApplication.CONTEXT.packageManager
            .getApplicationInfo(WifiToolApplication.CONTEXT.packageName, PackageManager.GET_META_DATA)
            .metaData.getString(KEY)!!
        return if (base.endsWith("/")) base else "$base/"
    }
}
