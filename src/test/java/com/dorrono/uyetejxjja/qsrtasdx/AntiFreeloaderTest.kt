/*
 * Drives the device-clearing flow from start to finish under Robolectric. A device count seeded in
 * AppStateStore flows from the scan screen, through the device list, to the shared
 * OptimizeResultActivity. The test checks each hand-off intent and the count each screen shows. Rx
 * computation timers run on a TestScheduler, so the scan's delay is advanced by hand, while
 * main-thread work runs inline on a trampoline. The scheduler hooks must be installed before any
 * activity is built and reset afterwards, so later tests get the default schedulers.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.view.View
import android.widget.TextView
import com.bwerasxx.iueekxkas.AppStateStore
import com.dorrono.uyetejxjja.vvbareraa.OptimizeResultActivity
import com.jj.wifi.zdbsll.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AntiFreeloaderTest {

    /**
     * Virtual clock: nothing scheduled on the computation scheduler fires until advanceTimeBy is
     * called on it.
     */
    private val clock = TestScheduler()

    @Before
    fun up() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun down() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun scanThenClearEndsOnTheDoneScreenWithTheDeviceCount() {
        // Seeded before the scan is built so the device screen reads 6, and the same 6 is expected
        // in the done text after clearing.
        AppStateStore.getInstance().device_size = 6
        val scan = Robolectric.buildActivity(AntiFreeloaderScanActivity::class.java).setup().get()
        // Four virtual seconds let the scan's timer start the next screen; with too little time
        // nextStartedActivity would be null and the !! below would throw.
        clock.advanceTimeBy(4, TimeUnit.SECONDS)

        val toDevices = shadowOf(scan).nextStartedActivity
        assertEquals(FreeloaderDevicesActivity::class.java.name, toDevices.component!!.className)
        val devices = Robolectric.buildActivity(FreeloaderDevicesActivity::class.java, toDevices).setup().get()
        assertEquals("当前存在6个蹭网设备", devices.findViewById<TextView>(R.id.tziax_xyqtr_kadl).text.toString())
        devices.findViewById<View>(R.id.ykdk_vbsfay_vlqos_wphl).performClick()
        // The clear button only opens a confirmation dialog; clearing happens when its confirm
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vvb_dlg_sure).performClick()

        val toDone = shadowOf(devices).nextStartedActivity
        // 7 is the "from_statu" value that makes the result screen show the anti-freeloader labels
        // checked below; a missing extra reads as the default 0 and fails.
        assertEquals(7, toDone.getIntExtra("from_statu", 0))
        // The confirm zeroes the stored count, yet the result screen below still reports the 6
        // cleared devices.
        assertEquals(0, AppStateStore.getInstance().device_size)
        val done = Robolectric.buildActivity(OptimizeResultActivity::class.java, toDone).setup().get()
        assertEquals("防蹭网检测", done.findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text.toString())
        assertEquals("已成功清理6台蹭网设备", done.findViewById<TextView>(R.id.xoyow_ivykocs_pxogd).text.toString())
    }
}
