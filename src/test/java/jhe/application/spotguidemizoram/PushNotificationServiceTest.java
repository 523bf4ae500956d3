/*
 * Robolectric tests that feed IncomingMessage objects to PushNotificationService and inspect what
 * the application's NotificationManager then holds. data builds a message bundle, and receive sets
 * up a new service for one message and returns the manager's shadow. Because that manager belongs
 * to the application, notifications from earlier receive calls in the same test stay visible,
 * which lets later steps check replacement. The POST_NOTIFICATIONS grant or denial is set before
 * receive, and the two tests differ only in that setting.
 */
package jhe.application.spotguidemizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Bundle;

import library.version.ObjectWrapper;

import messaging.IncomingMessage;
import messaging.MessageNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    /**
     * Besides title and body, the bundle carries gcm.n.e set to "1"; these gcm.n. entries are what
     * set it apart from the custom-only bundle at the end of the first test, which posts nothing.
     */
    static Bundle data(String title, String body) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        return data;
    }

    static NotificationManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /**
     * Sets up a new service instance for every message, but the returned shadow reads the
     * application-wide manager, so it also shows what earlier calls posted.
     */
    ShadowNotificationManager receive(IncomingMessage message) {
        Robolectric.setupService(PushNotificationService.class).onMessageReceived(message);
        return shadowOf(manager());
    }

    @Test
    public void dataMessageIsPostedOnChannelHpa() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The first post is read under id 1; the later steps read the same id to show that it was
        // overwritten and not joined by a second entry.
        Notification posted = receive(new IncomingMessage(data("Spot", "Open today"))).getNotification(1);
        assertEquals("hpa", posted.getChannelId());
        assertEquals("Spot", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open today", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Color.parseColor("#275C4A"), posted.color);
        assertEquals(R.drawable.notification_icon, posted.getSmallIcon().getResId());
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(4, posted.audioAttributes.getContentType());
        assertEquals(5, posted.audioAttributes.getUsage());

        // A message that carries its notification uses it as is, and replaces the first one.
        IncomingMessage second = new IncomingMessage(data("Ignored", "Ignored"));
        // The expected title comes from the bundle inside the attached MessageNotification, not
        // from the "Ignored" data passed to the IncomingMessage constructor.
        second.notification = new MessageNotification(new ObjectWrapper(data("Second", "Closed")));
        ShadowNotificationManager manager = receive(second);
        // A size of 1 after two posts is what proves replacement.
        assertEquals(1, manager.size());
        assertEquals("Second", manager.getNotification(1).extras.getString(Notification.EXTRA_TITLE));

        // A message with only custom data is ignored.
        Bundle custom = new Bundle();
        custom.putString("spot", "3");
        // The title is still "Second" after this message, so id 1 was left as the previous step
        // posted it.
        assertEquals("Second", receive(new IncomingMessage(custom)).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void withoutPermissionOnlyTheChannelIsCreated() {
        // With the permission denied, the channel must still exist with high importance and the
        // same colour the posted notification uses, while a size of 0 shows that nothing was
        // posted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowNotificationManager manager = receive(new IncomingMessage(data("Spot", "Open today")));
        NotificationChannel channel = manager().getNotificationChannel("hpa");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(Color.parseColor("#275C4A"), channel.getLightColor());
        assertEquals(0, manager.size());
    }
}
