package com.nbesqsasd.ktrsgfsgdd

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.jj.wifi.zdbsll.R

/**
 * Asks the user to turn location services on, which WiFi scanning needs, and opens the system
 * location settings.
 */
class GpsGuideDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    init {
        setContentView(R.layout.wifi_gps_guide_dialog)
        findViewById<View>(R.id.wifi_gps_guide_open).setOnClickListener {
            dismiss()
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        findViewById<View>(R.id.wifi_gps_guide_cancel).setOnClickListener { dismiss() }
    }
}
