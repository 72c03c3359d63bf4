/*
 * Checks SettingsActivity, the WebViewActivity it opens for agreements, and its update,
 * cancellation and deletion dialogs, against StandInServer reached through the app.server.base
 * system property. up also sets basis.event.5 so the permission rows exist. down clears both
 * properties and restores the version_message_info config that one test replaces, because the
 * server's configs map outlives a single test. Row taps are read back from the shadow activity's
 * queue of started intents, server answers are awaited with waitFor, and delayed exits are reached
 * by advancing the main looper with idleFor.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.bwerasxx.iueekxkas.PrivacyAgreementStore
import com.bwerasxx.iueekxkas.AppStateStore
import com.dorrono.uyetejxjja.poeueyhss.WebViewActivity
import com.jj.wifi.zdbsll.R
import com.jj.wifi.zdbsll.stubserver.StandInServer
import com.jvjslhehh.uyetexjaa.DeleteUserInfoDialog
import com.jvjslhehh.uyetexjaa.UnregisterAccountDialog
import com.jvjslhehh.uyetexjaa.VersionUpdateDialog
import com.vsarwqw.vxvzrwwd.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Settings as the WiFi tab opens it (SettingsActivity), its rows, the update check and account cancellation. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private var port = 0
    /**
     * Captured when the test instance is built so down can put the version offer back after a test
     * overrides it; the !! fails construction if the server has no such config.
     */
    private val offered = StandInServer.configs["version_message_info"]!!

    @Before
    fun up() {
        port = StandInServer.start(0)
        System.setProperty("app.server.base", "http://127.0.0.1:$port/")
        // Task event 5 shows the permission section.
        System.setProperty("basis.event.5", "true")
    }

    @After
    fun down() {
        StandInServer.configs["version_message_info"] = offered
        StandInServer.stop()
        System.clearProperty("app.server.base")
        System.clearProperty("basis.event.5")
    }

    private fun open(): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
    }

    /** Runs the main looper until [done] holds (the server answers on another thread). */
    private fun waitFor(done: () -> Boolean) {
        // Allows 5 s of real time. done is checked once more after the loop, so a timeout fails
        // with an assertion instead of returning quietly.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun eachRowReachesItsScreen() {
        // The addresses the launch stores from the agreement list.
        SpUtils["user_agreement"] = "http://127.0.0.1:$port/agreement/user.html"
        SpUtils["privacy_agreement"] = "http://127.0.0.1:$port/agreement/privacy.html"
        SpUtils["sdk_list_agreement"] = "http://127.0.0.1:$port/agreement/sdk_list.html"
        SpUtils["detailed_list_agreement"] = "http://127.0.0.1:$port/agreement/detailed_list.html"
        val a = open()
        val shadow = shadowOf(a)
        // Each row id is paired with the path under the server base that its stored address ends
        // with, and with the title the web screen should receive.
        val pages = listOf(
            R.id.bvqt_uygja_xnojwxm to ("agreement/user.html" to "用户协议"),
            R.id.qtw_ssorc_ahekq to ("agreement/privacy.html" to "隐私政策"),
            R.id.cxy_mxjpiov_obabsyp to ("agreement/sdk_list.html" to "第三方SDK列表"),
            R.id.gdhpx_azjwpj_mnyv_okwh to ("agreement/detailed_list.html" to "个人信息收集清单")
        )
        for ((row, page) in pages) {
            click(a, row)
            // nextStartedActivity takes the oldest started intent off the queue, so each click is
            // read back before the next one or the rows and intents would be mismatched.
            val web = shadow.nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals("http://127.0.0.1:$port/${page.first}", web.getStringExtra("url"))
            assertEquals(page.second, web.getStringExtra("title"))
        }
        // For the filing row only the url extra is checked.
        click(a, R.id.lapc_aqmflc_vveiz_aepp)
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", shadow.nextStartedActivity.getStringExtra("url"))

        click(a, R.id.fzp_sowqufm_haeabt_mnmwbj)
        assertEquals(FeedbackActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        click(a, R.id.iekes_parfs_fxfvh)
        assertEquals(AboutActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        click(a, R.id.ezasr_lwvvma_oupwna_wemrkys)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadow.nextStartedActivity.action)
        click(a, R.id.sen_kudeik_cvjbax)
        // The usage-access row starts its screen for result, so it is read from the for-result
        // queue together with the request code the activity declares.
        val usage = shadow.nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.action)
        assertEquals(a.RESULT_ACTION_USAGE_ACCESS_SETTINGS, usage.requestCode)
        click(a, R.id.rha_ugyni_lmnu)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadow.nextStartedActivity.action)
    }

    @Test
    fun agreementPageLoadsAndItsPageCanCloseItWithSuccess() {
        val url = "http://127.0.0.1:$port/agreement/user.html"
        // The web screen is built directly with the same url and title extras the rows send.
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("url", url).putExtra("title", "用户协议")).setup().get()
        val view = shadowOf(web.findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo))
        assertEquals(url, view.lastLoadedUrl)
        (view.getJavascriptInterface("android") as WebViewActivity).goMain()
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    }

    @Test
    fun pushSwitchIsSaved() {
        val a = open()
        val box = a.findViewById<CheckBox>(R.id.cfe_iiddars_cwuaggc)
        // Flipping the box from whatever state it starts in checks that the new state is written
        // to AppStateStore.
        box.isChecked = !box.isChecked
        val saved = box.isChecked
        assertEquals(saved, AppStateStore.getInstance().push)
    }

    @Test
    fun notificationRowOpensSystemSettingsThenTheGuide() {
        val nm = app().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications disabled the row's status reads as needing a fix. Its click starts
        // the system notification settings for result and then, within 500 ms of looper time, the
        // guide screen.
        shadowOf(nm).setNotificationsEnabled(false)
        val a = open()
        assertEquals("去修复", a.findViewById<TextView>(R.id.zdwi_uott_fdjg).text.toString())
        click(a, R.id.ujcd_lowdvrc_vzafq)
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(a).nextStartedActivityForResult.intent.action)
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertEquals(NotificationGuideActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    private fun app(): Context = RuntimeEnvironment.getApplication()

    @Test
    fun updateCheckShowsTheDialogWhenTheServerOffersANewerVersion() {
        val a = open()
        click(a, R.id.uhk_jqeca_onelieo)
        // The version request is answered off the main thread, so the test waits for the dialog;
        // the server's default offer produces the V9.9.9 title below.
        waitFor { ShadowDialog.getLatestDialog() is VersionUpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("发现新版本 V9.9.9", dialog.findViewById<TextView>(R.id.settings_update_title).text.toString())
        dialog.findViewById<View>(R.id.settings_update_sure).performClick()
        // Confirming starts an intent whose data is the download address from the offer.
        assertEquals("http://127.0.0.1:$port/download/app.apk", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun updateCheckSaysLatestWhenTheServerOffersNoNewerVersion() {
        val installed = app().packageManager.getPackageInfo(app().packageName, 0).versionName
        // Offering exactly the installed version must count as no update.
        StandInServer.configs["version_message_info"] =
            1 to """{"versionId":"$installed","versionBody":"","downloadUrl":"{base}download/app.apk","mustUpdate":"0"}"""
        val a = open()
        click(a, R.id.uhk_jqeca_onelieo)
        waitFor { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        // No dialog is created at all in this case, not just hidden.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun accountCancellationAsksTwiceThenClosesTheActivities() {
        // Agreement is stored as accepted first, so the final check shows that cancellation
        // revoked it.
        PrivacyAgreementStore.saveAgreement(true)
        val a = open()
        click(a, R.id.qdxom_rlieqxr_kcawbk_ywcxa)
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first is UnregisterAccountDialog && first.isShowing)
        first.findViewById<View>(R.id.settings_confirm_sure).performClick()
        val second = ShadowDialog.getLatestDialog()
        // The second confirmation is a new dialog instance, not the first one shown again.
        assertTrue(second is UnregisterAccountDialog && second !== first && second.isShowing)
        second.findViewById<View>(R.id.settings_confirm_sure).performClick()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        // The exit is delayed by 3 s: the activity is still open right after the toast and is
        // finishing once the looper is advanced 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(a.isFinishing)
        assertFalse(PrivacyAgreementStore.isAgree())
    }

    @Test
    fun deletingTheUserDataAsksTwiceAndCancelStops() {
        val a = open()
        click(a, R.id.woxg_atdgaqv_odeb_lgsaj)
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first is DeleteUserInfoDialog && first.isShowing)
        first.findViewById<View>(R.id.settings_confirm_sure).performClick()
        val second = ShadowDialog.getLatestDialog()
        // Deleting data shows a DeleteUserInfoDialog first, then the same second dialog type that
        // account cancellation uses.
        assertTrue(second is UnregisterAccountDialog && second.isShowing)
        second.findViewById<View>(R.id.settings_confirm_cancel).performClick()
        assertFalse(second.isShowing)
        // Advancing past the 3 s exit delay shows that cancelling scheduled no exit.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertFalse(a.isFinishing)
    }
}
