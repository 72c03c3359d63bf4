/*
 * Edits a single Birthday record. The caller hands the record in through initBirthdayData, and
 * initData then fills the form from it, or from today's date when its id is 0. Dates picked in
 * BirthdayDatePickerDialog flow through dealData, which stores them in the m fields and redraws
 * every date label. Saving starts at addBirthday, which asks for storage permissions.
 * toAddBirthday then copies the name, the checked reminder leads and the m fields into the record
 * and stores it with BirthdayManager. Next, checkBirthdayState may arm one ReminderClockManager
 * clock, and finally the activity is finished. initBirthdayData must run before initData or any
 * save, because birthday is lateinit.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.dorrono.uyetejxjja.wtxuxhhds.BirthdayManager
import com.dorrono.uyetejxjja.wtxuxhhds.CurrentDateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.Birthday
import com.dorrono.uyetejxjja.wtxuxhhds.ReminderClockManager
import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.BirthdayDatePickerDialog
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.PermissionExplainDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Reminder leads are 0, 1, 3 and 7 days, each tied to one checkbox. initData and toAddBirthday use
 * the same four checkbox ids for them.
 */
class BirthdayEditFragment : BaseFragment() {
    private var birthdaySettingDialog: BirthdayDatePickerDialog? = null
    /**
     * Id that is written into the record on save. It is also stored back into
     * ReminderClockManager.birthdayId, so the next new birthday takes the following number.
     */
    private var selectId = 0
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * When true, dealData shows the solarToLunar conversion of the m date as the main label and
     * the m date itself on the secondary line. The m fields always hold the date that is fed to
     * solarToLunar.
     */
    private var mIsLunar = false
    /**
     * When true, the year is left out of the main label and the zodiac label stays hidden, as
     * dealData renders it.
     */
    private var mIsGoneYear = false
    /**
     * Reading this before initBirthdayData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var birthday: Birthday
    private var today = CurrentDateUtils.getCurrentDate()
    private val calendar = Calendar.getInstance()
    /**
     * Only a time of day is parsed with this pattern, so the window check in checkBirthdayState
     * compares times that all fall on the same epoch day.
     */
    private val sdf = SimpleDateFormat("HH:mm:ss")
    private val strStartTime = "00:00:01"
    private val strEndTime = "23:59:59"
    /**
     * Set in initView and set again at save time. Only the save-time value reaches the window
     * check.
     */
    private var now = ""

    fun initBirthdayData(birthday: Birthday) {
        this.birthday = birthday
    }

    fun addBirthday() {
        checkAndRequestPermission()
    }

    override fun initView() {
        now = sdf.format(Date())
        calendar.firstDayOfWeek = Calendar.MONDAY
        // Opens a picker that starts from the current m fields.
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.scnd_rkgknbq_uwaty), object :
            ClickUtils.OnEvent {
            override fun onEventClick() {
                initBirthdaySettingDialog()
            }
        })
        requireView().findViewById<EditText>(R.id.yzesb_ynjyojt_fxcpipb)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Strip any spaces typed into the name field
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The setText below fires onTextChanged again, but the new text contains no
                // spaces, so this branch runs once per edit. For example, "ab c" splits into "ab"
                // and "c" and is set back as "abc".
                if (s.toString().contains(" ")) {
                    val strings = s?.toString()?.split(" ")
                    val sb = StringBuffer()
                    for (i in 0 until strings!!.size) {
                        sb.append(strings[i])
                    }
                    requireView().findViewById<EditText>(R.id.yzesb_ynjyojt_fxcpipb)?.setText(sb.toString())
                    // Puts the cursor after the typed or pasted text, less its spaces.
                    requireView().findViewById<EditText>(R.id.yzesb_ynjyojt_fxcpipb)?.setSelection(s!!.subSequence(0, start + count).count { it != ' ' })
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    override fun initData() {
        // An id of 0 marks a record that has never been saved.
        if (birthday.id == 0) {
            // Numbering restarts at 1 when the list is empty. Otherwise it follows the last id
            // saved in ReminderClockManager, so a stored 4 gives 5.
            selectId = if (BirthdayManager.getBirthdayList().size == 0) {
                1
            } else {
                ReminderClockManager.birthdayId + 1
            }
            // A new entry starts on the current date, solar, with the year shown. today is read as
            // year, month, day.
            dealData(false, false, today[0], today[1], today[2])
        } else {
            selectId = birthday.id
            requireView().findViewById<EditText>(R.id.yzesb_ynjyojt_fxcpipb).setText(birthday.nickName)
            val isLunar = birthday.isLunar
            val isGoneYear = birthday.isGoneYear
            mYear = birthday.mYear
            mMonth = birthday.mMonth
            mDay = birthday.mDay
            dealData(isLunar, isGoneYear, mYear, mMonth, mDay)
            // Each stored lead ticks its own checkbox. Values other than 0, 1, 3 and 7 are
            // ignored.
            for (alarm in birthday.days) {
                when (alarm) {
                    0 -> {
                        requireView().findViewById<CheckBox>(R.id.lkq_pkjd_jhbi).isChecked = true
                    }
                    1 -> {
                        requireView().findViewById<CheckBox>(R.id.oqgh_fzdezz_lgsojln_vbxuxd).isChecked =
                            true
                    }

                    3 -> {
                        requireView().findViewById<CheckBox>(R.id.nhj_gpptyjl_etgfla_vlebbb).isChecked =
                            true
                    }
                    7 -> {
                        requireView().findViewById<CheckBox>(R.id.tasj_hevh_uvdq).isChecked = true
                    }
                }
            }
        }
    }

    private fun initBirthdaySettingDialog() {
        // A new dialog is built on every open, so it starts from the latest selection rather than
        // from the date used when it was first opened.
        birthdaySettingDialog =
            BirthdayDatePickerDialog(requireActivity(), mIsLunar, mIsGoneYear, mYear, mMonth, mDay)
        birthdaySettingDialog?.setOnSelectButtonListener(object :
            BirthdayDatePickerDialog.OnSelectButtonListener {
            override fun toDate(
                isLunar: Boolean,
                isGoneYear: Boolean,
                year: Int,
                month: Int,
                day: Int
            ) {
                // Only updates the m fields and the labels. Nothing is saved until toAddBirthday
                // runs.
                dealData(isLunar, isGoneYear, year, month, day)

            }
        })
        birthdaySettingDialog?.show()
    }

    private fun checkAndRequestPermission() {
        // requestEachCombined emits a single result, which is granted only when both storage
        // permissions are granted.
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { permission ->
                if (permission.granted) {
                    toAddBirthday()
                } else {
                    val dialog = PermissionExplainDialog(
                        requireActivity(), "为确保生日正常提醒，需要您授权相应的储存权限！"
                    )
                    dialog.setOpenListen(object : PermissionExplainDialog.Listener {
                        override fun cancel() {
                            // Declining the explanation still saves the birthday, only without the
                            // permissions.
                            toAddBirthday()
                        }

                        override fun open() {
                            // Opening the app's details screen saves nothing. The birthday stays
                            // unsaved unless addBirthday is triggered again.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri =
                                Uri.fromParts("package", requireActivity().packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    })
                    dialog.show()
                }
            }
    }

    internal fun toAddBirthday() {
        val nickName = requireView().findViewById<EditText>(R.id.yzesb_ynjyojt_fxcpipb).text.toString().trim()
        // A name that is empty after trimming, such as one made only of spaces, stops the save
        // with a toast and leaves the record unchanged.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        // days is rebuilt from the four checkboxes in the order 0, 1, 3, 7. checkBirthdayState
        // walks the list from its end and depends on that ascending order.
        birthday.days.clear()
        if (requireView().findViewById<CheckBox>(R.id.lkq_pkjd_jhbi).isChecked) {
            birthday.days.add(0)
        } else {
            birthday.days.remove(0)
        }
        if (requireView().findViewById<CheckBox>( R.id.oqgh_fzdezz_lgsojln_vbxuxd).isChecked) {
            birthday.days.add(1)
        } else {
            birthday.days.remove(1)
        }
        if (requireView().findViewById<CheckBox>( R.id.nhj_gpptyjl_etgfla_vlebbb).isChecked) {
            birthday.days.add(3)
        } else {
            birthday.days.remove(3)
        }
        if (requireView().findViewById<CheckBox>( R.id.tasj_hevh_uvdq).isChecked) {
            birthday.days.add(7)
        } else {
            birthday.days.remove(7)
        }
        // Set before the insert, and initData uses it to number the next new birthday.
        ReminderClockManager.birthdayId = selectId
        birthday.id = selectId
        birthday.nickName = nickName
        birthday.mYear = mYear
        birthday.mMonth = mMonth
        birthday.mDay = mDay
        birthday.isLunar = mIsLunar
        birthday.isGoneYear = mIsGoneYear
        // The record is stored before any clock is armed, and the hosting activity is closed only
        // after both steps.
        BirthdayManager.insertBirthday(birthday)
        checkBirthdayState(birthday)
        requireActivity().finish()
    }

    private fun checkBirthdayState(birthday: Birthday) {
        // A clock is set here only when the save time falls in the strStartTime..strEndTime
        // window as judged by isEffectiveDate.
        now = sdf.format(Date())
        if (DateUtils.isEffectiveDate(sdf.parse(now), sdf.parse(strStartTime), sdf.parse(strEndTime))) {
            // The date string is built from the m fields, which equal the values just copied into
            // the record. A result of 8 or less is the only case that can arm a clock here.
            val daysUntilBirthday = DateUtils.getBirthDay("$mYear-$mMonth-$mDay")
            if (daysUntilBirthday < 9) {
                for (index in birthday.days.size-1 downTo 0) {
                    // Example: daysUntilBirthday 3, days [0, 1, 3, 7] and currentDayMinutes 600.
                    // Lead 7 gives -4*1440-600 and lead 3 gives -600, so both are skipped. Lead 1
                    // gives 2*1440-600 = 2280, which is positive. At second 30 this gives
                    // lastSeconds = 2280*60-30 = 136770.
                    val lastMinutes = (daysUntilBirthday - birthday.days[index]) * 1440 - ReminderClockManager.currentDayMinutes
                    val lastSeconds = lastMinutes * 60-Calendar.getInstance().get(Calendar.SECOND)
                    Log.e("updateBirthday----0","$daysUntilBirthday - $lastSeconds")
                    // Only the first lead, taken from the largest down, whose time is still ahead
                    // gets a clock. The loop then stops, so smaller leads get no clock here.
                    if (lastMinutes > 0) {
                        ReminderClockManager.setupBirthdayClock(birthday, birthday.days[index],lastSeconds )
                        break
                    }

                }
            }
        }
    }

    private fun dealData(
        isLunar: Boolean,
        isGoneYear: Boolean,
        year: Int,
        month: Int,
        day: Int
    ) {
        mIsLunar = isLunar
        mIsGoneYear = isGoneYear
        mYear = year
        mMonth = month
        mDay = day
        // There are four layouts. isGoneYear removes the year from the main label and keeps the
        // zodiac label hidden. isLunar makes the main label the lunar conversion and shows the
        // stored date on the secondary line.
        if (isGoneYear) {
            if (isLunar) {
                val lunar: Array<String> = LunarUtils.solarToLunar(year, month, day)
                // Uses the first two entries of the result solarToLunar returns for the stored
                // date.
                requireView().findViewById<TextView>(R.id.scnd_rkgknbq_uwaty).text = lunar[0] + lunar[1]
                requireView().findViewById<TextView>(R.id.mgjzy_amnjkn_fpfntgy_jpsyenm).text = "公历：" + mMonth+"月"+mDay+"日"
                requireView().findViewById<TextView>(R.id.mgjzy_amnjkn_fpfntgy_jpsyenm).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.jdq_aexekq_vmisbc_kmlqfhl).setText("星座：" + DateUtils.star(
                    mMonth,
                    mDay
                ))
                requireView().findViewById<TextView>(R.id.puf_apsfvfw_ytvqgbc).visibility = View.GONE
                // The getBirthDay count is split into 30-day months. For example, 75 shows 2
                // months and 15 days, and 0 shows the birthday-today text.
                val monthNum: Int =
                    DateUtils.getBirthDay("$mYear-$mMonth-$mDay") / 30
                val dayNum = DateUtils.getBirthDay("$mYear-$mMonth-$mDay") % 30
                if (monthNum == 0 && dayNum == 0) {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).setText("今天生日")
                } else {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).setText("距离" + monthNum + "个月 " + dayNum + "天后")
                }
            } else {
                requireView().findViewById<TextView>(R.id.scnd_rkgknbq_uwaty).text = mMonth.toString() + "月" + mDay + "日"
                requireView().findViewById<TextView>(R.id.mgjzy_amnjkn_fpfntgy_jpsyenm).visibility =View.GONE
                requireView().findViewById<TextView>(R.id.jdq_aexekq_vmisbc_kmlqfhl).setText("星座：" + DateUtils.star(
                    mMonth,
                    mDay
                ))
                requireView().findViewById<TextView>(R.id.puf_apsfvfw_ytvqgbc).visibility = View.GONE
                val monthNum: Int =
                    DateUtils.getBirthDay("$mYear-$mMonth-$mDay") / 30
                val dayNum = DateUtils.getBirthDay("$mYear-$mMonth-$mDay") % 30
                if (monthNum == 0 && dayNum == 0) {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).setText("今天生日")
                } else {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).setText("距离" + monthNum + "个月 " + dayNum + "天后")
                }
            }
        } else {
            if (isLunar) {
                val lunar: Array<String> = LunarUtils.solarToLunar(year, month, day)

                requireView().findViewById<TextView>(R.id.scnd_rkgknbq_uwaty).text = mYear.toString() + "年" + lunar[0] + lunar[1]
                requireView().findViewById<TextView>(R.id.mgjzy_amnjkn_fpfntgy_jpsyenm).text = "公历：" + mYear+"年"+mMonth+"月"+mDay+"日"
                requireView().findViewById<TextView>(R.id.mgjzy_amnjkn_fpfntgy_jpsyenm).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.jdq_aexekq_vmisbc_kmlqfhl).text = "星座：" + DateUtils.star(
                    mMonth,
                    mDay
                )
                // Only this branch, lunar with the year shown, fills the zodiac label from mYear
                // and makes it visible.
                requireView().findViewById<TextView>(R.id.puf_apsfvfw_ytvqgbc).text = "生肖：" + DateUtils.chineseZodiac(
                    mYear
                )
                requireView().findViewById<TextView>(R.id.puf_apsfvfw_ytvqgbc).visibility = View.VISIBLE
                val monthNum: Int =
                    DateUtils.getBirthDay("$mYear-$mMonth-$mDay") / 30
                val dayNum = DateUtils.getBirthDay("$mYear-$mMonth-$mDay") % 30
                if (monthNum == 0 && dayNum == 0) {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).setText("今天生日")
                } else {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).setText("距离" + monthNum + "个月 " + dayNum + "天后")
                }
            } else {
                // A solar date with the year shown hides both the secondary line and the zodiac
                // label.
                requireView().findViewById<TextView>(R.id.scnd_rkgknbq_uwaty).text = mYear.toString() + "年" + mMonth + "月" + mDay + "日"
                requireView().findViewById<TextView>(R.id.mgjzy_amnjkn_fpfntgy_jpsyenm).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.jdq_aexekq_vmisbc_kmlqfhl).text = "星座：" + DateUtils.star(
                    mMonth,
                    mDay
                )
                requireView().findViewById<TextView>(R.id.puf_apsfvfw_ytvqgbc).visibility = View.GONE
                val monthNum: Int =
                    DateUtils.getBirthDay("$mYear-$mMonth-$mDay") / 30
                val dayNum = DateUtils.getBirthDay("$mYear-$mMonth-$mDay") % 30
                if (monthNum == 0 && dayNum == 0) {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).setText("今天生日")
                } else {
                    requireView().findViewById<TextView>(R.id.fboe_irmue_fwjfxhu).text = "距离" + monthNum + "个月 " + dayNum + "天后"
                }
            }
        }
    }

    override fun setLayoutResId(): Int = R.layout.krauvg_bdvpjw
}
