/*
 * Reads today's date from the default-zone Calendar and returns year, month and day, shifting
 * Calendar's 0-based month to 1-based.
 */
package com.dorrono.uyetejxjja.wtxuxhhds

import java.util.Calendar

object CurrentDateUtils {

    /** Today as [year, month (1-based), day]. */
    fun getCurrentDate(): IntArray {
        val calendar = Calendar.getInstance()
        return intArrayOf(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }
}
