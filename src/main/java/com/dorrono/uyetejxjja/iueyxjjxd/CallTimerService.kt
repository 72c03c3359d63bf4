/*
 * Runs the mock-call countdown on the main looper and turns its end into a call screen. A Start
 * event clears any pending tick, stores the event in call, and posts ticker. Ticker then lowers
 * tick once a second until it reaches zero and calls ring. A Pause event removes the ticker and
 * stores Paused. The fields call and tick are shared by the subscribers and the ticker. Both
 * subscribers use ThreadMode.MAIN and the handler runs on the main looper, so all of them run on
 * one thread.
 */
package com.dorrono.uyetejxjja.iueyxjjxd

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The mock-call countdown. The tab starts it and talks to it over EventBus: Start counts down
 * from its seconds, Pause stops at its tick. Each second the state (Running/Paused) goes to
 * CallTimerStore and is posted, and the remaining time is shown in notification 9999. At zero it
 * sets timerEnd, posts Finish and shows the incoming call.
 */
class CallTimerService : Service() {

    /**
     * Bound to the main looper, so the ticker never runs at the same time as the MAIN-thread
     * subscribers.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null until the first Start. Ticker is posted only from the Start handler, which sets this
     * field first, so ring's !! finds it set.
     */
    private var call: CallTimerState.Start? = null

    /**
     * Seconds left. Ticker lowers it before testing it, so Start(5) shows 5, then 4, 3, 2 and 1,
     * and rings after five seconds. Start(0) shows 0, then tick becomes -1 and it rings.
     */
    private var tick = 0

    private val ticker = object : Runnable {
        override fun run() {
            // Each run reposts itself only while tick is still positive, so at most one ticker is
            // ever pending.
            tick--
            if (tick > 0) {
                showTick()
                handler.postDelayed(this, 1000)
            } else {
                ring()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered for the whole life of the service, so Start and Pause are received whenever
        // the service exists.
        EventBus.getDefault().register(this)
    }

    /**
     * Sticky: if the system kills the service, it may recreate it with fresh fields. The new
     * instance has no call and waits for the next Start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Drops a pending tick so that it cannot fire, and so ring cannot run, after the service
        // is destroyed.
        handler.removeCallbacks(ticker)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(start: CallTimerState.Start) {
        // Removing the old tick first keeps a second Start from running two countdowns at once.
        handler.removeCallbacks(ticker)
        call = start
        tick = start.seconds
        // Makes the service foreground with the first text. showTick then re-posts the same id
        // with the same text.
        startForeground(CallTimerStore.TIMER_NOTIF_ID, notification("${tick}s后来电", null))
        showTick()
        handler.postDelayed(ticker, 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pause: CallTimerState.Pause) {
        // The paused value comes from the event's tick, not from this service's field.
        handler.removeCallbacks(ticker)
        tick = pause.tick
        CallTimerStore.timerState = CallTimerState.Paused(tick)
        // Removes the countdown notification along with foreground status.
        stopForeground(true)
    }

    private fun showTick() {
        // Written to CallTimerStore as well as posted, so the tab can read the current tick later
        // through timerState.
        CallTimerStore.timerState = CallTimerState.Running(tick)
        EventBus.getDefault().post(CallTimerState.Running(tick))
        manager().notify(CallTimerStore.TIMER_NOTIF_ID, notification("${tick}s后来电", null))
    }

    private fun ring() {
        val start = call!!
        // Leaves foreground before re-posting id 9999, so the call notification is an ordinary one
        // that auto-cancel can remove.
        stopForeground(true)
        CallTimerStore.timerState = CallTimerState.Finished
        CallTimerStore.timerEnd = true
        EventBus.getDefault().post(CallTimerState.Finish)
        val intent = Intent(this, IncomingCallActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("name", start.callerName)
            .putExtra("number", start.callerNumber)
            .putExtra("ring", start.ring)
            .putExtra("vibrate", start.vibrate)
            .putExtra("style", start.style)
        // The notification's full-screen intent shows the call when the app is in the background.
        val pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Same id as the countdown, so it replaces the countdown text instead of adding a second
        // notification.
        manager().notify(CallTimerStore.TIMER_NOTIF_ID, notification("来电：${start.callerName} ${start.callerNumber}", pending))
        startActivity(intent)
    }

    private fun manager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notification(text: String, callIntent: PendingIntent?): android.app.Notification {
        // Channels exist from API 26 on. Creating the same channel again on every build leaves the
        // existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(
                NotificationChannel(CHANNEL, "模拟来电", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val builder = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle("模拟来电")
            .setContentText(text)
            .setOnlyAlertOnce(true)
        // Only ring passes an intent, so only the final notification opens the call and uses the
        // call category.
        if (callIntent != null) {
            builder.setContentIntent(callIntent)
                .setFullScreenIntent(callIntent, true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)
        }
        return builder.build()
    }

    companion object {
        private const val CHANNEL = "mock_call"
    }
}
