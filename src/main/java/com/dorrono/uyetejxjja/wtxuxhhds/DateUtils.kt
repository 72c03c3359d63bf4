package com.dorrono.uyetejxjja.wtxuxhhds

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Date helpers for the schedule screens. Date strings are unpadded: "2024-3-5" and
 * "2024-3-5 9:7"; months are 1-based.
 */
object DateUtils {

    private val WEEK_NAMES = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** The weekday of a date, "周一" .. "周日". */
    fun getWeek(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day)
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** The time of date ("y-M-d H:m") moved by the given seconds (negative: earlier). */
    fun addTime(date: String, seconds: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat("yyyy-M-d H:m").parse(date)!!
        calendar.add(Calendar.SECOND, seconds)
        return calendar.time
    }

    /** Whether now lies in start..end, both included. */
    fun isEffectiveDate(nowTime: Date, startTime: Date, endTime: Date): Boolean {
        return nowTime.time >= startTime.time && nowTime.time <= endTime.time
    }

    /**
     * Days from today until the next time the month and day of date ("y-M-d") come round:
     * 0 when it is today. A 29 February falls on 1 March in other years.
     */
    fun getBirthDay(date: String): Int {
        val parts = date.split("-")
        val month = parts[1].trim().toInt()
        val day = parts[2].trim().toInt()
        val today = Calendar.getInstance()
        val todayStart = startOfDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
        var next = startOfDay(today.get(Calendar.YEAR), month, day)
        if (next.before(todayStart)) next = startOfDay(today.get(Calendar.YEAR) + 1, month, day)
        return differentDays(todayStart.time, next.time)
    }

    /** The constellation of a birthday (month 1-based). */
    fun star(month: Int, day: Int): String {
        val names = arrayOf(
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
        )
        // The first day of the next sign in each month.
        val edges = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        return if (day < edges[month - 1]) names[month - 1] else names[month]
    }

    /** The zodiac animal of a year. */
    fun chineseZodiac(year: Int): String {
        val animals = arrayOf("猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊")
        return animals[year.mod(12)]
    }

    /** Whole calendar days from date1 to date2 (negative when date2 is earlier). */
    fun differentDays(date1: Date, date2: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date1
        val start = startOfDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        calendar.time = date2
        val end = startOfDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        // Rounding keeps a daylight-saving hour from losing a day.
        return Math.round((end.timeInMillis - start.timeInMillis) / 86_400_000.0).toInt()
    }

    /** Whether time a ("y-M-d H:m") is before or equal to time b. */
    fun isBeforeAndEqual(a: String, b: String): Boolean {
        val format = SimpleDateFormat("yyyy-M-d H:m")
        return !format.parse(a)!!.after(format.parse(b))
    }

    /** Whether time a ("y-M-d H:m") is strictly before time b. */
    fun isBefore(a: String, b: String): Boolean {
        val format = SimpleDateFormat("yyyy-M-d H:m")
        return format.parse(a)!!.before(format.parse(b))
    }

    /** Whether date ("y-M-d") is today or earlier. */
    fun isBeforeDate(date: String): Boolean {
        val parsed = SimpleDateFormat("yyyy-M-d").parse(date)!!
        return !parsed.after(Date())
    }

    private fun startOfDay(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day)
        return calendar
    }
}

