/*
 * Holds one date label and the schedules listed under it; toString prints both fields.
 */
package com.dorrono.uyetejxjja.wtxuxhhds

data class ScheduleDateGroup(
    var date: String,
    var tempScheduleBeanList: MutableList<Schedule>,
) {
    override fun toString(): String {
        return "ScheduleDateGroup(date='$date', tempScheduleBeanList=$tempScheduleBeanList)"
    }
}
