/*
 * Done handler of the repeat screen. In the callback given to loadFull, it puts repeatState under
 * "repeatSettingState", sets RESULT_OK and closes the activity.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.app.Activity
import android.content.Intent

import com.rexgaggxs.ieuexjkas.loadFull
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class RepeatSettingDoneClick(private val activity: RepeatSettingActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        loadFull(activity) {
            val intent = Intent()
            intent.putExtra("repeatSettingState", RepeatSettingActivity.repeatState)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
