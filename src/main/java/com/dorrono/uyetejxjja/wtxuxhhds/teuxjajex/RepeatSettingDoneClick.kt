package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.app.Activity
import android.content.Intent

import com.rexgaggxs.ieuexjkas.loadFull
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class RepeatSettingDoneClick(private val outer: RepeatSettingActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The result is set only inside the loadFull callback, under the key "repeatSettingState".
        loadFull(outer) {
            val intent = Intent()
            intent.putExtra("repeatSettingState", RepeatSettingActivity.repeatState)
            outer.setResult(Activity.RESULT_OK, intent)
            outer.finish()
        }
    }
}
