package com.vsarwqw.vxvzrwwd

import android.os.SystemClock
import android.view.View

/**
 * Debounced clicks: a click that comes within [INTERVAL] ms of the last one passed on is dropped.
 */
object ClickUtils {
    const val INTERVAL = 500L

    fun interface OnEvent {
        fun onEventClick()
    }

    fun doubleClick(view: View, onEvent: OnEvent) {
        view.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long? = null

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                val last = lastClickTime
                if (last != null && now - last < INTERVAL) return
                lastClickTime = now
                onEvent.onEventClick()
            }
        })
    }

    @JvmName("doubleClickOn")
    fun View.doubleClick(onEvent: OnEvent) {
        doubleClick(this, onEvent)
    }
}
