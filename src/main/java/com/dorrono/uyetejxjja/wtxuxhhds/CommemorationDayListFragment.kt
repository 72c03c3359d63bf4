/*
 * Shows the stored commemoration days in a swipeable list, or an empty-state panel when there are
 * none. Each load reads the whole list from CommemorationDayManager into commemorationDays and
 * hands it to the adapter, so row positions index that field. Row buttons either open the editor
 * or delete the day after a confirm dialog, and a deletion reloads the list. While the view exists
 * the fragment is registered on EventBus, and an "addSchedule" message re-arms the alarm of each
 * stored schedule.
 */
package com.dorrono.uyetejxjja.wtxuxhhds

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse.CommemorationDayListAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.CommonTipDialog
import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.EventEditActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommemorationDayListFragment : BaseFragment() {
    var listType = 0
    /**
     * Replaced, not updated, on every reload. The click handlers read it by position, so it must
     * stay the list last given to the adapter.
     */
    var commemorationDays=ArrayList<CommemorationDay>()
    var commemorationDayListAdapter: CommemorationDayListAdapter?=null

    override fun initView() {
        StatusBarUtils.setPaddingSmart(requireActivity(),requireView().findViewById(R.id.kutwr_kmyl_ffjwg_msbjte))
        // Paired with the unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so the next initView depends on that unregister.
        EventBus.getDefault().register(this)
        val recyclerViewCommemorationDay=requireView().findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv)
        recyclerViewCommemorationDay.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<TextView>(R.id.qdn_fczb_ldcdozh).setText("纪念日列表")
        requireView().findViewById<TextView>(R.id.ngon_vndcj_jjvqgy).setText("暂无纪念日\n快创建纪念日，养成良好记录习惯\n让时间听你的话")

        commemorationDayListAdapter=CommemorationDayListAdapter()
        recyclerViewCommemorationDay.adapter=commemorationDayListAdapter
        // Only these three child views report clicks to the listener below. The first two both
        // open the editor.
        commemorationDayListAdapter?.addChildClickViewIds((R.id.ncy_lloylo_lrsptu))
        commemorationDayListAdapter?.addChildClickViewIds((R.id.wthq_hfyydp_ttwfm_ltvee))
        commemorationDayListAdapter?.addChildClickViewIds((R.id.mirye_yxnv_jjtifhf_fpgtxu))
        commemorationDayListAdapter?.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Closes the tapped row's swipe layout first, keyed by the day's id as a string.
                commemorationDayListAdapter!!.binderHelper.closeLayout(commemorationDays.get(position).id.toString())
                if (view.id==R.id.ncy_lloylo_lrsptu||view.id==R.id.wthq_hfyydp_ttwfm_ltvee){
                    // The editor starts only from loadInter's callback, with mode 2 and the tapped
                    // day.
                    loadInter(requireActivity()) {
                        EventEditActivity.actionStartCommemorationDay(this@CommemorationDayListFragment, 2, commemorationDays[position])
                    }
                }
                else if (view.id==R.id.mirye_yxnv_jjtifhf_fpgtxu){
                    // Each delete tap replaces the field with a new dialog. The captured position
                    // means confirming deletes the day at that index of commemorationDays.
                    deleteTipDialog = CommonTipDialog(
                        requireActivity(), "", "您确定要删除这条纪念日信息吗？"
                    )
                    deleteTipDialog!!.setConfirmListen(object : CommonTipDialog.OnClickListen{
                        override fun onClickConfirm() {
                            // Removes the stored day with the same id and cancels its reminder
                            // alarm. The reload then re-reads storage and shows either the list or
                            // the empty state.
                            CommemorationDayManager.deleteCommemorationDayList(commemorationDays[position])
                            setupCommemorationDay()
                        }
                    })
                    deleteTipDialog!!.show()
                }
            }
        })
        commemorationDayListAdapter?.setSwipeListener(object :CommemorationDayListAdapter.RowSwipeListener{
            override fun onRowOpened(id: Int?) {
                // Records the opened row's id. A null id becomes the string "null".
                commemorationDaySwipeId =
                    id.toString()

            }
        })

        // Behind a double-click guard, this opens the editor for a fresh CommemorationDay once
        // loadInter completes.
        ClickUtils.doubleClick(requireView().findViewById(R.id.gge_lbng_chqfc_mgtw), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    EventEditActivity.actionStartCommemorationDay(
                        this@CommemorationDayListFragment,
                        2,
                        ReminderClockManager.createNewCommemorationDay()
                    )
                }
            }
        })

        // This is the empty-state layout toggled in setupCommemorationDay. Tapping it opens the
        // schedule editor with a blank schedule (empty date and content, id 0).
        ClickUtils.doubleClick(requireView().findViewById(R.id.ref_mrxcwn_epusmg_hljvuwl), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                EventEditActivity.actionStartSchedule(
                    this@CommemorationDayListFragment,
                    2,
                    ReminderClockManager.createNewSchedule()
                )
            }
        })
    }

    var deleteTipDialog: CommonTipDialog? = null
    override fun initData() {
        getData()
        loadNative(requireActivity(),requireView().findViewById(R.id.qrgj_fgfyifv_yndicu_fzffesl))
    }

    override fun onResume() {
        super.onResume()
        // Reloads from storage every time the fragment resumes, so changes made while another
        // screen was in front are picked up.
        getData()
    }

    /**
     * 获取信息
     */
    private fun getData() {
        setupCommemorationDay()
    }

    /**
     * 列表中滑动展开项的ID
     */
    private var commemorationDaySwipeId: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 888 reloads the native view into its container; other results do
        // nothing extra here.
        if (requestCode==888){
            loadNative(requireActivity(),requireView().findViewById(R.id.qrgj_fgfyifv_yndicu_fzffesl))
        }
    }

    internal fun setupCommemorationDay() {
        commemorationDays = CommemorationDayManager.getCommemorationDayList()
        // With items, the list is shown and refilled. With none, only visibility changes and the
        // adapter keeps its previous items hidden. For example, deleting the last day gives size
        // 0, so the list view is gone and the empty layout appears.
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



    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(fromMsg: String) {
        when (fromMsg) {
            "addSchedule" -> {
                // Skipped while the host activity is finishing.
                if (!requireActivity().isFinishing) {
                    updateSchedule()
                }
            }
        }
    }

    /**
     * 处理日程事件
     */
    private fun updateSchedule() {
        // Re-arms every stored schedule: scheduleNextSchedule sets its next reminder alarm, or
        // cancels it when none lies ahead or the schedule is marked done.
        for (schedule in ScheduleManager.getScheduleList()) {
            ReminderClockManager.scheduleNextSchedule(schedule)
        }
    }

    /**
     * Groups schedules by their date string, keeping groups in order of first appearance and
     * schedules in input order. For example, dates 3-5, 3-6, 3-5 give two groups: 3-5 holding the
     * first and third schedule, 3-6 holding the second. Empty input gives an empty list, since
     * 0..-1 is an empty range.
     */
    private fun initSchedulesDate(schedules: ArrayList<Schedule>): List<ScheduleDateGroup> {
        val groups: ArrayList<ScheduleDateGroup> = ArrayList<ScheduleDateGroup>()
        val dates = ArrayList<String>()
        for (i in schedules.indices) {
            dates.add(schedules.get(i).date)
        }
        val distinctDates = dates.distinct()
        for (i in distinctDates.indices) {
            groups.add(ScheduleDateGroup(distinctDates.get(i),ArrayList()))
        }
        for (i in 0..groups.size-1){
            for (j in 0..schedules.size-1){
                if (schedules.get(j).date == groups.get(i).date){
                    groups.get(i).tempScheduleBeanList.add(schedules.get(j))
                }
            }
        }
        return groups
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters together with the view, matching the register in initView, so no events
        // arrive between onDestroyView and the next initView.
        EventBus.getDefault().unregister(this)
    }

    override fun setLayoutResId(): Int {
        return R.layout.dzgq_vlzuo
    }
}
