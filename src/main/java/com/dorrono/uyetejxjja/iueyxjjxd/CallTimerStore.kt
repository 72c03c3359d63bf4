/*
 * Keeps the mock-call timer's state, its seconds and an end flag in SharedPreferences through
 * SpUtils, so they outlast the process. hideNotification cancels a notification by id, and
 * TIMER_NOTIF_ID is the id kept for the timer's notification.
 */
package com.dorrono.uyetejxjja.iueyxjjxd

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh.CallTimerStateWrapper
import com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh.gson
import com.vsarwqw.vxvzrwwd.SpUtils
import com.ytetgxja.uyetxkka.WifiToolApplication

object CallTimerStore {
    fun hideNotification(id: Int) {
        val manager =
            WifiToolApplication.CONTEXT.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id)
    }

    var timerState: CallTimerState get() {
        val json = SpUtils.getString("timer_state")
        // A missing or empty entry reads as Idle, so a fresh install starts with the timer idle.
        if (TextUtils.isEmpty(json)) return CallTimerState.Idle
        return gson.fromJson(json, CallTimerStateWrapper::class.java).state
    }

    /**
     * Stored as JSON wrapped in CallTimerStateWrapper; the getter reads it back through the same
     * wrapper.
     */
    set(state) {
        SpUtils.set("timer_state", gson.toJson(CallTimerStateWrapper(state)))
    }

    var timerSeconds: Int get() {
        return SpUtils.getInt("timer_seconds")
    }

    set(time) {
        SpUtils.set("timer_seconds", time)
    }

    var timerEnd: Boolean get() {
        return SpUtils.getBoolean("timer_end")
    }

    set(isEnd) {
        SpUtils.set("timer_end", isEnd)
    }

    const val TIMER_NOTIF_ID = 9999

}
