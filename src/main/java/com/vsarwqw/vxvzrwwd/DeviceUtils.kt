/*
 * Reads device facts from Build and Settings. getUniqueDeviceId falls back from the Android ID to
 * an id saved in SpUtils, and on first need it creates and saves a random one.
 */
package com.vsarwqw.vxvzrwwd

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.ytetgxja.uyetxkka.WifiToolApplication
import java.util.UUID

/** Device facts. */
object DeviceUtils {
    fun getManufacturer(): String? = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL ?: ""

    /** The Android ID, or where there is none an id made once and kept. */
    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(): String {
        val androidId =
            Settings.Secure.getString(WifiToolApplication.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID)
        // Null and empty both fall through to the saved id.
        if (!androidId.isNullOrEmpty()) return androidId
        val saved = SpUtils.getString("unique_device_id")
        if (!saved.isNullOrEmpty()) return saved
        // Gives 32 hex characters: a random UUID with its dashes removed.
        val made = UUID.randomUUID().toString().replace("-", "")
        SpUtils["unique_device_id"] = made
        return made
    }
}
