/*
 * Ads are switched on through the system properties basis.totalWOnoff and basis.insideLOnoff,
 * which BasisTask reads on every call. They are cleared after each test so the next one starts
 * with ads off. Each wrapper is called both as a top-level function and as an extension on a plain
 * Activity under a bare Application.
 */
package com.rexgaggxs.ieuexjkas

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.vsarwqw.vxvzrwwd.ClickUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The rule every screen rests on: the ad wrappers always run the caller's block (at once with ads
 * off, after the ad closes with them on), and a debounced click drops a second tap inside its
 * interval.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadAdTest {

    /**
     * JUnit makes a new instance per test, so each test lazily gets a fresh activity on first use.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After
    fun adsOff() {
        System.clearProperty("basis.totalWOnoff")
        System.clearProperty("basis.insideLOnoff")
    }

    @Test
    fun adsOff_blockRunsAtOnce() {
        var runs = 0
        loadInter(activity) { runs++ }
        activity.loadFull { runs++ }
        loadReward(activity) { runs++ }

        // Three runs means each wrapper ran its block exactly once and without waiting.
        assertEquals(3, runs)
    }

    @Test
    fun adsOn_blockRunsOnceWhenTheAdCloses() {
        System.setProperty("basis.totalWOnoff", "true")
        System.setProperty("basis.insideLOnoff", "true")
        var runs = 0
        activity.loadInter { runs++ }
        loadFull(activity) { runs++ }
        loadReward(activity) { runs++ }
        assertEquals("the blocks wait for the ads to close", 0, runs)

        // Idling the main looper runs everything posted so far. After it, each of the three blocks
        // must have run exactly once.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, runs)
    }

    @Test
    fun doubleClick_dropsASecondClickInsideTheInterval() {
        val view = View(activity)
        var clicks = 0
        ClickUtils.doubleClick(view) { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Moves the shadow clock forward by the full interval, after which the third tap must
        // count again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.INTERVAL))
        view.performClick()
        assertEquals(2, clicks)
    }
}
