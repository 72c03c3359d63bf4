/*
 * Turns a reminder broadcast into a visible alert. The intent's id extra selects the record, which
 * is loaded from ScheduleManager, BirthdayManager or CommemorationDayManager and turned into a
 * message. onReceive then chooses the target for each branch. If the app is in the foreground and
 * PlateInsideActivityUtil reports a current activity, a dialog is shown on that activity.
 * Otherwise showActionNotification is called, but only when NotificationUtils reports
 * notifications as enabled. showActionNotification keeps a rolling id in SpUtils under
 * "notifi_action_id", so each reminder posts a separate notification instead of replacing the
 * previous one.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.opieueyxjs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.androidx.utils.PlateInsideActivityUtil
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.MainActivity
import com.dorrono.uyetejxjja.wtxuxhhds.BirthdayManager
import com.vsarwqw.vxvzrwwd.NotificationUtils
import com.dorrono.uyetejxjja.wtxuxhhds.CommemorationDayManager
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleManager
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.BirthdayAnniversaryRemindDialog
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.ScheduleRemindDialog
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.RomPermissionUtils
import java.text.DecimalFormat

/**
 * Shows reminders for schedules, birthdays and commemoration days, either as an
 * in-app dialog or as a notification.
 */
class ScheduleRemindReceiver : BroadcastReceiver() {
    /**
     * Reassigned on every showActionNotification call, so it only ever holds the builder of the
     * most recent notification.
     */
    private var builder: NotificationCompat.Builder? = null
    /**
     * Shared by the birthday and commemoration branches, so it refers only to the most recently
     * shown of those two kinds of dialog.
     */
    private var remindDialog: BirthdayAnniversaryRemindDialog? = null
    private var scheduleRemindDialog: ScheduleRemindDialog? = null
    /**
     * Pads the schedule's begin minute to two digits. Hour 9 and minute 5 give "9:05", and the
     * hour itself is never padded.
     */
    private val decimalFormat = DecimalFormat("00")
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("ScheduleRemindReceiver", "---------------------")
        // The three keys are tested in this order and only the first one present is handled. An
        // intent carrying both schedule_id and birthday_id is treated as a schedule.
        if (intent.extras != null && intent.extras!!.containsKey("schedule_id")) {
            Log.e("ScheduleRemindReceiver", "SCHEDULE_ID")
            val scheduleId = intent.getIntExtra("schedule_id", -1)
            // A schedule that getScheduleWithId no longer finds ends the broadcast with no alert
            // of any kind.
            val schedule = ScheduleManager.getScheduleWithId(scheduleId) ?: return
            val remindList = schedule.remindList
            // Nothing is shown when the list's only entry has type 1, or when iSign is set on the
            // line below. A null remindList, or one with several entries, passes this test.
            if (remindList != null && remindList.size == 1 && remindList[0].type == 1) return
            if (schedule.iSign) return
            // A dialog is used only when the app is in the foreground and a current activity is
            // tracked. Both other cases, foreground with no activity and background, fall back to
            // the same notification call.
            if (RomPermissionUtils.appOnForeground(context)) {
                if (PlateInsideActivityUtil.getInstance().currentActivity() == null) {
                    val isNotificationEnable = NotificationUtils.areNotificationsEnabled(context)
                    if (isNotificationEnable) {
                        // The time text is beginHour, a colon and the padded minute, and it goes
                        // into the notification's time view.
                        showActionNotification(context, "您有1条提醒，日程即将开始", schedule.beginHour.toString() + ":" + decimalFormat.format(schedule.beginMinute.toLong()))
                    }
                } else {
                    val activity = PlateInsideActivityUtil.getInstance().currentActivity()
                    // The non-null assertion relies on the check above. currentActivity() is read
                    // a second time here, so it must still return the activity it returned a
                    // moment earlier.
                    scheduleRemindDialog = ScheduleRemindDialog(activity!!, schedule)
                    scheduleRemindDialog!!.show()
                }
            } else {
                val isNotificationEnable = NotificationUtils.areNotificationsEnabled(context)
                if (isNotificationEnable) {
                    showActionNotification(context, "您有1条提醒，日程即将开始", schedule.beginHour.toString() + ":" + decimalFormat.format(schedule.beginMinute.toLong()))
                }
            }
        } else if (intent.extras != null && intent.extras!!.containsKey("birthday_id")) {
            Log.e("ScheduleRemindReceiver", "BIRTHDAY_ID")
            val birthdayId = intent.getIntExtra("birthday_id", -1)
            // birthday_state only selects which message is built, matching 0, 1, 3 or 7. Any other
            // value leaves notificationMessage as the empty string it starts with, and that string
            // is still passed on to the dialog or notification.
            val birthdayState = intent.getIntExtra("birthday_state", -1)
            // A birthday deleted since its alarm was set gets no reminder.
            val birthday = BirthdayManager.getBirthdayWithId(birthdayId) ?: return
            var notificationMessage = ""
            when (birthdayState) {
                0 -> {
                    notificationMessage = "今天是" + birthday.nickName + "的生日"
                }
                1 -> {
                    notificationMessage = "1天后将是" + birthday.nickName + "的生日"
                }
                3 -> {
                    notificationMessage = "3天后将是" + birthday.nickName + "的生日"
                }
                7 -> {
                    notificationMessage = "7天后将是" + birthday.nickName + "的生日"
                }
            }
            // The routing is the same as in the schedule branch, except that the notification gets
            // no time argument.
            if (RomPermissionUtils.appOnForeground(context)) {
                if (PlateInsideActivityUtil.getInstance().currentActivity() == null) {
                    val isNotificationEnable = NotificationUtils.areNotificationsEnabled(context)
                    if (isNotificationEnable) {
                        showActionNotification(context, notificationMessage)
                    }
                } else {
                    val activity = PlateInsideActivityUtil.getInstance().currentActivity()
                    remindDialog = BirthdayAnniversaryRemindDialog(activity!!, notificationMessage)
                    remindDialog!!.show()
                }
            } else {
                val isNotificationEnable = NotificationUtils.areNotificationsEnabled(context)
                if (isNotificationEnable) showActionNotification(context, notificationMessage)
            }
        } else if (intent.extras != null && intent.extras!!.containsKey("commemoration_day_id")) {
            Log.e("ScheduleRemindReceiver", "COMMEMORATION_DAY_ID")
            val commemorationDayId = intent.getIntExtra("commemoration_day_id", -1)
            val commemorationDayState = intent.getIntExtra("commemoration_day_state", -1)
            val commemorationDay = CommemorationDayManager.getCommemorationDayWithId(commemorationDayId)
            // Besides a missing record, a record whose nickName is null or empty also produces
            // nothing.
            if (commemorationDay != null && !commemorationDay.nickName.isNullOrEmpty()) {
                var notificationMessage = ""
                // Uses the same state-to-message mapping as the birthday branch, with the
                // anniversary wording in place of the birthday wording.
                when (commemorationDayState) {
                    0 -> {
                        notificationMessage = "今天是" + commemorationDay.nickName + "周年纪念日"
                    }
                    1 -> {
                        notificationMessage = "1天后将是" + commemorationDay.nickName + "周年纪念日"
                    }
                    3 -> {
                        notificationMessage = "3天后将是" + commemorationDay.nickName + "周年纪念日"
                    }
                    7 -> {
                        notificationMessage = "7天后将是" + commemorationDay.nickName + "周年纪念日"
                    }
                }
                if (RomPermissionUtils.appOnForeground(context)) {
                    if (PlateInsideActivityUtil.getInstance().currentActivity() == null) {
                        val isNotificationEnable = NotificationUtils.areNotificationsEnabled(context)
                        if (isNotificationEnable) {
                            showActionNotification(context, notificationMessage)
                        }
                    } else {
                        val activity = PlateInsideActivityUtil.getInstance().currentActivity()
                        remindDialog = BirthdayAnniversaryRemindDialog(activity!!, notificationMessage)
                        remindDialog!!.show()
                    }
                } else {
                    val isNotificationEnable = NotificationUtils.areNotificationsEnabled(context)
                    if (isNotificationEnable) showActionNotification(context, notificationMessage)
                }
            }
        }
    }


    /**
     * time defaults to "00:00", and that default is what the birthday and commemoration calls
     * show, since they pass only the message.
     */
    private fun showActionNotification(context: Context, message: String?, time: String = "00:00") {
        // Notification ids cycle from 12 up to 1001, then start again at 12
        var notificationId = SpUtils.getInt("notifi_action_id")
        // The new id is saved before it is used, so the next call continues from it. An unset key,
        // or any value below 12, restarts at 12 just as 1001 does.
        if (notificationId >= 12 && notificationId <= 1000) {
            notificationId++
            SpUtils.set("notifi_action_id", notificationId)
        } else {
            notificationId = 12
            SpUtils.set("notifi_action_id", notificationId)
        }
        val remoteViews = RemoteViews(context.packageName, R.layout.upqwt_npvvzjq_auwafce)
        val mainIntent = Intent(context, MainActivity::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The notification id doubles as the request code, which keeps each notification's
        // PendingIntent distinct. With one shared code, FLAG_UPDATE_CURRENT would reuse a single
        // PendingIntent for all of them.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setTextViewText(R.id.uqtnq_kiigd_moex, message)
        remoteViews.setTextViewText(R.id.gfn_cgabtyw_agzzvev, time)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android 8.0 and later require a channel. Creating "Notifa" again on later calls keeps
        // the channel's first importance and sound, so the silenced sound only takes effect as it
        // was set on first creation.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Notifa", context.getString(com.qq.e.R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
            NotificationCompat.Builder(context, "Notifa")
        } else {
            NotificationCompat.Builder(context)
        }
        // PRIORITY_MAX only matters below Android 8.0, because newer systems use the channel
        // importance instead. setAutoCancel removes the notification when a tap opens
        // MainActivity.
        val notification = builder!!
                .setSmallIcon(R.mipmap.owpx_rzxibrb)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.owpx_rzxibrb))
                .setContent(remoteViews)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .build()
        // Posting under a fresh id each time leaves earlier reminders in place instead of
        // overwriting them.
        notificationManager.notify(notificationId, notification)
    }


}
