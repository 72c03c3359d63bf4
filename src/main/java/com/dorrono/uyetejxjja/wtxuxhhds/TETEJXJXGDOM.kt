package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX

/**
 * Schedule and custom-category store: both lists are kept as JSON in the app's preferences,
 * under "schedule_list" and "category_list". The built-in categories (ids 0-5) are not stored.
 */
object TETEJXJXGDOM {

    private const val KEY_SCHEDULES = "schedule_list"
    private const val KEY_CATEGORIES = "category_list"

    fun getScheduleList(): ArrayList<TETEJXJXGDOG> {
        val json = TETEJXJXGDPX.getString(KEY_SCHEDULES)
        if (json.isNullOrEmpty()) return arrayListOf()
        val type = object : TypeToken<ArrayList<TETEJXJXGDOG>>() {}.type
        return Gson().fromJson<ArrayList<TETEJXJXGDOG>>(json, type) ?: arrayListOf()
    }

    fun getScheduleWithId(id: Int): TETEJXJXGDOG? {
        return getScheduleList().firstOrNull { it.id == id }
    }

    /**
     * Adds the schedule, or replaces the stored one with the same id (an edited schedule keeps
     * its id).
     */
    fun insertSchedule(schedule: TETEJXJXGDOG) {
        val list = getScheduleList()
        val index = list.indexOfFirst { it.id == schedule.id }
        if (index >= 0) list[index] = schedule else list.add(schedule)
        TETEJXJXGDPX.set(KEY_SCHEDULES, Gson().toJson(list))
    }

    fun updateSchedule(schedule: TETEJXJXGDOG) {
        insertSchedule(schedule)
    }

    fun deleteScheduleList(schedule: TETEJXJXGDOG) {
        val list = getScheduleList()
        list.removeAll { it.id == schedule.id }
        TETEJXJXGDPX.set(KEY_SCHEDULES, Gson().toJson(list))
        TETEJXJXGDOL.cancelScheduleClock(schedule.id)
    }

    val categoryList: ArrayList<TETEJXJXGDOP>
        get() {
            val json = TETEJXJXGDPX.getString(KEY_CATEGORIES)
            if (json.isNullOrEmpty()) return arrayListOf()
            val type = object : TypeToken<ArrayList<TETEJXJXGDOP>>() {}.type
            return Gson().fromJson<ArrayList<TETEJXJXGDOP>>(json, type) ?: arrayListOf()
        }

    fun insertCategory(category: TETEJXJXGDOP) {
        val list = categoryList
        list.add(category)
        TETEJXJXGDPX.set(KEY_CATEGORIES, Gson().toJson(list))
    }

    fun updateCategory(category: TETEJXJXGDOP) {
        val list = categoryList
        val index = list.indexOfFirst { it.id == category.id }
        if (index < 0) return
        list[index] = category
        TETEJXJXGDPX.set(KEY_CATEGORIES, Gson().toJson(list))
    }

    fun getCategoryWithId(id: Int): TETEJXJXGDOP? {
        return categoryList.firstOrNull { it.id == id }
    }
}

typealias ScheduleManager = TETEJXJXGDOM
