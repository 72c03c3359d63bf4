/*
 * Checks the battery screens against sticky ACTION_BATTERY_CHANGED broadcasts, which the battery
 * helper sends and then flushes on the main looper. The first test follows the entry screen to the
 * details screen and checks how level, plug state, health, voltage and temperature are rendered.
 * The second checks that a plug-in recorded by ChargingRecorderActivity shows up as a count on the
 * details screen and as a charging day on the healthy-charging screen. The third checks that
 * rebuilt screens show the sticky level again.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BatteryScreensTest {

    /**
     * Uses scale 100, so level is the percent directly. Health 2 is BATTERY_HEALTH_GOOD, voltage
     * is in millivolts and temperature in tenths of a degree. Because the broadcast is sticky,
     * receivers registered later still get the last one. The idle runs receivers on the main
     * looper so the views are updated before any assertion.
     */
    private fun battery(level: Int, plugged: Int) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_HEALTH, 2)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 320))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun entryLeadsToDetailsThatShowLevelAndChargingState() {
        val entry = Robolectric.buildActivity(BatteryOptimizeActivity::class.java).setup().get()
        entry.findViewById<TextView>(R.id.mqu_qfkows_ttnsk_qbvbu).performClick()
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(BatteryDetailActivity::class.java.name, next.component!!.className)

        val details = Robolectric.buildActivity(BatteryDetailActivity::class.java, next).setup().get()
        // Sent after setup, so the screen's receiver is already registered. 4200 mV renders as
        // "4.20V" and 320 tenths render as "32.0°C".
        battery(80, BatteryManager.BATTERY_PLUGGED_AC)
        assertEquals("正在充电：80%", details.findViewById<TextView>(R.id.kah_bqgj_ervmfwm_uvopvoy).text.toString())
        assertEquals("充电中", details.findViewById<TextView>(R.id.atof_kjclb_ypag_gkthfir).text.toString())
        assertEquals("优秀", details.findViewById<TextView>(R.id.ypvz_ofmwh_sfph_aienwr).text.toString())
        assertEquals("4.20V", details.findViewById<TextView>(R.id.tbgg_pfkoee_wnvenz).text.toString())
        assertEquals("32.0°C", details.findViewById<TextView>(R.id.zierb_zyqh_gbjds).text.toString())
        // A plugged value of 0 means no power source, which switches the state label to
        // discharging.
        battery(79, 0)
        assertEquals("放电中", details.findViewById<TextView>(R.id.atof_kjclb_ypag_gkthfir).text.toString())
    }

    @Test
    fun pluggingInIsCountedAndShownInTheChargingHistory() {
        // Sent before the recorder exists, so it finds USB power in the sticky intent as soon as
        // it registers.
        battery(50, BatteryManager.BATTERY_PLUGGED_USB)
        val plugged = Robolectric.buildActivity(ChargingRecorderActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper has run the recorder's work, the recorder finishes itself without
        // staying on screen.
        assertTrue(plugged.get().isFinishing)

        val details = Robolectric.buildActivity(BatteryDetailActivity::class.java).setup().get()
        battery(51, BatteryManager.BATTERY_PLUGGED_USB)
        // The single plug-in recorded above shows as a count of one.
        assertEquals("1次", details.findViewById<TextView>(R.id.omoyw_nlvjc_cabowu).text.toString())

        val charge = Robolectric.buildActivity(HealthyChargingActivity::class.java).setup().get()
        battery(52, BatteryManager.BATTERY_PLUGGED_USB)
        // Calendar.MONTH is zero-based, so adding 1 gives the month number the label uses.
        val month = Calendar.getInstance()[Calendar.MONTH] + 1
        assertEquals("${month}月健康充电1天", charge.findViewById<TextView>(R.id.zpzt_ymtnjxk_owylez).text.toString())
        assertEquals("52%", charge.findViewById<TextView>(R.id.kah_bqgj_ervmfwm_uvopvoy).text.toString())
        // Both expectations in this file fit ten minutes per missing percent: (100 − 52) × 10 =
        // 480 min = 8 h 0 min here, and (100 − 70) × 10 = 300 min = 5 h 0 min in the next test.
        assertEquals("预计需要8小时0分钟充满", charge.findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text.toString())
    }

    @Test
    fun recreatedScreensShowTheLevelWithTheChargeState() {
        // Sent before either screen is built, so both see the level only as the sticky intent.
        battery(70, BatteryManager.BATTERY_PLUGGED_AC)
        val details = Robolectric.buildActivity(BatteryDetailActivity::class.java).setup()
        val charge = Robolectric.buildActivity(HealthyChargingActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds each activity, so the new instances must read the charge
        // state again for the asserts below to pass.
        details.recreate()
        charge.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("正在充电：70%", details.get().findViewById<TextView>(R.id.kah_bqgj_ervmfwm_uvopvoy).text.toString())
        assertEquals("预计需要5小时0分钟充满", charge.get().findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text.toString())
    }
}
