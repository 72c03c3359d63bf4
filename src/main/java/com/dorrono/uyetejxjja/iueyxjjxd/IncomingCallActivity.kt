/*
 * Shows the mock call with the extras that ring put in the intent. initView sets the style colour
 * and labels, then starts a looping ringtone and a repeating vibration when those extras are true.
 * Answer stops both and hides its button. Hang up finishes the activity. onDestroy stops the
 * alerts and removes notification 9999 in every case.
 */
package com.dorrono.uyetejxjja.iueyxjjxd

import android.content.Context
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.jj.wifi.zdbsll.R

/**
 * The mock incoming call that CallTimerService shows at zero: the caller's name and number on
 * the background of the chosen style, ringing and/or vibrating until answered or hung up.
 */
class IncomingCallActivity : BaseActivity() {

    /**
     * Stays null unless the ring extra is true; stopAlert's safe calls then do nothing.
     */
    private var ringtone: Ringtone? = null

    private var vibrator: Vibrator? = null

    override fun setLayoutId(): Int = R.layout.iueyx_incoming_call

    override fun initView(savedInstanceState: Bundle?) {
        // A missing style extra falls back to 1, which takes styleColor's else branch.
        findViewById<LinearLayout>(R.id.iueyx_call_root).setBackgroundColor(styleColor(intent.getIntExtra("style", 1)))
        findViewById<TextView>(R.id.iueyx_call_name).text = intent.getStringExtra("name")
        findViewById<TextView>(R.id.iueyx_call_number).text = intent.getStringExtra("number")
        if (intent.getBooleanExtra("ring", false)) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Looping is set only on API 28 and later; on older versions the ringtone plays
                // once.
                ringtone?.isLooping = true
            }
            ringtone?.play()
        }
        if (intent.getBooleanExtra("vibrate", false)) {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Pattern: no delay, 1000 ms on, 1000 ms off. Repeat index 0 restarts it from the
            // start until cancel.
            vibrator?.vibrate(longArrayOf(0, 1000, 1000), 0)
        }
        findViewById<TextView>(R.id.iueyx_call_answer).setOnClickListener {
            stopAlert()
            findViewById<TextView>(R.id.iueyx_call_state).text = "通话中"
            it.visibility = View.GONE
        }
        findViewById<TextView>(R.id.iueyx_call_hang_up).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Runs whether or not the call was answered, so closing the screen always silences it and
        // clears the service's call notification.
        stopAlert()
        CallTimerStore.hideNotification(CallTimerStore.TIMER_NOTIF_ID)
        super.onDestroy()
    }

    private fun stopAlert() {
        ringtone?.stop()
        vibrator?.cancel()
    }

    companion object {
        /** The call styles CallStylePickActivity offers, numbered from 1. */
        const val STYLES = 3

        /**
         * Style 2 and 3 get their own colour. Any other value, 1 and out-of-range numbers
         * included, gets the else colour.
         */
        fun styleColor(style: Int): Int = when (style) {
            2 -> Color.parseColor("#1B5E20")
            3 -> Color.parseColor("#0D47A1")
            else -> Color.parseColor("#202124")
        }
    }
}
