/*
 * Edits one Schedule on a form and saves it. initScheduleData must supply the schedule before
 * initData runs, because the lateinit field is read there. initData either starts a new schedule
 * at the current time with one on-time reminder, or loads a stored one through dealData. Picker
 * listener classes and onActivityResult then change the begin and end fields, reminder list,
 * repeat state, category and remark, and each change redraws its row through initScheduleRemind or
 * initRepeatState. addSchedule only starts a storage permission request handled by
 * PermissionConsumer. toAddSchedule copies every field into the schedule, inserts it, posts
 * "addSchedule" on EventBus and finishes the activity.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.Schedule
import com.dorrono.uyetejxjja.wtxuxhhds.ReminderClockManager
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleManager
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleCategory
import com.dorrono.uyetejxjja.wtxuxhhds.RemindBean
import com.dorrono.uyetejxjja.wtxuxhhds.LunarUtils
import com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse.ScheduleRemindListAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.BeginEndDateSettingDialog
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleEditFragment : BaseFragment() {

    /**
     * Set only by initScheduleData; an id of 0 marks a schedule not yet saved, and this same
     * object is filled in and inserted by toAddSchedule.
     */
    private lateinit var schedule: Schedule
    /**
     * Written both to the schedule and to ReminderClockManager.scheduleId on save; initData
     * derives a new schedule's id from that counter.
     */
    private var selectId = 0 //当前日程id
    /**
     * Besides the single weekday bits, 0 means no repeat and 127 (0b1111111) means every day;
     * toAddSchedule replaces any value of 0 or below with -1 or -2 before saving.
     */
    private var selectDays = 0 //这个日程重复哪些天，一周七天按二进制位确定：周一0000001 周二0000010 周三0000100 周四0001000 周五0010000 周六0100000 周日1000000
    private var remindListAdapter: ScheduleRemindListAdapter? = null
    /**
     * Begin fields hold a 1-based month (Calendar.MONTH + 1) and a 24-hour hour; the labels,
     * reminder offsets and repeat texts are all built from them.
     */
    internal var mBeginYear: Int = 0
    internal var mBeginMonth: Int = 0
    internal var mBeginDay: Int = 0
    internal var mBeginHour: Int = 0
    internal var mBeginMinute: Int = 0
    /**
     * End fields stay 0 until an end is chosen or loaded, and dealData uses mEndYear > 0 to tell
     * whether an end exists.
     */
    internal var mEndYear: Int = 0
    internal var mEndMonth: Int = 0
    internal var mEnDay: Int = 0
    internal var mEndHour: Int = 0
    internal var mEndMinute: Int = 0
    /**
     * Replaced as a whole by dealData and by the reminder screen's result; initScheduleRemind
     * picks its display case from its size.
     */
    internal var remindList: MutableList<RemindBean> = arrayListOf() //提醒列表
    internal var categoryId = -1 //分类id
    internal var categoryString = "" //分类名称
    internal var remarkString = "" //备注
    /**
     * Pads only the minute to two digits, so 9 hours 5 minutes shows as "9:05" while month, day
     * and hour stay unpadded.
     */
    internal var decimalFormat = DecimalFormat("00")//使用DecimalFormat设置格式
    /**
     * Created once with the fragment, so a new schedule's default begin is the time this object
     * was built; initScheduleRemind later overwrites its time with reminder moments.
     */
    private val calendar = Calendar.getInstance()
    /**
     * 重复规则是什么
     * 0-不重复
     * 1-每天
     * 2-每周
     * 3-每月的这天
     * 4-每年的这天
     * 5-每月农历的这天
     * 6-每年农历的这天
     */
    internal var repeatState: Int = 0

    internal var beginEndSettingDateDialog: BeginEndDateSettingDialog? = null //开始结束时间选择器弹窗

    /**
     * Must run before initData and toAddSchedule; the passed object is mutated in place and later
     * inserted.
     */
    fun initScheduleData(schedule: Schedule) {
        this.schedule = schedule
    }

    override fun initView() {
        // Registration here is paired with unregister in onDestroy, which lets onEvent refresh the
        // category label while the fragment lives.
        EventBus.getDefault().register(this)
        val contentEditText = requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc)
        contentEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any space typed or pasted is removed at once, so the saved content never contains
            // spaces.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val pieces = s?.toString()?.split(" ")
                    val joined = StringBuffer()
                    for (element in pieces!!) {
                        joined.append(element)
                    }
                    // setText calls this watcher again, but the new text has no spaces, so the
                    // second pass does nothing and the loop ends.
                    requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc)?.setText(joined.toString())
                    //设置光标位置
                    val selectIndex = s!!.subSequence(0, start + count).count { it != ' ' }
                    requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc)?.setSelection(selectIndex)
                }
            }
        })
        //触摸编辑框时禁止父布局拦截事件，抬起后恢复
        requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc)?.setOnTouchListener(View.OnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking drops the pointer index bits, so multi-touch action codes still match UP and
            // MOVE.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc)?.isFocusable = true
                    requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc)?.isFocusableInTouchMode = true
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    // While dragging, the field is made unfocusable so a scroll does not pull
                    // focus into it; ACTION_UP restores both focus flags.
                    requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc)?.isFocusable = false
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself.
            false
        })
        // Each row opens its picker or screen through the listener classes built for it; the
        // screens report back through onActivityResult with request codes 10001 to 10004.
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.hfpws_brxj_foje), BeginDateClickListener(this))
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.btr_gorkyve_hyfee_awij), EndDateClickListener(this))
        //提醒设置
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz), RemindClickListener(this))
        //分类选择
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.eptcv_qipjp_sbtr_quwdsob), CategoryClickListener(this))
        //重复设置
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp), RepeatClickListener(this))
        //备注
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.brj_qlrrbc_zwuhdyy), RemarkClickListener(this))

        // The reminder list view stays hidden unless there are two or more reminders; see
        // initScheduleRemind.
        requireView().findViewById<RecyclerView>(R.id.lvzka_bbfuwsu_stfnmfh).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        remindListAdapter = ScheduleRemindListAdapter()
        requireView().findViewById<RecyclerView>(R.id.lvzka_bbfuwsu_stfnmfh).adapter = remindListAdapter
    }

    override fun initData() {
        if (schedule.id == 0) {
            // A new id is 1 when no schedule exists, otherwise the last saved id held by
            // ReminderClockManager plus 1, so after saving id 7 the next new schedule gets 8.
            if (ScheduleManager.getScheduleList().size == 0) {
                selectId = 1
            } else {
                selectId = ReminderClockManager.scheduleId + 1
            }

            //默认是当天目前时间做提醒，所以得到此时此刻的时间
            mBeginYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so March (2) is stored as 3.
            mBeginMonth = calendar.get(Calendar.MONTH) + 1
            mBeginDay = calendar.get(Calendar.DAY_OF_MONTH)
            mBeginHour = calendar.get(Calendar.HOUR_OF_DAY)
            mBeginMinute = calendar.get(Calendar.MINUTE)

            requireView().findViewById<TextView>(R.id.hfpws_brxj_foje).text =
                "$mBeginYear-$mBeginMonth-$mBeginDay  $mBeginHour:${decimalFormat.format(mBeginMinute)}"

            // Type 2 is the on-time reminder in initScheduleRemind, so a new schedule starts with
            // exactly one reminder at the begin time.
            remindList.add(
                RemindBean(
                    2,
                    0
                )
            )     //事件发生时
            // Only the new-schedule path redraws reminders here; initRepeatState is not called, so
            // selectDays stays 0 until a repeat rule is picked.
            initScheduleRemind()
        } else {
            selectId = schedule.id
            requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc).setText(schedule.content)
            // The stored schedule's dates go through dealData, which also loads reminders, repeat,
            // category and remark and redraws every row.
            dealData(
                schedule.beginYear,
                schedule.beginMonth,
                schedule.beginDay,
                schedule.beginHour,
                schedule.beginMinute,
                schedule.endYear,
                schedule.endMonth,
                schedule.enDay,
                schedule.endHour,
                schedule.endMinute
            )
        }
    }

    /**
     * 申请必要权限
     */
    private fun checkAndRequestPermission() {
        val rxPermissions = RxPermissions(requireActivity())
        // requestEachCombined emits one combined Permission result for both storage permissions
        // rather than one per permission.
        rxPermissions.requestEachCombined(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe(PermissionConsumer<Permission>(this))
    }

    /**
     * 添加日程到数据库
     */
    fun addSchedule() {
        //核对下权限
        checkAndRequestPermission()
    }

    fun toAddSchedule() {
        val currentTitle = requireView().findViewById<EditText>(R.id.omcq_hklholm_dzllc).text.toString().trim()
        // Content is trimmed first, so text of only spaces or blanks is rejected with a toast and
        // no save happens.
        if (TextUtils.isEmpty(currentTitle)) {
            ToastUtils.showShort("内容不能为空")
            return
        }
        //只要没有选择重复，提醒时间过了就是今天后一天这个时间，
        if (selectDays <= 0) {
            // The later-or-not test compares minutes of the day only, such as 14:05 giving 845
            // against ReminderClockManager.currentDayMinutes; the begin date plays no part, so a begin
            // time on another day is judged by its clock time alone.
            if (mBeginHour * 60 + mBeginMinute > ReminderClockManager.currentDayMinutes) {
                selectDays = -1
            } else {
                selectDays = -2
            }
        }
        // Updating the counter here is what makes the next new schedule's id selectId + 1 in
        // initData, including when an existing schedule is re-saved.
        ReminderClockManager.scheduleId = selectId
        schedule.date =
            "${mBeginYear}年${mBeginMonth}月${mBeginDay}日" //保存成2019年3月12日的格式
        schedule.id = selectId
        // Minutes of the day, so 9:30 is stored as 570.
        schedule.timeInMinutes = mBeginHour * 60 + mBeginMinute
        schedule.days = selectDays
        schedule.content = currentTitle
        schedule.beginYear = mBeginYear
        schedule.beginMonth = mBeginMonth
        schedule.beginDay = mBeginDay
        schedule.beginHour = mBeginHour
        schedule.beginMinute = mBeginMinute
        schedule.endYear = mEndYear
        schedule.endMonth = mEndMonth
        schedule.enDay = mEnDay
        schedule.endHour = mEndHour
        schedule.endMinute = mEndMinute
        // The repeat rule, category and remark are saved as whatever the pickers last left in the
        // fields.
        schedule.remindList = remindList
        schedule.repeatSetting = repeatState
        schedule.categoryId = categoryId
        schedule.categoryString = categoryString
        schedule.remarksString = remarkString
        // The same insert call is used whether the schedule is new or an edited one loaded in
        // initData.
        ScheduleManager.insertSchedule(schedule)
        // Subscribers receive the plain string "addSchedule"; the activity is then finished, so
        // nothing after this should touch the view.
        EventBus.getDefault().post("addSchedule")
        requireActivity().finish()
    }

    /**
     * 处理数据
     */
    private fun dealData(
        beginYear: Int,
        beginMonth: Int,
        beginDay: Int,
        beginHour: Int,
        beginMinute: Int,
        endYear: Int,
        endMonth: Int,
        enDay: Int,
        endHour: Int,
        endMinute: Int
    ) {
        // Fields are assigned before any label is drawn, because the labels, initScheduleRemind
        // and initRepeatState all read the fields rather than the parameters.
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
        requireView().findViewById<TextView>(R.id.hfpws_brxj_foje).text =
            "$mBeginYear-$mBeginMonth-$mBeginDay  $mBeginHour:${decimalFormat.format(mBeginMinute)}"
        // The end label is filled when an end is set (an unset end is all zero); otherwise it
        // keeps the layout's text.
        if (mEndYear > 0) {
            requireView().findViewById<TextView>(R.id.btr_gorkyve_hyfee_awij).text =
                "$mEndYear-$mEndMonth-$mEnDay  $mEndHour:${decimalFormat.format(mEndMinute)}"
        }
        //从日程中读取提醒、重复、分类和备注
        remindList = schedule.remindList ?: arrayListOf()
        repeatState = schedule.repeatSetting
        categoryId = schedule.categoryId
        categoryString = schedule.categoryString
        remarkString = schedule.remarksString
        // An empty category name is shown as "未分类" while categoryId keeps the stored value.
        if (TextUtils.isEmpty(categoryString)) {
            requireView().findViewById<TextView>(R.id.eptcv_qipjp_sbtr_quwdsob).text = "未分类"
        } else {
            requireView().findViewById<TextView>(R.id.eptcv_qipjp_sbtr_quwdsob).text = categoryString
        }
        requireView().findViewById<TextView>(R.id.brj_qlrrbc_zwuhdyy).text = remarkString
        // Reminders are drawn before the repeat row, and both rely on the begin fields set above,
        // for the offset times and for the weekday or lunar date.
        initScheduleRemind()
        initRepeatState(repeatState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancelled screen leaves every field and label unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> if (requestCode == REQUEST_CODE_REMINDER_SETTING) {//提醒返回数据
                // The reminder screen must return its list under "remindSettingList"; the list
                // replaces the old one entirely before being redrawn.
                remindList = data?.getSerializableExtra("remindSettingList") as ArrayList<RemindBean>
                initScheduleRemind()
            } else if (requestCode == REQUEST_CODE_REPEAT_SETTING) {//重复设置返回
                // A missing extra falls back to 0, which initRepeatState shows as "不重复" with
                // selectDays 0.
                repeatState = data!!.getIntExtra("repeatSettingState", 0)
                initRepeatState(repeatState)
            } else if (requestCode == REQUEST_CODE_CATEGORY_SETTING) {//分类选择返回
                // A missing id becomes 0; the category name extra must be present because of the
                // non-null assertion.
                categoryId = data!!.getIntExtra("categoryId", 0)
                categoryString = data.getStringExtra("categoryString")!!
                requireView().findViewById<TextView>(R.id.eptcv_qipjp_sbtr_quwdsob).text = categoryString
            } else if (requestCode == REQUEST_CODE_REMARKS_SETTING) {//备注返回数据
                // The remark returned must be present; the label shows exactly the returned text,
                // even an empty one.
                remarkString = data!!.getStringExtra("remarkString")!!
                requireView().findViewById<TextView>(R.id.brj_qlrrbc_zwuhdyy).text = remarkString
            }
        }
    }

    /**
     * 更新提醒内容
     */
    internal fun initScheduleRemind() {
        // Three display cases by count: none shows "不提醒", one describes that reminder in the row
        // itself, and two or more show a count plus the list.
        if (remindList.size <= 0) {
            requireView().findViewById<RecyclerView>(R.id.lvzka_bbfuwsu_stfnmfh).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.boyuv_jfprmig_fdwteh)
                .setBackgroundColor(requireActivity().resources.getColor(R.color.lzr_wnwa_ridajhc_xqmwgr, null))
            requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "提醒"
            requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text = "不提醒"
        } else if (remindList.size == 1) {//只有一条内容就显示
            requireView().findViewById<RecyclerView>(R.id.lvzka_bbfuwsu_stfnmfh).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.boyuv_jfprmig_fdwteh)
                .setBackgroundColor(requireActivity().resources.getColor(R.color.lzr_wnwa_ridajhc_xqmwgr, null))
            // Types 1 to 9 each set the row text; any other type leaves the row labels as they
            // were before this call.
            when (remindList[0].type) {
                1 -> {//不提醒
                    requireView().findViewById<RecyclerView>(R.id.lvzka_bbfuwsu_stfnmfh).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.boyuv_jfprmig_fdwteh)
                        .setBackgroundColor(requireActivity().resources.getColor(R.color.lzr_wnwa_ridajhc_xqmwgr, null))
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "提醒"
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text = "不提醒"
                }
                2 -> {//事件发生时
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "正点提醒"
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "$mBeginYear-$mBeginMonth-$mBeginDay  $mBeginHour:${decimalFormat.format(mBeginMinute)}"
                }
                3 -> {//5分钟前
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "5分钟前提醒"
                    // The offset is in seconds, here -300 (5 × 60): a begin of 0:02 gives 23:57 on
                    // the previous day, with the date part changing accordingly.
                    calendar.time =
                        DateUtils.addTime(
                            "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute",
                            -5 * 60
                        )
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}  ${calendar.get(
                            Calendar.HOUR_OF_DAY
                        )}:${decimalFormat.format(
                            calendar.get(
                                Calendar.MINUTE
                            )
                        )}"
                }
                // Same as the 5-minute case with -600 seconds: a begin of 9:05 is shown as 8:55.
                4 -> {//10分钟前
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "10分钟前提醒"
                    calendar.time = DateUtils.addTime(
                        "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute",
                        -10 * 60
                    )
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}  ${calendar.get(Calendar.HOUR_OF_DAY)}:${decimalFormat.format(calendar.get(Calendar.MINUTE))}"
                }
                // -1800 seconds: a begin of 9:10 is shown as 8:40.
                5 -> {//30分钟前
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "30分钟前提醒"
                    calendar.time =
                        DateUtils.addTime(
                            "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute",
                            -1 * 30 * 60
                        )
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}  ${calendar.get(
                            Calendar.HOUR_OF_DAY
                        )}:${decimalFormat.format(
                            calendar.get(
                                Calendar.MINUTE
                            )
                        )}"
                }
                // -3600 seconds: only the hour changes unless the begin is before 1:00, which
                // moves the shown date back a day.
                6 -> {//1小时前
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "1小时前提醒"
                    calendar.time =
                        DateUtils.addTime(
                            "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute",
                            -1 * 1 * 3600
                        )
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}  ${calendar.get(
                            Calendar.HOUR_OF_DAY
                        )}:${decimalFormat.format(
                            calendar.get(
                                Calendar.MINUTE
                            )
                        )}"
                }
                // -86400 seconds: the same clock time on the previous calendar day.
                7 -> {//1天前
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "1天前提醒"
                    calendar.time =
                        DateUtils.addTime(
                            "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute",
                            -1 * 24 * 3600
                        )
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}  ${calendar.get(
                            Calendar.HOUR_OF_DAY
                        )}:${decimalFormat.format(
                            calendar.get(
                                Calendar.MINUTE
                            )
                        )}"
                }
                // -259200 seconds: three days earlier at the same clock time.
                8 -> {//3天前
                    requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "3天前提醒"
                    calendar.time =
                        DateUtils.addTime(
                            "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute",
                            -1 * 3 * 24 * 3600
                        )
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}  ${calendar.get(
                            Calendar.HOUR_OF_DAY
                        )}:${decimalFormat.format(
                            calendar.get(
                                Calendar.MINUTE
                            )
                        )}"
                }
                // customType chooses the unit of data: 1 minutes, 2 hours, 3 days; all are
                // converted to minutes and then to seconds, so data 2 with type 2 gives 120
                // minutes and an offset of -7200.
                9 -> {//自定义
                    var minutes = 0
                    when (remindList[0].customType) {
                        1 -> {//分钟前
                            requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text =
                                "${remindList[0].data}分钟前提醒"
                            minutes = remindList[0].data
                        }
                        2 -> {//小时前
                            requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text =
                                "${remindList[0].data}小时前提醒"
                            minutes = remindList[0].data * 60
                        }
                        3 -> {//天前
                            requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text =
                                "${remindList[0].data}天前提醒"
                            minutes = remindList[0].data * 60 * 24
                        }
                    }
                    // An unknown customType leaves minutes at 0 and the title unchanged, so the
                    // shown time equals the begin time.
                    calendar.time =
                        DateUtils.addTime(
                            "$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute",
                            -1 * minutes * 60
                        )
                    requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}  ${calendar.get(
                            Calendar.HOUR_OF_DAY
                        )}:${decimalFormat.format(
                            calendar.get(
                                Calendar.MINUTE
                            )
                        )}"
                }
            }
        } else {//多于一条就显示多少个提醒
            // With two or more reminders the list appears, the divider takes the other colour and
            // the row shows the count, for example 3 reminders as "3次".
            requireView().findViewById<RecyclerView>(R.id.lvzka_bbfuwsu_stfnmfh).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.boyuv_jfprmig_fdwteh)
                .setBackgroundColor(requireActivity().resources.getColor(R.color.lbdo_rseouzr_mmwssrt, null))
            requireView().findViewById<TextView>(R.id.uzi_nche_pfcka_gpmvm).text = "提醒次数"
            requireView().findViewById<TextView>(R.id.nxjld_vlaqgi_horp_tliz).text = remindList.size.toString() + "次"
            //把列表丢给下面适配器
            remindListAdapter?.setBeginDate(mBeginYear, mBeginMonth, mBeginDay, mBeginHour, mBeginMinute)
            remindListAdapter?.setList(remindList)
        }
    }

    /**
     * 更新重复内容
     */
    internal fun initRepeatState(state: Int) {
        // Each repeat state maps to a selectDays value that toAddSchedule saves: 0 for none, 127
        // for every day, one weekday bit for weekly.
        when (state) {
            0 -> {
                selectDays = 0
                requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp).text = "不重复"
            }
            1 -> {
                selectDays = 127
                requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp).text = "每天"
            }
            2 -> {
                // The weekly rule takes its weekday from the begin date, so a Wednesday begin
                // gives 0b0000100 (4); an unmatched or null result gives 0.
                val weekString = DateUtils.getWeek(mBeginYear, mBeginMonth, mBeginDay)
                if (weekString != null) {
                    when (weekString) {
                        "周一" -> {
                            selectDays = 0b0000001
                        }
                        "周二" -> {
                            selectDays = 0b0000010
                        }
                        "周三" -> {
                            selectDays = 0b0000100
                        }
                        "周四" -> {
                            selectDays = 0b0001000
                        }
                        "周五" -> {
                            selectDays = 0b0010000
                        }
                        "周六" -> {
                            selectDays = 0b0100000
                        }
                        "周日" -> {
                            selectDays = 0b1000000
                        }
                        else -> selectDays = 0
                    }
                } else {
                    selectDays = 0
                }
                requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp).text = "每${weekString}"
            }
            // States 3 to 6 change only the label and leave selectDays as it was; from a fresh
            // start it is 0, so toAddSchedule turns it into -1 or -2.
            3 -> {
                requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp).text = "每月${mBeginDay}日"
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp).text = "每年${mBeginMonth}月${mBeginDay}日"
            }
            5 -> {
                // The monthly lunar label uses element 1 of the converted date, while the yearly
                // one below joins elements 0 and 1.
                val lunarDate = LunarUtils.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp).text = "农历每月${lunarDate[1]}号"
            }
            6 -> {
                val lunarDate = LunarUtils.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                requireView().findViewById<TextView>(R.id.vhaq_adbauiv_ckgp).text =
                    "农历每年${lunarDate[0]}${lunarDate[1]}号"
            }
        }
    }

    /**
     * 当前分类被修改时刷新分类名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(category: ScheduleCategory) {
        // Only a change to the currently selected category updates the label, and the text is
        // reloaded from ScheduleManager by id rather than taken from the event.
        if (category.id == categoryId) {
            requireView().findViewById<TextView>(R.id.eptcv_qipjp_sbtr_quwdsob).text =
                ScheduleManager.getCategoryWithId(category.id)?.data
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * These codes are shared with the listener classes that open the screens, for example
         * 10004 in RemarkClickListener, and must match the branches in onActivityResult.
         */
        internal const val REQUEST_CODE_REMINDER_SETTING = 10001
        internal const val REQUEST_CODE_REPEAT_SETTING = 10002
        internal const val REQUEST_CODE_CATEGORY_SETTING = 10003
        internal const val REQUEST_CODE_REMARKS_SETTING = 10004
    }

    /**
     * BaseFragment uses this layout, and every findViewById above looks up ids inside it.
     */
    override fun setLayoutResId(): Int {
       return R.layout.xoerp_xpwkq_wxxp
    }

}
