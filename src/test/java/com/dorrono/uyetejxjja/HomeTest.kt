/*
 * Robolectric tests of MainActivity, the home screen. They cover switching tabs, the double back
 * press that exits, the tip dialog after the interstitial, the RAM and storage widget, and the
 * clean-up shortcut. Each test opens home through home(), which records the controller so that
 * close() can destroy it afterwards.
 */
package com.dorrono.uyetejxjja

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.RemoteViews
import android.widget.TextView
import com.bwerasxx.iueekxkas.PrivacyAgreementStore
import com.dorrono.uyetejxjja.iueyxjjxd.MockCallFragment
import com.dorrono.uyetejxjja.lksgegxws.ConstellationFragment
import com.dorrono.uyetejxjja.qsrtasdx.WifiJZFragment
import com.dorrono.uyetejxjja.vvbareraa.JunkCleanActivity
import com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse.ScheduleListFragment
import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.HomeTipDialog
import com.vsarwqw.vxvzrwwd.SpUtils
import com.yetrxabss.pieyehxhd.RamStorageWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** Home as the launch opens it; closed after the test, since EventBus outlives it. */
    private fun home(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened.add(it) }.get()

    @After
    fun close() {
        // System properties are process-wide, so the interstitial test's settings are cleared to
        // keep them out of other tests.
        listOf("totalWOnoff", "insideLOnoff", "event.5").forEach { System.clearProperty("basis.$it") }
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Picks the one fragment in account_fl that is not hidden; single fails the test when none or
     * several are visible.
     */
    private fun shown(home: MainActivity) =
        home.supportFragmentManager.fragments.single { it.id == R.id.account_fl && !it.isHidden }

    @Test
    fun wifiTabByDefaultEachTabOpensItsScreenAndBackTwiceExits() {
        val home = home()
        assertTrue(shown(home) is WifiJZFragment)
        // Each tab is paired with the screen it must show; the WiFi tab comes last and brings back
        // the first screen.
        val tabs = listOf(R.id.vwccx_aykt_sxpcy to ScheduleListFragment::class.java, R.id.cgxj_rujasnl_vvgpq to MockCallFragment::class.java,
            R.id.qbtj_smvr_lqxzq to ConstellationFragment::class.java, R.id.hmqm_rwapfjz_bzwmc_ktpip to WifiJZFragment::class.java)
        for ((tab, screen) in tabs) {
            home.findViewById<android.view.View>(tab).performClick()
            looper.idle()
            assertTrue(screen.isInstance(shown(home)))
        }
        // After a full round, four fragments stay added, so switching tabs hides and shows
        // fragments and each screen is made only once.
        assertEquals(4, home.supportFragmentManager.fragments.count { it.id == R.id.account_fl })

        // The first back press only shows the exit toast; the second one finishes the activity.
        home.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun closingTheInterstitialShowsTheTipDialog() {
        listOf("totalWOnoff", "insideLOnoff", "event.5").forEach { System.setProperty("basis.$it", "true") }
        home()
        // Advances simulated time by two seconds so the delayed work runs before the dialog is
        // checked.
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(ShadowDialog.getLatestDialog() is HomeTipDialog)
    }

    /** Robolectric's AppWidgetManager leaves out the update by provider that home uses. */
    @Implements(AppWidgetManager::class)
    class ProviderUpdates : ShadowAppWidgetManager() {
        @Implementation
        protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
            // Forwards to the id-based update for every widget of that provider, which the shadow
            // records.
            updateAppWidget(getAppWidgetIds(provider), views)
        }
    }

    @Test
    @Config(shadows = [ProviderUpdates::class])
    fun widgetShowsRamAndStorage() {
        val app = RuntimeEnvironment.getApplication()
        val widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(RamStorageWidgetProvider::class.java, R.layout.ukzceh_vhkj)
        // 8 GiB total and 2 GiB available; the expected bar of 25 is 2 of 8.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30; availMem = 2L shl 30 })
        // With ShadowStatFs's 4096-byte blocks, 64 shl 18 blocks are 64 GiB and 16 shl 18 are 16
        // GiB free; the expected bar of 75 is the 48 GiB in use.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 64 shl 18, 16 shl 18, 16 shl 18)
        // Written before home() opens, so the flag is already stored when MainActivity starts.
        SpUtils["isCreateAppWidget"] = true

        home()
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget)
        assertEquals("8GB", view.findViewById<TextView>(R.id.cdxge_lhswo_djvnec).text.toString())
        assertEquals(25, view.findViewById<android.widget.ProgressBar>(R.id.tqyzr_daufj_ngalwqe_duvo).progress)
        assertEquals("64GB", view.findViewById<TextView>(R.id.oivxug_scbvhks_jzcsoi).text.toString())
        assertEquals(75, view.findViewById<android.widget.ProgressBar>(R.id.eynb_snhdz_gsqpjgz_rvghov).progress)
    }

    @Test
    fun shortcutOpensTheClearingScreenOnceAgreed() {
        // Stored before home() opens, because the shortcut is expected to lead on only once the
        // user has agreed.
        PrivacyAgreementStore.saveAgreement(true)
        val intent = Intent(Intent.ACTION_VIEW).putExtra("cut_app_clear", "app_clear111")
        val home = home(intent)
        // nextStartedActivity is the first activity that home started; it must be the cleaning
        // screen.
        assertEquals(JunkCleanActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
