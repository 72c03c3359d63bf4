package com.dorrono.uyetejxjja.wtxuxhhds

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX

/**
 * Birthday store: the list is kept as JSON in the app's preferences under "birthday_list".
 */
object TETEJXJXGDOA {

    private const val KEY = "birthday_list"

    fun getBirthdayList(): ArrayList<TETEJXJXGDOE> {
        val json = TETEJXJXGDPX.getString(KEY)
        if (json.isNullOrEmpty()) return arrayListOf()
        val type = object : TypeToken<ArrayList<TETEJXJXGDOE>>() {}.type
        return Gson().fromJson<ArrayList<TETEJXJXGDOE>>(json, type) ?: arrayListOf()
    }

    /**
     * Adds the birthday, or replaces the stored one with the same id.
     */
    fun insertBirthday(birthday: TETEJXJXGDOE) {
        val list = getBirthdayList()
        val index = list.indexOfFirst { it.id == birthday.id }
        if (index >= 0) list[index] = birthday else list.add(birthday)
        save(list)
    }

    fun deleteBirthdayList(birthday: TETEJXJXGDOE) {
        val list = getBirthdayList()
        list.removeAll { it.id == birthday.id }
        save(list)
        TETEJXJXGDOL.cancelBirthdayClock(birthday.id)
    }

    fun getBirthdayWithId(id: Int): TETEJXJXGDOE? {
        return getBirthdayList().firstOrNull { it.id == id }
    }

    private fun save(list: List<TETEJXJXGDOE>) {
        TETEJXJXGDPX.set(KEY, Gson().toJson(list))
    }
}
