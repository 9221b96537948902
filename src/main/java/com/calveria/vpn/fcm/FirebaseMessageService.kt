/*
 * Turns Firebase data messages into system notifications that open MainServerActivity when tapped.
 * onMessageReceived reads title, body and click_action from the data map. It hands them to
 * handleMessageData, which builds a one-shot PendingIntent and calls showNotification only when
 * there is text to show. showNotification builds the notification and posts it, and on Android O
 * and later it first creates the channel the builder names.
 */
package com.calveria.vpn.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calveria.vpn.view.home.MainServerActivity
import com.vpn.proxy.master.privacy.security.R

class FirebaseMessageService : FirebaseMessagingService() {

    /**
     * The builder's channel id and the created channel's id both come from the app_name string, so
     * they match. On Lollipop and later the notification is colorized, while older releases post
     * it at low priority.
     */
    private fun showNotification(title: String?, body: String?, pendingIntent: PendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val builder =
                NotificationCompat.Builder(this, applicationContext.getString(R.string.app_name))
            builder.setSmallIcon(R.mipmap.icon_app)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setColorized(true)
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    applicationContext.getString(R.string.app_name),
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            // The id is the current time in milliseconds cut to an Int, so successive messages
            // usually get different ids and stack instead of replacing one another.
            notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
        } else {
            val builder =
                NotificationCompat.Builder(this, applicationContext.getString(R.string.app_name))
            builder.setSmallIcon(R.mipmap.icon_app)
            builder.setPriority(NotificationCompat.PRIORITY_LOW)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    applicationContext.getString(R.string.app_name),
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
        }
    }

    /**
     * The request code is also derived from the time, so each PendingIntent is distinct, and
     * FLAG_ONE_SHOT lets it fire only once.
     */
    private fun handleMessageData(title: String?, body: String?, clickAction: String?) {
        val intent = Intent(this, MainServerActivity::class.java)
        // NEW_TASK is required because the activity is started from a service context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        // A message with neither title nor body posts nothing; for example, data holding only
        // click_action is dropped.
        if (title != null || body != null) {
            showNotification(title, body, pendingIntent)
        }
    }

    /**
     * Only the data payload is read, and any missing key comes through as null.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]
        val clickAction = remoteMessage.data["click_action"]

        handleMessageData(title, body, clickAction)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
