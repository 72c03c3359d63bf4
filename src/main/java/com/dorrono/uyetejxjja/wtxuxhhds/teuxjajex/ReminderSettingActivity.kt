/*
 * Edits the reminder offsets of one item through a fixed set of check boxes: one "no reminder" box
 * that excludes the others, and boxes for on-time, 5 and 10 minutes, half an hour, one hour, one
 * day, three days and a custom offset. The list is handed in through the static remindList that
 * actionStart sets before launching. initData ticks the boxes from that list, and the boxes then
 * change only through their listeners. On "done", remindSettingList clears and refills that same
 * list from the boxes, and the list is returned as the activity result. Back and the back button
 * first ask through ReminderSettingDialog.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.wtxuxhhds.RemindBean
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.CustomDateDialog
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.ReminderSettingDialog
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.ClickUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import java.io.Serializable

class ReminderSettingActivity : BaseActivity() {

    /**
     * Rebuilt on every tap of the custom box, so each dialog starts from the current customType
     * and customTime.
     */
    private var customDateDialog: CustomDateDialog? = null
    /**
     * customTime and customType start at 1 and are overwritten only by a type-9 entry in initData
     * or by the custom dialog's sure().
     */
    var customTime = 1
    var customType = 1
    override fun setLayoutId(): Int {
        return R.layout.whtxkzq_mdvmdb
    }

    override fun initView(savedInstanceState: Bundle?) {
        val titleLayout: RelativeLayout = findViewById(R.id.wziom_htxc_hlbro)
        StatusBarUtils.setPaddingSmart(this, titleLayout)
        StatusBarUtils.darkMode(this, true)
        val flAd: FrameLayout = findViewById(R.id.fzoz_rfczek_usduwn)
        loadNative(this, flAd)
        val tvTitleMessage: TextView = findViewById(R.id.zgv_ezzzd_ujtgd_wstve)
        // Both gaps in the notice take the app name from a string resource in a different R class
        // than the layout's.
        tvTitleMessage.text =
            "提示：只有当您开启了" + resources.getString(com.qq.e.R.string.app_name) + "的系统通知，并且将" + resources.getString(com.qq.e.R.string.app_name) + "加入了360手机助手、手机管家等管理软件的通知白名单，您才能收到日程提醒"
        //返回按钮
        val tvBack: TextView = findViewById(R.id.ulmvo_rdwnl_rkngst)
        // Does not finish directly; it shows the same confirmation dialog that onBackPressed
        // shows.
        tvBack.setOnClickListener {
            initReminderSettingDialog()
        }
        //完成按钮
        val tvSure: TextView = findViewById(R.id.gge_lbng_chqfc_mgtw)
        ClickUtils.doubleClick(tvSure, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The list is built and the result set only inside the callback passed to
                // loadFull, so finish() runs only when that callback runs.
                loadFull(this@ReminderSettingActivity) {
                    remindSettingList()
                    // With a null list, remindSettingList adds nothing and no result is set, so
                    // the caller gets the default cancelled result with no data.
                    if (remindList != null && remindList!!.size > 0) {
                        val intent = Intent()
                        // The same list object that the caller passed to actionStart, now rebuilt,
                        // goes back under the key "remindSettingList".
                        intent.putExtra("remindSettingList", remindList as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                    }
                    finish()
                }

            }

        })
        //不提醒
        val checkNoRemind: CheckBox = findViewById(R.id.ymxaa_zmhkmik_swfna)
        // This listener has no isPressed guard, so it also runs when checkNoRemindIfNoneChecked
        // ticks the box in code; it then clears the timed boxes, which are already clear at that
        // point.
        checkNoRemind.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // These changes are made in code, so the timed boxes' own listeners return early
                // at their isPressed check and do not react to being cleared.
                findViewById<CheckBox>(R.id.jblg_pvoaafc_hijr).isChecked = false
                findViewById<CheckBox>(R.id.sleik_ydptuih_atbvgsc_ejsow).isChecked = false
                findViewById<CheckBox>(R.id.crkd_axbfky_gieicl).isChecked = false
                findViewById<CheckBox>(R.id.vabr_iwmklc_drmi).isChecked = false
                findViewById<CheckBox>(R.id.glmf_wqaq_wzvegb_vlszqpp).isChecked = false
                findViewById<CheckBox>(R.id.qszq_wonqh_gsvyt).isChecked = false
                findViewById<CheckBox>(R.id.aaf_kzsy_uiggao).isChecked = false
                findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isChecked = false
            }
        }
        //准点
        val checkNow: CheckBox = findViewById(R.id.jblg_pvoaafc_hijr)
        checkNow.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.jblg_pvoaafc_hijr).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                // Unticking the last timed box by hand ticks "no reminder" again, so at least one
                // box stays ticked after a user change.
                checkNoRemindIfNoneChecked()
            }
        }
        //5分钟
        val checkFive: CheckBox = findViewById(R.id.sleik_ydptuih_atbvgsc_ejsow)
        checkFive.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.sleik_ydptuih_atbvgsc_ejsow).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                checkNoRemindIfNoneChecked()
            }
        }
        //10分钟
        val checkTen: CheckBox = findViewById(R.id.crkd_axbfky_gieicl)
        checkTen.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.crkd_axbfky_gieicl).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                checkNoRemindIfNoneChecked()
            }
        }
        //30分钟
        val checkHalfHour: CheckBox = findViewById(R.id.vabr_iwmklc_drmi)
        checkHalfHour.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.vabr_iwmklc_drmi).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                checkNoRemindIfNoneChecked()
            }
        }
        //1小时
        val checkOneHour: CheckBox = findViewById(R.id.glmf_wqaq_wzvegb_vlszqpp)
        checkOneHour.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.glmf_wqaq_wzvegb_vlszqpp).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                checkNoRemindIfNoneChecked()
            }
        }
        //1天
        val checkOneDay: CheckBox = findViewById(R.id.qszq_wonqh_gsvyt)
        checkOneDay.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.qszq_wonqh_gsvyt).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                checkNoRemindIfNoneChecked()
            }
        }
        //3天
        val checkThreeDay: CheckBox = findViewById(R.id.aaf_kzsy_uiggao)
        checkThreeDay.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.aaf_kzsy_uiggao).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                checkNoRemindIfNoneChecked()
            }
        }
        //自定义
        val checkCustom: CheckBox = findViewById(R.id.kyizg_utddzqh_xgeqh)
        checkCustom.setOnCheckedChangeListener { _, isChecked ->
            if (!findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = false
            } else {
                checkNoRemindIfNoneChecked()
            }
        }
        // Forces the custom box ticked whatever the tap did, then asks for the offset. The
        // dialog's answer decides the final state.
        checkCustom.setOnClickListener {
            findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isChecked = true
            customDateDialog = CustomDateDialog(this, this.customType, this.customTime)
            customDateDialog?.setOnSelectButtonListener(object :
                CustomDateDialog.OnSelectButtonListener {
                // Cancelling unticks the custom box and, if no other timed box remains, falls back
                // to "no reminder".
                override fun cancel() {
                    findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isChecked = false
                    checkNoRemindIfNoneChecked()
                }

                // Stores the chosen pair, which remindSettingList later writes as RemindBean(9,
                // customTime, customType).
                override fun sure(type: Int, time: Int) {
                    findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isChecked = true
                    customTime = time
                    customType = type
                }

            })
            customDateDialog?.show()
        }
    }

    /**
     * Ticks "no reminder" only when all eight timed boxes are clear. With any one still ticked it
     * changes nothing.
     */
    private fun checkNoRemindIfNoneChecked() {
        if (!findViewById<CheckBox>(R.id.jblg_pvoaafc_hijr).isChecked && !findViewById<CheckBox>(R.id.sleik_ydptuih_atbvgsc_ejsow).isChecked
            && !findViewById<CheckBox>(R.id.crkd_axbfky_gieicl).isChecked && !findViewById<CheckBox>(R.id.vabr_iwmklc_drmi).isChecked
            && !findViewById<CheckBox>(R.id.glmf_wqaq_wzvegb_vlszqpp).isChecked && !findViewById<CheckBox>(R.id.qszq_wonqh_gsvyt).isChecked
            && !findViewById<CheckBox>(R.id.aaf_kzsy_uiggao).isChecked && !findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isChecked
        )
            findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = true

    }

    /**
     * Only ticks boxes and never clears them, so the screen shows every entry of the list. Entries
     * with an unknown type are skipped.
     */
    override fun initData() {
        // With a null or empty list, only "no reminder" is ticked.
        if (remindList != null && remindList!!.size > 0) {
            for (i in remindList!!.indices) {
                if (remindList!![i].type == 1) findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked =
                    true  //不提醒
                else if (remindList!![i].type == 2) findViewById<CheckBox>(R.id.jblg_pvoaafc_hijr).isChecked =
                    true  //准点提醒
                else if (remindList!![i].type == 3) findViewById<CheckBox>(R.id.sleik_ydptuih_atbvgsc_ejsow).isChecked =
                    true  //5分钟提醒
                else if (remindList!![i].type == 4) findViewById<CheckBox>(R.id.crkd_axbfky_gieicl).isChecked =
                    true   //10分钟提醒
                else if (remindList!![i].type == 5) findViewById<CheckBox>(R.id.vabr_iwmklc_drmi).isChecked =
                    true   //30分钟提醒
                else if (remindList!![i].type == 6) findViewById<CheckBox>(R.id.glmf_wqaq_wzvegb_vlszqpp).isChecked =
                    true  //1小时提醒
                else if (remindList!![i].type == 7) findViewById<CheckBox>(R.id.qszq_wonqh_gsvyt).isChecked =
                    true    //1天提醒
                else if (remindList!![i].type == 8) findViewById<CheckBox>(R.id.aaf_kzsy_uiggao).isChecked =
                    true    //3天提醒
                else if (remindList!![i].type == 9) {
                    //自定义提醒
                    findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isChecked = true
                    // For the custom entry, data holds the offset and customType its kind. These
                    // go back into the dialog's starting values.
                    customTime = remindList!![i].data
                    customType = remindList!![i].customType
                }
            }
        } else {
            findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked = true
        }
    }

    companion object {
        /**
         * This is static, so it outlives any one screen and is shared by all instances. A launch
         * that does not go through actionStart sees whatever list was set last.
         */
        var remindList: MutableList<RemindBean>? = null

        /**
         * Stores the list before starting the activity, so initData can read it. The result comes
         * back to the caller's onActivityResult under the given request code.
         */
        fun actionStart(activity: Activity, code: Int, remindList: MutableList<RemindBean>?) {
            this.remindList = remindList
            val intent = Intent(activity, ReminderSettingActivity::class.java)
            activity.startActivityForResult(intent, code)
        }
    }

    /**
     * Rebuilds the list in place and in a fixed order: "no reminder" first, then shortest to
     * longest offset, then custom. Nothing is added when remindList is null.
     */
    fun remindSettingList() {
        // Clearing first drops the old entries, so unticked boxes leave nothing behind.
        remindList?.clear()
        if (findViewById<CheckBox>(R.id.ymxaa_zmhkmik_swfna).isChecked) //不提醒
            // Type 1 carries -1 and on-time carries 0. The timed entries carry the offset in
            // minutes that their labels name.
            remindList?.add(RemindBean(1, -1))
        if (findViewById<CheckBox>(R.id.jblg_pvoaafc_hijr).isChecked)   //准点提醒
            remindList?.add(RemindBean(2, 0))
        if (findViewById<CheckBox>(R.id.sleik_ydptuih_atbvgsc_ejsow).isChecked)  //5分钟提醒
            remindList?.add(RemindBean(3, 5))
        if (findViewById<CheckBox>(R.id.crkd_axbfky_gieicl).isChecked)  //10分钟提醒
            remindList?.add(RemindBean(4, 10))
        if (findViewById<CheckBox>(R.id.vabr_iwmklc_drmi).isChecked)    //30分钟提醒
            remindList?.add(RemindBean(5, 30))
        if (findViewById<CheckBox>(R.id.glmf_wqaq_wzvegb_vlszqpp).isChecked)    //1小时提醒
            remindList?.add(RemindBean(6, 60))
        if (findViewById<CheckBox>(R.id.qszq_wonqh_gsvyt).isChecked)    //1天提醒
            // One day is 24 × 60 = 1440 minutes.
            remindList?.add(RemindBean(7, 1440))
        if (findViewById<CheckBox>(R.id.aaf_kzsy_uiggao).isChecked) //3天提醒
            // Three days is 3 × 1440 = 4320 minutes.
            remindList?.add(RemindBean(8, 4320))
        if (findViewById<CheckBox>(R.id.kyizg_utddzqh_xgeqh).isChecked) //自定义提醒
            // The only entry with a third argument: the dialog's kind, next to its time in data.
            remindList?.add(RemindBean(9, customTime, customType))

    }

    private var reminderSettingDialog: ReminderSettingDialog? = null
    /**
     * Creates a new dialog on every call. Its sure() closes the screen without setting a result,
     * so nothing chosen here is returned.
     */
    private fun initReminderSettingDialog() {
        reminderSettingDialog = ReminderSettingDialog(this)
        reminderSettingDialog?.setOnSelectButtonListener(object :
            ReminderSettingDialog.OnSelectButtonListener {
            override fun sure() {
                finish()
            }

        })
        reminderSettingDialog?.show()
    }

    /**
     * Does not call super, so back never closes the screen by itself. It shows the confirmation
     * dialog instead.
     */
    override fun onBackPressed() {
        initReminderSettingDialog()
    }
}
