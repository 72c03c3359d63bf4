package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.Gson
import com.vsarwqw.vxvzrwwd.SpUtils
import java.lang.reflect.Type

/**
 * A list of records kept as JSON in the app's preferences under [key]; records are told apart
 * by their id.
 */
class JsonListPref<T>(private val key: String, private val type: Type, private val idOf: (T) -> Int) {

    fun load(): ArrayList<T> {
        val json = SpUtils.getString(key)
        if (json.isNullOrEmpty()) return arrayListOf()
        return Gson().fromJson<ArrayList<T>>(json, type) ?: arrayListOf()
    }

    fun save(list: List<T>) {
        SpUtils.set(key, Gson().toJson(list))
    }

    /**
     * Adds the record, or replaces the stored one with the same id.
     */
    fun put(item: T) {
        val list = load()
        val index = list.indexOfFirst { idOf(it) == idOf(item) }
        if (index >= 0) list[index] = item else list.add(item)
        save(list)
    }

    fun remove(item: T) {
        val list = load()
        list.removeAll { idOf(it) == idOf(item) }
        save(list)
    }

    fun find(id: Int): T? = load().firstOrNull { idOf(it) == id }
}
