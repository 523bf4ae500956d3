/*
 * Turns each incoming push message into a local notification. A message without a notification
 * part is given one built from its data when that data qualifies, and is dropped otherwise. The
 * channel is created on every message, the builder is filled with the title, body, color, default
 * notification sound and audio attributes, and nothing is posted unless notification permission is
 * granted.
 */
package jhe.application.spotguidemizoram;

import core.AudioAttributesHelper;
import core.NotificationBuilder;
import core.NotificationManagerHelper;
import core.NotifyTask;
import core.SideChannelManager;

import helpers.ChannelHelper;

import content.PermissionCompat;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import messaging.IncomingMessage;
import messaging.MessageNotification;

import library.version.ObjectWrapper;

import services.ServiceLookup;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class PushNotificationService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(IncomingMessage message) {
        // An existing notification part wins; data is only converted when no notification part
        // came with the message.
        if (message.notification == null && ObjectWrapper.isNotification(message.data)) {
            message.notification = new MessageNotification(new ObjectWrapper(message.data));
        }
        MessageNotification notification = message.notification;
        // A message with neither a notification nor notification data is ignored.
        if (notification == null) {
            return;
        }
        String messageTitle = notification.title;
        String messageDescription = notification.body;
        // Creating a channel whose id already exists does not add a second one, so this can run
        // for each message.
        NotificationChannel channel = ChannelHelper.createChannel();
        ChannelHelper.configureChannel(channel);
        NotificationManager notificationManager = ServiceLookup.getNotificationService(this);
        notificationManager.createNotificationChannel(channel);
        Uri sound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationBuilder mBuilder = new NotificationBuilder(this, "hpa");
        mBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(messageTitle);
        mBuilder.contentText = NotificationBuilder.limitCharSequenceLength(messageDescription);
        mBuilder.notification.icon =
                R.drawable.notification_icon;
        mBuilder.color = Color.parseColor("#275C4A");
        mBuilder.notification.sound = sound;
        // The default stream leaves it to the audio attributes below to decide how the sound plays.
        mBuilder.notification.audioStreamType = Notification.STREAM_DEFAULT;
        // Content type sonification with notification usage makes the system play the sound as a
        // notification tone.
        mBuilder.notification.audioAttributes = AudioAttributesHelper.build(
                AudioAttributesHelper.setUsage(
                        AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), AudioAttributes.CONTENT_TYPE_SONIFICATION),
                        AudioAttributes.USAGE_NOTIFICATION));
        mBuilder.setAutoCancel(true);
        // The channel has already been created when this check fails, so a denied permission still
        // leaves the channel in place but posts nothing.
        if (PermissionCompat.checkSelfPermission(this, permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NotificationManagerHelper notificationManagerCompat = new NotificationManagerHelper(this);
        Notification notif = mBuilder.build();
        Bundle extras = notif.extras;
        // Notifications whose extras ask for the side channel are handed to a side-channel manager
        // instead of being posted directly; without extras the direct path is used.
        if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
            notificationManagerCompat.manager.notify(null, 1, notif);
        } else {
            NotifyTask sideChannelNotif =
                    new NotifyTask(getPackageName(), notif);
            synchronized (NotificationManagerHelper.sideChannelLock) {
                // The manager is created lazily and shared, under its lock, so concurrent messages
                // see a single instance; it uses the application context.
                if (NotificationManagerHelper.sideChannelManager == null) {
                    NotificationManagerHelper.sideChannelManager = new SideChannelManager(getApplicationContext());
                }
                NotificationManagerHelper.sideChannelManager.handler.obtainMessage(0, sideChannelNotif).sendToTarget();
            }
            // Any notification posted directly under the null tag and id 1 is cancelled on this
            // path; id 1 is the only id either path uses.
            notificationManagerCompat.manager.cancel(null, 1);
        }
    }
}
