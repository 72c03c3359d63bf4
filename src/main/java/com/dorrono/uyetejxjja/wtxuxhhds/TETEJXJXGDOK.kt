package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX

/**
 * Commemoration-day store: the list is kept as JSON in the app's preferences under
 * "commemoration_day_list".
 */
object TETEJXJXGDOK {

    private const val KEY = "commemoration_day_list"

    fun getCommemorationDayList(): ArrayList<TETEJXJXGDOO> {
        val json = TETEJXJXGDPX.getString(KEY)
        if (json.isNullOrEmpty()) return arrayListOf()
        val type = object : TypeToken<ArrayList<TETEJXJXGDOO>>() {}.type
        return Gson().fromJson<ArrayList<TETEJXJXGDOO>>(json, type) ?: arrayListOf()
    }

    /**
     * Adds the commemoration day, or replaces the stored one with the same id.
     */
    fun insertCommemorationDay(commemorationDay: TETEJXJXGDOO) {
        val list = getCommemorationDayList()
        val index = list.indexOfFirst { it.id == commemorationDay.id }
        if (index >= 0) list[index] = commemorationDay else list.add(commemorationDay)
        save(list)
    }

    fun deleteCommemorationDayList(commemorationDay: TETEJXJXGDOO) {
        val list = getCommemorationDayList()
        list.removeAll { it.id == commemorationDay.id }
        save(list)
        TETEJXJXGDOL.cancelCommemorationDayClock(commemorationDay.id)
    }

    fun getCommemorationDayWithId(id: Int): TETEJXJXGDOO? {
        return getCommemorationDayList().firstOrNull { it.id == id }
    }

    private fun save(list: List<TETEJXJXGDOO>) {
        TETEJXJXGDPX.set(KEY, Gson().toJson(list))
    }
}
