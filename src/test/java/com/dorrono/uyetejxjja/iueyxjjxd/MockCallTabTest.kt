/*
 * Checks MockCallFragment hosted in a bare FragmentActivity, together with the CallTimerService
 * the fragment starts when it is added. setUp adds the fragment, takes the service intent it
 * started and drives a real service instance with that intent. The countdown state in
 * CallTimerStore then moves only as the tests advance the main looper clock. Helpers enter the
 * caller name and number through the entry dialog and choose the delay and style through picker
 * activities whose results are handed back to the host. The tests then look for the
 * IncomingCallActivity intent.
 */
package com.dorrono.uyetejxjja.iueyxjjxd

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jj.wifi.zdbsll.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The mock-call tab hosted in a plain activity, with the countdown service the tab starts. */
@RunWith(RobolectricTestRunner::class)
class MockCallTabTest {

    /**
     * An empty host, so the fragment runs apart from the app's real screens.
     */
    class Host : FragmentActivity()

    private lateinit var hostController: ActivityController<Host>
    private lateinit var serviceController: ServiceController<CallTimerService>
    private lateinit var tab: MockCallFragment

    /**
     * Shadow of the application, used to read services and activities started from any context.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        hostController = Robolectric.buildActivity(Host::class.java).setup()
        tab = MockCallFragment()
        hostController.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idleFor(0)
        val started = app.nextStartedService
        assertEquals(CallTimerService::class.java.name, started.component!!.className)
        // The service is created and handed the fragment's intent with flags 0 and start id 1.
        serviceController = Robolectric.buildService(CallTimerService::class.java, started).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        serviceController.destroy()
        hostController.destroy()
    }

    /** Runs the main looper for the given seconds (also moving the clock past the click debounce). */
    private fun idleFor(seconds: Long) {
        // idleFor(0) still moves the clock 0.6 s, which clears the debounce between two clicks;
        // idleFor(10) advances 10.6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 600))
    }

    private fun click(id: Int) {
        tab.requireView().findViewById<View>(id).performClick()
        idleFor(0)
    }

    private fun label(id: Int) = tab.requireView().findViewById<TextView>(id).text.toString()

    /** Opens a picker through its row and taps the option with the given text; the tab gets the answer. */
    private fun pick(row: Int, picker: Class<out Activity>, option: String) {
        click(row)
        // The row starts the picker for result through the host activity, so the request is read
        // from the host's shadow.
        val request = shadowOf(hostController.get()).nextStartedActivityForResult
        assertEquals(picker.name, request.intent.component!!.className)
        val screen = Robolectric.buildActivity(picker, request.intent).setup().get()
        val group = screen.findViewById<RadioGroup>(R.id.iueyx_pick_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == option }.performClick()
        assertTrue(screen.isFinishing)
        // The picker's result code and intent are delivered back to the host by hand, which is how
        // the fragment receives the choice.
        shadowOf(hostController.get()).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleFor(0)
    }

    private fun enter(row: Int, text: String) {
        click(row)
        val dialog = ShadowDialog.getLatestDialog()
        // Types into the dialog's field, then taps its confirm button.
        dialog.findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).setText(text)
        dialog.findViewById<View>(R.id.jjk_jtzw_gvwa_ycnw).performClick()
        idleFor(0)
    }

    /**
     * Skips any other started activities and returns the first IncomingCallActivity intent, or
     * null once the queue is empty.
     */
    private fun nextCall(): Intent? {
        var intent = app.nextStartedActivity
        while (intent != null && intent.component?.className != IncomingCallActivity::class.java.name) {
            intent = app.nextStartedActivity
        }
        return intent
    }

    @Test
    fun configuredCallRingsAfterTheDelayWithNameNumberAndStyle() {
        enter(R.id.yolfv_tdic_kbhblu_pzzasz, "张经理")
        enter(R.id.whyz_ciwifhp_kdnr, "13912345678")
        assertEquals("张经理", label(R.id.qmh_mybft_amzf_isgym))
        pick(R.id.oxbkc_hlqeha_svqjqu_vyuxkv, CallTimePickActivity::class.java, "10s后")
        pick(R.id.ntzki_sqopu_vehfkoh_kkocqrd, CallStylePickActivity::class.java, "来电样式2")
        assertEquals("10s后", label(R.id.smf_vghq_ogxier_lysj))
        assertEquals("来电样式2", label(R.id.uwwyz_kuyin_oirpuw_gygabix))
        // Cleared so nextCall sees only activities started by this countdown.
        app.clearNextStartedActivities()

        click(R.id.tyra_kurky_uewqyz)
        // After 8 of the chosen 10 s the state shows 2 s left, and no call has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(CallTimerState.Running(2), CallTimerStore.timerState)
        assertNull(nextCall())

        // The last 2 s end the countdown: the call screen is started, timerEnd is set and the
        // state becomes Finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val call = nextCall()!!
        assertTrue(CallTimerStore.timerEnd)
        assertEquals(CallTimerState.Finished, CallTimerStore.timerState)

        val screen = Robolectric.buildActivity(IncomingCallActivity::class.java, call).setup().get()
        assertEquals("张经理", screen.findViewById<TextView>(R.id.iueyx_call_name).text.toString())
        assertEquals("13912345678", screen.findViewById<TextView>(R.id.iueyx_call_number).text.toString())
        // The second call style chosen above appears as styleColor(2) on the root background.
        assertEquals(
            IncomingCallActivity.styleColor(2),
            (screen.findViewById<LinearLayout>(R.id.iueyx_call_root).background as ColorDrawable).color
        )
    }

    @Test
    fun startWhileRunningPausesAndStartAgainResumesFromTheTick() {
        // With no delay picked, the default delay has 3 s left after 2 s of looper time.
        app.clearNextStartedActivities()
        click(R.id.tyra_kurky_uewqyz)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(CallTimerState.Running(3), CallTimerStore.timerState)

        // A second tap pauses at the current tick; 10.6 s of idling leaves it at Paused(3) with no
        // call.
        click(R.id.tyra_kurky_uewqyz)
        assertEquals(CallTimerState.Paused(3), CallTimerStore.timerState)
        idleFor(10)
        assertEquals(CallTimerState.Paused(3), CallTimerStore.timerState)
        assertNull(nextCall())

        // A third tap resumes from 3, and 3 s later the call rings with the default caller name.
        click(R.id.tyra_kurky_uewqyz)
        assertEquals(CallTimerState.Running(3), CallTimerStore.timerState)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("妈妈", nextCall()!!.getStringExtra("name"))
    }

    @Test
    fun emptyCallerNameIsRefused() {
        // An empty name is refused with a toast; the dialog stays open and the label keeps the
        // default name.
        enter(R.id.yolfv_tdic_kbhblu_pzzasz, "")
        assertEquals("请输入来电人!", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("妈妈", label(R.id.qmh_mybft_amzf_isgym))
    }
}
