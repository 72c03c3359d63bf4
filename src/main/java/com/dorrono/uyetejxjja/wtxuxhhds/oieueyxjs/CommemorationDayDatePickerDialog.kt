/*
 * Shows a bottom-anchored, full-width date picker for a commemoration day that can toggle between
 * Gregorian and lunar display. The 1-based year, month and day from the constructor seed the
 * picker in initView, and onDateChanged writes the picked values back into those fields.
 * updateTodayState shows the today marker when those fields equal the calendar captured in the
 * init block. Confirm reads the picker and calls OnSelectButtonListener.toDate only for dates
 * DateUtils.isBeforeDate accepts, and otherwise shows a toast; each confirm or cancel press
 * dismisses.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.wrxeahxhes.GregorianLunarCalendarView
import com.dorrono.uyetejxjja.wtxuxhhds.wrxeahxhes.ChineseLunarCalendar
import com.vsarwqw.vxvzrwwd.ToastUtils
import java.util.Calendar

class CommemorationDayDatePickerDialog(context: Activity?, private var isLunar: Boolean = false, private var year: Int, private var month: Int, private var day: Int) : Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {
    private var commemorationDayLunarCalendarSwitch: CheckBox? = null
    private var commemorationDayYearMonthDay: GregorianLunarCalendarView? = null
    private var commemorationDayToday: TextView? = null
    private val calendar: Calendar
    var listener: OnSelectButtonListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yehquta_sirxk)
        setCanceledOnTouchOutside(false)
        // Outside taps and back are both blocked, so only the two buttons end the dialog.
        setCancelable(false)
        val window = this.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        initView()
    }

    private fun initView() {
        commemorationDayLunarCalendarSwitch =
            findViewById(R.id.snb_nywh_ulzijgv)
        commemorationDayYearMonthDay =
            findViewById(R.id.xjlqk_lazq_rpftmzp_mfxob)
        commemorationDayToday =
            findViewById(R.id.nnj_izwja_zayovm)
        findViewById<View>(R.id.wdgxl_ntysu_ncmel).setOnClickListener(ClickListener())
        findViewById<View>(R.id.hle_diwg_vvkd).setOnClickListener(ClickListener())
        val date = Calendar.getInstance()
        // Kotlin turns this indexed assignment into Calendar.set(year, month - 1, day); months
        // count from 0, so month 1 (January) becomes 0.
        date[year, month - 1] = day
        if (isLunar) {
            // isLunar picks which init overload the picker gets. The false argument goes to the
            // overload that takes a ChineseLunarCalendar.
            commemorationDayYearMonthDay!!.init(ChineseLunarCalendar(date), false)
        } else {
            commemorationDayYearMonthDay!!.init(date)
        }
        // Checked before the listener below is attached, so this starting state does not trigger
        // toLunarMode.
        commemorationDayLunarCalendarSwitch!!.isChecked = isLunar
        updateTodayState()
        commemorationDayLunarCalendarSwitch!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    commemorationDayYearMonthDay!!.toLunarMode()
                } else {
                    commemorationDayYearMonthDay!!.toGregorianMode()
                }
            }

        })
        commemorationDayYearMonthDay!!
            .setOnDateChangedListener(object : GregorianLunarCalendarView.OnDateChangedListener {
                override fun onDateChanged(data: GregorianLunarCalendarView.CalendarData) {
                    val select = data.calendar
                    // The Kotlin get operator reads each Calendar field; the month gets +1 to
                    // return to the 1-based form that updateTodayState compares.
                    year = select[Calendar.YEAR]
                    month = select[Calendar.MONTH] + 1
                    day = select[Calendar.DAY_OF_MONTH]
                    updateTodayState()
                }
            })
    }

    private fun updateTodayState() {
        // All three parts must match. The calendar field holds the moment of construction, so the
        // marker does not follow a change of day while the dialog stays open.
        if (year == calendar[Calendar.YEAR] && month == calendar[Calendar.MONTH] + 1 && day == calendar[Calendar.DAY_OF_MONTH]) {
            commemorationDayToday?.visibility = View.VISIBLE
        } else {
            commemorationDayToday?.visibility = View.INVISIBLE
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun toDate(isLunar: Boolean, year: Int, month: Int, day: Int)
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.wdgxl_ntysu_ncmel -> this@CommemorationDayDatePickerDialog.dismiss()
                R.id.hle_diwg_vvkd -> {
                    val data = commemorationDayYearMonthDay!!.calendarData
                    val select = data.calendar
                    if (listener != null) {
                        // The string is unpadded year-month-day, e.g. a MONTH of 0 and day 9 end
                        // in "-1-9". Only dates accepted here reach the listener; the rest get a
                        // toast saying future dates cannot be entered.
                        if (DateUtils.isBeforeDate(select[Calendar.YEAR].toString() + "-" + (select[Calendar.MONTH] + 1) + "-" + select[Calendar.DAY_OF_MONTH])) {
                            listener!!.toDate(
                                commemorationDayLunarCalendarSwitch!!.isChecked,
                                select[Calendar.YEAR],
                                select[Calendar.MONTH] + 1,
                                select[Calendar.DAY_OF_MONTH]
                            )
                        } else {
                            ToastUtils.showShort("不能输入未来的日期")
                        }
                    }
                    // Sits outside the listener check, so the dialog closes whether or not a
                    // listener is set or the date was accepted.
                    dismiss()
                }
            }
        }

    }

    /**
     * calendar is a val with no initializer, so it must be assigned in this init block. The block
     * runs during construction, before onCreate can read the field.
     */
    init {
        calendar = Calendar.getInstance()
    }
}
