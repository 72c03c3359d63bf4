/*
 * Lets the user choose how a schedule repeats (none, daily or weekly) and shows the choice as a
 * label. The start values come through companion fields that actionStart fills before launching,
 * so the screen must be opened through actionStart. The radio group writes the public repeatState,
 * which RepeatSettingDoneClick sends back as the result. Both back paths compare repeatState with
 * its start value: if unchanged they close without a result, otherwise they ask first through the
 * unsaved-changes dialog.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.wtxuxhhds.DateUtils
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.UnsavedChangesDialog
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

class RepeatSettingActivity : BaseActivity() {
    private var unsavedChangesDialog: UnsavedChangesDialog? = null

    companion object {
        /**
         * The begin date is used only to name the weekday in the weekly label, through
         * DateUtils.getWeek.
         */
        private var beginYear = 0
        private var beginMonth = 0
        private var beginDay = 0
        // 0 = no repeat, 1 = daily, 2 = weekly
        var repeatState = 0
        /**
         * This is the value at launch. Back compares repeatState against it, so a user who changes
         * the choice and then changes it back can leave without being asked.
         */
        private var defaultRepeatState = 0

        fun actionStart(activity: Activity, requestCode: Int, repeatSettingState: Int, beginYear: Int, beginMonth: Int, beginDay: Int) {
            defaultRepeatState = repeatSettingState
            repeatState = repeatSettingState
            RepeatSettingActivity.beginYear = beginYear
            RepeatSettingActivity.beginMonth = beginMonth
            RepeatSettingActivity.beginDay = beginDay
            val intent = Intent(activity, RepeatSettingActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.wrmhiy_cdtcfud_lcwhjz
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.jtrv_shalj_ukltiwl_ixwq))
        StatusBarUtils.darkMode(this, true)

        loadNative(this, findViewById(R.id.wfh_bqup_xwrvtvu_jvbx))

        findViewById<TextView>(R.id.ulmvo_rdwnl_rkngst).setOnClickListener {
            if (defaultRepeatState == repeatState) {
                finish()
            } else {
                initUnsavedChangesDialog()
            }

        }
        // Done does not read the radio group; it returns whatever repeatState holds when clicked.
        ClickUtils.doubleClick(findViewById(R.id.gge_lbng_chqfc_mgtw), RepeatSettingDoneClick(this))
        // This listener is set before the initial check below, so checking the saved button also
        // runs it and writes the same state and label again.
        findViewById<RadioGroup>(R.id.zjry_lnlry_hrobaa_ixwx).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mcw_mrhhw_jses_hmrk -> {
                    repeatState = 0
                    findViewById<TextView>(R.id.advr_mbere_dopjlte_urhww).text = "不重复"
                }
                R.id.ejh_woeb_yhaku_ekhe -> {
                    repeatState = 1
                    findViewById<TextView>(R.id.advr_mbere_dopjlte_urhww).text = "每天"
                }
                R.id.hzqx_itmxllj_owdnyg -> {
                    repeatState = 2
                    // Example: a begin date that falls on a Monday gives "每" followed by
                    // DateUtils.getWeek's name for that day.
                    findViewById<TextView>(R.id.advr_mbere_dopjlte_urhww).text = "每" + DateUtils.getWeek(beginYear, beginMonth, beginDay)
                }
            }
        }

        // A repeatState outside 0..2 checks no button and leaves the label as the layout has it.
        when (repeatState) {
            0 -> {
                findViewById<RadioButton>(R.id.mcw_mrhhw_jses_hmrk).isSelected = true
                findViewById<RadioButton>(R.id.mcw_mrhhw_jses_hmrk).isChecked = true
                findViewById<TextView>(R.id.advr_mbere_dopjlte_urhww).text = "不重复"
            }
            1 -> {
                findViewById<RadioButton>(R.id.ejh_woeb_yhaku_ekhe).isSelected = true
                findViewById<RadioButton>(R.id.ejh_woeb_yhaku_ekhe).isChecked = true
                findViewById<TextView>(R.id.advr_mbere_dopjlte_urhww).text = "每天"
            }
            2 -> {
                findViewById<RadioButton>(R.id.hzqx_itmxllj_owdnyg).isSelected = true
                findViewById<RadioButton>(R.id.hzqx_itmxllj_owdnyg).isChecked = true
                findViewById<TextView>(R.id.advr_mbere_dopjlte_urhww).text = "每" + DateUtils.getWeek(beginYear, beginMonth, beginDay)
            }
        }
    }

    override fun initData() {

    }

    /**
     * A new dialog is built on each call. Its sure button closes without setResult, so the caller
     * gets no data and keeps its old repeat value.
     */
    private fun initUnsavedChangesDialog() {
        unsavedChangesDialog = UnsavedChangesDialog(this)
        unsavedChangesDialog?.setOnSelectButtonListener(object : UnsavedChangesDialog.OnSelectButtonListener {
            override fun sure() {
                finish()
            }
        })
        unsavedChangesDialog?.show()
    }

    /**
     * The system back key follows the same rule as the title-bar back button.
     */
    override fun onBackPressed() {
        if (defaultRepeatState == repeatState) {
            finish()
        } else {
            initUnsavedChangesDialog()
        }
    }
}
