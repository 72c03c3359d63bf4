/*
 * Runs the settings screen: version and legal rows, account actions, a push toggle, and a group of
 * permission rows whose status labels are recomputed from system checks. initView wires the static
 * rows and registers with EventBus, and initData wires the permission rows and reads usage access
 * once. onResume re-reads the other permission rows, because the user usually comes back from a
 * system settings page. Pages opened with startActivityForResult return through onActivityResult,
 * which refreshes only the row matching the request code. The view model's LiveData drives the
 * version check, and onDestroy undoes the EventBus registration and clears mHandler.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.androidx.wall.PlateWallMsg
import com.barqssx.gaseqqsx.SettingsViewModel
import com.bwerasxx.iueekxkas.PrivacyAgreementStore
import com.bwerasxx.iueekxkas.AppStateStore
import com.google.gson.Gson
import com.heyetxga.ioieueukx.VersionInfo
import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.DeleteUserInfoDialog
import com.jvjslhehh.uyetexjaa.UnregisterAccountDialog
import com.jvjslhehh.uyetexjaa.VersionUpdateDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseViewModelActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.umeng.analytics.MobclickAgent
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.VersionCompareUtils
import com.vsarwqw.vxvzrwwd.AppVersionUtils
import com.vsarwqw.vxvzrwwd.UsageAccessUtils
import com.vsarwqw.vxvzrwwd.ChannelUtils
import com.vsarwqw.vxvzrwwd.RomPermissionUtils
import com.vsarwqw.vxvzrwwd.NotificationUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.DeviceUtils
import com.vsarwqw.vxvzrwwd.ClickUtils.doubleClick

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 设置
 */
class SettingsActivity : BaseViewModelActivity<SettingsViewModel>() {

    /**
     * Koin's getViewModel resolves the SettingsViewModel bound to this activity, which
     * startObserve later reaches through getMViewModel().
     */
    override fun initVM(): SettingsViewModel {
        return getViewModel()
    }

    override fun setLayoutId(): Int {
        return R.layout.aoha_cyvmml
    }
    var deleteUserDialog: DeleteUserInfoDialog? = null
    var unregisterAccountDialog: UnregisterAccountDialog? = null
    private var unregisterAccountDialogTwo: UnregisterAccountDialog? = null

    private var versionDialog: VersionUpdateDialog? = null

    /**
     * Set once in initView and compared by exact, case-sensitive equality in onResume, so only the
     * strings Xiaomi, vivo and OPPO select special handling.
     */
    var manufacturer: String? = null
    /**
     * Both are written by getStatu and read by getNotification; on Android O and later both must
     * be true for notifications to count as on.
     */
    private var notificationEnabled = false
    private var notificationChannelEnabled = false
    /**
     * Request codes, each selecting one refresh branch in onActivityResult: 1 notifications, 2
     * battery optimization, 3 wallpaper, 4 usage access.
     */
    private val REQUEST_NOTIFA = 1
    private val REQUEST_BACKRUN = 2
    private val REQUEST_CODE_SET_WALLPAPER = 3
    val RESULT_ACTION_USAGE_ACCESS_SETTINGS = 0x04

    /**
     * Main-thread handler for the delayed guide launch in getNotification; onDestroy removes
     * everything queued on it, so the guide cannot open after the screen is gone.
     */
    val mHandler = Handler(Looper.getMainLooper())

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are written true every time this screen is created, whatever their earlier
        // value.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
        manufacturer = DeviceUtils.getManufacturer()

        // Paired with unregister in onDestroy; without it, onEvent would not receive PlateWallMsg
        // posts.
        EventBus.getDefault().register(this)

        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.nuv_taqd_feygzt_snutxw))

        loadNative(findViewById(R.id.xzw_cisfqa_lplmdwv_cioawvg))

        //版本信息
        val tvVersion: TextView = findViewById(R.id.kytkq_ilbtff_qvjfvkv)
        tvVersion.text = "V ${AppVersionUtils.getAppVersionName()}"

        // The block's visibility follows the boolean returned for argument 5, and both branches
        // set it explicitly.
        if(BasisTask.exeTaskEventResultBoolen(null,5)) {
            findViewById<LinearLayout>(R.id.vlhhl_jpedih_ycefu_ygsys).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.vlhhl_jpedih_ycefu_ygsys).visibility = View.GONE
        }


        // These rows get their handlers through ClickUtils.doubleClick, each handler given this
        // activity, while most permission rows in initData use plain setOnClickListener.
        findViewById<RelativeLayout>(R.id.bvqt_uygja_xnojwxm).doubleClick(UserAgreementClick(this))
        findViewById<RelativeLayout>(R.id.qtw_ssorc_ahekq).doubleClick(PrivacyPolicyClick(this))
        findViewById<RelativeLayout>(R.id.cxy_mxjpiov_obabsyp).doubleClick(SdkListClick(this))
        findViewById<RelativeLayout>(R.id.gdhpx_azjwpj_mnyv_okwh).doubleClick(PersonalInfoListClick(this))
        findViewById<RelativeLayout>(R.id.fzp_sowqufm_haeabt_mnmwbj).doubleClick(FeedbackClick(this))
        findViewById<RelativeLayout>(R.id.iekes_parfs_fxfvh).doubleClick(AboutClick(this))
        findViewById<RelativeLayout>(R.id.woxg_atdgaqv_odeb_lgsaj).doubleClick(DeleteUserDataClick(this))

        val channel = ChannelUtils.getChannel(this)
        // A channel starting with vivo, such as vivo2, hides the update-check row; the handler is
        // still attached below, but a GONE row cannot be tapped.
        if (channel.startsWith("vivo")) {
            findViewById<RelativeLayout>(R.id.uhk_jqeca_onelieo).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.uhk_jqeca_onelieo).doubleClick(UpdateCheckClick(this))

        findViewById<RelativeLayout>(R.id.qdxom_rlieqxr_kcawbk_ywcxa).doubleClick(UnregisterAccountClick(this))
        //消息推送开关
        val checkBox = findViewById<CheckBox>(R.id.cfe_iiddars_cwuaggc)
        val instance = AppStateStore.getInstance()
        // The stored value is applied before the listener is attached, so restoring it does not
        // trigger a save; only later toggles pass the new state, wrapped in SavePushSwitch, to
        // loadInter.
        checkBox.isChecked = instance.push
        findViewById<CheckBox>(R.id.cfe_iiddars_cwuaggc).setOnCheckedChangeListener { _, isChecked ->

            loadInter(SavePushSwitch(isChecked))
        }

        findViewById<AppCompatTextView>(R.id.lapc_aqmflc_vveiz_aepp).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.lapc_aqmflc_vveiz_aepp).doubleClick(IcpRecordClick(this))
    }

    /**
     * The second unregister dialog is built once, with argument 1, and then reused; the agree
     * listener is set again on every call, replacing the previous one.
     */
    fun showUnregisterAccountTwo() {
        if (unregisterAccountDialogTwo == null) {
            unregisterAccountDialogTwo = UnregisterAccountDialog(this, 1)
        }
        unregisterAccountDialogTwo!!.setSurekListen(object : UnregisterAccountDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(this@SettingsActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // Posts exitAfterUnregisterTask 3000 ms later, matching the 3 s in the toast; it
                // runs on exitHandler, which onDestroy does not clear.
                exitHandler.postDelayed(exitAfterUnregisterTask, 3000)
            }
        })
        unregisterAccountDialogTwo!!.show()
    }

    override fun startObserve() {

        // Each value from getData() is one version-check response. With status 1, configValue is
        // parsed by Gson into VersionInfo, and the update dialog appears only when versionId is
        // present and newer. Any other status shows the up-to-date toast. Status 1 with a null
        // VersionInfo or a null versionId shows nothing, since Gson returns null for a null
        // string.
        getMViewModel()?.run {
            getData().observe(this@SettingsActivity, {
                var versionInfo=Gson().fromJson(it.configValue, VersionInfo::class.java)
                if (it!!.status == 1) {
                    if(versionInfo!=null&&versionInfo.versionId!=null) {
                        // The dialog is shown only when hasUpdate compares the installed version
                        // name with versionId and reports an update.
                        if (VersionCompareUtils.hasUpdate(AppVersionUtils.getAppVersionName(), versionInfo.versionId!!)) {
                            // A new dialog is built on each positive result, taking version id,
                            // body, download URL and mustUpdate from the parsed response.
                            versionDialog = VersionUpdateDialog(this@SettingsActivity, versionInfo.versionId!!, versionInfo.versionBody!!, versionInfo.downloadUrl!!, versionInfo.mustUpdate!!)
                            versionDialog!!.show()
                        } else {
                            ToastUtils.showShort("您已是最新版本")
                        }
                    }

                } else {
                    ToastUtils.showShort("您已是最新版本")
                }
            })
        }
    }

    /**
     * The back arrow simply finishes. Usage access is read here, once, because onResume does not
     * refresh that row.
     */
    override fun initData() {
        findViewById<ImageView>(R.id.yhppx_auyctec_enec_qzmb).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.kem_ydnnj_qrqumv_lfsmm).setOnClickListener(WallpaperRowClick(this))
        findViewById<LinearLayout>(R.id.ujcd_lowdvrc_vzafq).setOnClickListener(NotificationRowClick(this))
        findViewById<LinearLayout>(R.id.rha_ugyni_lmnu).setOnClickListener(FloatWindowRowClick(this))
        findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).setOnClickListener(BackgroundStartRowClick(this))
        findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).setOnClickListener(LockScreenRowClick(this))
        findViewById<LinearLayout>(R.id.ezasr_lwvvma_oupwna_wemrkys).setOnClickListener(BatteryWhitelistRowClick(this))
        findViewById<LinearLayout>(R.id.sen_kudeik_cvjbax).doubleClick(UsageAccessRowClick(this))
        getUsage()
    }

    /**
     * Usage access counts as granted only when both checks pass; the row then shows 已开启, is
     * selected and is disabled so it ignores taps. It is refreshed only from initData and from the
     * request-code-4 result.
     */
    private fun getUsage() {
        if (UsageAccessUtils.hasUsageAccessSettings(this) && UsageAccessUtils.isStatAccessPermissionSet(this)) {
            findViewById<TextView>(R.id.hboo_jxotei_atvl).text = "已开启"
            findViewById<TextView>(R.id.hboo_jxotei_atvl).isSelected = true
            findViewById<LinearLayout>(R.id.sen_kudeik_cvjbax).isEnabled = false
        } else {
            findViewById<TextView>(R.id.hboo_jxotei_atvl).text = "去开启"
            findViewById<TextView>(R.id.hboo_jxotei_atvl).isSelected = false
            findViewById<LinearLayout>(R.id.sen_kudeik_cvjbax).isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Xiaomi and vivo show the lock-screen and background-start rows, and the count label
        // reads 6. OPPO and every other maker hide both rows and read 4, two fewer, matching the
        // two hidden rows.
        if ("Xiaomi" == manufacturer || "vivo" == manufacturer) {
            findViewById<TextView>(R.id.dda_gqkmzu_bcygu_dtaj).text = "6"
            findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).visibility = View.VISIBLE
        } else if ("OPPO" == manufacturer) {
            findViewById<TextView>(R.id.dda_gqkmzu_bcygu_dtaj).text = "4"
            findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.dda_gqkmzu_bcygu_dtaj).text = "4"
            findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).visibility = View.GONE
            findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).visibility = View.GONE
        }

        // getStatu has to run before any getNotification call, because it writes the two flags
        // that method reads.
        getStatu()
        // vivo gets its float-window status from the integer query in getVivo; all other makers
        // use the boolean checkFloatPermission in getFloat.
        if ("vivo" == manufacturer) {
            getVivo()
        } else {
            getFloat()
        }

        // The lock-screen and background-start rows are visible only for Xiaomi and vivo, so only
        // those makers refresh them, each through its own queries.
        if ("Xiaomi" == manufacturer) {
            getMiStatu()
            getMiSp()
        }

        if ("vivo" == manufacturer) {
            getVivoHt()
            getVivoSp()
        }

        getWhite()
        getbz()

    }

    /**
     * The wallpaper row counts as granted when isOwnLiveWallpaper is true. It is refreshed on
     * every resume and on request code 3.
     */
    private fun getbz() {
        if (RomPermissionUtils.isOwnLiveWallpaper(this)) {
            findViewById<TextView>(R.id.itar_bhvgoe_oxnuhsf_jgmrzuy).text = "已开启"
            findViewById<LinearLayout>(R.id.kem_ydnnj_qrqumv_lfsmm).isEnabled = false
            findViewById<TextView>(R.id.itar_bhvgoe_oxnuhsf_jgmrzuy).isSelected = true
        } else {
            findViewById<TextView>(R.id.itar_bhvgoe_oxnuhsf_jgmrzuy).text = "去开启"
            findViewById<LinearLayout>(R.id.kem_ydnnj_qrqumv_lfsmm).isEnabled = true
            findViewById<TextView>(R.id.itar_bhvgoe_oxnuhsf_jgmrzuy).isSelected = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: PlateWallMsg) {
        // Only messages whose 궤() result is 111 are handled. The row is switched to granted when
        // the live-wallpaper check now passes and is never reverted here; MobclickAgent logs yy on
        // success and fh otherwise.
        if (wallMsg.궤() == 111) {
            if (RomPermissionUtils.isOwnLiveWallpaper(this)) {
                findViewById<TextView>(R.id.itar_bhvgoe_oxnuhsf_jgmrzuy).text = "已开启"
                findViewById<LinearLayout>(R.id.kem_ydnnj_qrqumv_lfsmm).isEnabled = false
                findViewById<TextView>(R.id.itar_bhvgoe_oxnuhsf_jgmrzuy).isSelected = true
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    /**
     * Does nothing when the cached flags already count as enabled. Otherwise it opens the system
     * app-notification page for request code 1 and, 500 ms later through mHandler, starts
     * NotificationGuideActivity on top of it. Android O and later pass the package in
     * android.provider.extra.APP_PACKAGE and also reopen the page when only the channel is off;
     * older versions pass app_package and app_uid.
     */
    fun getNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationEnabled || !notificationChannelEnabled) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed(Runnable {
                    val intent = Intent(this, NotificationGuideActivity::class.java)
                    startActivity(intent)
                }, 500)
            }

        } else {
            if (!notificationEnabled) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed(Runnable {
                    val intent = Intent(this, NotificationGuideActivity::class.java)
                    startActivity(intent)
                }, 500)
            }

        }
    }

    /**
     * On O and later, the row is fixed only if app notifications and the channel with id Notifa
     * are both enabled; for example, app on but channel off gives 去修复 and an enabled row. Below O
     * only the app-level flag counts, notificationChannelEnabled keeps its earlier value, and
     * exceptions while updating the views are swallowed.
     */
    private fun getStatu() {
        notificationEnabled = NotificationUtils.areNotificationsEnabled(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannelEnabled = NotificationUtils.checkNotificationsChannelEnabled(this, "Notifa")
            if (notificationEnabled && notificationChannelEnabled) {
                findViewById<TextView>(R.id.zdwi_uott_fdjg).text = "已修复"
                findViewById<LinearLayout>(R.id.ujcd_lowdvrc_vzafq).isEnabled = false
                findViewById<TextView>(R.id.zdwi_uott_fdjg).isSelected = true
            } else {
                findViewById<TextView>(R.id.zdwi_uott_fdjg).text = "去修复"
                findViewById<LinearLayout>(R.id.ujcd_lowdvrc_vzafq).isEnabled = true
                findViewById<TextView>(R.id.zdwi_uott_fdjg).isSelected = false
            }
        } else {
            try {
                if (notificationEnabled) {
                    findViewById<TextView>(R.id.zdwi_uott_fdjg).text = "已修复"
                    findViewById<LinearLayout>(R.id.ujcd_lowdvrc_vzafq).isEnabled = false
                    findViewById<TextView>(R.id.zdwi_uott_fdjg).isSelected = true

                } else {
                    findViewById<TextView>(R.id.zdwi_uott_fdjg).text = "去修复"
                    findViewById<LinearLayout>(R.id.ujcd_lowdvrc_vzafq).isEnabled = true
                    findViewById<TextView>(R.id.zdwi_uott_fdjg).isSelected = false
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun getFloat() {
        if (RomPermissionUtils.checkFloatPermission(this)) {
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).text = "已修复"
            findViewById<LinearLayout>(R.id.rha_ugyni_lmnu).isEnabled = false
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).isSelected = true
        } else {
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).text = "去修复"
            findViewById<LinearLayout>(R.id.rha_ugyni_lmnu).isEnabled = true
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).isSelected = false
        }
    }

    /**
     * Status 1 marks the float permission as missing and 0 as granted; any other value leaves the
     * row as it was. The status is queried a second time for the comparison with 0.
     */
    private fun getVivo() {
        if (RomPermissionUtils.getFloatPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).text = "去修复"
            findViewById<LinearLayout>(R.id.rha_ugyni_lmnu).isEnabled = true
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).isSelected = false
        } else if (RomPermissionUtils.getFloatPermissionStatus(this) == 0) {
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).text = "已修复"
            findViewById<LinearLayout>(R.id.rha_ugyni_lmnu).isEnabled = false
            findViewById<TextView>(R.id.qxhrq_iqkqv_oljwg_ujsty).isSelected = true
        }
    }

    /**
     * The lock-screen row stays actionable while canShowLkView returns false and is disabled once
     * it returns true.
     */
    private fun getMiSp() {
        if (!RomPermissionUtils.canShowLkView(this)) {
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).text = "去开启"
            findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).isEnabled = true
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).isSelected = false

        } else {
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).text = "已开启"
            findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).isEnabled = false
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).isSelected = true

        }
    }

    /**
     * Only status 1 counts as not granted; every other value, including unexpected ones, is shown
     * as 已开启.
     */
    private fun getVivoSp() {
        if (RomPermissionUtils.getVivoLkStatus(this) == 1) {
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).text = "去开启"
            findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).isEnabled = true
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).isSelected = false

        } else {
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).text = "已开启"
            findViewById<LinearLayout>(R.id.rwme_rytcsa_fagktqb_pyaqfpi).isEnabled = false
            findViewById<TextView>(R.id.ujer_pnwt_nbfwvq).isSelected = true

        }
    }

    /**
     * The background-start row for Xiaomi is actionable while canBackgroundStart returns false.
     */
    private fun getMiStatu() {
        if (!RomPermissionUtils.canBackgroundStart(this)) {
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).text = "去开启"
            findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).isEnabled = true
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).isSelected = false
        } else {
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).text = "已开启"
            findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).isEnabled = false
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).isSelected = true
        }
    }

    /**
     * As in getVivoSp, only status 1 is treated as missing; any other value shows the row as
     * granted.
     */
    private fun getVivoHt() {
        if (RomPermissionUtils.getvivoBgStartActivityPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).text = "去开启"
            findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).isEnabled = true
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).isSelected = false
        } else {
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).text = "已开启"
            findViewById<LinearLayout>(R.id.nlsub_cmpblei_hvik).isEnabled = false
            findViewById<TextView>(R.id.gif_qgzq_nkyxx).isSelected = true
        }
    }

    /**
     * The battery row is granted once the app is ignoring battery optimizations. It is refreshed
     * on resume and on request code 2.
     */
    private fun getWhite() {
        if (!RomPermissionUtils.isIgnoringBatteryOptimizations(this)) {
            findViewById<TextView>(R.id.htrho_zrww_jkmuwie_xqxk).text = "去开启"
            findViewById<LinearLayout>(R.id.ezasr_lwvvma_oupwna_wemrkys).isEnabled = true
            findViewById<TextView>(R.id.htrho_zrww_jkmuwie_xqxk).isSelected = false
        } else {
            findViewById<TextView>(R.id.htrho_zrww_jkmuwie_xqxk).text = "已开启"
            findViewById<LinearLayout>(R.id.ezasr_lwvvma_oupwna_wemrkys).isEnabled = false
            findViewById<TextView>(R.id.htrho_zrww_jkmuwie_xqxk).isSelected = true
        }
    }

    /**
     * Opens the system request for this package through a package: URI. If starting it throws, for
     * example when no activity handles the action, the exception is only printed and the row stays
     * as it was.
     */
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, REQUEST_BACKRUN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each request code refreshes only its own row. The status is re-read from the system, so
     * resultCode is not consulted. The whole body, including super, runs inside a try with an
     * empty catch, so any exception here is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == REQUEST_NOTIFA) {
                getStatu()
            } else if (requestCode == REQUEST_BACKRUN) {
                getWhite()
            } else if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
                getbz()
            } else if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
                getUsage()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Undoes the EventBus registration from initView. Only mHandler is cleared here, so an exit
     * task pending on exitHandler still fires.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A separate main-thread handler for the delayed exit after unregistering, which onDestroy
     * leaves untouched.
     */
    var exitHandler = Handler(Looper.getMainLooper())
    /**
     * 清除协议同意状态并关闭所有页面
     */
    private val exitAfterUnregisterTask = Runnable {
        // Removes any other pending posts first, so repeated agrees do not run the exit twice. It
        // then saves the agreement as false and calls popAllActivity on PlateInsideActivityUtil's
        // instance.
        exitHandler.removeCallbacksAndMessages(null)
        PrivacyAgreementStore.saveAgreement(false)
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }

}
