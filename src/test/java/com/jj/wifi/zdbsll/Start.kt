/*
 * Runs the app screen by screen and prints what each one shows. It starts StandInServer on a free
 * port, points app.server.base at it, and launches the chosen activity with an intent built from
 * the extras property. It then loops up to ten times: it idles the main looper, prints visible
 * texts, accepts any showing alert dialog and follows the next started activity. The server is
 * stopped both on an early return and after the loop.
 */
package com.jj.wifi.zdbsll

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jj.wifi.zdbsll.stubserver.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The app's start in its host: launches an activity under Robolectric, with the stand-in server up, and prints what
 * each screen reached shows; a dialog that asks is printed and agreed to. `mvn test -Dtest=Start` starts the
 * launcher; `-Dstart=<activity class>` starts another screen, and `-Dextras=key=value,...` gives it string extras.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        // Port 0 lets StandInServer choose a free port. The URL must be set before any activity is
        // built, since screens may read it during setup.
        System.setProperty("app.server.base", "http://127.0.0.1:${StandInServer.start(0)}/")
        val name = System.getProperty("start") ?: "com.jj.wifi.zdbsll.ui.splash.SplashActivityJZ"
        val intent = Intent()
        // Entries without "=" are dropped. The split is at the first "=", so "a=b=c" gives key "a"
        // and value "b=c". Every value goes in as a String.
        System.getProperty("extras")?.split(",")?.filter { it.contains("=") }?.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        var activity = launch(name, intent)
        repeat(10) {
            // Three seconds of looper time lets posted and delayed main-thread work run before the
            // screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            println("== " + activity.javaClass.name)
            printTexts(activity.window.decorView)
            // The latest dialog may belong to an earlier screen, so isShowing keeps a closed one
            // from being printed or clicked again.
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            if (dialog != null && dialog.isShowing) {
                println("   [dialog]")
                printTexts(dialog.window!!.decorView)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            }
            // A screen that starts nothing ends the run here. Returning the Unit from stop() shuts
            // the server down on this path as well.
            val next = shadowOf(activity).nextStartedActivity ?: return StandInServer.stop()
            println("-> " + next.component?.className)
            // The next screen is built from the recorded intent, so its extras carry over. After
            // ten rounds the loop ends even if screens keep chaining.
            activity = launch(next.component!!.className, next)
        }
        StandInServer.stop()
    }

    /**
     * An unknown name makes Class.forName throw. setup() takes the activity through create, start
     * and resume before it is returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(name: String, intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()

    private fun printTexts(view: View) {
        // A view that is not visible cuts off its whole subtree, so children of a hidden container
        // are never printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("   " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
