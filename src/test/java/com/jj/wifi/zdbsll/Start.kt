package com.jj.wifi.zdbsll

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start in its host: launches an activity under Robolectric and prints what each screen reached shows.
 * `mvn -q test -Dtest=Start` starts the launcher; `-Dstart=<activity class>` starts another screen, and
 * `-Dextras=key=value,...` gives it string extras.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val name = System.getProperty("start") ?: "com.dorrono.uyetejxjja.barwssvw.AboutActivity"
        val intent = Intent()
        System.getProperty("extras")?.split(",")?.filter { it.contains("=") }?.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        repeat(10) {
            ShadowLooper.idleMainLooper()
            println("== " + activity.javaClass.name)
            printTexts(activity.window.decorView)
            val next = shadowOf(activity).nextStartedActivity ?: return
            println("-> " + next.component?.className)
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("   " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
