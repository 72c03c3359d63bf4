/*
 * Tests the one-tap security check and its result page. The check's timed steps run on a
 * TestScheduler installed as the computation scheduler and are advanced in virtual seconds. After
 * each advance the main looper is idled so view updates posted there take effect. tearDown resets
 * the hook. The first test watches the three check labels move from pending to safe and the button
 * return to its re-check label. The second builds the result page straight from an intent carrying
 * "from_statu" 5.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiSecurityCheckTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    /**
     * Reads a TextView's current text by id.
     */
    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun securityCheckRunsItsThreeChecksToTheEnd() {
        val clock = TestScheduler()
        // Installed before the activity is built, so the check's timers are scheduled on this
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val check = Robolectric.buildActivity(OneTapSecurityCheckActivity::class.java).setup().get()

        check.findViewById<TextView>(R.id.gusjw_aklbc_abxjajh).performClick()
        assertEquals("检测中", text(check, R.id.gusjw_aklbc_abxjajh))
        // After 3 virtual seconds only the first of the three checks is done; the other two still
        // read pending.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("安全", "待检查", "待检查"),
            listOf(text(check, R.id.jqga_dswqvj_eddnl_eqcry), text(check, R.id.ftlq_njjwmf_qymq), text(check, R.id.rpzak_qwyc_peyqg)))

        // Four more seconds, 7 in all, finish the other two checks and restore the button's label.
        clock.advanceTimeBy(4, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("安全", "安全", "安全", "再次检测"),
            listOf(text(check, R.id.jqga_dswqvj_eddnl_eqcry), text(check, R.id.ftlq_njjwmf_qymq),
                text(check, R.id.rpzak_qwyc_peyqg), text(check, R.id.gusjw_aklbc_abxjajh)))
    }

    @Test
    fun resultPageShowsTheSecurityResult() {
        // "from_statu" 5 selects the security-test title and texts asserted below.
        val intent = Intent(RuntimeEnvironment.getApplication(), WifiTestResultActivity::class.java).putExtra("from_statu", 5)
        val result = Robolectric.buildActivity(WifiTestResultActivity::class.java, intent).setup().get()

        assertEquals("安全测试", text(result, R.id.egzjy_okvby_cilqfb))
        assertEquals("检测完成", text(result, R.id.uveeg_sfloy_qmkdu))
        assertEquals("该网络未发生安全隐患", text(result, R.id.zsiwf_thrs_aeldmd_nmeq))
    }
}
