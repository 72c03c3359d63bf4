/*
 * Wraps the "spUtils" preferences file behind the one instance from getInstance. Writes go through
 * apply, and the getters fall back to the default the caller gives.
 */
package com.vsarwqw.vxvzrwwd

import android.content.Context
import android.content.SharedPreferences
import com.ytetgxja.uyetxkka.WifiToolApplication

/** A SharedPreferences file used through one shared instance. */
class SpInstanceStore private constructor() {
    /**
     * Looked up again on every access, so WifiToolApplication.CONTEXT must be set before any call.
     */
    private val sp: SharedPreferences
        get() = WifiToolApplication.CONTEXT.getSharedPreferences("spUtils", Context.MODE_PRIVATE)

    fun put(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun put(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)

    fun getString(key: String, default: String): String = sp.getString(key, default) ?: default

    companion object {
        private val instance = SpInstanceStore()

        @JvmStatic
        fun getInstance(): SpInstanceStore = instance
    }
}
