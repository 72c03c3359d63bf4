/*
 * Follows the cooling flow. PhoneCoolingActivity lists the installed non-system apps, runs a timed
 * cooling sequence on the main looper, then starts CoolingResultActivity with a "type" extra. The
 * looper is advanced with idleFor, so the screen's delayed steps run in virtual time. The first
 * run gives type 1 and a result showing the battery level. A second run straight after gives type
 * 0, and the result screen shows its nothing-to-optimize text.
 */
package com.dorrono.uyetejxjja.terxhhshds

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jj.wifi.zdbsll.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoolingTest {

    /**
     * A getter, so each use fetches the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * 20 virtual seconds cover the 3 + 15 seconds the first run takes below, so the next started
     * activity is the result screen.
     */
    private fun coolingFinishes(): Intent {
        val cooling = Robolectric.buildActivity(PhoneCoolingActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(20))
        return shadowOf(cooling).nextStartedActivity
    }

    @Test
    fun scansInstalledAppsStepsThroughCoolingThenSaysNothingToDoWithinHalfAnHour() {
        val app = RuntimeEnvironment.getApplication()
        // A package without FLAG_SYSTEM must appear in the app list. The expected count below uses
        // the same filter, so other installed packages do not break it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.game" }
        })
        // Level 64 of scale 100 should reach the result screen as "64%".
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100))

        val cooling = Robolectric.buildActivity(PhoneCoolingActivity::class.java).setup().get()
        val apps = cooling.findViewById<RecyclerView>(R.id.bxzt_mtab_kjncjc_cxjjq).adapter!!
        assertEquals(app.packageManager.getInstalledPackages(0).count {
            it.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM == 0 }, apps.itemCount)
        looper.idleFor(Duration.ofSeconds(3))
        // After 3 seconds the second list holds 14 entries.
        assertEquals(14, cooling.findViewById<RecyclerView>(R.id.wzar_tvlj_itiktl_csvxs).adapter!!.itemCount)
        looper.idleFor(Duration.ofSeconds(15))
        val result = shadowOf(cooling).nextStartedActivity
        // Type 1 marks a run that had something to cool.
        assertEquals(1, result.getIntExtra("type", 0))

        val done = Robolectric.buildActivity(CoolingResultActivity::class.java, result).setup().get()
        looper.idle()
        assertEquals("64%", done.findViewById<TextView>(R.id.esxo_xtkrp_rfbzag).text.toString())
        assertEquals(View.VISIBLE, done.findViewById<TextView>(R.id.ngon_vndcj_jjvqgy).visibility)

        // A second run straight after the first must give type 0, the nothing-to-optimize case.
        val again = coolingFinishes()
        assertEquals(0, again.getIntExtra("type", 1))
        val nothing = Robolectric.buildActivity(CoolingResultActivity::class.java, again).setup().get()
        assertEquals("无可优化项目，稍后再来吧～", nothing.findViewById<TextView>(R.id.aqej_fmdaph_rayb).text.toString())
    }
}
