/*
 * Formats dates as text; getTodayTime goes through dateToStr with a fixed pattern.
 */
package com.vsarwqw.vxvzrwwd

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date strings. */
object DateFormatUtils {
    /**
     * Builds a new formatter on each call, in the default locale.
     */
    fun dateToStr(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** Today as yyyy-MM-dd. */
    fun getTodayTime(): String = dateToStr(Date(), "yyyy-MM-dd")
}
