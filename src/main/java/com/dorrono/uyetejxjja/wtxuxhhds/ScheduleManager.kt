package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.reflect.TypeToken

/**
 * Schedule and custom-category store: both lists are kept as JSON in the app's preferences,
 * under "schedule_list" and "category_list". The built-in categories (ids 0-5) are not stored.
 */
object ScheduleManager {

    private val schedules = JsonListPref<Schedule>(
        "schedule_list", object : TypeToken<ArrayList<Schedule>>() {}.type
    ) { it.id }
    private val categories = JsonListPref<ScheduleCategory>(
        "category_list", object : TypeToken<ArrayList<ScheduleCategory>>() {}.type
    ) { it.id }

    fun getScheduleList(): ArrayList<Schedule> = schedules.load()

    fun getScheduleWithId(id: Int): Schedule? = schedules.find(id)

    /**
     * Adds the schedule, or replaces the stored one with the same id (an edited schedule keeps
     * its id).
     */
    fun insertSchedule(schedule: Schedule) {
        schedules.put(schedule)
    }

    fun updateSchedule(schedule: Schedule) {
        insertSchedule(schedule)
    }

    fun deleteScheduleList(schedule: Schedule) {
        schedules.remove(schedule)
        ReminderClockManager.cancelScheduleClock(schedule.id)
    }

    val categoryList: ArrayList<ScheduleCategory>
        get() = categories.load()

    fun insertCategory(category: ScheduleCategory) {
        val list = categoryList
        list.add(category)
        categories.save(list)
    }

    fun updateCategory(category: ScheduleCategory) {
        val list = categoryList
        val index = list.indexOfFirst { it.id == category.id }
        if (index < 0) return
        list[index] = category
        categories.save(list)
    }

    fun getCategoryWithId(id: Int): ScheduleCategory? = categories.find(id)
}

