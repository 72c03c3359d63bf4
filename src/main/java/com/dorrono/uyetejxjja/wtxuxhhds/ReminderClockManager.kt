package com.dorrono.uyetejxjja.wtxuxhhds

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.AlarmManagerCompat
import com.dorrono.uyetejxjja.wtxuxhhds.opieueyxjs.ScheduleRemindReceiver
import com.vsarwqw.vxvzrwwd.SpUtils
import com.ytetgxja.uyetxkka.WifiToolApplication
import java.util.Calendar

/**
 * New records, the last ids handed out (a stored last id never moves back, so an edit that sets
 * an older id leaves it), and the reminder alarms. Each alarm is a broadcast to
 * ScheduleRemindReceiver carrying "schedule_id", "birthday_id"+"birthday_state" or
 * "commemoration_day_id"+"commemoration_day_state"; one alarm is kept per record (the request
 * code is derived from the record's id), so setting it again replaces the previous one.
 */
object ReminderClockManager {

    private const val BIRTHDAY_CODE_BASE = 1_000_000
    private const val COMMEMORATION_DAY_CODE_BASE = 2_000_000

    /** Searching for the next occurrence stops after this many days (covers Feb 29 and leads). */
    private const val SEARCH_DAYS = 1500

    var scheduleId: Int
        get() = SpUtils.getInt("last_schedule_id")
        set(value) = SpUtils.set("last_schedule_id", maxOf(value, scheduleId))

    var birthdayId: Int
        get() = SpUtils.getInt("last_birthday_id")
        set(value) = SpUtils.set("last_birthday_id", maxOf(value, birthdayId))

    fun getCommemorationDayId(): Int = SpUtils.getInt("last_commemoration_day_id")

    fun setCommemorationDayId(id: Int) {
        SpUtils.set("last_commemoration_day_id", maxOf(id, getCommemorationDayId()))
    }

    /** Minutes passed since midnight: 9:30 gives 570. */
    val currentDayMinutes: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        }

    fun createNewSchedule(): Schedule = Schedule(date = "", timeInMinutes = 0, id = 0, content = "")

    fun createNewBirthday(): Birthday = Birthday()

    fun createNewCommemorationDay(): CommemorationDay = CommemorationDay()

    /**
     * Sets the alarm of the schedule's next reminder still ahead: the earliest occurrence of the
     * schedule (by its repeat setting) minus each reminder's lead. A schedule marked done, with
     * no reminder (only type 1), or with no reminder ahead has its alarm cancelled.
     */
    fun scheduleNextSchedule(schedule: Schedule) {
        val next = nextRemindTime(schedule, System.currentTimeMillis())
        if (next == null) {
            cancelScheduleClock(schedule.id)
        } else {
            setClock(scheduleIntent(schedule.id), schedule.id, next)
        }
    }

    /** Sets the schedule's alarm to go off in the given number of seconds (e.g. snooze). */
    fun setupScheduleClock(schedule: Schedule, seconds: Int) {
        setClock(scheduleIntent(schedule.id), schedule.id, System.currentTimeMillis() + seconds * 1000L)
    }

    /** Sets the birthday's alarm, day days before it, to go off in the given number of seconds. */
    fun setupBirthdayClock(birthday: Birthday, day: Int, seconds: Int) {
        val intent = Intent(context(), ScheduleRemindReceiver::class.java)
            .putExtra("birthday_id", birthday.id)
            .putExtra("birthday_state", day)
        setClock(intent, BIRTHDAY_CODE_BASE + birthday.id, System.currentTimeMillis() + seconds * 1000L)
    }

    /** Sets the commemoration day's alarm, day days before it, in the given number of seconds. */
    fun setupCommemorationDayClock(commemorationDay: CommemorationDay, day: Int, seconds: Int) {
        val intent = Intent(context(), ScheduleRemindReceiver::class.java)
            .putExtra("commemoration_day_id", commemorationDay.id)
            .putExtra("commemoration_day_state", day)
        setClock(intent, COMMEMORATION_DAY_CODE_BASE + commemorationDay.id, System.currentTimeMillis() + seconds * 1000L)
    }

    fun cancelScheduleClock(id: Int) {
        cancelClock(scheduleIntent(id), id)
    }

    fun cancelBirthdayClock(id: Int) {
        cancelClock(Intent(context(), ScheduleRemindReceiver::class.java), BIRTHDAY_CODE_BASE + id)
    }

    fun cancelCommemorationDayClock(id: Int) {
        cancelClock(Intent(context(), ScheduleRemindReceiver::class.java), COMMEMORATION_DAY_CODE_BASE + id)
    }

    /**
     * The time in millis of the schedule's next reminder after now, or null. Repeat settings:
     * 0 none, 1 daily, 2 weekly, 3 monthly (same day of month), 4 yearly, 5 lunar monthly,
     * 6 lunar yearly.
     */
    fun nextRemindTime(schedule: Schedule, now: Long): Long? {
        if (schedule.iSign || schedule.beginYear <= 0) return null
        val leads = schedule.remindList.orEmpty().filter { it.type != 1 }.map { leadMinutes(it) }
        if (leads.isEmpty()) return null
        val begin = Calendar.getInstance().apply {
            clear()
            set(schedule.beginYear, schedule.beginMonth - 1, schedule.beginDay, schedule.beginHour, schedule.beginMinute)
        }
        val beginLunar = if (schedule.repeatSetting >= 5) {
            LunarUtils.lunarDate(schedule.beginYear, schedule.beginMonth, schedule.beginDay)
        } else null
        // Occurrences before today cannot give a reminder ahead, so the search starts at the
        // later of the begin day and today.
        val day = Calendar.getInstance().apply { timeInMillis = now }
        day.set(Calendar.HOUR_OF_DAY, schedule.beginHour)
        day.set(Calendar.MINUTE, schedule.beginMinute)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        if (day.before(begin)) day.timeInMillis = begin.timeInMillis
        var best: Long? = null
        val maxLead = leads.maxOrNull() ?: 0
        for (i in 0 until SEARCH_DAYS + maxLead / 1440 + 1) {
            if (matches(schedule.repeatSetting, begin, beginLunar, day)) {
                for (lead in leads) {
                    val time = day.timeInMillis - lead * 60_000L
                    if (time > now && (best == null || time < best)) best = time
                }
                // Later occurrences only give later reminders once every lead is ahead.
                if (best != null && day.timeInMillis - maxLead * 60_000L > now) return best
                if (schedule.repeatSetting == 0) return best
            }
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return best
    }

    private fun matches(repeat: Int, begin: Calendar, beginLunar: IntArray?, day: Calendar): Boolean {
        return when (repeat) {
            0 -> sameDay(begin, day)
            1 -> true
            2 -> begin.get(Calendar.DAY_OF_WEEK) == day.get(Calendar.DAY_OF_WEEK)
            3 -> begin.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)
            4 -> begin.get(Calendar.MONTH) == day.get(Calendar.MONTH) &&
                begin.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)
            5, 6 -> {
                val lunar = LunarUtils.lunarDate(
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)
                )
                beginLunar != null && lunar[2] == beginLunar[2] && lunar[3] == 0 &&
                    (repeat == 5 || lunar[1] == beginLunar[1])
            }
            else -> sameDay(begin, day)
        }
    }

    private fun sameDay(a: Calendar, b: Calendar): Boolean {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** The reminder's lead in minutes before the schedule begins. */
    private fun leadMinutes(remind: RemindBean): Int {
        return if (remind.type == 9) {
            when (remind.customType) {
                2 -> remind.data * 60
                3 -> remind.data * 1440
                else -> remind.data
            }
        } else {
            maxOf(remind.data, 0)
        }
    }

    private fun context(): Context = WifiToolApplication.CONTEXT

    private fun scheduleIntent(id: Int): Intent {
        return Intent(context(), ScheduleRemindReceiver::class.java).putExtra("schedule_id", id)
    }

    private fun setClock(intent: Intent, requestCode: Int, triggerAtMillis: Long) {
        val pendingIntent = PendingIntent.getBroadcast(
            context(), requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }

    private fun cancelClock(intent: Intent, requestCode: Int) {
        val pendingIntent = PendingIntent.getBroadcast(
            context(), requestCode, intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        val alarmManager = context().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }
}
