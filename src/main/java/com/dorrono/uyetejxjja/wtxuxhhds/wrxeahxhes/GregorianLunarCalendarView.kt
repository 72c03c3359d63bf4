/*
 * Shows a date on three wheels, year, month and day, either as plain numbers or as lunar names
 * from LunarUtils, while the chosen day itself is kept in selected as a Calendar date. showDate
 * turns selected into wheel ranges, names and values for the current mode. Any wheel change runs
 * onPickersChanged, which rebuilds selected from the wheels, calls showDate again so the ranges
 * fit the new year and month, then hands a copy to the listener. In lunar mode lunarMonths maps
 * the month wheel's 1-based position to a (month, isLeap) pair, and it must match what the wheel
 * shows.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.wrxeahxhes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar

/**
 * Year / month / day wheels that show either the Gregorian or the lunar calendar. The selected
 * day is kept as a Gregorian date (calendarData.calendar) whichever mode is shown.
 */
class GregorianLunarCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val yearPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)

    /**
     * True shows Gregorian numbers, false lunar names; showDate and onPickersChanged both branch
     * on it.
     */
    private var isGregorian = true
    private var selected: Calendar = Calendar.getInstance()
    private var listener: OnDateChangedListener? = null

    /** Lunar mode: the months of the shown lunar year as (month, isLeap), in order. */
    private var lunarMonths: List<Pair<Int, Boolean>> = emptyList()

    /**
     * Returns a clone, so a caller changing the returned calendar does not move the wheels' date.
     */
    val calendarData: CalendarData
        get() = CalendarData(selected.clone() as Calendar)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (picker in listOf(yearPicker, monthPicker, dayPicker)) {
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            picker.wrapSelectorWheel = false
            picker.setOnValueChangedListener { _, _, _ -> onPickersChanged() }
        }
        // Fills the wheels at once from the current date in Gregorian mode, before any init call.
        showDate()
    }

    fun init(calendar: Calendar) {
        init(calendar, true)
    }

    /** Starts at the calendar's date, in Gregorian mode or (isGregorian false) in lunar mode. */
    fun init(calendar: Calendar, isGregorian: Boolean) {
        // Keeps only year, month and day, because clear() drops the time of day.
        selected = Calendar.getInstance().apply {
            clear()
            set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }
        clampToRange()
        this.isGregorian = isGregorian
        showDate()
    }

    fun toLunarMode() {
        isGregorian = false
        showDate()
    }

    fun toGregorianMode() {
        isGregorian = true
        showDate()
    }

    fun setNumberPickerYearVisibility(visibility: Int) {
        yearPicker.visibility = visibility
    }

    /**
     * Holds a single listener, so a new one replaces the old.
     */
    fun setOnDateChangedListener(listener: OnDateChangedListener) {
        this.listener = listener
    }

    /**
     * Years at or below MIN_YEAR jump to 1 January of MIN_YEAR + 1, and years above MAX_YEAR jump
     * to 31 December of MAX_YEAR, matching the Gregorian year wheel's range.
     */
    private fun clampToRange() {
        val year = selected.get(Calendar.YEAR)
        if (year <= MIN_YEAR) selected.set(MIN_YEAR + 1, Calendar.JANUARY, 1)
        if (year > MAX_YEAR) selected.set(MAX_YEAR, Calendar.DECEMBER, 31)
    }

    private fun setRange(picker: NumberPicker, max: Int, names: Array<String>?, value: Int) {
        // The names are cleared before the bounds change, so names sized for the old range are
        // never paired with the new bounds. The value is then pulled into 1..max; for example, day
        // 31 in a 30-day month becomes 30.
        picker.displayedValues = null
        picker.minValue = 1
        picker.maxValue = max
        picker.displayedValues = names
        picker.value = value.coerceIn(1, max)
    }

    /** Fills the wheels from the selected date in the current mode. */
    private fun showDate() {
        val year = selected.get(Calendar.YEAR)
        val month = selected.get(Calendar.MONTH) + 1
        val day = selected.get(Calendar.DAY_OF_MONTH)
        // The year wheel shows plain numbers in both modes.
        yearPicker.displayedValues = null
        if (isGregorian) {
            yearPicker.minValue = MIN_YEAR + 1
            yearPicker.maxValue = MAX_YEAR
            yearPicker.value = year
            setRange(monthPicker, 12, Array(12) { "${it + 1}月" }, month)
            setRange(dayPicker, selected.getActualMaximum(Calendar.DAY_OF_MONTH), null, day)
        } else {
            val lunar = LunarUtils.lunarDate(year, month, day)
            yearPicker.minValue = MIN_YEAR + 1
            // The lunar year wheel ends one year before the Gregorian one.
            yearPicker.maxValue = MAX_YEAR - 1
            yearPicker.value = lunar[0]
            // Index 3 of lunarDate, when equal to 1, marks the date as falling in a leap month.
            showLunarMonthsAndDays(lunar[0], lunar[1], lunar[3] == 1, lunar[2])
        }
    }

    private fun showLunarMonthsAndDays(lunarYear: Int, lunarMonth: Int, isLeap: Boolean, lunarDay: Int) {
        val leap = LunarUtils.leapMonth(lunarYear)
        val months = ArrayList<Pair<Int, Boolean>>()
        // With a leap month of 4 the list is 1, 2, 3, 4, leap 4, 5 … 12, which is 13 entries, so
        // wheel position 5 is leap 4. A year whose leapMonth is none of 1..12 gets just 12
        // entries.
        for (m in 1..12) {
            months.add(Pair(m, false))
            if (m == leap) months.add(Pair(m, true))
        }
        lunarMonths = months
        // A leap flag counts only when the month is this year's leap month. A pair not found in
        // the list falls back to position 1.
        val index = months.indexOf(Pair(lunarMonth, isLeap && lunarMonth == leap)).coerceAtLeast(0)
        setRange(
            monthPicker, months.size,
            months.map { LunarUtils.monthName(it.first, it.second) }.toTypedArray(), index + 1
        )
        // The day wheel's length comes from leapDays for the leap entry and from monthDays
        // otherwise.
        val length = if (months[index].second) LunarUtils.leapDays(lunarYear)
        else LunarUtils.monthDays(lunarYear, months[index].first)
        setRange(dayPicker, length, Array(length) { LunarUtils.dayName(it + 1) }, lunarDay)
    }

    /** Reads the wheels back into the selected date and tells the listener. */
    private fun onPickersChanged() {
        if (isGregorian) {
            // The probe is built on day 1 so the month length can be read before the day is set;
            // for example, 31 January moved to February 2023 becomes 28 February.
            val probe = Calendar.getInstance().apply {
                clear()
                set(yearPicker.value, monthPicker.value - 1, 1)
            }
            val day = dayPicker.value.coerceAtMost(probe.getActualMaximum(Calendar.DAY_OF_MONTH))
            probe.set(Calendar.DAY_OF_MONTH, day)
            selected = probe
        } else {
            val lunarYear = yearPicker.value
            // lunarMonths still holds the list of the year shown before this change, and a
            // position past its end falls back to month 1.
            val picked = lunarMonths.getOrElse(monthPicker.value - 1) { Pair(1, false) }
            // The month list of another year may lack the picked leap month.
            val isLeap = picked.second && LunarUtils.leapMonth(lunarYear) == picked.first
            val length = if (isLeap) LunarUtils.leapDays(lunarYear)
            else LunarUtils.monthDays(lunarYear, picked.first)
            val day = dayPicker.value.coerceAtMost(length)
            // The result is read as year, 1-based month and day.
            val solar = LunarUtils.lunarToSolar(lunarYear, picked.first, day, isLeap)
            selected = Calendar.getInstance().apply {
                clear()
                set(solar[0], solar[1] - 1, solar[2])
            }
        }
        // Refills the wheels so the month names and day counts fit the new year and month before
        // the listener is told.
        showDate()
        listener?.onDateChanged(calendarData)
    }

    interface OnDateChangedListener {
        fun onDateChanged(data: CalendarData)
    }

    class CalendarData(val calendar: Calendar)

    companion object {
        private const val MIN_YEAR = LunarUtils.MIN_YEAR
        private const val MAX_YEAR = LunarUtils.MAX_YEAR
    }
}
