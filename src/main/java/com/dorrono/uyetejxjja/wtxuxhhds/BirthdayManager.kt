package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.reflect.TypeToken

/**
 * Birthday store: the list is kept as JSON in the app's preferences under "birthday_list".
 */
object BirthdayManager {

    private val store = JsonListPref<Birthday>(
        "birthday_list", object : TypeToken<ArrayList<Birthday>>() {}.type
    ) { it.id }

    fun getBirthdayList(): ArrayList<Birthday> = store.load()

    /**
     * Adds the birthday, or replaces the stored one with the same id.
     */
    fun insertBirthday(birthday: Birthday) {
        store.put(birthday)
    }

    fun deleteBirthdayList(birthday: Birthday) {
        store.remove(birthday)
        ReminderClockManager.cancelBirthdayClock(birthday.id)
    }

    fun getBirthdayWithId(id: Int): Birthday? = store.find(id)
}
