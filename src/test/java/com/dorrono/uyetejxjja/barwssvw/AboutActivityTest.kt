/*
 * Checks that AboutActivity, once set up under Robolectric, shows its title and the installed
 * versionName prefixed with V, and that tapping the back image finishes it.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.widget.ImageView
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTitleAndVersionAndBackFinishes() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("关于我们", activity.findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text.toString())
        // The version is read from the package manager, so the expected label follows whatever
        // versionName the build declares.
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals("V$versionName", activity.findViewById<TextView>(R.id.kytkq_ilbtff_qvjfvkv).text.toString())
        activity.findViewById<ImageView>(R.id.lty_ogqu_vakpaff).performClick()
        assertTrue(activity.isFinishing)
    }
}
