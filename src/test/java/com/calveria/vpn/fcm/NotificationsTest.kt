/*
 * Checks notifications from two sources. Push data maps go through
 * FirebaseMessageService.onMessageReceived. A broadcast to PushNotificationReceiver posts the
 * trial-expired notice. Posted notifications are read through the shadow NotificationManager. Each
 * one must carry its title, text and small icon, and open MainServerActivity through its content
 * intent. A paid user gets no trial notice.
 */
package com.calveria.vpn.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.calveria.vpn.AppTest
import com.calveria.vpn.util.PaymentPrefs
import com.calveria.vpn.view.home.MainServerActivity
import com.google.firebase.messaging.RemoteMessage
import com.vpn.proxy.master.privacy.security.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Push messages and the trial-expired notification. */
class NotificationsTest : AppTest() {

    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    /**
     * Builds the service with Robolectric and calls onMessageReceived directly with a
     * RemoteMessage made from the data map.
     */
    private fun receive(data: Map<String, String>) =
        Robolectric.setupService(FirebaseMessageService::class.java).onMessageReceived(RemoteMessage(data))

    /**
     * Class name of the activity that the notification's PendingIntent would start.
     */
    private fun opened(notification: Notification): String =
        shadowOf(notification.contentIntent).savedIntent.component!!.className

    @Test
    fun messageWithTitleOrBodyPostsNotificationOpeningMain() {
        receive(mapOf("title" to "Hello", "body" to "New servers"))
        val posted = notifications.allNotifications.single()
        // The channel id is expected to be the app_name string, and that channel must exist in the
        // manager.
        assertEquals(app.getString(R.string.app_name), posted.channelId)
        assertEquals(R.mipmap.icon_app, posted.smallIcon.resId)
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New servers", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainServerActivity::class.java.name, opened(posted))
        assertTrue(manager.getNotificationChannel(posted.channelId) != null)

        receive(mapOf("body" to "Only a body"))
        // A body alone is enough to post. The count rising to 2 shows the second message did not
        // replace the first.
        assertEquals(2, notifications.size())
    }

    @Test
    fun messageWithNeitherTitleNorBodyPostsNothing() {
        // Only click_action is present, with no title or body, so nothing may be posted.
        receive(mapOf("click_action" to "OPEN"))
        assertEquals(0, notifications.size())
    }

    @Test
    fun unpaidUserGetsTrialExpiredNotification() {
        app.sendBroadcast(Intent(app, PushNotificationReceiver::class.java))
        ShadowLooper.idleMainLooper()
        // The trial notice is posted under id 5, and it is the only notification.
        val posted = notifications.getNotification(5)
        assertEquals(1, notifications.size())
        assertEquals("Notification VPN Proxy", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Trial period has expired, please pay to continue using!",
            posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainServerActivity::class.java.name, opened(posted))
    }

    @Test
    fun paidUserGetsNoNotification() {
        // With the paid flag set, the same broadcast must post nothing.
        PaymentPrefs.setIabPaid(true, app)
        app.sendBroadcast(Intent(app, PushNotificationReceiver::class.java))
        ShadowLooper.idleMainLooper()
        assertEquals(0, notifications.size())
    }
}
