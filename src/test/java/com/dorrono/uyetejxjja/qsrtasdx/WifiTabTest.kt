/*
 * Runs the Wi-Fi tab fragment inside a bare host activity and drives it through Robolectric's
 * shadow WifiManager. setUp grants location permission, enables location, and seeds two scan
 * results plus a connection to "Home", so the tab has data as soon as it opens. openTab then idles
 * the main looper for 600 ms so the tab's delayed reads run. The tests check the rendered rows,
 * the Wi-Fi-off state after a pull-to-refresh, the detail screen's connect and wrong-password
 * paths, and that a connection change posted just before the host is destroyed does not throw.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bwerasxx.iueekxkas.AppStateStore
import com.dorrono.uyetejxjja.barwssvw.SettingsActivity
import com.jj.wifi.zdbsll.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** A plain activity hosting the WiFi tab, as MainActivity does. */
class WifiTabHostActivity : AppCompatActivity() {
    /**
     * Hosts the fragment in a code-built container instead of a layout file.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // A generated id gives the fragment transaction a container to add into.
        container.id = View.generateViewId()
        setContentView(container)
        // commitNow adds the fragment synchronously, so its view exists when setup() returns.
        supportFragmentManager.beginTransaction().add(container.id, WifiJZFragment()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class WifiTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Before
    fun setUp() {
        // On Android, Wi-Fi scan results need location permission and location services, so both
        // are enabled before any tab opens.
        shadowOf(app).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager)
            .setLocationEnabled(true)
        // Home is WPA2 at −55 dBm and Cafe is open at −80 dBm; the first test expects these as 90%
        // and 40%.
        shadowOf(wifiManager).setScanResults(
            listOf(
                ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -55, 2412),
                ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:66", "[ESS]", -80, 2437)
            )
        )
        // Every test starts out connected to Home with network id 1.
        connectTo("Home", 1)
    }

    /**
     * Replaces the connection info the shadow WifiManager reports with one for the given SSID and
     * network id at 72 Mbps.
     */
    private fun connectTo(ssid: String, networkId: Int) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setNetworkId(networkId)
        shadowOf(info).setLinkSpeed(72)
        shadowOf(wifiManager).setConnectionInfo(info)
    }

    private fun openTab(): WifiTabHostActivity {
        val activity = Robolectric.buildActivity(WifiTabHostActivity::class.java).setup().get()
        // 600 ms covers the tab's 500 ms delayed re-read, so the views are final when the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return activity
    }

    /**
     * Returns the name, security label, signal text, and "true"/"false" for the connected marker
     * of one row, after laying out the list so holders exist.
     */
    private fun rowTexts(activity: WifiTabHostActivity, position: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.jve_xzia_bgrzof_xndc)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        return listOf(R.id.wifi_item_ssid, R.id.wifi_item_security, R.id.wifi_item_signal)
            .map { row.findViewById<TextView>(it).text.toString() } +
                (row.findViewById<View>(R.id.wifi_item_connected).visibility == View.VISIBLE).toString()
    }

    @Test
    fun tabListsNetworksAndShowsTheConnection() {
        val activity = openTab()

        assertEquals(listOf("Home", "WPA2加密", "90%", "true"), rowTexts(activity, 0))
        assertEquals(listOf("Cafe", "开放网络", "40%", "false"), rowTexts(activity, 1))
        assertEquals("Home", activity.findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text.toString())
        // This view is visible while connected; the refresh test expects it to be GONE with Wi-Fi
        // off.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.jesfw_pkob_ykkh).visibility)
        // The speed test reads the name the tab stored
        assertEquals("Home", AppStateStore.getInstance().wifiname)
        // The button labelled for settings opens them.
        val settings = activity.findViewById<TextView>(R.id.zln_xsacisv_mutcsl)
        assertEquals("设置", settings.text.toString())
        settings.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pullToRefreshWithWifiOffShowsTheOffState() {
        val activity = openTab()
        // Wi-Fi is switched off after the tab has opened, so only the refresh can reveal the off
        // state.
        wifiManager.isWifiEnabled = false

        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.huy_ogshsoj_umho_nromrqs)
        // All events share one timestamp. The down at y 10, moves to 60 and 400, and the up at 400
        // make a downward drag long enough to start a refresh.
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f,
                MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
        // Lets the refresh's delayed handling update the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rjs_lfhtqbk_sjdhus).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.jesfw_pkob_ykkh).visibility)
        assertEquals("请打开WiFi开关，获取更多免费WiFi", activity.findViewById<TextView>(R.id.ygfzz_bucsw_axsz).text.toString())
        assertEquals("WiFi未连接", activity.findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text.toString())
    }

    @Test
    fun connectionChangeJustBeforeTheTabCloses() {
        // Kept as a controller so the host can be driven through pause, stop and destroy.
        val tab = Robolectric.buildActivity(WifiTabHostActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // As WifiDetailActivity reports a connection; the tab goes within the 500 ms of its re-read.
        tab.get().supportFragmentManager.fragments.filterIsInstance<WifiJZFragment>().single().connectChange("CONNECTED")
        // The host is torn down while the tab's delayed re-read is still pending. The idle
        // afterwards runs it, and the test passes as long as nothing throws.
        tab.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun openDetailOfCafe(tab: WifiTabHostActivity): WifiDetailActivity {
        // Called only for its layout pass, so that the holder at position 1 (Cafe) exists.
        rowTexts(tab, 1)
        tab.findViewById<RecyclerView>(R.id.jve_xzia_bgrzof_xndc).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(tab).nextStartedActivity
        assertEquals(WifiDetailActivity::class.java.name, started.component!!.className)
        val detail = Robolectric.buildActivity(WifiDetailActivity::class.java, started).setup().get()
        assertEquals("Cafe", detail.findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text.toString())
        assertEquals("立即连接", detail.findViewById<TextView>(R.id.ctgq_wakonkm_xmep).text.toString())
        detail.findViewById<TextView>(R.id.ctgq_wakonkm_xmep).performClick()
        // The connect button sends the user to the system Wi-Fi settings for a result, not to a
        // direct connection.
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(detail).nextStartedActivityForResult.intent.action)
        return detail
    }

    @Test
    fun tapOnNetworkOpensDetailWhichConnectsAndReportsIt() {
        val tab = openTab()
        val detail = openDetailOfCafe(tab)

        // The user connects in the system settings
        connectTo("Cafe", 2)
        // A CONNECTED Wi-Fi NetworkInfo in NETWORK_STATE_CHANGED_ACTION is the broadcast the
        // detail screen reacts to; the connection info already names Cafe.
        val networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The detail screen closes with a success toast, and the tab moves the connected marker
        // from Home to Cafe.
        assertTrue(detail.isFinishing)
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertEquals("Cafe", tab.findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text.toString())
        assertEquals("true", rowTexts(tab, 1)[3])
        assertEquals("false", rowTexts(tab, 0)[3])
    }

    @Test
    fun wrongPasswordIsReportedAndTheNetworkForgotten() {
        val config = WifiConfiguration()
        // WifiConfiguration stores SSIDs in quotes; this saved entry is what the wrong-password
        // path must remove.
        config.SSID = "\"Cafe\""
        wifiManager.addNetwork(config)
        val detail = openDetailOfCafe(openTab())

        // ERROR_AUTHENTICATING in a supplicant state change is the platform's
        // failed-authentication signal.
        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // Unlike the success path, the detail screen stays open, and the Cafe entry is gone from
        // the configured networks.
        assertFalse(detail.isFinishing)
        assertTrue(wifiManager.configuredNetworks.none { it.SSID == "\"Cafe\"" })
    }
}
