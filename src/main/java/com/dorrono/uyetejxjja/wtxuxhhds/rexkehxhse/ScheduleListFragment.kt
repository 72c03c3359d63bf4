/*
 * Shows a list of schedules, birthdays or commemoration days, with the mode picked by listType.
 * initView fixes the adapter, headings and click handlers for that mode. initData and every
 * onResume call getData, which sends control to one setup method. That method reads the matching
 * manager's list, shows either the RecyclerView or the empty-state layout, and hands the rows to
 * the adapter. Schedules are first sorted by parsed date and grouped per date. The fragment stays
 * registered with EventBus from initView until onDestroy, where it turns "addSchedule" posts into
 * reminder rescheduling and ScheduleRemindEvent posts into a reminder dialog.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.dorrono.uyetejxjja.wtxuxhhds.BirthdayManager
import com.dorrono.uyetejxjja.wtxuxhhds.Birthday
import com.dorrono.uyetejxjja.wtxuxhhds.Schedule
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleDateGroup
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDayManager
import com.dorrono.uyetejxjja.wtxuxhhds.ReminderClockManager
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleManager
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleRemindEvent
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDay
import com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse.ScheduleDateGroupAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse.BirthdayListAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse.CommemorationDayListAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.CommonTipDialog
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.ScheduleRemindDialog
import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.EventEditActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import com.vsarwqw.vxvzrwwd.ClickUtils.doubleClick
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen listing one of three record kinds, chosen by listType before initView runs: 0
 * schedules, 1 birthdays, 2 commemoration days. The adapter and headings are fixed at setup, so
 * changing listType afterwards mixes modes.
 */
class ScheduleListFragment : BaseFragment() {

    /**
     * Read by initView, getData and the add button; a value outside 0–2 creates no adapter and
     * makes getData load nothing.
     */
    var listType = 0

    /**
     * Only the adapter matching listType is created and the other two stay null, which is why the
     * setup methods call them through ?.
     */
    private var scheduleAdapter: ScheduleDateGroupAdapter? = null
    var birthdayListAdapter: BirthdayListAdapter? = null
    var commemorationDayListAdapter: CommemorationDayListAdapter? = null
    /**
     * Each setup call replaces these lists. The row click handlers index birthdays and
     * commemorationDays by adapter position, so they rely on the same order as the list last
     * passed to setList.
     */
    private var schedules = ArrayList<Schedule>()
    var birthdays = ArrayList<Birthday>()
    var commemorationDays = ArrayList<CommemorationDay>()

    /**
     * Set by the swipe listeners through id.toString(), so a null id is stored as the text "null".
     */
    private var birthdaySwipeId: String? = null
    private var commemorationDaySwipeId: String? = null

    /**
     * Used by setupSchedules to parse Schedule.date for sorting; a date not matching this pattern
     * makes parse throw, which stops the reload.
     */
    private var dateFormat = SimpleDateFormat("yyyy年MM月dd日")

    /**
     * Holds only the most recent delete dialog; each delete click builds a new one.
     */
    var deleteTipDialog: CommonTipDialog? = null

    /**
     * The vertical layout manager is shared by every mode, and the when block then attaches one
     * adapter with its handlers. The add button and empty-state handlers are wired afterwards and
     * read listType again at click time.
     */
    override fun initView() {
        // Arms the flag so the next onResume that sees it calls loadNative once and clears it.
        SpUtils.set("isFirstSch", true)
        StatusBarUtils.setPaddingSmart(
            requireActivity(),
            requireView().findViewById(R.id.kutwr_kmyl_ffjwg_msbjte)
        )

        // Paired with unregister in onDestroy; in between, both onEvent methods receive posts on
        // the main thread.
        EventBus.getDefault().register(this)

        requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)

        // Mode 0 keeps the layout's own heading texts; modes 1 and 2 overwrite the title and
        // empty-state text.
        when (listType) {
            0 -> {
                scheduleAdapter = ScheduleDateGroupAdapter(requireActivity())
                requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).adapter =
                    scheduleAdapter
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "生日列表"
                requireView().findViewById<TextView>(R.id.ngon_vndcj_jjvqgy).text =
                    "暂无生日\n快创建生日，养成良好记录习惯\n让时间听你的话"
                birthdayListAdapter = BirthdayListAdapter()
                requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).adapter =
                    birthdayListAdapter
                // Only views registered here trigger setOnItemChildClickListener; two of the ids
                // open the editor and the third deletes.
                birthdayListAdapter?.addChildClickViewIds(R.id.yni_jwjq_fioqwx)
                birthdayListAdapter?.addChildClickViewIds(R.id.mbp_uukh_klqr_agagd)
                birthdayListAdapter?.addChildClickViewIds(R.id.varv_ffuevwx_nlar)

                // The row's swipe layout is closed first, keyed by the record id as a string, so
                // it is not left open when the editor or dialog returns.
                birthdayListAdapter?.setOnItemChildClickListener { _, view, position ->
                    birthdayListAdapter!!.binderHelper.closeLayout(birthdays[position].id.toString())

                    if (view.id == R.id.yni_jwjq_fioqwx || view.id == R.id.mbp_uukh_klqr_agagd) {
                        EventEditActivity.actionStartBirthday(
                            requireActivity(),
                            1,
                            birthdays[position]
                        )
                    } else if (view.id == R.id.varv_ffuevwx_nlar) {
                        // The message asks for confirmation; nothing is deleted unless
                        // onClickConfirm runs.
                        deleteTipDialog = CommonTipDialog(
                            requireActivity(), "", "您确定要删除这条生日信息吗？"
                        )
                        deleteTipDialog!!.setConfirmListen(object : CommonTipDialog.OnClickListen {
                            override fun onClickConfirm() {
                                // position is the one captured at click time, so the record
                                // removed is birthdays[position] as the list stood then.
                                BirthdayManager.deleteBirthdayList(birthdays[position])
                                // Re-reads the list, so deleting the last birthday switches to the
                                // empty-state layout.
                                setupBirthday()
                            }
                        })
                        deleteTipDialog!!.show()
                    }
                }

                // Records which row was last swiped open.
                birthdayListAdapter?.setSwipeListener(object : BirthdayListAdapter.RowSwipeListener {
                    override fun onRowOpened(id: Int?) {
                        birthdaySwipeId = id.toString()
                    }
                })
            }
            2 -> {
                // Same flow as the birthday branch, with CommemorationDayManager and mode 2.
                requireView().findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "纪念日列表"
                requireView().findViewById<TextView>(R.id.ngon_vndcj_jjvqgy).text =
                    "暂无纪念日\n快创建纪念日，养成良好记录习惯\n让时间听你的话"
                commemorationDayListAdapter = CommemorationDayListAdapter()
                requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).adapter =
                    commemorationDayListAdapter
                commemorationDayListAdapter?.addChildClickViewIds(R.id.ncy_lloylo_lrsptu)
                commemorationDayListAdapter?.addChildClickViewIds(R.id.wthq_hfyydp_ttwfm_ltvee)
                commemorationDayListAdapter?.addChildClickViewIds(R.id.mirye_yxnv_jjtifhf_fpgtxu)

                commemorationDayListAdapter?.setOnItemChildClickListener { _, view, position ->
                    commemorationDayListAdapter!!.binderHelper.closeLayout(
                        commemorationDays[position].id.toString()
                    )
                    // Two child ids open the editor in mode 2; the third id deletes after
                    // confirmation.
                    if (view.id == R.id.ncy_lloylo_lrsptu || view.id == R.id.wthq_hfyydp_ttwfm_ltvee) {
                        EventEditActivity.actionStartCommemorationDay(
                            requireActivity(),
                            2,
                            commemorationDays[position]
                        )
                    } else if (view.id == R.id.mirye_yxnv_jjtifhf_fpgtxu) {
                        deleteTipDialog = CommonTipDialog(
                            requireActivity(), "", "您确定要删除这条纪念日信息吗？"
                        )
                        deleteTipDialog!!.setConfirmListen(object : CommonTipDialog.OnClickListen {
                            override fun onClickConfirm() {
                                CommemorationDayManager.deleteCommemorationDayList(
                                    commemorationDays[position]
                                )
                                // Reloads from the manager so the removed row and a possible empty
                                // state show at once.
                                setupCommemorationDay()
                            }
                        })
                        deleteTipDialog!!.show()
                    }
                }

                commemorationDayListAdapter?.setSwipeListener(object :
                    CommemorationDayListAdapter.RowSwipeListener {
                    override fun onRowOpened(id: Int?) {
                        commemorationDaySwipeId = id.toString()
                    }
                })
            }
        }
        // Creates a new record of the current mode and opens it in EventEditActivity, passing
        // listType on as the mode.
        requireView().findViewById<TextView>(R.id.gge_lbng_chqfc_mgtw)
            .doubleClick(object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    when (listType) {
                        0 -> {
                            // Only the schedule mode runs loadInter first, and the editor opens
                            // from inside its callback.
                            requireActivity().loadInter {
                                EventEditActivity.actionStartSchedule(
                                    requireActivity(),
                                    listType,
                                    ReminderClockManager.createNewSchedule()
                                )

                            }
                        }
                        1 -> {
                            EventEditActivity.actionStartBirthday(
                                requireActivity(),
                                listType,
                                ReminderClockManager.createNewBirthday()
                            )
                        }
                        2 -> {
                            EventEditActivity.actionStartCommemorationDay(
                                requireActivity(),
                                listType,
                                ReminderClockManager.createNewCommemorationDay()
                            )
                        }
                    }
                }
            })

        // The empty-state layout always creates a schedule with type 0, whatever listType is.
        requireView().findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl)
            .doubleClick(object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    // Same schedule path as mode 0 of the add button: the editor opens from inside
                    // the loadInter callback.
                    requireActivity().loadInter {
                        EventEditActivity.actionStartSchedule(
                            requireActivity(),
                            0,
                            ReminderClockManager.createNewSchedule()
                        )
                    }
                }
            })
    }

    override fun initData() {
        getData()
    }

    override fun setLayoutResId(): Int {
        return R.layout.zjwbgs_jmvijr
    }

    /**
     * Reloading here shows edits made in EventEditActivity as soon as the user returns.
     */
    override fun onResume() {
        super.onResume()
        getData()
        // Clearing the flag before loadNative keeps later resumes from calling it again until
        // initView arms it anew.
        if (SpUtils.getBoolean("isFirstSch")) {
            SpUtils.set("isFirstSch", false)
            requireActivity().loadNative(requireView().findViewById(R.id.ywmgx_cvwbt_cxqtzh))
        }
    }

    /**
     * Sends control to the setup method for the current mode; each one reads only its own manager.
     */
    private fun getData() {
        when (listType) {
            0 -> {
                setupSchedules()
            }
            1 -> {
                setupBirthday()
            }
            2 -> {
                setupCommemorationDay()
            }
        }
    }

    private fun setupSchedules() {
        schedules = ScheduleManager.getScheduleList()
        // An empty list shows the empty-state layout instead of the RecyclerView.
        if (schedules.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility =
                View.GONE

            // Sorts ascending by date, parsing both dates on each comparison; initSchedulesDate
            // depends on this order to list groups oldest first.
            schedules.sortWith { object1, object2 ->
                dateFormat.parse(object1.date).compareTo(dateFormat.parse(object2.date))
            }
            // scheduleAdapter is null unless listType is 0, so this does nothing in the other
            // modes.
            scheduleAdapter?.setList(initSchedulesDate(schedules))
        } else {
            requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility =
                View.VISIBLE
        }
    }

    /**
     * Public so the delete dialog's confirm handler can reload after removing a birthday.
     */
    fun setupBirthday() {
        birthdays = BirthdayManager.getBirthdayList()
        if (birthdays.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility =
                View.GONE
            birthdayListAdapter?.setList(birthdays)
        } else {
            requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility =
                View.VISIBLE
        }
    }

    /**
     * Mirrors setupBirthday for commemoration days; also called after a delete is confirmed.
     */
    fun setupCommemorationDay() {
        commemorationDays = CommemorationDayManager.getCommemorationDayList()
        if (commemorationDays.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility =
                View.GONE
            commemorationDayListAdapter?.setList(commemorationDays)
        } else {
            requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility =
                View.VISIBLE
        }
    }


    /**
     * Receives every String posted on the default bus; only "addSchedule" acts and all other texts
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(fromMsg: String) {
        when (fromMsg) {
            "addSchedule" -> {
                // Skips the work while the host activity is finishing.
                if (!requireActivity().isFinishing)
                    updateSchedule()
            }
            else -> {

            }
        }
    }

    //日程提醒触发时弹出提醒对话框
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScheduleRemindEvent) {
        when (event.message) {
            "Schedule_remind" -> {
                if (!requireActivity().isFinishing) {
                    // An unknown id returns null and no dialog is shown.
                    val schedule = ScheduleManager.getScheduleWithId(event.schedule_id)
                    if (schedule != null) {
                        // No dialog is shown when the only reminder has type 1 or when iSign is
                        // true; every other found schedule gets ScheduleRemindDialog.
                        if (schedule.remindList?.size == 1) {
                            if (schedule.remindList!![0].type == 1) {
                                return
                            }
                        }
                        if (schedule.iSign) {
                            return
                        }
                        ScheduleRemindDialog(requireActivity(), schedule).show()
                    }
                }
            }
        }
    }

    //更新日程
    private fun updateSchedule() {
        // Reads a fresh list and asks ReminderClockManager to set the next reminder for each
        // schedule.
        for (schedule in ScheduleManager.getScheduleList()) {
            ReminderClockManager.scheduleNextSchedule(schedule)
        }
    }

    /**
     * Dates [A, A, B] give distinct [A, B] in first-seen order, so group A gets two schedules and
     * group B one. Because the input is sorted, the groups come out in date order. The nested loop
     * costs groups × schedules comparisons.
     */
    private fun initSchedulesDate(schedules: ArrayList<Schedule>): List<ScheduleDateGroup> {
        val groups: ArrayList<ScheduleDateGroup> = arrayListOf()
        val dates: MutableList<String> = ArrayList()
        for (schedule in schedules) {
            dates.add(schedule.date)
        }
        val distinctDates = dates.distinct()
        for (date in distinctDates) {
            val group = ScheduleDateGroup(date, arrayListOf())
            groups.add(group)
        }
        for (i in 0 until groups.size) {
            for (j in 0 until schedules.size) {
                if (schedules[j].date == groups[i].date) {
                    groups[i].tempScheduleBeanList.add(schedules[j])
                }
            }
        }
        return groups
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the EventBus registration made in initView.
        EventBus.getDefault().unregister(this)
    }
}
