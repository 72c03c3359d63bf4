/*
 * Shows a bottom-anchored, full-width date picker for a birthday that can switch between Gregorian
 * and lunar display and can hide the year. The constructor's isLunar, isGoneYear and 1-based year,
 * month and day seed the picker and the two check boxes in initView. While the user scrolls,
 * onDateChanged copies the picked date back into those fields, and updateTodayState shows or hides
 * the today marker. Confirm reads the picker's current calendar and passes it to
 * OnSelectButtonListener.toDate. When the year is shown, only dates that DateUtils.isBeforeDate
 * accepts get through; cancel just dismisses.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.wrxeahxhes.GregorianLunarCalendarView
import com.dorrono.uyetejxjja.wtxuxhhds.wrxeahxhes.ChineseLunarCalendar
import com.vsarwqw.vxvzrwwd.ToastUtils

import java.util.Calendar

class BirthdayDatePickerDialog(context: Context?, private var isLunar: Boolean = false,
                   private var isGoneYear: Boolean = false,
                   private var year: Int, private var month: Int,
                   private var day: Int) : Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {
    /**
     * Captured once when the dialog is built, so updateTodayState compares against that moment's
     * day, not the day of each check.
     */
    private val calendar = Calendar.getInstance()
    private var birthdaySettingLunarCalendarSwitch: CheckBox? = null
    private var birthdaySettingIgnoreYearSwitch: CheckBox? = null
    private var birthdaySettingYearMonthDay: GregorianLunarCalendarView? = null
    private var birthdaySettingToday: TextView? = null

    /**
     * setOnSelectButtonListener writes this same field; while it is null, confirm only dismisses.
     */
    var listener: OnSelectButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.whfs_jtiyqai_hqwthz)
        // Neither an outside touch nor back closes the dialog, so it ends only through the two
        // buttons wired in initView.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        initView()
    }

    private fun initView() {
        birthdaySettingLunarCalendarSwitch = findViewById(R.id.coq_feidy_rqli)
        birthdaySettingIgnoreYearSwitch = findViewById(R.id.oabtt_xxti_tmmraz_acky)
        birthdaySettingYearMonthDay = findViewById(R.id.mqd_uiscl_hcwlfq_thetxek)
        birthdaySettingToday = findViewById(R.id.xmzd_vwaakb_bygehi_bqvej)

        findViewById<View>(R.id.bisi_mplogls_hmtg_efyxloc)!!.setOnClickListener(ClickListener())
        findViewById<View>(R.id.pywn_urxudza_uzkjytg_idarnh)!!.setOnClickListener(ClickListener())

        val date = Calendar.getInstance()
        // Calendar months count from 0, so a stored month of 3 (March) is set as 2; date keeps the
        // current time of day.
        date.set(year, month - 1, day)
        if (isLunar) {
            // In lunar mode the date is wrapped in ChineseLunarCalendar before the picker starts from it.
            birthdaySettingYearMonthDay!!.init(ChineseLunarCalendar(date), false)
        } else {
            birthdaySettingYearMonthDay!!.init(date)
        }
        // Both boxes are checked before their change listeners are attached below, so these
        // starting states do not fire toLunarMode or setNumberPickerYearVisibility a second time.
        birthdaySettingLunarCalendarSwitch!!.isChecked = isLunar
        birthdaySettingIgnoreYearSwitch!!.isChecked = isGoneYear
        if (isGoneYear) {
            // INVISIBLE hides the year column but keeps its space, so the other columns do not
            // shift.
            birthdaySettingYearMonthDay!!.setNumberPickerYearVisibility(View.INVISIBLE)
        } else {
            birthdaySettingYearMonthDay!!.setNumberPickerYearVisibility(View.VISIBLE)
        }
        updateTodayState()
        birthdaySettingLunarCalendarSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                birthdaySettingYearMonthDay!!.toLunarMode()
            } else {
                birthdaySettingYearMonthDay!!.toGregorianMode()
            }
        }
        birthdaySettingIgnoreYearSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                birthdaySettingYearMonthDay!!.setNumberPickerYearVisibility(View.INVISIBLE)
            } else {
                birthdaySettingYearMonthDay!!.setNumberPickerYearVisibility(View.VISIBLE)
            }
        }
        // Keeps year, month and day in step with the picker and turns the 0-based Calendar month
        // back into a 1-based one, e.g. MONTH 11 becomes 12.
        birthdaySettingYearMonthDay!!.setOnDateChangedListener(object : GregorianLunarCalendarView.OnDateChangedListener {
            override fun onDateChanged(data: GregorianLunarCalendarView.CalendarData) {
                val select = data.calendar
                year = select.get(Calendar.YEAR)
                month = select.get(Calendar.MONTH) + 1
                day = select.get(Calendar.DAY_OF_MONTH)
                updateTodayState()
            }
        })
    }

    private fun updateTodayState() {
        // The month is compared with the same +1 shift, and the marker shows only when all three
        // parts equal the construction-time calendar.
        if (year == calendar.get(Calendar.YEAR) &&
            month == calendar.get(Calendar.MONTH) + 1 &&
            day == calendar.get(Calendar.DAY_OF_MONTH)
        ) {
            if (birthdaySettingToday != null) {
                birthdaySettingToday!!.visibility = View.VISIBLE
            }
        } else {
            if (birthdaySettingToday != null) {
                birthdaySettingToday!!.visibility = View.INVISIBLE
            }
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.bisi_mplogls_hmtg_efyxloc -> dismiss()
                R.id.pywn_urxudza_uzkjytg_idarnh -> {
                    // Reads the picker, not the year, month and day fields, so the result is
                    // whatever the columns show at the moment of the press.
                    val calendarData = birthdaySettingYearMonthDay!!.calendarData
                    val select = calendarData.calendar

                    if (listener != null) {
                        // With the year ignored, the date skips the past-date check but still
                        // carries the picker's year.
                        if (birthdaySettingIgnoreYearSwitch!!.isChecked) {
                            listener!!.toDate(birthdaySettingLunarCalendarSwitch!!.isChecked, birthdaySettingIgnoreYearSwitch!!.isChecked, select.get(Calendar.YEAR), select.get(Calendar.MONTH) + 1, select.get(Calendar.DAY_OF_MONTH))
                        } else {
                            // The string is unpadded year-month-day, e.g. month index 2 and day 5
                            // end in "-3-5". A date the check rejects gets a toast saying future
                            // dates cannot be entered, and no callback.
                            if (DateUtils.isBeforeDate("${select.get(Calendar.YEAR)}-${select.get(Calendar.MONTH) + 1}-${select.get(Calendar.DAY_OF_MONTH)}")) {
                                listener!!.toDate(birthdaySettingLunarCalendarSwitch!!.isChecked, birthdaySettingIgnoreYearSwitch!!.isChecked, select.get(Calendar.YEAR), select.get(Calendar.MONTH) + 1, select.get(Calendar.DAY_OF_MONTH))
                            }else{
                                ToastUtils.showShort("不能输入未来的日期")
                            }
                        }
                    }
                    // Runs after either branch, so a rejected date still closes the dialog.
                    dismiss()
                }
            }
        }
    }

    /**
     * month is 1-based and day is the day of the month; isLunar and isGoneYear are the check-box
     * states at the moment of the press.
     */
    interface OnSelectButtonListener {
        fun toDate(isLunar: Boolean, isGoneYear: Boolean, year: Int, month: Int, day: Int)
    }
}
