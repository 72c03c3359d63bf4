package com.bwerasxx.iueekxkas

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.vsarwqw.vxvzrwwd.SpUtils
import com.ytetgxja.uyetxkka.WifiToolApplication
import kotlin.random.Random

/**
 * State shared by the cleaning, speed-up, device, speed-test and cooling screens for the life of
 * the process. The amounts to clean start at a random size each run; the push switch is kept in
 * SharedPreferences; the temperature is the battery's.
 */
class AppStateStore private constructor() {
    /** Percent the speed-up screen can still free. */
    var speedup_size: Int = Random.nextInt(20, 41)

    /** Rubbish found by the cleaning scan, in MB. */
    var rubbish_size: Int = Random.nextInt(300, 1001)

    /** Devices found on the Wi-Fi. */
    var device_size: Int = 0

    private val wxSize: Int = Random.nextInt(50, 301)

    private var mWifiName: String = ""
    private var mTestNet: Float = 0f

    val wifiname: String
        get() = mWifiName

    fun setWifiName(name: String) {
        mWifiName = name
    }

    /** Last measured speed, MB/s. */
    val testNet: Float
        get() = mTestNet

    fun setTestNet(speed: Float) {
        mTestNet = speed
    }

    /** WeChat files to clean, in MB. */
    fun getWxSize(): Int = wxSize

    /** The push switch in settings, on unless turned off. */
    var push: Boolean
        get() = SpUtils.getBoolean(KEY_PUSH, true)
        set(value) {
            SpUtils[KEY_PUSH] = value
        }

    /** Battery temperature in °C (0 when unknown). */
    val tem: Float
        get() {
            val battery = WifiToolApplication.CONTEXT.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            return (battery?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f
        }

    companion object {
        private const val KEY_PUSH = "push"
        private val instance = AppStateStore()

        @JvmStatic
        fun getInstance(): AppStateStore = instance
    }
}
