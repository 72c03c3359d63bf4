/*
 * Shows a non-cancellable dialog anchored to the bottom of the screen, where the user picks a time
 * unit (minutes, hours or days) from a radio group and an amount from a number picker. The
 * constructor's unit and amount set up the starting state in initView. After that, the radio
 * group's change listener calls initNumberPicker to move the bold label and the selected flag, and
 * to set the picker's range. Confirm reads which button has its selected flag set, not which one
 * is checked, then reports the unit code and picker value through OnSelectButtonListener and
 * dismisses the dialog.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RadioGroup.OnCheckedChangeListener
import com.jj.wifi.zdbsll.R
import com.shawnlin.numberpicker.NumberPicker

/**
 * The context must be non-null, because the !! throws before the dialog is built. customType picks
 * the starting unit, and customTime picks the starting picker value, which is meant to lie between
 * 1 and that unit's maximum.
 */
class CustomDateDialog(
    context: Activity?,
    private val customType: Int = 1,
    private val customTime: Int = 1
) : Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {
    /**
     * These views stay null until initView runs from onCreate, and every !! access below relies on
     * that order.
     */
    private var customDateRadioGroup: RadioGroup? = null
    private var customDateRadioMinutes: RadioButton? = null
    private var customDateRadioHour: RadioButton? = null
    private var customDateRadioDay: RadioButton? = null
    private var customDateSelectTime: NumberPicker? = null
    var listener: OnSelectButtonListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uefrq_mhrnums)
        // The back key and taps outside do not close the dialog, so the cancel and confirm buttons
        // are the only ways out, and each of them dismisses it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Pins the window to the bottom edge at full width, with its height following the content.
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        initView()
    }

    private fun initView() {
        customDateRadioGroup = findViewById(R.id.zvjo_ixen_cfes_pimy)
        customDateRadioMinutes = findViewById(R.id.elx_mphrqfl_ylwlf)
        customDateRadioHour = findViewById(R.id.jeze_mphrqfl_rhnrbnn_jkjmic)
        customDateRadioDay = findViewById(R.id.vajp_rdhp_sdhsa)
        customDateSelectTime = findViewById(R.id.igj_rblc_bfvdetv)
        // Each button gets its own ClickListener instance; the shared onClick tells them apart by
        // view id.
        findViewById<View>(R.id.aue_ripoch_ktwha).setOnClickListener(ClickListener())
        findViewById<View>(R.id.fpfd_doutoc_kvnz_fzplu).setOnClickListener(ClickListener())
        // customType: 1 = minutes, 2 = hours, 3 = days
        when (customType) {
            // Both selected and checked are set: the checked state drives the radio group, while
            // the selected flag is what the confirm handler reads later. If customType is not 1, 2
            // or 3, no branch runs and no button starts selected.
            1 -> {
                customDateRadioMinutes!!.setSelected(true)
                customDateRadioMinutes!!.setChecked(true)
                customDateRadioMinutes!!.setTypeface(null, Typeface.BOLD)
                customDateRadioHour!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioDay!!.setTypeface(null, Typeface.NORMAL)
                // The ranges are 1–59 for minutes, 1–23 for hours and 1–365 for days, and
                // initNumberPicker receives the same maxima.
                customDateSelectTime!!.setMaxValue(59)
                customDateSelectTime!!.setMinValue(1)
                customDateSelectTime!!.setValue(customTime)
            }

            2 -> {
                customDateRadioHour!!.setSelected(true)
                customDateRadioHour!!.setChecked(true)
                customDateRadioMinutes!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioHour!!.setTypeface(null, Typeface.BOLD)
                customDateRadioDay!!.setTypeface(null, Typeface.NORMAL)
                customDateSelectTime!!.setMaxValue(23)
                customDateSelectTime!!.setMinValue(1)
                customDateSelectTime!!.setValue(customTime)
            }

            3 -> {
                customDateRadioDay!!.setSelected(true)
                customDateRadioDay!!.setChecked(true)
                customDateRadioMinutes!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioHour!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioDay!!.setTypeface(null, Typeface.BOLD)
                customDateSelectTime!!.setMaxValue(365)
                customDateSelectTime!!.setMinValue(1)
                customDateSelectTime!!.setValue(customTime)
            }
        }
        // This listener is registered after the setChecked calls above, so the starting selection
        // does not trigger it and customTime is kept.
        customDateRadioGroup!!.setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.elx_mphrqfl_ylwlf -> initNumberPicker(true, false, false, Typeface.BOLD, Typeface.NORMAL, Typeface.NORMAL, 59)
                    R.id.jeze_mphrqfl_rhnrbnn_jkjmic -> initNumberPicker(false, true, false, Typeface.NORMAL, Typeface.BOLD, Typeface.NORMAL, 23)
                    R.id.vajp_rdhp_sdhsa -> initNumberPicker(false, false, true, Typeface.NORMAL, Typeface.NORMAL, Typeface.BOLD, 365)
                }
            }
        })
    }

    /**
     * Repeats the starting setup for a newly checked button: it copies the three selected flags
     * and typefaces onto the buttons, sets the picker range to 1..max and resets the value to 1.
     * For example, switching to hours while the picker shows 45 gives a range of 1–23 and a value
     * of 1.
     */
    private fun initNumberPicker(
        minuteIsSelected: Boolean,
        hoursIsSelected: Boolean,
        daysIsSelected: Boolean,
        minuteTypeface: Int,
        hourTypeface: Int,
        dayTypeface: Int,
        max: Int
    ) {
        findViewById<RadioButton>(R.id.elx_mphrqfl_ylwlf).setSelected(minuteIsSelected)
        findViewById<RadioButton>(R.id.jeze_mphrqfl_rhnrbnn_jkjmic).setSelected(
            hoursIsSelected
        )
        findViewById<RadioButton>(R.id.vajp_rdhp_sdhsa).setSelected(daysIsSelected)
        findViewById<RadioButton>(R.id.elx_mphrqfl_ylwlf).setTypeface(null, minuteTypeface)
        findViewById<RadioButton>(R.id.jeze_mphrqfl_rhnrbnn_jkjmic).setTypeface(
            null,
            hourTypeface
        )
        findViewById<RadioButton>(R.id.vajp_rdhp_sdhsa).setTypeface(null, dayTypeface)
        customDateSelectTime!!.setMaxValue(max)
        customDateSelectTime!!.setMinValue(1)
        customDateSelectTime!!.setValue(1)
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    /**
     * sure receives the unit code (1 minutes, 2 hours, 3 days) and the picker value; only the
     * cancel button calls cancel.
     */
    interface OnSelectButtonListener {
        fun sure(type: Int, time: Int)
        fun cancel()
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.aue_ripoch_ktwha -> {
                    listener?.cancel()
                    dismiss()
                }

                R.id.fpfd_doutoc_kvnz_fzplu -> {
                    // If there is no listener, or no button is marked selected, nothing is
                    // reported, but the dialog still closes.
                    if (listener != null) {
                        // The unit comes from the selected flag kept by initView and
                        // initNumberPicker; with days selected and the picker at 30, this calls
                        // sure(3, 30).
                        if (findViewById<RadioButton>(R.id.elx_mphrqfl_ylwlf).isSelected) {
                            listener!!.sure(1, customDateSelectTime!!.getValue())
                        } else if (findViewById<RadioButton>(R.id.jeze_mphrqfl_rhnrbnn_jkjmic).isSelected) {
                            listener!!.sure(2, customDateSelectTime!!.getValue())
                        } else if (findViewById<RadioButton>(R.id.vajp_rdhp_sdhsa).isSelected) {
                            listener!!.sure(3, customDateSelectTime!!.getValue())
                        }
                    }
                    dismiss()
                }
            }
        }
    }
}
