package com.dorrono.uyetejxjja.wtxuxhhds.opieueyxjs

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Looper
import com.dorrono.uyetejxjja.MainActivity
import com.dorrono.uyetejxjja.barwssvw.AboutActivity
import com.dorrono.uyetejxjja.wtxuxhhds.ReminderClockManager
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleManager
import com.dorrono.uyetejxjja.wtxuxhhds.RemindBean
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.ScheduleRemindDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderFiringTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Saves a schedule two hours ahead with an on-time reminder, then lets the clock reach its alarm. */
    private fun scheduleAlarmComesDue(): PendingIntent {
        val begin = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
        val schedule = ReminderClockManager.createNewSchedule().apply {
            id = 7
            content = "开会"
            beginYear = begin[Calendar.YEAR]; beginMonth = begin[Calendar.MONTH] + 1; beginDay = begin[Calendar.DAY_OF_MONTH]
            beginHour = begin[Calendar.HOUR_OF_DAY]; beginMinute = begin[Calendar.MINUTE]
            date = "${beginYear}年${beginMonth}月${beginDay}日"
            timeInMinutes = beginHour * 60 + beginMinute
            remindList = mutableListOf(RemindBean(2, 0))
        }
        ScheduleManager.insertSchedule(schedule)
        ReminderClockManager.scheduleNextSchedule(schedule)
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        ShadowSystemClock.advanceBy(Duration.ofMillis(alarm.triggerAtMs - System.currentTimeMillis()))
        return alarm.operation!!
    }

    @Test
    fun dueAlarmShowsTheReminderOverTheOpenScreen() {
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        scheduleAlarmComesDue().send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is ScheduleRemindDialog)
    }

    @Test
    fun withNoScreenOpenItIsANotificationThatOpensHome() {
        scheduleAlarmComesDue().send()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
