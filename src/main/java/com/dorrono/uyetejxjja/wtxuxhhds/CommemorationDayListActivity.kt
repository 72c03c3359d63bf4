/*
 * Shows the saved commemoration days in a vertical list of swipe rows, reloading them from
 * CommemorationDayManager in initData and on every onResume. Two row views open EventEditActivity
 * for that day after an interstitial. The delete view asks for confirmation, deletes through
 * CommemorationDayManager and reloads. An empty list hides the RecyclerView and shows the
 * empty-state view, whose tap starts a new schedule. The screen is registered on EventBus from
 * initView until onDestroy. An "addSchedule" message reschedules the next reminder for every
 * stored schedule.
 */
package com.dorrono.uyetejxjja.wtxuxhhds

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse.CommemorationDayListAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.CommonTipDialog
import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.EventEditActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommemorationDayListActivity: BaseActivity() {

    var commemorationDayListAdapter: CommemorationDayListAdapter? = null
    /**
     * Set by the swipe listener to the opened row's id as text. A null id becomes the string
     * "null".
     */
    private var commemorationDaySwipeId: String? = null
    var deleteTipDialog: CommonTipDialog? = null
    var listType = 0
    /**
     * Replaced, not cleared, on each setupCommemorationDay call. Click handlers index into it by
     * adapter position, so it has to match the list the adapter was last given.
     */
    var commemorationDays = ArrayList<CommemorationDay>()

    override fun setLayoutId() = R.layout.yviqkf_fsrjtvf

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this,findViewById(R.id.kutwr_kmyl_ffjwg_msbjte))
        // Paired with unregister in onDestroy. EventBus requires the @Subscribe method onEvent for
        // this call to succeed.
        EventBus.getDefault().register(this)
        var recyclerView =findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "纪念日列表"
        findViewById<TextView>(R.id.ngon_vndcj_jjvqgy).text = "暂无纪念日\n快创建纪念日，养成良好记录习惯\n让时间听你的话"
        commemorationDayListAdapter =
            CommemorationDayListAdapter()
        findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv).adapter = commemorationDayListAdapter
        commemorationDayListAdapter?.addChildClickViewIds(R.id.ncy_lloylo_lrsptu)
        commemorationDayListAdapter?.addChildClickViewIds(R.id.wthq_hfyydp_ttwfm_ltvee)
        commemorationDayListAdapter?.addChildClickViewIds(R.id.mirye_yxnv_jjtifhf_fpgtxu)
        // Before any action runs, the swipe row for the tapped day is closed by its id as text.
        // The tapped view then decides the action.
        commemorationDayListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            commemorationDayListAdapter!!.binderHelper.closeLayout(commemorationDays[position].id.toString())
            when (view.id) {
                R.id.ncy_lloylo_lrsptu, R.id.wthq_hfyydp_ttwfm_ltvee->
                    loadInter(this) {
                        EventEditActivity.actionStartCommemorationDay(
                            this,
                            2,
                            commemorationDays[position]
                        )
                    }
                R.id.mirye_yxnv_jjtifhf_fpgtxu -> {

                    // A new dialog is built on each tap and kept in deleteTipDialog. On confirm,
                    // the day is deleted and the whole list is reloaded from storage.
                    deleteTipDialog = CommonTipDialog(this, "", "您确定要删除这条纪念日信息吗？")
                    deleteTipDialog!!.setConfirmListen{
                        CommemorationDayManager.deleteCommemorationDayList(commemorationDays[position])
                       setupCommemorationDay()
                    }
                    deleteTipDialog!!.show()
                }
            }
        }

        commemorationDayListAdapter?.setSwipeListener(object :
            CommemorationDayListAdapter.RowSwipeListener {
            override fun onRowOpened(id: Int?) {
                commemorationDaySwipeId = id.toString()
            }

        })

          // Opens the editor with a new day from ReminderClockManager, after an interstitial.
          ClickUtils.doubleClick(
            findViewById<TextView>(R.id.gge_lbng_chqfc_mgtw),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(this@CommemorationDayListActivity) {
                        EventEditActivity.actionStartCommemorationDay(
                            this@CommemorationDayListActivity, 2,
                            ReminderClockManager.createNewCommemorationDay()
                        )
                    }
                }

            })
        // The empty-state view starts a new schedule, not a commemoration day, and opens the
        // editor directly without an interstitial.
        ClickUtils.doubleClick(
            findViewById<LinearLayout>(R.id.ref_mrxcwn_epusmg_hljvuwl),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    EventEditActivity.actionStartSchedule(
                        this@CommemorationDayListActivity,
                        2,
                        ReminderClockManager.createNewSchedule()
                    )
                }

            })

        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener {

            finish()
        }

    }

    override fun initData() {
        // The list is also reloaded in onResume, so changes made in the editor appear on return.
        getData()
        var frameLayout=  findViewById<FrameLayout>(R.id.qrgj_fgfyifv_yndicu_fzffesl)

        loadNative(frameLayout)
    }

    override fun onResume() {
        super.onResume()

        getData()
    }

    private fun getData() {
        setupCommemorationDay()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 888 reloads the native ad into the same frame. Other codes only reach
        // super.
        when (requestCode) {
            888-> {
                var frameLayout=  findViewById<FrameLayout>(R.id.qrgj_fgfyifv_yndicu_fzffesl)

                loadNative(frameLayout)
            }
        }
    }


    /**
     * With an empty list the adapter is not updated. The RecyclerView is hidden instead, so any
     * old rows are not visible.
     */
    fun setupCommemorationDay(){
        commemorationDays = CommemorationDayManager.getCommemorationDayList()
        if (commemorationDays.size > 0) {
           findViewById<View>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility = View.VISIBLE
            findViewById<View>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility = View.GONE
            commemorationDayListAdapter?.setList(commemorationDays)



        } else {
            findViewById<View>(R.id.eeiof_qdlnlof_fweq_lzrnv).visibility = View.GONE
            findViewById<View>(R.id.ref_mrxcwn_epusmg_hljvuwl).visibility = View.VISIBLE
        }
    }
    /**
     * Runs on the main thread for every String posted on the default bus. Only "addSchedule" acts,
     * and only while the screen is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(fromMsg: String) {
        when (fromMsg) {
            "addSchedule" -> {
                if (!isFinishing) {
                    updateSchedule()
                }
            }
        }
    }

    /**
     * Asks ReminderClockManager to set the next reminder for each stored schedule, in list order.
     */
    private fun updateSchedule() {
        for (bean in ScheduleManager.getScheduleList()) {
            ReminderClockManager.scheduleNextSchedule(bean)
        }
    }

    /**
     * Groups schedules by date string. distinct keeps the first-seen order of dates, and each
     * group collects its schedules in input order. For example, dates A, B, A give group A with
     * items 1 and 3 and group B with item 2. The cost is groups times schedules.
     */
    private fun initSchedulesDate(schedules: ArrayList<Schedule>): List<ScheduleDateGroup> {
        var dates = ArrayList<ScheduleDateGroup>()
        val scheduleDateList = ArrayList<String>()
        for (schedule in schedules) {
            scheduleDateList.add(schedule.date)
        }
        val newScheduleDateList = scheduleDateList.distinct()
        for (date in newScheduleDateList) {
            dates.add(ScheduleDateGroup(date, ArrayList<Schedule>()))
        }
        for (i in 0 until dates.size) {
            for (j in 0 until schedules.size) {
                if (schedules[j].date == dates[i].date) {
                    dates[i].tempScheduleBeanList.add(schedules[j])
                }
            }
        }
        return dates
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the bus stops delivering to this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
