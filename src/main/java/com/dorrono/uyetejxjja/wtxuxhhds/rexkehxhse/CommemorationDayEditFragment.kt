/*
 * Edits a single CommemorationDay record. Its views are reached through Kotlin synthetic
 * properties of the nhavmia_vwxs layout, and it has no option to hide the year.
 * initCommemorationDayData must hand in the record before initData runs. A date picked in the
 * dialog passes through dealData into the m fields. addCommemorationDay saves those fields
 * together with the name and the checked leads, inside the block given to loadFull.
 * checkCommemorationDayState may then arm one clock. The blocks passed to loadInter either open
 * the picker or are empty.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.dorrono.uyetejxjja.wtxuxhhds.CurrentDateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDayManager
import com.dorrono.uyetejxjja.wtxuxhhds.ReminderClockManager
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDay
import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.CommemorationDayDatePickerDialog
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import kotlinx.android.synthetic.main.nhavmia_vwxs.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CommemorationDayEditFragment : BaseFragment() {

    /**
     * Reading this before initCommemorationDayData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commemorationDay: CommemorationDay
    private var commemorationDayDialog: CommemorationDayDatePickerDialog? = null

    private var mIsLunar = false
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    /**
     * Number written into the record on save, and also into ReminderClockManager through
     * setCommemorationDayId.
     */
    private var selectId = 0

    /**
     * Read once, when the fragment is constructed. initData and dealData both take year, month and
     * day from it.
     */
    private var today = CurrentDateUtils.getCurrentDate()

    private val calendar: Calendar = Calendar.getInstance()
    private val sdf = SimpleDateFormat("HH:mm:ss")
    private var now = ""
    private val strStartTime: String = "00:00:01"
    private val strEndTime: String = "23:59:59"

    fun initCommemorationDayData(commemorationDay: CommemorationDay) {
        this.commemorationDay = commemorationDay
    }

    override fun initView() {
        now = sdf.format(Date())

        calendar.firstDayOfWeek = Calendar.MONDAY
        vxaf_ymgxnl_mpqv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Spaces are not allowed in the name; strip them as they are typed
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val pieces = s?.toString()?.split(" ")
                    val buffer = StringBuffer()
                    for (i in pieces!!.indices) {
                        buffer.append(pieces[i])
                    }
                    vxaf_ymgxnl_mpqv?.setText(buffer.toString())
                    // Puts the cursor back at the offset where the edit began. For example, typing
                    // a space after "abc" leaves "abc" with the cursor at 3.
                    vxaf_ymgxnl_mpqv?.setSelection(start)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // The counter only reports the current length against 30, so "abc" shows "3/30".
                ximrc_shptls_yzijur.text = s.toString().length.toString() + "/30"
            }

        })
        // The picker opens only from inside the block passed to loadInter.
        ClickUtils.doubleClick(amr_yzjvgzf_eevxn_tplt, object :
            ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()){
                    initCommemorationDayDialog()
                }
            }
        })

        // These four listeners only call loadInter with an empty block. The checked states
        // themselves are read at save time.
        oinyv_vfvue_ekqus_ztww.setOnCheckedChangeListener { _, _ ->
            loadInter(requireActivity()){

            }
        }
        sdba_dtng_kxpohp.setOnCheckedChangeListener { _, _ ->
            loadInter(requireActivity()){

            }
        }
        allda_eygq_nzjwak.setOnCheckedChangeListener { _, _ ->
            loadInter(requireActivity()){

            }
        }
        lby_oilig_hkfqrk.setOnCheckedChangeListener { _, _ ->
            loadInter(requireActivity()){

            }
        }
    }

    override fun initData() {
        // An id of 0 means a new record. It is numbered 1 when the list is empty, otherwise one
        // past the id held by ReminderClockManager.
        if (commemorationDay.id == 0) {
            selectId =
                if (CommemorationDayManager.getCommemorationDayList().size == 0) 1 else
                    ReminderClockManager.getCommemorationDayId() + 1
            dealData(false, today[0], today[1], today[2])
        } else {
            selectId = commemorationDay.id
            vxaf_ymgxnl_mpqv.setText(commemorationDay.nickName)
            dealData(
                commemorationDay.isLunar, commemorationDay.mYear, commemorationDay.mMonth,
                commemorationDay.mDay
            )
            // Each stored lead 0, 1, 3 or 7 ticks its checkbox. Other values are ignored.
            for (day in commemorationDay.days) {
                if(day==0){
                    oinyv_vfvue_ekqus_ztww.isChecked = true
                }
                if(day==1){
                    sdba_dtng_kxpohp.isChecked = true
                }
                if(day==3){
                    allda_eygq_nzjwak.isChecked = true
                }
                if(day==7){
                    lby_oilig_hkfqrk.isChecked = true
                }
            }
        }
    }

    fun addCommemorationDay() {
        checkAndRequestPermission()
    }

    private fun initCommemorationDayDialog() {
        // Built fresh from the current m fields each time, so it opens on the last selected date.
        commemorationDayDialog = CommemorationDayDatePickerDialog(requireActivity(), mIsLunar, mYear, mMonth, mDay)
        commemorationDayDialog?.setOnSelectButtonListener(object :
            CommemorationDayDatePickerDialog.OnSelectButtonListener {
            override fun toDate(isLunar: Boolean, year: Int, month: Int, day: Int) {
                dealData(isLunar, year, month, day)
            }
        })
        commemorationDayDialog?.show()
    }

    private fun checkAndRequestPermission() {
        // Goes straight to saving. No permission is requested on this path.
        toAddCommemorationDay()
    }

    private fun toAddCommemorationDay() {
           // The whole save runs inside the loadFull block, so nothing is stored and the activity
           // is not closed unless that block runs. return@loadFull exits only the block.
           loadFull(requireActivity()){
               val name = vxaf_ymgxnl_mpqv.text.toString().trim()
               if (TextUtils.isEmpty(name)) {
                   ToastUtils.showShort("请输入纪念日名称")
                   return@loadFull
               }
               // Clearing first makes days hold only the checked leads, in the order 0, 1, 3, 7,
               // and checkCommemorationDayState depends on that order.
               commemorationDay.days.clear()
               if (oinyv_vfvue_ekqus_ztww.isChecked) {
                   commemorationDay.days.add(0)
               } else {
                   commemorationDay.days.remove(0)
               }
               if (sdba_dtng_kxpohp.isChecked) {
                   commemorationDay.days.add(1)
               } else {
                   commemorationDay.days.remove(1)
               }
               if (allda_eygq_nzjwak.isChecked) {
                   commemorationDay.days.add(3)
               } else {
                   commemorationDay.days.remove(3)
               }
               if (lby_oilig_hkfqrk.isChecked) {
                   commemorationDay.days.add(7)
               } else {
                   commemorationDay.days.remove(7)
               }
               // Set before the insert so that the next new record is numbered selectId + 1.
               ReminderClockManager.setCommemorationDayId(selectId)
               commemorationDay.id = selectId
               commemorationDay.nickName = name
               commemorationDay.mYear = mYear
               commemorationDay.mMonth = mMonth
               commemorationDay.mDay = mDay
               commemorationDay.isLunar = mIsLunar
               CommemorationDayManager.insertCommemorationDay(commemorationDay)
               checkCommemorationDayState(commemorationDay)
               // The record is stored and any clock is armed before the activity closes.
               requireActivity().finish()
           }
    }

    private fun checkCommemorationDayState(commemorationDay: CommemorationDay) {
        now = sdf.format(Date())
        val nowTime = sdf.parse(now)
        val startTime = sdf.parse(strStartTime)
        val endTime = sdf.parse(strEndTime)

        // The check uses the save time, with the two bounds defined above.
        if (DateUtils.isEffectiveDate(
                nowTime,
                startTime,
                endTime
            )
        ) {

            // Reads the date from the record, which at this point holds the same values as the m
            // fields.
            val differentDays = DateUtils.getBirthDay(
                commemorationDay.mYear.toString() + "-" + commemorationDay.mMonth
                        + "-" + commemorationDay.mDay
            )
            // Negative results, and results of 9 or more, arm no clock.
            if (differentDays in 0..8) {
                for (index in commemorationDay.days.size-1 downTo 0) {
                    val day = commemorationDay.days[index]
                    // Example: differentDays 8, days [1, 7] and currentDayMinutes 900. Lead 7
                    // comes first and gives 1440-900 = 540, which is positive. One clock is set
                    // with 540*60 = 32400 seconds less the current second, and lead 1 is never
                    // tried.
                    val time =
                        (differentDays - day) * 1440 - ReminderClockManager.currentDayMinutes
                    if (time > 0) {
                        ReminderClockManager.setupCommemorationDayClock(
                            commemorationDay, day,
                            time * 60 - Calendar.getInstance()[Calendar.SECOND]
                        )
                        break
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun dealData(isLunar: Boolean, year: Int, month: Int, day: Int) {
        mIsLunar = isLunar
        mYear = year
        mMonth = month
        mDay = day

        // The lunar form is computed in both branches, because the solar layout also shows it on
        // the secondary line.
        val lunarDate = LunarUtils.solarToLunar(year, month, day)

        if (isLunar) {
            amr_yzjvgzf_eevxn_tplt.text =
                "${mYear}年${lunarDate[0]}${lunarDate[1]}"
            bwv_kqnzz_uaikwyo_sftyan.text =
                "公历：${mYear}年${mMonth}月${mDay}日"
        } else {

            amr_yzjvgzf_eevxn_tplt.text = "${mYear}年${mMonth}月${mDay}日"
            bwv_kqnzz_uaikwyo_sftyan.text = "农历：${mYear}年${lunarDate[0]}${lunarDate[1]}"
        }

        val nowYear = today[0]
        val nowMonth = today[1]
        val nowDay = today[2]

        // An exact match with today shows the anniversary-today text. The day-count label below
        // tests differentDays == 0 instead.
        if (nowYear == mYear && nowMonth == mMonth && nowDay == mDay) {
            ewa_tjqwn_bokdi.text = "今天纪念日"
        } else {
            // java.util.Date's constructor takes years since 1900 and a 0-based month, hence the
            // -1900 and -1. Years are counted as 365 days each. A difference of 400 gives
            // 400/365+1 = 2 and 400%365 = 35, so the label shows anniversary 2 with 330 days
            // remaining.
            val yearDifference: Int = (DateUtils.differentDays(
                Date(mYear - 1900, mMonth - 1, mDay),
                Date(nowYear - 1900, nowMonth - 1, nowDay)
            ) / 365 + 1)
            val dayDifference: Int =
                (DateUtils.differentDays(Date(mYear - 1900, mMonth - 1, mDay), Date(nowYear - 1900, nowMonth - 1, nowDay))
                    % 365)
            ewa_tjqwn_bokdi.text = "距离${yearDifference}周年还有${365 - dayDifference}天"
        }


        if (DateUtils.differentDays(Date(mYear - 1900, mMonth - 1, mDay),
                Date(nowYear - 1900, nowMonth - 1, nowDay)) == 0
        ) {
            ahvug_vrbit_motvcwr_lkqa.text = "纪念日当天"

        } else {
            // Otherwise the label shows the raw differentDays count between the stored date and
            // today.
            ahvug_vrbit_motvcwr_lkqa.text =
                "已经有${DateUtils.differentDays(Date(mYear - 1900, mMonth - 1, mDay),
                    Date(nowYear - 1900, nowMonth - 1, nowDay))}天"

        }
    }

    override fun setLayoutResId(): Int {
        return R.layout.nhavmia_vwxs
    }

}
