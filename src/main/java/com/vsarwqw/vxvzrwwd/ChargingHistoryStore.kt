package com.vsarwqw.vxvzrwwd

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar

/** The charging history: one record for each time a charger was plugged in, kept in the preferences. */
object ChargingHistoryStore {

    private const val KEY = "charging_history"

    private class Record(val time: Long, val percent: Int)

    private fun records(): MutableList<Record> =
        SpUtils.getString(KEY)?.let { Gson().fromJson<MutableList<Record>>(it, object : TypeToken<MutableList<Record>>() {}.type) }
            ?: mutableListOf()

    fun updateHistory(time: Long, percent: Int) {
        val list = records()
        list.add(Record(time, percent))
        SpUtils.set(KEY, Gson().toJson(list))
    }

    /** The days of this month on which the phone was charged. */
    fun getHistorys(): List<Int> {
        val now = Calendar.getInstance()
        val day = Calendar.getInstance()
        return records().mapNotNull { record ->
            day.timeInMillis = record.time
            if (day[Calendar.YEAR] == now[Calendar.YEAR] && day[Calendar.MONTH] == now[Calendar.MONTH]) day[Calendar.DAY_OF_MONTH] else null
        }.distinct()
    }
}
