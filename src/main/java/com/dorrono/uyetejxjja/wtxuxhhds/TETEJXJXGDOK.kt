package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.reflect.TypeToken

/**
 * Commemoration-day store: the list is kept as JSON in the app's preferences under
 * "commemoration_day_list".
 */
object TETEJXJXGDOK {

    private val store = JsonListPref<TETEJXJXGDOO>(
        "commemoration_day_list", object : TypeToken<ArrayList<TETEJXJXGDOO>>() {}.type
    ) { it.id }

    fun getCommemorationDayList(): ArrayList<TETEJXJXGDOO> = store.load()

    /**
     * Adds the commemoration day, or replaces the stored one with the same id.
     */
    fun insertCommemorationDay(commemorationDay: TETEJXJXGDOO) {
        store.put(commemorationDay)
    }

    fun deleteCommemorationDayList(commemorationDay: TETEJXJXGDOO) {
        store.remove(commemorationDay)
        TETEJXJXGDOL.cancelCommemorationDayClock(commemorationDay.id)
    }

    fun getCommemorationDayWithId(id: Int): TETEJXJXGDOO? = store.find(id)
}
