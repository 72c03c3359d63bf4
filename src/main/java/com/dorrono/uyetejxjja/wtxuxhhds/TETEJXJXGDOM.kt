package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.reflect.TypeToken

/**
 * Schedule and custom-category store: both lists are kept as JSON in the app's preferences,
 * under "schedule_list" and "category_list". The built-in categories (ids 0-5) are not stored.
 */
object TETEJXJXGDOM {

    private val schedules = JsonListPref<TETEJXJXGDOG>(
        "schedule_list", object : TypeToken<ArrayList<TETEJXJXGDOG>>() {}.type
    ) { it.id }
    private val categories = JsonListPref<TETEJXJXGDOP>(
        "category_list", object : TypeToken<ArrayList<TETEJXJXGDOP>>() {}.type
    ) { it.id }

    fun getScheduleList(): ArrayList<TETEJXJXGDOG> = schedules.load()

    fun getScheduleWithId(id: Int): TETEJXJXGDOG? = schedules.find(id)

    /**
     * Adds the schedule, or replaces the stored one with the same id (an edited schedule keeps
     * its id).
     */
    fun insertSchedule(schedule: TETEJXJXGDOG) {
        schedules.put(schedule)
    }

    fun updateSchedule(schedule: TETEJXJXGDOG) {
        insertSchedule(schedule)
    }

    fun deleteScheduleList(schedule: TETEJXJXGDOG) {
        schedules.remove(schedule)
        TETEJXJXGDOL.cancelScheduleClock(schedule.id)
    }

    val categoryList: ArrayList<TETEJXJXGDOP>
        get() = categories.load()

    fun insertCategory(category: TETEJXJXGDOP) {
        val list = categoryList
        list.add(category)
        categories.save(list)
    }

    fun updateCategory(category: TETEJXJXGDOP) {
        val list = categoryList
        val index = list.indexOfFirst { it.id == category.id }
        if (index < 0) return
        list[index] = category
        categories.save(list)
    }

    fun getCategoryWithId(id: Int): TETEJXJXGDOP? = categories.find(id)
}

typealias ScheduleManager = TETEJXJXGDOM
