package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.reflect.TypeToken

/**
 * Birthday store: the list is kept as JSON in the app's preferences under "birthday_list".
 */
object TETEJXJXGDOA {

    private val store = JsonListPref<TETEJXJXGDOE>(
        "birthday_list", object : TypeToken<ArrayList<TETEJXJXGDOE>>() {}.type
    ) { it.id }

    fun getBirthdayList(): ArrayList<TETEJXJXGDOE> = store.load()

    /**
     * Adds the birthday, or replaces the stored one with the same id.
     */
    fun insertBirthday(birthday: TETEJXJXGDOE) {
        store.put(birthday)
    }

    fun deleteBirthdayList(birthday: TETEJXJXGDOE) {
        store.remove(birthday)
        TETEJXJXGDOL.cancelBirthdayClock(birthday.id)
    }

    fun getBirthdayWithId(id: Int): TETEJXJXGDOE? = store.find(id)
}
