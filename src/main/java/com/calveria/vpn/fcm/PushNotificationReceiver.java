/*
 * Broadcast receiver that, for any intent it receives, posts a trial-expired notification opening
 * MainServerActivity unless PaymentPrefs records a purchase. On Android 8.0 (API 26) and later it
 * first creates the channel and posts one version; then, on every version, it builds a second one
 * with sound, a large icon and big-text style. Both use notification id 5, so the second post
 * takes the place of the first.
 */
package com.calveria.vpn.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calveria.vpn.util.PaymentPrefs;
import com.calveria.vpn.view.home.MainServerActivity;
import com.vpn.proxy.master.privacy.security.R;

public class PushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A read failure also returns false, so an error leads to the notification being shown.
        boolean isPaid = PaymentPrefs.isIabPaid(context);
        if (!isPaid) {
            // Notification channels exist only from API 26; creating one that already exists just
            // updates its name and description.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "vpn";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "Het Thoi Gian",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("vao mua");

                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);

                Intent intentMainActivity = new Intent(context, MainServerActivity.class);
                // A receiver's context is not an activity, so starting MainServerActivity needs a
                // new task; CLEAR_TASK also drops any activities already in it.
                intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentMainActivity, 0);

                NotificationCompat.Builder builderActive = new NotificationCompat.Builder(context, CHANNEL_ID);
                builderActive.setSmallIcon(R.mipmap.icon_app);
                builderActive.setContentTitle("Notification VPN Proxy");
                builderActive.setContentText("Trial period has expired, please pay to continue using!");
                builderActive.setPriority(0);
                builderActive.setContentIntent(pendingIntent);
                builderActive.setAutoCancel(true);

                Notification notificationActive = builderActive.build();
                notificationManager.notify(5, notificationActive);
            }

            // Used below as the notification's displayed time.
            long currentTime = System.currentTimeMillis();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intentMainActivity = new Intent(context, MainServerActivity.class);
            intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Same request code 0 and target as the earlier PendingIntent, and intent flags are
            // not part of the match, so both resolve to one token and UPDATE_CURRENT refreshes it.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0, intentMainActivity, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Notification notification;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.icon_app);
            builder.setContentTitle("Notification VPN Proxy");
            builder.setContentText("Trial period has expired, please pay to continue using!");
            builder.setSound(alarmSound);
            builder.setAutoCancel(true);
            builder.setWhen(currentTime);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app));

            // The expanded view shows the full message, which may be cut off in the single content
            // line.
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText("Trial period has expired, please pay to continue using!");
            builder.setStyle(bigText);
            builder.setContentIntent(pendingIntent);

            notification = builder.build();
            notificationManager.notify(5, notification);
        }
    }
}
