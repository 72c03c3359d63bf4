package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.reflect.TypeToken

/**
 * Commemoration-day store: the list is kept as JSON in the app's preferences under
 * "commemoration_day_list".
 */
object CommemorationDayManager {

    private val store = JsonListPref<CommemorationDay>(
        "commemoration_day_list", object : TypeToken<ArrayList<CommemorationDay>>() {}.type
    ) { it.id }

    fun getCommemorationDayList(): ArrayList<CommemorationDay> = store.load()

    /**
     * Adds the commemoration day, or replaces the stored one with the same id.
     */
    fun insertCommemorationDay(commemorationDay: CommemorationDay) {
        store.put(commemorationDay)
    }

    fun deleteCommemorationDayList(commemorationDay: CommemorationDay) {
        store.remove(commemorationDay)
        ReminderClockManager.cancelCommemorationDayClock(commemorationDay.id)
    }

    fun getCommemorationDayWithId(id: Int): CommemorationDay? = store.find(id)
}
