/*
 * Converts between Gregorian and Chinese lunar dates by counting days from the first day of lunar
 * 1900. lunarDate reads whole lunar years and months from the table and subtracts their lengths
 * from that count. lunarToSolar adds the same lengths back and turns the sum into a civil date.
 * The other public methods read the table or format the numbers as Chinese text.
 */
package com.dorrono.uyetejxjja.wtxuxhhds

/**
 * Solar (Gregorian) to lunar (Chinese) dates for 1900-01-31 .. 2100-12-31, from the usual table:
 * for each lunar year, bits 15..4 say whether months 1..12 have 30 days, the low 4 bits name the
 * leap month (0: none) and bit 16 says whether that leap month has 30 days.
 */
object LunarUtils {

    /**
     * Indexed by lunarYear - MIN_YEAR; its 201 entries cover 1900..2100, and any year outside that
     * range throws ArrayIndexOutOfBoundsException in the methods that read it.
     */
    private val LUNAR_INFO = intArrayOf(
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
        0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
        0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
        0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
        0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
        0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
        0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
        0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
        0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
        0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
        0x0d520, // 2100
    )

    const val MIN_YEAR = 1900
    const val MAX_YEAR = 2100

    private val MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    /**
     * Indexed by day / 10; index 3 is never reached because dayName names day 30 in its own case.
     */
    private val DAY_TENS = arrayOf("初", "十", "廿", "三")
    private val NUMBERS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    private const val GAN = "甲乙丙丁戊己庚辛壬癸"
    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"

    /** Days from 1970-01-01 to 1900-01-31, the first day of lunar 1900. */
    private val BASE_DAY = epochDay(1900, 1, 31)

    /**
     * The lunar date of a solar date (month 1-based) as text: [0] month ("正月", "闰二月", ...
     * "腊月"), [1] day ("初一" ... "三十"), [2] the year's stem-branch name ("甲辰").
     */
    fun solarToLunar(year: Int, month: Int, day: Int): Array<String> {
        val lunar = lunarDate(year, month, day)
        val monthName = (if (lunar[3] == 1) "闰" else "") + MONTH_NAMES[lunar[1] - 1] + "月"
        return arrayOf(monthName, dayName(lunar[2]), yearName(lunar[0]))
    }

    /** The lunar date of a solar date as [lunar year, month 1..12, day, 1 if leap month else 0]. */
    fun lunarDate(year: Int, month: Int, day: Int): IntArray {
        // Days since 1900-01-31: for 1900-03-01 it is 29, since February 1900 had 28 days.
        var offset = (epochDay(year, month, day) - BASE_DAY).toInt()
        var lunarYear = MIN_YEAR
        while (lunarYear < MAX_YEAR && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear)
            lunarYear++
        }
        val leap = leapMonth(lunarYear)
        var lunarMonth = 1
        var isLeap = false
        // Visits the leap month right after the regular month of the same number, and stops once
        // the remaining offset falls inside the current month.
        while (true) {
            val length = if (isLeap) leapDays(lunarYear) else monthDays(lunarYear, lunarMonth)
            if (offset < length) break
            offset -= length
            if (!isLeap && lunarMonth == leap) {
                isLeap = true
            } else {
                isLeap = false
                lunarMonth++
            }
        }
        return intArrayOf(lunarYear, lunarMonth, offset + 1, if (isLeap) 1 else 0)
    }

    /** The solar date [year, month 1..12, day] of a lunar date. */
    fun lunarToSolar(lunarYear: Int, lunarMonth: Int, lunarDay: Int, isLeap: Boolean): IntArray {
        // Sums the lunar years before lunarYear, then the months before lunarMonth, counting a
        // leap month that falls among them.
        var offset = 0L
        for (y in MIN_YEAR until lunarYear) offset += yearDays(y)
        val leap = leapMonth(lunarYear)
        for (m in 1 until lunarMonth) {
            offset += monthDays(lunarYear, m)
            if (m == leap) offset += leapDays(lunarYear)
        }
        // Asking for the leap month also skips the days of its regular month; isLeap has no effect
        // unless lunarMonth is the year's leap month.
        if (isLeap && lunarMonth == leap) offset += monthDays(lunarYear, lunarMonth)
        offset += lunarDay - 1
        return civilFromEpochDay(BASE_DAY + offset)
    }

    /** The leap month of a lunar year, 0 if none. */
    fun leapMonth(lunarYear: Int): Int = LUNAR_INFO[lunarYear - MIN_YEAR] and 0xf

    fun leapDays(lunarYear: Int): Int {
        if (leapMonth(lunarYear) == 0) return 0
        // Returning 0 when there is no leap month lets yearDays add the leap days without
        // checking.
        return if (LUNAR_INFO[lunarYear - MIN_YEAR] and 0x10000 != 0) 30 else 29
    }

    /** Days of the (non-leap) lunar month 1..12. */
    fun monthDays(lunarYear: Int, lunarMonth: Int): Int {
        // Month 1 tests bit 15 (0x8000) and month 12 tests bit 4 (0x10).
        return if (LUNAR_INFO[lunarYear - MIN_YEAR] and (0x10000 shr lunarMonth) != 0) 30 else 29
    }

    fun yearDays(lunarYear: Int): Int {
        var sum = 0
        for (m in 1..12) sum += monthDays(lunarYear, m)
        return sum + leapDays(lunarYear)
    }

    fun monthName(lunarMonth: Int, isLeap: Boolean): String =
        (if (isLeap) "闰" else "") + MONTH_NAMES[lunarMonth - 1] + "月"

    /**
     * Days 10, 20 and 30 get their own case because lunarDay % 10 - 1 would be -1; otherwise 1
     * gives 初一, 15 gives 十五 and 21 gives 廿一.
     */
    fun dayName(lunarDay: Int): String {
        return when (lunarDay) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> DAY_TENS[lunarDay / 10] + NUMBERS[lunarDay % 10 - 1]
        }
    }

    fun yearName(lunarYear: Int): String {
        // Year 1984 gives index 1980, stem 1980 mod 10 = 0 (甲) and branch 1980 mod 12 = 0 (子), so
        // 甲子; mod keeps negative indexes in range.
        val index = lunarYear - 4
        return "" + GAN[index.mod(10)] + ZHI[index.mod(12)]
    }

    /**
     * Works in years that start on 1 March, so February's leap day falls last; 719468 is the
     * number of days from 0000-03-01 to 1970-01-01. For 1970-01-01: y 1969, era 4, yoe 369, mp 10,
     * doy 306, doe 135080, giving 0.
     */
    private fun epochDay(year: Int, month: Int, day: Int): Long {
        // Days from civil (proleptic Gregorian) date to 1970-01-01.
        val y = if (month <= 2) year - 1 else year
        val era = y.floorDiv(400)
        val yoe = y - era * 400
        val mp = (month + 9) % 12
        val doy = (153 * mp + 2) / 5 + day - 1
        val doe = yoe * 365 + yoe / 4 - yoe / 100 + doy
        return era * 146097L + doe - 719468
    }

    /**
     * Inverts epochDay: 0 gives doe 135080, yoe 369, doy 306 and mp 10, hence 1 January of year
     * 369 + 4 × 400 + 1 = 1970.
     */
    private fun civilFromEpochDay(epochDay: Long): IntArray {
        val z = epochDay + 719468
        val era = z.floorDiv(146097L)
        val doe = (z - era * 146097).toInt()
        val yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365
        val doy = doe - (365 * yoe + yoe / 4 - yoe / 100)
        val mp = (5 * doy + 2) / 153
        val d = doy - (153 * mp + 2) / 5 + 1
        val m = if (mp < 10) mp + 3 else mp - 9
        // January and February end a March-based year, so they belong to the next civil year.
        val y = (yoe + era * 400 + if (m <= 2) 1 else 0).toInt()
        return intArrayOf(y, m, d)
    }
}

