/*
 * Bottom-anchored dialog for picking one schedule bound, with year, month, day, hour and minute
 * pickers plus a weekday label that follows the date. Type 1 edits the begin and hides the switch;
 * any other type edits the end and shows it. The pickers start from the begin fields for type 1 or
 * the end fields otherwise. Confirming checks the choice against the other bound before reporting
 * it through listener.sure, and both buttons dismiss the dialog.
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
import com.shawnlin.numberpicker.NumberPicker
import com.vsarwqw.vxvzrwwd.ToastUtils
import java.util.Calendar

/**
 * Both the begin (year1 to minutes1) and the end (year2 to minutes2) are needed for either type:
 * one fills the pickers, and confirm compares against the other.
 */
class BeginEndDateSettingDialog(
    context: Context,
    private val type: Int = 1,
    private val year1: Int,
    private val month1: Int,
    private val day1: Int,
    private val hours1: Int,
    private val minutes1: Int,
    private val year2: Int,
    private val month2: Int,
    private val day2: Int,
    private val hours2: Int,
    private val minutes2: Int
) : Dialog(context, R.style.cgwch_ktxz_tnyrphz) {
    /**
     * Taken when the dialog is built, so zero fields fall back to that moment, not to when the
     * dialog is shown.
     */
    private val calendar = Calendar.getInstance()
    private var beginEndDateSetTitle: TextView? = null
    private var beginEndDateSetSwitch: CheckBox? = null
    private var beginEndDateSetYear: NumberPicker? = null
    private var beginEndDateSetMonth: NumberPicker? = null
    private var beginEndDateSetDay: NumberPicker? = null
    private var beginEndDateSetWeek: TextView? = null
    private var beginEndDateSetHours: NumberPicker? = null
    private var beginEndDateSetMinutes: NumberPicker? = null
    /**
     * Public and also set by setOnSelectButtonListener; if it is still null at confirm, the dialog
     * just closes without reporting.
     */
    var listener: OnSelectButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setContentView(R.layout.xsidbj_smuvxz_ybel)
        // Neither an outside touch nor back closes the dialog; only the two buttons handled in
        // ClickListener do.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // initView runs after setContentView because every findViewById lookup needs the inflated
        // layout.
        initView()
    }

    private fun initView() {
        beginEndDateSetTitle = findViewById(R.id.wxqz_puwt_pube)
        beginEndDateSetSwitch = findViewById(R.id.jhu_rtozs_uicdwly)
        beginEndDateSetYear = findViewById(R.id.psd_pphmz_oygp)
        beginEndDateSetMonth = findViewById(R.id.bsbsd_dagvoby_nvzezsr_kiewn)
        beginEndDateSetDay = findViewById(R.id.afqy_umda_bbjh)
        beginEndDateSetWeek = findViewById(R.id.dfgob_ikuzxu_dkbv_bfkbea)
        beginEndDateSetHours = findViewById(R.id.juefv_woadkl_zndmn_tjoplcm)
        beginEndDateSetMinutes = findViewById(R.id.ongdv_eujd_mpwoxnx)
        findViewById<View>(R.id.wfvm_smfyaai_lqpk).setOnClickListener(ClickListener())
        findViewById<View>(R.id.aag_voqnaw_avubzc_jlhwkse).setOnClickListener(ClickListener())

        if (type == 1) {
            beginEndDateSetTitle?.text = "\u8bbe\u7f6e\u5f00\u59cb\u65f6\u95f4"
            beginEndDateSetSwitch?.visibility = View.GONE
            // A zero field counts as unset and falls back to the current calendar value; hour and
            // minute follow the year, since 0 is a valid hour and minute.
            beginEndDateSetYear?.value = if (year1 == 0) calendar[Calendar.YEAR] else year1
            beginEndDateSetMonth?.value =
                if (month1 == 0)
                    calendar[Calendar.MONTH] + 1
                else month1
            beginEndDateSetDay?.value = if (day1 == 0) calendar[Calendar.DATE] else day1
            beginEndDateSetHours?.value = if (year1 == 0) calendar[Calendar.HOUR_OF_DAY] else hours1
            beginEndDateSetMinutes?.value = if (year1 == 0) calendar.get(Calendar.MINUTE) else minutes1
            updateWeekState(
                beginEndDateSetYear!!.value,
                beginEndDateSetMonth!!.value,
                beginEndDateSetDay!!.value
            )
        } else {
            beginEndDateSetTitle?.text = "\u8bbe\u7f6e\u7ed3\u675f\u65f6\u95f4"
            beginEndDateSetSwitch?.visibility = View.VISIBLE
            // Same zero fallback as the begin branch, keyed on the end fields and on year2 for
            // hour and minute.
            beginEndDateSetYear?.value = if (year2 == 0) calendar[Calendar.YEAR] else year2
            beginEndDateSetMonth?.value =
                if (month2 == 0)
                    calendar[Calendar.MONTH] + 1
                else month2
            beginEndDateSetDay?.value = if (day2 == 0) calendar[Calendar.DATE] else day2
            beginEndDateSetHours?.value = if (year2 == 0) calendar[Calendar.HOUR_OF_DAY] else hours2
            beginEndDateSetMinutes?.value = if (year2 == 0) calendar.get(Calendar.MINUTE) else minutes2
            updateWeekState(
                beginEndDateSetYear!!.value,
                beginEndDateSetMonth!!.value,
                beginEndDateSetDay!!.value
            )
        }
        // Sizes the day picker for the pre-filled month before any listener is attached.
        updateDayRange()
        // Year and month changes refresh both the weekday and the day range; a day change below
        // only needs the weekday.
        beginEndDateSetYear?.setOnValueChangedListener { _, _, _ ->
            updateWeekState(
                beginEndDateSetYear!!.value,
                beginEndDateSetMonth!!.value,
                beginEndDateSetDay!!.value
            )
            updateDayRange()
        }
        beginEndDateSetMonth?.setOnValueChangedListener { _, _, _ ->
            updateWeekState(
                beginEndDateSetYear!!.value,
                beginEndDateSetMonth!!.value,
                beginEndDateSetDay!!.value
            )
            updateDayRange()
        }
        beginEndDateSetDay?.setOnValueChangedListener { _, _, _ ->
            updateWeekState(
                beginEndDateSetYear!!.value,
                beginEndDateSetMonth!!.value,
                beginEndDateSetDay!!.value
            )
        }
    }

    /*
    判断每个月都有几天
     */
    private fun updateDayRange() {
        // A year divisible by 4 gives February 29 days and any other year 28. Months 1, 3, 5, 7,
        // 8, 10 and 12 get 31, and 4, 6, 9 and 11 get 30. Any other month value leaves maxValue as
        // it was.
        if (beginEndDateSetYear?.value!! % 4 == 0 && beginEndDateSetMonth?.value == 2) {
            beginEndDateSetDay?.maxValue = 29
        } else if (beginEndDateSetYear?.value!! % 4 != 0 && beginEndDateSetMonth?.value == 2) {
            beginEndDateSetDay?.maxValue = 28
        } else if ((beginEndDateSetMonth?.value == 1
                    || beginEndDateSetMonth?.value == 3
                    || beginEndDateSetMonth?.value == 5
                    || beginEndDateSetMonth?.value == 7
                    || beginEndDateSetMonth?.value == 8
                    || beginEndDateSetMonth?.value == 10
                    || beginEndDateSetMonth?.value == 12)
        ) {
            beginEndDateSetDay?.maxValue = 31
        } else if ((beginEndDateSetMonth?.value == 4
                    || beginEndDateSetMonth?.value == 6
                    || beginEndDateSetMonth?.value == 9
                    || beginEndDateSetMonth?.value == 11)
        ) {
            beginEndDateSetDay?.maxValue = 30
        }
    }

    /*
    更新星期信息
     */
    private fun updateWeekState(curYear: Int = 0, curMonth: Int = 0, curDay: Int = 0) {
        // Every shown call passes the three current picker values, so the zero defaults are not
        // used here.
        beginEndDateSetWeek?.text = DateUtils.getWeek(curYear, curMonth, curDay)
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    /**
     * Handles the two buttons: the first only dismisses; the second reads all five pickers, checks
     * them against the stored bound for the type, then dismisses.
     */
    private inner class ClickListener : View.OnClickListener{
        override fun onClick(v: View) {
            when(v.id) {
                R.id.wfvm_smfyaai_lqpk -> {
                    dismiss()
                }

                R.id.aag_voqnaw_avubzc_jlhwkse -> {
                    // With no listener, confirming skips the check and only closes the dialog.
                    if (listener != null) {
                        val year = beginEndDateSetYear!!.value
                        val month = beginEndDateSetMonth!!.value
                        val day = beginEndDateSetDay!!.value
                        val hours = beginEndDateSetHours!!.value
                        val minutes = beginEndDateSetMinutes!!.value

                        if (type == 1) {
                            // Strings are built without padding, for example a stored end of 18:5
                            // against a chosen 9:30. When isBeforeAndEqual(stored end, chosen) is
                            // true, sure gets isMore true, otherwise the default false; the begin
                            // is reported in both cases.
                            val endNotAfterChosen = DateUtils.isBeforeAndEqual("$year2-$month2-$day2 $hours2:$minutes2", "$year-$month-$day $hours:$minutes")
                            if (endNotAfterChosen) {
                                // isOpen reflects the switch, which type 1 keeps hidden.
                                listener!!.sure(beginEndDateSetSwitch?.isChecked == true, year, month, day, hours, minutes, true)
                            } else {
                                listener!!.sure(beginEndDateSetSwitch?.isChecked == true, year, month, day, hours, minutes)
                            }
                        } else {
                            // The end is reported when isBefore(stored begin, chosen) is true.
                            // Otherwise it is still reported if the switch is off; only a checked
                            // switch blocks it, with a toast.
                            val beginBeforeChosen = DateUtils.isBefore("$year1-$month1-$day1 $hours1:$minutes1", "$year-$month-$day $hours:$minutes")
                            if (beginBeforeChosen) {
                                listener!!.sure(beginEndDateSetSwitch?.isChecked == true, year, month, day, hours, minutes)
                            } else {
                                if (beginEndDateSetSwitch?.isChecked == true) {
                                    ToastUtils.showShort("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u65e9\u4e8e\u6216\u7b49\u4e8e\u5f00\u59cb\u65f6\u95f4")
                                } else {
                                    listener!!.sure(beginEndDateSetSwitch?.isChecked == true, year, month, day, hours, minutes)
                                }
                            }
                        }
                    }
                    // Runs after every confirm, including the toast case, so a rejected end closes
                    // the dialog and it must be reopened.
                    dismiss();
                }
            }
        }
    }
    
    /**
     * isMore defaults to false; only the type 1 branch passes true.
     */
    interface OnSelectButtonListener {
        fun sure(isOpen: Boolean, year: Int, month: Int, day: Int, hours: Int, minutes: Int, isMore: Boolean = false)
    }
}
