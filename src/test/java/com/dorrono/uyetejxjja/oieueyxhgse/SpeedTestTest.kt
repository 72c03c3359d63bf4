/*
 * Checks the speed test screens, SpeedTestHistoryStore and NetSpeedFragment hosted in
 * NetSpeedHostActivity, measuring against StandInServer through app.server.base. Each test starts
 * with an empty history store. A run reports through the SpeedTestViewModel's step LiveData while
 * it proceeds off the main thread. runUntil lets it progress in real time while the main looper
 * clock is advanced. The tests then check the started result screen, the saved record and the
 * values the screens show. Other tests cover the no-network refusal, clearing history behind a
 * confirm dialog, the twenty-entry limit, a recreated host and stopping a run partway.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.dorrono.uyetejxjja.qsrtasdx.NetSpeedHostActivity
import com.jj.wifi.zdbsll.R
import com.jj.wifi.zdbsll.stubserver.StandInServer
import com.qwerers.vxxasrew.DialGaugeView
import com.vvsarweqx.njhgwfsf.NetSpeedFormatUtils
import com.vvsarweqx.njhgwfsf.SpeedTestStepInfo
import com.vvsarweqx.njhgwfsf.rexkkxhes.SpeedTestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {

    @Before
    fun up() {
        val port = StandInServer.start(0)
        System.setProperty("app.server.base", "http://127.0.0.1:$port/")
        SpeedTestHistoryStore.removeAll()
    }

    @After
    fun down() {
        StandInServer.stop()
        System.clearProperty("app.server.base")
    }

    /**
     * Lets the worker thread run (real time) while the main looper's clock runs ahead of it, so the
     * screens' 2 s number animations end before the run's last reading arrives, as on a device.
     */
    private fun runUntil(done: () -> Boolean) {
        // Allows up to 30 s of real time and pairs each 50 ms sleep with 250 ms of looper time, so
        // the looper clock runs about five times faster. It does not fail on timeout; callers
        // assert afterwards.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
    }

    /**
     * Builds a history entry whose download speed is the given text, so entries can be told apart
     * by their order.
     */
    private fun record(down: String) = NetSpeedInfoBean().apply {
        downSpeed = down; upSpeed = "3"; nds = "12"; createTime = "2024-03-05 10:0$down"
    }

    @Test
    fun speedTestRunsToTheResultScreenAndSavesTheRecord() {
        val speedTest = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        // The screen's ViewModelProviders.of(this) hands it this same view model.
        val steps = mutableListOf<SpeedTestStepInfo>()
        // Observing forever collects every step, repeats included; below, only the order in which
        // each type first appears and the last value of each type are used.
        ViewModelProviders.of(speedTest).get(SpeedTestViewModel::class.java).getSpeedTestStepInfoMutableLiveData()
            .observeForever { it?.let(steps::add) }
        speedTest.findViewById<TextView>(R.id.gusjw_aklbc_abxjajh).performClick()
        assertEquals("测速中...", speedTest.findViewById<TextView>(R.id.gusjw_aklbc_abxjajh).text.toString())

        var started: Intent? = null
        // The lambda both stores and tests the popped intent, because nextStartedActivity removes
        // it from the queue.
        runUntil { started = shadowOf(speedTest).nextStartedActivity; started != null }

        assertEquals(SpeedTestResultActivity::class.java.name, started!!.component!!.className)
        // Step types first appear in the order 3, 5, 7, 6; the assertions below match 3 to the
        // ping, 7 to the upload and 6 to the average download.
        assertEquals(listOf(3, 5, 7, 6), steps.map { it.stepType }.distinct())
        val average = steps.last { it.stepType == 6 }.data
        assertTrue(average > 0)
        // The raw average goes through formatKbSize and then formatDouble, giving the text that
        // the result intent and the history store must hold.
        val measured = NetSpeedFormatUtils.formatDouble(NetSpeedFormatUtils.formatKbSize(average).value)
        val bean = started!!.getSerializableExtra("netspeetbean") as NetSpeedInfoBean
        assertEquals(measured, bean.downSpeed)
        // The upload shown and saved is the measured one.
        assertEquals(NetSpeedFormatUtils.formatDouble(NetSpeedFormatUtils.formatKbSize(steps.last { it.stepType == 7 }.data).value), bean.upSpeed)
        assertEquals(measured, SpeedTestHistoryStore.getHistoryList().single().downSpeed)
        // The measured ping stops the ping view's count, so it is what is shown and saved.
        assertEquals(steps.single { it.stepType == 3 }.data.toString(), bean.nds)
        assertEquals("开始测速", speedTest.findViewById<TextView>(R.id.gusjw_aklbc_abxjajh).text.toString())

        // A second run on the same screen waits for its own result: none of the first run's steps.
        speedTest.findViewById<TextView>(R.id.gusjw_aklbc_abxjajh).performClick()
        // 600 ms is past the click debounce. At that point the second run has neither opened a
        // result screen nor saved a record, so it has not reused the first run's final step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertNull(shadowOf(speedTest).nextStartedActivity)
        assertEquals(1, SpeedTestHistoryStore.getHistoryList().size)
        runUntil { shadowOf(speedTest).nextStartedActivity != null }
        assertEquals(2, SpeedTestHistoryStore.getHistoryList().size)

        // The result screen built from the first run's intent shows that run's download figure.
        val result = Robolectric.buildActivity(SpeedTestResultActivity::class.java, started).setup().get()
        assertEquals(measured, result.findViewById<TextView>(R.id.jcbh_dubrwr_mjohah).text.toString())
    }

    @Test
    fun withoutNetworkTheTestDoesNotStart() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the click only shows a toast, and the button label stays
        // unchanged.
        shadowOf(cm).setActiveNetworkInfo(null)
        val speedTest = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        speedTest.findViewById<TextView>(R.id.gusjw_aklbc_abxjajh).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当前无网络，请连接网络", ShadowToast.getTextOfLatestToast())
        assertEquals("开始测速", speedTest.findViewById<TextView>(R.id.gusjw_aklbc_abxjajh).text.toString())
        assertNull(shadowOf(speedTest).nextStartedActivity)
    }

    @Test
    fun historyIsClearedOnlyAfterConfirm() {
        SpeedTestHistoryStore.addNetSpeed(record("1"))
        SpeedTestHistoryStore.addNetSpeed(record("2"))
        val history = Robolectric.buildActivity(SpeedTestHistoryActivity::class.java).setup().get()
        val clear = history.findViewById<View>(R.id.bhbl_iqvebjs_llmh)
        val list = history.findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr)
        assertEquals(View.VISIBLE, clear.visibility)
        assertEquals(2, list.adapter!!.itemCount)

        clear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the confirm dialog keeps both records.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llq_kmdn_cancel).performClick()
        assertEquals(2, SpeedTestHistoryStore.getHistoryList().size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the click debounce
        clear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.llq_kmdn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(SpeedTestHistoryStore.getHistoryList().isEmpty())
        // The clear button is hidden once the list is empty.
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun historyKeepsTheNewestTwenty() {
        // The list is newest first and drops the oldest past twenty: after adding 1 to 21 in
        // order, 21 leads, 2 is last and 1 is gone.
        for (i in 1..21) SpeedTestHistoryStore.addNetSpeed(record("$i"))
        val history = SpeedTestHistoryStore.getHistoryList()
        assertEquals(20, history.size)
        assertEquals("21", history.first().downSpeed)
        assertEquals("2", history.last().downSpeed)
    }

    @Test
    fun fragmentRunMovesTheGaugeAndSavesTheRecord() {
        val host: Activity = Robolectric.buildActivity(NetSpeedHostActivity::class.java).setup().get()
        // Lets work queued during setup run before the button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(R.id.gusjw_aklbc_abxjajh).performClick()
        runUntil { SpeedTestHistoryStore.getHistoryList().isNotEmpty() }

        val saved = SpeedTestHistoryStore.getHistoryList().single()
        assertNotNull(saved.downSpeed)
        // The fragment's labels show the same strings that were saved, and the gauge has moved
        // above zero.
        assertEquals(saved.upSpeed, host.findViewById<TextView>(R.id.jhsn_nqja_kvwfrw_kxoflw).text.toString())
        assertTrue(saved.upSpeed!!.toDouble() > 0)
        assertEquals(saved.downSpeed, host.findViewById<TextView>(R.id.dvu_ujtv_joax).text.toString())
        assertTrue(saved.downSpeed!!.toDouble() > 0)
        assertTrue(host.findViewById<DialGaugeView>(R.id.cem_edzrxh_hwgr_ypap).percent > 0f)
    }

    @Test
    fun recreatedScreenRunsOneSpeedTest() {
        val host = Robolectric.buildActivity(NetSpeedHostActivity::class.java).setup()
        // After recreation the fragment manager holds a single NetSpeedFragment, not a restored
        // one plus a new one.
        host.recreate()
        assertEquals(1, host.get().supportFragmentManager.fragments.count { it is NetSpeedFragment })
    }

    @Test
    fun fragmentStopEndsTheRunWithoutARecord() {
        val host: Activity = Robolectric.buildActivity(NetSpeedHostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = host.findViewById<View>(R.id.gusjw_aklbc_abxjajh)
        button.performClick()
        // ShadowSystemClock moves the clock without running the looper, so the second tap lands
        // while the run is still going and stops it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600)) // past the click debounce, well within the run
        button.performClick()
        // Waits the view model's download phase plus 2 s of real time before checking that nothing
        // was saved.
        val end = System.currentTimeMillis() + SpeedTestViewModel.DOWNLOAD_MS + 2000
        runUntil { System.currentTimeMillis() > end }
        assertTrue(SpeedTestHistoryStore.getHistoryList().isEmpty())
    }
}
