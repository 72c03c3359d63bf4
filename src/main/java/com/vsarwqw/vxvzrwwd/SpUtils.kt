package com.vsarwqw.vxvzrwwd

import android.content.Context
import android.content.SharedPreferences
import com.ytetgxja.uyetxkka.WifiToolApplication

/**
 * The app's SharedPreferences, read and written by key. Each value is stored under the type it
 * is given (Boolean, Int, Long, Float or String); the Int and Long getters read any stored number.
 */
object SpUtils {
    private const val FILE_NAME = "sp_config"

    private val sp: SharedPreferences
        get() = WifiToolApplication.CONTEXT.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    operator fun set(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun setLong(key: String, value: Long) {
        set(key, value)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun getInt(key: String, default: Int = 0): Int = (sp.all[key] as? Number)?.toInt() ?: default

    fun getLong(key: String, default: Long = 0L): Long = (sp.all[key] as? Number)?.toLong() ?: default

    fun getString(key: String, default: String? = null): String? = sp.getString(key, default)
}

