/*
 * Checks push handling for articles against a stub server loaded with the default data, with the
 * app signed in before each test. A data message is handed straight to the messaging service. The
 * test then waits on the notification manager's shadow and inspects the notification's title,
 * picture and saved tap intent, and reads the local Room store. A tap is replayed by starting the
 * saved intent, which must pass through the dashboard before the article screen opens.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tortavex.connect.AppHost;
import com.tortavex.connect.endpoints.MyFireBaseMessagingService;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.view.activity.CategoryDetailActivity;
import com.tortavex.connect.view.activity.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.ApiStubServer;

/** A pushed article is fetched, stored and notified with its picture; a tap opens it through the start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private int port;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
        // Signed-in state is set up front, so the start goes straight to the dashboard.
        AppHost.signedIn();
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    @Test
    public void pushedArticlesAreNotifiedWithPictureAndEachTapOpensItsOwn() {
        ShadowNotificationManager notifications = firstPushNotified();
        Notification first = notifications.getAllNotifications().get(0);
        // A second article, pushed in the same session.
        deliver("a2", "News", "New paint shop line opens");
        // Waits by title rather than by count, so the notification found is known to be the one
        // for a2.
        assertTrue(AppHost.runUntil(() -> notifications.getAllNotifications().stream()
                .anyMatch(n -> "New paint shop line opens".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))), 20));
        Notification second = notifications.getAllNotifications().stream()
                .filter(n -> "New paint shop line opens".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().get();
        // Two notifications: the second did not replace the first.
        assertEquals(2, notifications.size());

        assertEquals("Plant safety week starts Monday", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Either extra is accepted as carrying the article picture.
        assertTrue(first.extras.get(Notification.EXTRA_PICTURE) != null || first.extras.get(Notification.EXTRA_PICTURE_ICON) != null);
        boolean stored = false;
        // The pushed article must be stored with its pre-signed image URL; the loop ORs the check
        // over every stored item.
        for (CommunicationListItem item : TortavexRoomDataBase.getInstance(RuntimeEnvironment.getApplication())
                .getCommunicationListItemDao().getAllSnapshot()) {
            stored |= "a2".equals(item.getId()) && item.getPreSignedUrl() != null;
        }
        assertTrue(stored);
        // The first notification's tap still names a1, so each notification keeps its own article.
        assertEquals("a1", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("id"));

        // Drains recorded activity starts so the next ones read are those caused by the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the dashboard asked for before (the permission request) is past
        }
        AppHost.start(shadowOf(second.contentIntent).getSavedIntent());
        assertEquals(DashboardActivity.class, AppHost.next(15).getClass());
        Activity article = AppHost.next(10);
        assertNotNull(article);
        assertEquals(CategoryDetailActivity.class, article.getClass());
        // The article screen gets the pushed id as selected_id.
        assertEquals("a2", article.getIntent().getStringExtra("selected_id"));
    }

    @Test
    public void aPushWhosePictureFailsIsStillNotified() throws Exception {
        ApiStubServer.stop(port);
        // Default data, but the first article's image path points at an object the server lacks.
        port = AppHost.serve(data -> data.getAsJsonArray("articles").get(0).getAsJsonObject()
                .addProperty("imagePathUrl", "articles/missing.png"));
        // Passes only if the notification still appears within 20 seconds.
        firstPushNotified();
    }

    /** The start signed in, then a1 pushed: its notification is posted. */
    private ShadowNotificationManager firstPushNotified() {
        AppHost.launch();
        // The signed-in launch must reach the dashboard within 15 seconds.
        assertEquals(DashboardActivity.class, AppHost.next(15).getClass());
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        deliver("a1", "Announcement", "Plant safety week starts Monday");
        // Exactly one notification, for a1.
        assertTrue(AppHost.runUntil(() -> notifications.size() == 1, 20));
        return notifications;
    }

    /** Hands a data message to the messaging service as Firebase delivers it, each to a new instance. */
    private void deliver(String id, String type, String title) {
        // The extras become the message's data payload.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", id).putExtra("title", title).putExtra("type", type)
                .putExtra("content", "Read more in the app.").putExtra("topic", "articles").putExtra("end_date", "");
        // A new service instance per message, entered through handleIntent as a delivered intent
        // would be.
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().handleIntent(message);
    }
}
