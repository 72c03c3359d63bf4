package com.dorrono.uyetejxjja.iueyxjjxd

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh.TETEJXJXGDNM
import com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh.gson
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX
import com.ytetgxja.uyetxkka.TETEJXJXGDHE

object TETEJXJXGDNE {
    /**
     * cancel does nothing when no notification with this id is showing.
     */
    fun hideNotification(id: Int) {
        val manager =
            TETEJXJXGDHE.CONTEXT.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id)
    }

    fun getTimerState(): TETEJXJXGDNF {
        val json = TETEJXJXGDPX.getString("timer_state")
        // A missing or empty stored value means Idle.
        if (TextUtils.isEmpty(json)) return TETEJXJXGDNF.Idle
        return gson.fromJson(json, TETEJXJXGDNM::class.java).state
    }

    /**
     * Stored as JSON wrapped in TETEJXJXGDNM; getTimerState reads it back through the same
     * wrapper.
     */
    fun setTimerState(state: TETEJXJXGDNF) {
        TETEJXJXGDPX.set("timer_state", gson.toJson(TETEJXJXGDNM(state)))
    }

    fun getTimerSeconds(): Int {
        return TETEJXJXGDPX.getInt("timer_seconds")
    }

    fun setTimerSeconds(time: Int) {
        TETEJXJXGDPX.set("timer_seconds", time)
    }

    fun getTimerEnd(): Boolean {
        return TETEJXJXGDPX.getBoolean("timer_end")
    }

    fun setTimerEnd(isEnd: Boolean) {
        TETEJXJXGDPX.set("timer_end", isEnd)
    }

    const val TIMER_NOTIF_ID = 9999

}
