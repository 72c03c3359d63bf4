/*
 * Holds one schedule: its date text, begin and end fields, reminder list, repeat setting,
 * category, remarks and done flag. ReminderClockManager reads the begin fields, remindList,
 * repeatSetting and iSign. A true iSign or a beginYear of 0 or less gives no alarm.
 */
package com.dorrono.uyetejxjja.wtxuxhhds

/**
 * The generated equals, hashCode and copy still cover every constructor property, including the
 * three that the custom toString leaves out.
 */
data class Schedule(
    var date: String,
    var timeInMinutes: Int,
    var days: Int = 0,
    var id: Int,
    var content: String,
    var beginYear: Int = 0,
    var beginMonth: Int = 0,
    var beginDay: Int = 0,
    var beginHour: Int = 0,
    var beginMinute: Int = 0,
    var endYear: Int = 0,
    var endMonth: Int = 0,
    var enDay: Int = 0,
    var endHour: Int = 0,
    var endMinute: Int = 0,
    var remindList: MutableList<RemindBean>? = mutableListOf(),
    var repeatSetting: Int = 0,
    var categoryId: Int = 0,
    var categoryString: String = "",
    var remarksString: String = "",
    var iSign: Boolean = false,
) {
    // Leaves out timeInMinutes, days and iSign
    override fun toString(): String {
        return "Schedule(date='$date', id=$id, content='$content', beginYear=$beginYear, " +
            "beginMonth=$beginMonth, beginDay=$beginDay, beginHour=$beginHour, beginMinute=$beginMinute, " +
            "endYear=$endYear, endMonth=$endMonth, enDay=$enDay, endHour=$endHour, endMinute=$endMinute, " +
            "remindList=$remindList, repeatSetting=$repeatSetting, categoryId=$categoryId, " +
            "categoryString='$categoryString', remarksString='$remarksString')"
    }
}
