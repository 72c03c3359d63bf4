package com.dorrono.uyetejxjja.wtxuxhhds.wrxeahxhes

import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * A date that the picker GregorianLunarCalendarView shows in lunar mode. Its Calendar fields stay Gregorian;
 * the lunar year, month (1-based) and day are read from the lunar table.
 */
class ChineseLunarCalendar(calendar: Calendar) : GregorianCalendar() {

    init {
        timeInMillis = calendar.timeInMillis
    }

    private fun lunar(): IntArray =
        LunarUtils.lunarDate(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))

    val lunarYear: Int get() = lunar()[0]
    val lunarMonth: Int get() = lunar()[1]
    val lunarDay: Int get() = lunar()[2]
}
