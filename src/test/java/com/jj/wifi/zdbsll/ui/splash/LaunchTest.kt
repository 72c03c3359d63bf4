/*
 * Checks the splash screen's first-run flow against StandInServer. It covers showing the agreement
 * dialog, storing the agreement URL, agreeing and declining, skipping the dialog once agreed, and
 * a channel that fetches its own config. Each test starts the server on a free port beforehand and
 * stops it afterwards. Outcomes are read from the shadow main looper and from the splash
 * activity's next started intent.
 */
package com.jj.wifi.zdbsll.ui.splash

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.bwerasxx.iueekxkas.PrivacyAgreementStore
import com.dorrono.uyetejxjja.MainActivity
import com.jj.wifi.zdbsll.stubserver.StandInServer
import com.vsarwqw.vxvzrwwd.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * This is a getter, so every use reads the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun server() {
        System.setProperty("app.server.base", "http://127.0.0.1:${StandInServer.start(0)}/")
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Idling first runs pending main-thread work, so a dialog posted during setup is already
     * showing. The result is null when no dialog was ever shown.
     */
    private fun agreementDialog(): AlertDialog? {
        looper.idle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun freshInstallAsksForAgreementStoresTheUrlsAndAgreeingOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivityJZ::class.java).setup().get()
        val dialog = agreementDialog()!!
        assertTrue(dialog.isShowing)
        // The URL only shows up after real time passes, so this polls up to 100 times, 50 ms apart
        // (about 5 s). Each round idles the looper so posted callbacks run. If the URL never
        // arrives, the assertion below fails.
        for (i in 0 until 100) {
            if (SpUtils.getString("privacy_agreement") != null) break
            Thread.sleep(50)
            looper.idle()
        }
        assertTrue(SpUtils.getString("privacy_agreement")!!.startsWith("http://127.0.0.1"))

        // Agreeing must save the agreement. After three seconds of looper time, the splash must
        // have started MainActivity and be finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(PrivacyAgreementStore.isAgree())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun decliningClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivityJZ::class.java).setup().get()
        // The negative button must finish the splash without starting any other screen.
        agreementDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun secondLaunchGoesStraightHome() {
        // Saving the agreement before launch acts as an earlier run, so no dialog may appear and
        // home opens on the timer alone.
        PrivacyAgreementStore.saveAgreement(true)
        val splash = Robolectric.buildActivity(SplashActivityJZ::class.java).setup().get()
        assertNull(agreementDialog())
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun lmChannelFetchesItsConfigAndOpensHomeBeforeTheFallback() {
        val app = RuntimeEnvironment.getApplication()
        // Puts UMENG_CHANNEL "hwlm" into the installed package's application meta-data, where the
        // splash reads its channel. Both storage permissions are granted before launch.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("UMENG_CHANNEL", "hwlm")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        PrivacyAgreementStore.saveAgreement(true)
        val splash = Robolectric.buildActivity(SplashActivityJZ::class.java).setup().get()
        // With the config in, home opens 2 s on; the 5 s fallback has not come yet.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
