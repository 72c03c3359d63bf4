/*
 * Shows one schedule read-only: its content, start and optional end time, first reminder, repeat
 * rule and category. It also lets the user flip the schedule's iSign flag, shown as the selected
 * state of the status icon, and edit or delete the schedule. A caller passes the schedule through
 * actionStart, which stores it in a companion field that initData then reads. dealData copies the
 * time fields into members, and the reminder and repeat labels are built from those members, so
 * dealData must run before initScheduleRemind and initRepeatState. Every change writes back to
 * that same shared schedule object and is persisted through ScheduleManager.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import com.dorrono.uyetejxjja.wtxuxhhds.RemindBean
import com.dorrono.uyetejxjja.wtxuxhhds.Schedule
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleManager
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.DeleteDialog
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.RepeatDialog
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.ClickUtils
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Holds no schedule of its own; all reads and writes go through the companion's schedule
 * reference, so changes made here are seen by whoever passed that object in.
 */
class ScheduleDetailActivity : BaseActivity() {

    /**
     * True when the schedule's repeatSetting is above zero. It decides whether tapping the status
     * icon or text flips iSign directly or opens RepeatDialog, and it is passed to DeleteDialog.
     */
    private var isRepeat:Boolean = false
    private var mBeginYear:Int = 0
    private var mBeginMonth:Int = 0
    private var mBeginDay:Int = 0
    private var mBeginHour:Int = 0
    private var mBeginMinute:Int = 0
    private var mEndYear:Int = 0
    private var mEndMonth:Int = 0
    /**
     * The end day, filled from schedule.enDay; the spelling matches the Schedule field.
     */
    private var mEnDay:Int = 0
    private var mEndHour:Int = 0
    private var mEndMinute:Int = 0
    /**
     * Holds schedule.repeatSetting and is passed to initRepeatState, where values 0 to 6 each pick
     * a label.
     */
    private var repeatState:Int = 0
    /**
     * Starts empty and is replaced by schedule.remindList in dealData.
     */
    private var remindList:List<RemindBean>? = java.util.ArrayList()
    private var categoryId:Int = -1
    private var remarkString:String = ""
    private var scheduleDeleteDialog: DeleteDialog? = null
    private var scheduleRepeatDialog: RepeatDialog? = null
    /**
     * Pads minutes to two digits, so minute 5 prints as "05" while hours stay unpadded, giving
     * "9:05".
     */
    private val decimalFormat = DecimalFormat("00")
    /**
     * Shared by every reminder branch: each branch overwrites its time with addTime's result
     * before reading fields back out.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * The schedule is passed through a static field rather than the Intent, so actionStart must be
     * called before this activity starts. Reading an unset lateinit property throws.
     */
    companion object {

        lateinit var schedule:Schedule

        // Stores the reference and starts the activity. It does not copy the schedule, so edits
        // here mutate the caller's object.
        fun actionStart(context: Context,schedule:Schedule) {
            this.schedule=schedule
            context.startActivity(Intent(context, ScheduleDetailActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each time this screen opens, true is written under both keys.
        SpUtils.set("isFirst",true)
        SpUtils.set("isFirstSch",true)

        val titleLayout: RelativeLayout = findViewById(R.id.wjs_kvvcj_vpjji_nohq)
        StatusBarUtils.setPaddingSmart(this, titleLayout)
        StatusBarUtils.darkMode(this, true)
        val titleTv: TextView = findViewById(R.id.kvgic_iftgtbu_lqwet)
        titleTv.setText("日程详情")
        val editTv: TextView = findViewById(R.id.ytxko_lpfpv_meahs)
        editTv.setText(" 编辑 ")
        val backIv: ImageView = findViewById(R.id.lcsj_umphcn_bnuve_vfmvop)
        backIv.setOnClickListener { finish() }
        // Edit: after loadInter's callback runs, it opens the edit screen with mode 0 and the same
        // schedule, then finishes this screen. Returning from the editor therefore does not land
        // back on stale details.
        ClickUtils.doubleClick(findViewById(R.id.ytxko_lpfpv_meahs), object : ClickUtils.OnEvent {
            override fun onEventClick() {

                loadInter(this@ScheduleDetailActivity){
                    EventEditActivity.actionStartSchedule(this@ScheduleDetailActivity,0, schedule)
                    this@ScheduleDetailActivity.finish()
                }


            }
        })
        // Delete: the confirmation dialog is only built and shown inside loadInter's callback.
        ClickUtils.doubleClick(findViewById(R.id.hmv_datlbga_pnnemz), object : ClickUtils.OnEvent {
            override fun onEventClick() {

                loadInter(this@ScheduleDetailActivity){
                    initScheduleDeleteDialog()
                }


            }
        })
        val statusIv: ImageView = findViewById(R.id.zinuf_edgbuj_falexmc)

        // For a one-off schedule, the icon's selected state and schedule.iSign are flipped
        // together and saved at once. For a repeating one, the choice is handed to RepeatDialog
        // with the icon's current state.
        ClickUtils.doubleClick(statusIv, object : ClickUtils.OnEvent{
            override fun onEventClick() {

                if(isRepeat){
                    initScheduleRepeatDialog(findViewById<ImageView>(R.id.zinuf_edgbuj_falexmc).isSelected)
                }else{
                    findViewById<ImageView>(R.id.zinuf_edgbuj_falexmc).isSelected = !schedule.iSign
                    schedule.iSign = !schedule.iSign
                    ScheduleManager.updateSchedule(schedule)
                }

            }
        })
        val statusTv: TextView = findViewById(R.id.afnzl_gsgn_vmgaen_mtqlt)

        // The status text repeats the icon's handler exactly, so both views toggle the same flag.
        ClickUtils.doubleClick(statusTv, object : ClickUtils.OnEvent{
            override fun onEventClick() {

                if(isRepeat){
                    initScheduleRepeatDialog(findViewById<ImageView>(R.id.zinuf_edgbuj_falexmc).isSelected)
                }else{
                    findViewById<ImageView>(R.id.zinuf_edgbuj_falexmc).isSelected = !schedule.iSign
                    schedule.iSign = !schedule.iSign
                    ScheduleManager.updateSchedule(schedule)
                }


            }
        })

        val adContainer: FrameLayout = findViewById(R.id.gjif_runraml_xxzh_thaogru)
        // Native content is loaded into this container; the rest of the screen does not depend on
        // it.
        loadNative(this@ScheduleDetailActivity,adContainer)
    }

    override fun setLayoutId(): Int {
        return R.layout.nrfdqsb_xpehrak_jvtikg
    }

    /**
     * Fills every view from the companion schedule. isRepeat is set here, so the status and delete
     * handlers read its value from this point on.
     */
    override fun initData() {
        findViewById<TextView>(R.id.xbq_tprber_hvsypa_zohvfy).setText(
            schedule.content)
        isRepeat = schedule.repeatSetting>0
        dealData(schedule.beginYear, schedule.beginMonth, schedule.beginDay,
            schedule.beginHour, schedule.beginMinute,
            schedule.endYear, schedule.endMonth, schedule.enDay,
            schedule.endHour, schedule.endMinute)

        // Syncs the status icon with the stored flag so the first toggle flips from the right
        // state.
        findViewById<ImageView>(R.id.zinuf_edgbuj_falexmc).setSelected(schedule.iSign)

    }

    /**
     * Copies the start and end fields into members that later label builders read, shows the time
     * range, then builds the reminder and repeat labels and the category tag.
     */
    private fun dealData(beginYear: Int, beginMonth: Int, beginDay: Int,
                         beginHour: Int, beginMinute: Int, endYear: Int,
                         endMonth: Int, enDay: Int, endHour: Int, endMinute: Int) {
        mBeginYear = beginYear
        mBeginMonth = beginMonth
        mBeginDay = beginDay
        mBeginHour = beginHour
        mBeginMinute = beginMinute
        mEndYear = endYear
        mEndMonth = endMonth
        mEnDay = enDay
        mEndHour = endHour
        mEndMinute = endMinute

        remindList = schedule.remindList
        repeatState = schedule.repeatSetting
        categoryId = schedule.categoryId
        remarkString = schedule.remarksString
        // Example: start 9:05 gives year-month-day, the week name from DateUtils, then "  9:05"
        // with the start suffix. Month and day are not zero-padded.
        var beginDate = ("" + mBeginYear) + "-" + mBeginMonth + "-" + mBeginDay + " " +
                DateUtils.getWeek(mBeginYear, mBeginMonth, mBeginDay) + "  " + mBeginHour + ":" +
                decimalFormat.format(mBeginMinute) + "开始"
        // The end line appears when an end is set (an unset end is all zero). Otherwise only the
        // start line is shown.
        if (mEndYear > 0) {
            var endDate = ("" + mEndYear) + "-" + mEndMonth + "-" + mEnDay + " " +
                    DateUtils.getWeek(mEndYear, mEndMonth, mEnDay) + "  " + mEndHour + ":" +
                    decimalFormat.format(mEndMinute) + "结束"
            findViewById<TextView>(R.id.vhq_efho_dednwt_qhyyjrs).setText(beginDate + "\n" + endDate)
        } else {
            findViewById<TextView>(R.id.vhq_efho_dednwt_qhyyjrs).setText(beginDate)
        }
        initScheduleRemind()
        initRepeatState(repeatState)

        // An empty or null category string hides the tag entirely rather than showing an empty
        // view.
        if (TextUtils.isEmpty(schedule.categoryString)) {
            findViewById<TextView>(R.id.qvml_wrok_qkklmew_oljoc).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.qvml_wrok_qkklmew_oljoc).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.qvml_wrok_qkklmew_oljoc).setText(schedule.categoryString)
        }
    }

    /**
     * Only the first reminder in the list is shown. Its type picks a label for the first view and
     * the time the reminder fires for the second. Type 1 and an empty list both show the
     * no-reminder pair. A type outside 1 to 9 sets neither view.
     */
    @SuppressLint("SetTextI18n")
    private fun initScheduleRemind() {
        if (remindList!!.size > 0) {
            if (remindList!!.size >= 1) {
                when (remindList!![0].type) {
                    1 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "提醒")
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "不提醒")
                    }
                    2 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "正点提醒")
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + mBeginYear + "-" + mBeginMonth + "-" + mBeginDay
                                    + "  " + mBeginHour + ":" + decimalFormat.format(mBeginMinute)
                        )
                    }
                    3 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "5分钟前提醒")
                        // Built without zero padding, for example "9:5"; addTime's parser still
                        // reads single-digit month, day, hour and minute fields.
                        val calendarTime = "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute"
                        // 300 seconds back. For example, a 9:05 start shows a reminder time of
                        // 9:00.
                        val date = addTime(calendarTime, -300)
                        calendar.time = date
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + calendar.get(Calendar.YEAR) + "-" + (calendar[Calendar.MONTH] + 1)
                                    + "-" + calendar[Calendar.DATE] + "  " + calendar[Calendar.HOUR_OF_DAY] + ":" +
                                    decimalFormat.format(
                                        calendar[Calendar.MINUTE]
                                    )
                        )
                    }
                    4 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "10分钟前提醒"
                        )
                        val calendarTime = "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute"
                        // 600 seconds back. For example, a 0:05 start moves to 23:55 of the
                        // previous day, because Calendar carries the change across the date.
                        val date = addTime(calendarTime, -600)
                        calendar.time = date
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + calendar.get(Calendar.YEAR) + "-" + (calendar[Calendar.MONTH] + 1)
                                    + "-" + calendar[Calendar.DATE] + "  " + calendar[Calendar.HOUR_OF_DAY] + ":" +
                                    decimalFormat.format(
                                        calendar[Calendar.MINUTE]
                                    )
                        )
                    }
                    5 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "30分钟前提醒"
                        )
                        val calendarTime = "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute"
                        // 1800 seconds back.
                        val date = addTime(calendarTime, -1800)
                        calendar.time = date
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + calendar.get(Calendar.YEAR) + "-" + (calendar[Calendar.MONTH] + 1)
                                    + "-" + calendar[Calendar.DATE] + "  " + calendar[Calendar.HOUR_OF_DAY] + ":" +
                                    decimalFormat.format(
                                        calendar[Calendar.MINUTE]
                                    )
                        )
                    }
                    6 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "1小时前提醒"
                        )
                        val calendarTime = "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute"
                        // 3600 seconds back.
                        val date = addTime(calendarTime, -3600)
                        calendar.time = date
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + calendar.get(Calendar.YEAR) + "-" + (calendar[Calendar.MONTH] + 1)
                                    + "-" + calendar[Calendar.DATE] + "  " + calendar[Calendar.HOUR_OF_DAY] + ":" +
                                    decimalFormat.format(
                                        calendar[Calendar.MINUTE]
                                    )
                        )
                    }
                    7 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "1天前提醒")
                        val calendarTime = "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute"
                        // 86400 seconds back, which is one full day at the same clock time.
                        val date = addTime(calendarTime, -86400)
                        calendar.time = date
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + calendar.get(Calendar.YEAR) + "-" + (calendar[Calendar.MONTH] + 1)
                                    + "-" + calendar[Calendar.DATE] + "  " + calendar[Calendar.HOUR_OF_DAY] + ":" +
                                    decimalFormat.format(
                                        calendar[Calendar.MINUTE]
                                    )
                        )
                    }
                    8 -> {
                        findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                            "3天前提醒"
                        )
                        val calendarTime = "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute"
                        // 259200 seconds back, which is three days.
                        val date = addTime(calendarTime, -259200)
                        calendar.time = date
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + calendar.get(Calendar.YEAR) + "-" + (calendar[Calendar.MONTH] + 1)
                                    + "-" + calendar[Calendar.DATE] + "  " + calendar[Calendar.HOUR_OF_DAY] + ":" +
                                    decimalFormat.format(
                                        calendar[Calendar.MINUTE]
                                    )
                        )
                    }
                    9 -> {
                        // customType: 1 = minutes, 2 = hours, 3 = days
                        val unit: Int = remindList!![0].customType
                        // Stays 0 when customType is none of 1 to 3. In that case the label view
                        // is left as it was and the reminder time equals the start.
                        var minutes = 0
                        when (unit) {
                            1 -> {
                                findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                                    "" + remindList!![0].data + "分钟前提醒"
                                )
                                minutes = remindList!![0].data
                            }
                            2 -> {
                                findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                                    "" + remindList!![0].data + "小时前提醒"
                                )
                                minutes = remindList!![0].data * 60
                            }
                            3 -> {
                                findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText(
                                    "" + remindList!![0].data + "天前提醒"
                                )
                                // Everything is converted to minutes first. For example,
                                // customType 3 with data 2 gives 2 × 60 × 24 = 2880 minutes.
                                minutes = remindList!![0].data * 60 * 24
                            }
                        }
                        val calendarTime = "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute"
                        // Minutes are converted to seconds for addTime. For example, customType 2
                        // with data 3 gives 180 minutes, which is -10800 seconds.
                        val date = addTime(calendarTime, -(minutes * 60))
                        calendar.time = date
                        findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText(
                            "" + calendar.get(Calendar.YEAR) + "-" + (calendar[Calendar.MONTH] + 1)
                                    + "-" + calendar[Calendar.DATE] + "  " + calendar[Calendar.HOUR_OF_DAY] + ":" +
                                    decimalFormat.format(
                                        calendar[Calendar.MINUTE]
                                    )
                        )
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.glwdt_whutwf_fpnhmnd_srek).setText("提醒")
            findViewById<TextView>(R.id.hmlcc_ucfw_jnqcv_lmjpmsc).setText("不提醒")
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" string in the device's default time zone and shifts it by the
     * given seconds; a negative value moves earlier.
     */
    @SuppressLint("SimpleDateFormat")
    fun addTime(date: String?, second: Int): Date? {
        // A new formatter is made per call, so nothing is shared between calls.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val c = Calendar.getInstance()
        try {
            c.time = dateFormat.parse(date)
            c.add(Calendar.SECOND, second)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return c.time
    }

    @SuppressLint("SetTextI18n")
    private fun initRepeatState(repeatState: Int) {
        when (repeatState) {
            0 -> findViewById<TextView>(R.id.wqi_babguz_dgde_wvft).setText("不重复")
            1 -> findViewById<TextView>(R.id.wqi_babguz_dgde_wvft).setText("每天")
            // Weekly repeats name the start date's weekday, as computed by DateUtils.getWeek.
            2 -> findViewById<TextView>(R.id.wqi_babguz_dgde_wvft).setText(
                "每" + DateUtils.getWeek(mBeginYear, mBeginMonth, mBeginDay)
            )
            3 -> findViewById<TextView>(R.id.wqi_babguz_dgde_wvft).setText("每月" + mBeginDay + "日")
            4 -> findViewById<TextView>(R.id.wqi_babguz_dgde_wvft).setText("每年" + mBeginMonth + "月" + mBeginDay + "日")
            5 -> {
                // Element 1 of the solarToLunar result is shown with a day suffix for the monthly
                // lunar rule.
                val lunarDate = LunarUtils.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                findViewById<TextView>(R.id.wqi_babguz_dgde_wvft).setText("农历每月" + lunarDate[1] + "号")
            }
            6 -> {
                val lunarDate = LunarUtils.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                // The yearly lunar rule joins elements 0 and 1 of the result before the day
                // suffix.
                findViewById<TextView>(R.id.wqi_babguz_dgde_wvft).setText("农历每年" + lunarDate[0] + lunarDate[1] + "号")
            }
        }
    }

    /**
     * Builds a new RepeatDialog on every tap, passing it the icon's current state. Both of its
     * callbacks persist the outcome, so the icon and the stored schedule stay in step whichever
     * button is chosen.
     */
    private fun initScheduleRepeatDialog(iSign: Boolean) {

        scheduleRepeatDialog = RepeatDialog(this@ScheduleDetailActivity,
            iSign)

        scheduleRepeatDialog!!.setOnSelectButtonListener(object : RepeatDialog.OnSelectButtonListener{
            // On sure, the stored flag becomes the opposite of the value the dialog reports.
            override fun sure(iSign: Boolean) {
                findViewById<ImageView>(R.id.zinuf_edgbuj_falexmc).isSelected = !iSign
                schedule.iSign = !iSign
                ScheduleManager.updateSchedule(schedule)
            }

            // On cancel, the reported value is written back unchanged, both to the icon and to the
            // schedule.
            override fun cancel(iSign: Boolean) {

                findViewById<ImageView>(R.id.zinuf_edgbuj_falexmc).isSelected = iSign
                schedule.iSign = iSign
                ScheduleManager.updateSchedule(schedule)
            }

        })

        scheduleRepeatDialog!!.show()
    }

    /**
     * Builds a new DeleteDialog each time, passing it isRepeat. On confirm, the schedule is
     * removed through deleteScheduleList and this screen closes, since it would otherwise show a
     * deleted schedule.
     */
    internal fun initScheduleDeleteDialog() {

        scheduleDeleteDialog = DeleteDialog(this@ScheduleDetailActivity, isRepeat)
        scheduleDeleteDialog!!.setOnSelectButtonListener(object : DeleteDialog.OnSelectButtonListener {

            override fun sure() {
                ScheduleManager.deleteScheduleList(schedule)
                finish()
            }
        })


        scheduleDeleteDialog!!.show()
    }


}
