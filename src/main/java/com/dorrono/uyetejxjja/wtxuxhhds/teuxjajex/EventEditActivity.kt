/*
 * Hosts one editor screen with three tabs, for a schedule, a birthday and a commemoration day,
 * each backed by its own edit fragment. A caller passes the item and starting tab through static
 * companion fields before starting the activity, initView reads them, and onDestroy clears them.
 * Picking a tab restyles the radio buttons, swaps the shown fragment through doOnTabSelected and
 * then hands that fragment its item, creating a new one when none was passed. The confirm button
 * dispatches to whichever fragment is current, and both back and the close button go through an
 * unsaved-changes dialog.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.wtxuxhhds.FragmentSwitchUtils
import com.dorrono.uyetejxjja.wtxuxhhds.Birthday
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDayListFragment
import com.dorrono.uyetejxjja.wtxuxhhds.Schedule
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleThemeUtils
import com.dorrono.uyetejxjja.wtxuxhhds.ReminderClockManager
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDay
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.UnsavedChangesDialog
import com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse.CommemorationDayEditFragment
import com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse.BirthdayEditFragment
import com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse.ScheduleEditFragment
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

/**
 * 创建日程、创建生日、创建纪念日
 */
class EventEditActivity : BaseActivity() {

    /**
     * Fragment now shown in the container. The add methods cast it to the tab's edit fragment
     * type, so it must always be set by doOnTabSelected before those casts run.
     */
    private var currentFragment: Fragment? = null

    /**
     * Index of the selected tab: 0 schedule, 1 birthday, 2 commemoration day. doOnTabSelected
     * updates it together with currentFragment, and toSchedule picks its branch from it.
     */
    private var currentIndex = 0

    /**
     * Assigned in initView before the first tab switch and passed to switchContent on every
     * switch.
     */
    private var mFragmentManager: FragmentManager? = null

    /**
     * Indexed by tab position, so slot order must match currentIndex. addFragment fills the slots,
     * and doOnTabSelected reads them.
     */
    private val mFragments = arrayOfNulls<Fragment>(3)

    private var drawable: Drawable? = null


    /**
     * Static state shared by all starters. It is written before startActivity so it is already in
     * place when initView runs, and a later launch overwrites it until onDestroy resets it.
     */
    companion object {
        /**
         * 用于判断日程、生日或纪念日
         *  0 日程
         *  1 生日
         *  2 纪念日
         */
        private var eventType = 0

        /**
         * Items to edit, kept apart per tab. A null one is replaced by a newly created item the
         * first time its tab is shown, and it then stays in place when the user switches tabs and
         * comes back.
         */
        private var schedule: Schedule? = null
        private var birthday: Birthday? = null
        private var commemorationDay: CommemorationDay? = null

        /**
         * Activity overloads start without a result. The schedule overload passes the caller as
         * context, while the other two pass the activity parameter, which is the same object.
         */
        fun actionStartSchedule(activity: Activity, type: Int, schedule: Schedule) {
            eventType = type
            EventEditActivity.schedule = schedule
            activity.apply {
                startActivity(
                    Intent(
                        this,
                        EventEditActivity::class.java
                    )
                )
            }
        }

        fun actionStartBirthday(activity: Activity, type: Int, birthday: Birthday) {
            EventEditActivity.eventType = type
            EventEditActivity.birthday = birthday
            activity.apply {
                startActivity(
                    Intent(
                        activity,
                        EventEditActivity::class.java
                    )
                )
            }
        }

        fun actionStartCommemorationDay(activity: Activity, type: Int, commemorationDay: CommemorationDay) {
            EventEditActivity.eventType = type
            EventEditActivity.commemorationDay = commemorationDay
            activity.apply {
                startActivity(
                    Intent(
                        activity,
                        EventEditActivity::class.java
                    )
                )
            }
        }

        /**
         * The CommemorationDayListFragment overloads start for a result with request code 888. The Activity
         * overloads above start without a result.
         */
        fun actionStartSchedule(fragment: CommemorationDayListFragment, type: Int, schedule: Schedule) {
            eventType = type
            EventEditActivity.schedule = schedule
            fragment.apply {
                // Inside apply, context is the fragment's own context, and the result comes back
                // to this fragment under code 888.
                startActivityForResult(
                    Intent(
                        context,
                        EventEditActivity::class.java
                    ),
                    888
                )
            }
        }

        fun actionStartBirthday(fragment: CommemorationDayListFragment, type: Int, birthday: Birthday) {
            eventType = type
            EventEditActivity.birthday = birthday
            fragment.apply {
                startActivityForResult(
                    Intent(
                        context,
                        EventEditActivity::class.java
                    ),
                    888
                )
            }
        }

        fun actionStartCommemorationDay(fragment: CommemorationDayListFragment, type: Int, commemorationDay: CommemorationDay) {
            eventType = type
            EventEditActivity.commemorationDay = commemorationDay
            fragment.apply {
                startActivityForResult(
                    Intent(
                        context,
                        EventEditActivity::class.java
                    ),
                    888
                )
            }
        }
    }


    override fun setLayoutId() = R.layout.dznnso_ptpyuh_adbgd

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both keys are written as true on every open of this screen.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirstSch", true)
        // Order matters here. The manager must be set before any tab switch, and old fragments are
        // removed before the new instances are created, so a restored fragment does not stay in
        // the container.
        mFragmentManager = supportFragmentManager
        releaseFragment()
        addFragment()
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.zjst_bsvsjl_lnzfw_ynlf))
        StatusBarUtils.darkMode(this, true)

        // setCompoundDrawables draws nothing useful without bounds, so the bounds are set from the
        // drawable's minimum size. For example, a minimum size of 40 by 8 gives bounds 0, 0, 40,
        // 8.
        drawable = resources.getDrawable(ScheduleThemeUtils.getRBIcon(this), null)
        drawable?.let {
            val width = it.minimumWidth
            val height = it.minimumHeight
            it.setBounds(0, 0, width, height)
        }

        // The close button goes through the same confirmation as back, so the screen only closes
        // after the dialog's confirm.
        findViewById<TextView>(R.id.ulmvo_rdwnl_rkngst).setOnClickListener {
            initUnsavedChangesDialog()
        }

        // The confirm action is routed through toSchedule, which calls the save method of
        // whichever tab is current.
        ClickUtils.doubleClick(findViewById<TextView>(R.id.gge_lbng_chqfc_mgtw), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                toSchedule()
            }
        })

        // This listener is registered before the initial tab is chosen. Setting isChecked in the
        // add methods can therefore call back into here. The nested call finds the button already
        // checked, so it does not trigger a further change.
        findViewById<RadioGroup>(R.id.gqctl_uwkxnun_ucxbqq_lejwi).setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(
                group: RadioGroup,
                checkedId: Int
            ) {
                when (checkedId) {
                    R.id.frp_jlhkpa_ysxppd -> {
                        addSchedule()
                    }
                    R.id.rsscb_nkin_kclt_ioockc -> {
                        addCommemorationDay()
                    }
                    R.id.vnvwh_rpbsz_afsezgl -> {
                        addBirthday()
                    }
                }
            }
        })
        // eventType picks the first tab. Any value outside 0..2 falls back to the schedule tab.
        when (eventType) {
            0 -> {
                addSchedule()
            }
            1 -> {
                addBirthday()
            }
            2 -> {
                addCommemorationDay()
            }
            else -> {
                addSchedule()
            }
        }

        val adContainer = findViewById<FrameLayout>(R.id.qrgj_fgfyifv_yndicu_fzffesl)

        // The container found above is handed to loadNative.
        loadNative(adContainer)
    }

    private fun toSchedule() {
        // Each cast relies on currentIndex and currentFragment having been set together by
        // doOnTabSelected.
        when (currentIndex) {
            0 -> {
                // The schedule save only runs if and when loadFull invokes this lambda. The
                // birthday and commemoration day branches call their fragments directly.
                loadFull {
                    (currentFragment as ScheduleEditFragment).toAddSchedule()
                }
            }
            1 -> {
                (currentFragment as BirthdayEditFragment).addBirthday()
            }
            2 -> {
                (currentFragment as CommemorationDayEditFragment).addCommemorationDay()
            }
        }
    }

    /**
     * 添加想要修改的日程
     */
    private fun addSchedule() {
        // Sets the title, checks and bolds this tab, and puts the indicator drawable under it
        // only, clearing it from the other two tabs.
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "添加日程"
        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).isSelected = true
        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).isChecked = true
        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).setTypeface(null, Typeface.BOLD)
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).setTypeface(null, Typeface.NORMAL)

        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).setCompoundDrawables(null, null, null, drawable)
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).setCompoundDrawables(null, null, null, null)

        // The switch must come before the cast below, or currentFragment would still hold the
        // previous tab's fragment.
        doOnTabSelected(0)
        // A passed-in schedule is edited as is. Without one, a new schedule is created once and
        // kept for later visits to this tab.
        if(schedule == null){
            schedule = ReminderClockManager.createNewSchedule()
        }
        (currentFragment as ScheduleEditFragment).initScheduleData(
            schedule!!
        )

    }

    /**
     * Same steps as addSchedule for tab 1. The birthday button gets the bold typeface and the
     * indicator, and the title reads as creating a birthday.
     */
    private fun addBirthday() {
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "创建生日"
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).isSelected = true
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).isChecked = true
        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).setTypeface(null, Typeface.BOLD)
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).setTypeface(null, Typeface.NORMAL)

        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).setCompoundDrawables(null, null, null, drawable)
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).setCompoundDrawables(null, null, null, null)

        doOnTabSelected(1)
        if(birthday == null){
            birthday = ReminderClockManager.createNewBirthday()
        }
        (currentFragment as BirthdayEditFragment).initBirthdayData(
            birthday!!
        )
    }

    /**
     * Same steps for tab 2, with the commemoration day button styled as selected.
     */
    private fun addCommemorationDay() {
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "创建纪念日"
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).isSelected = true
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).isChecked = true
        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).setTypeface(null, Typeface.NORMAL)
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).setTypeface(null, Typeface.BOLD)

        findViewById<RadioButton>(R.id.frp_jlhkpa_ysxppd).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.vnvwh_rpbsz_afsezgl).setCompoundDrawables(null, null, null, null)
        findViewById<RadioButton>(R.id.rsscb_nkin_kclt_ioockc).setCompoundDrawables(null, null, null, drawable)

        doOnTabSelected(2)
        if(commemorationDay == null){
            commemorationDay = ReminderClockManager.createNewCommemorationDay()
        }
        (currentFragment as CommemorationDayEditFragment).initCommemorationDayData(
           commemorationDay!!
        )

    }

    /**
     * Fresh instances are made on each initView. Slot positions are the tab indices used by
     * doOnTabSelected and toSchedule.
     */
    private fun addFragment() {
        // One fragment per tab: schedule, birthday, anniversary.
        mFragments[0] = ScheduleEditFragment()
        mFragments[1] = BirthdayEditFragment()
        mFragments[2] = CommemorationDayEditFragment()
    }

    private fun releaseFragment() {
        // Detaches and removes every fragment the manager currently holds, such as ones restored
        // after recreation, in a single transaction.
        val ft = supportFragmentManager.beginTransaction()
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            if (fragment != null) {
                ft.detach(fragment)
                ft.remove(fragment)
            }
        }
        // Committing now, rather than later, means the removal is finished before the first tab
        // switch adds a fragment.
        ft.commitNowAllowingStateLoss()
    }

    private fun doOnTabSelected(position: Int) {
        // Gives switchContent the manager, the old fragment, the target slot and the container id.
        // The fragment it returns becomes the current one.
        currentFragment = FragmentSwitchUtils.switchContent(
            mFragmentManager, currentFragment,
            mFragments[position], R.id.iprgf_wueir_prppz_gpeqvb, position, false
        )
        currentIndex = position
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to all attached fragments, not just the current one.
        if (supportFragmentManager.fragments.size > 0)
            supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
    }

    /**
     * super is not called, so back never closes the screen directly. Only the dialog's confirm
     * does.
     */
    override fun onBackPressed() {
        initUnsavedChangesDialog()
    }

    private var unsavedChangesDialog: UnsavedChangesDialog? = null

    private fun initUnsavedChangesDialog() {
        // A new dialog is built on each call. Its confirm callback finishes the activity, and no
        // other button action is set here.
        unsavedChangesDialog = UnsavedChangesDialog(this)

        unsavedChangesDialog?.setOnSelectButtonListener(object :
            UnsavedChangesDialog.OnSelectButtonListener {
            override fun sure() {
                finish()
            }

        })
        unsavedChangesDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared launch state so the next launch starts on the schedule tab with no
        // items, unless its starter sets them again.
        eventType = 0
        schedule = null
        birthday = null
        commemorationDay = null
    }

}
