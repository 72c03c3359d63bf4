package com.vsarwqw.vxvzrwwd

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Notification switches: the app's own switch and one channel's switch.
 */
object NotificationUtils {
    fun areNotificationsEnabled(ctx: Context): Boolean {
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled()
    }

    /**
     * False only when the channel exists and the user has switched it off; a channel not created
     * yet has not been switched off.
     */
    fun checkNotificationsChannelEnabled(ctx: Context, channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = manager.getNotificationChannel(channelId) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
