/*
 * Robolectric tests of the app's notifications: the unread badges that a polling service updates
 * on Home, the notifications tab, sending the push token, and turning push messages into system
 * notifications. Android services do not run by themselves here, so pollBadges takes the service
 * start that HomeActivity recorded and drives it by hand, and push builds the messaging service
 * with an Intent of extras. The poller is kept in the field poll so tearDown can destroy it.
 * Server data is read and written under the lock of server.state, and asynchronous results are
 * awaited with waitFor.
 */
package app.com.harajhafrelbatin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.ItemDetailsActivity;
import app.com.harajhafrelbatin.activites.SplashPackage.SplashActivity;
import app.com.harajhafrelbatin.fcm.MyFirebaseInstanceIDService;
import app.com.harajhafrelbatin.fcm.MyFirebaseMessagingService;
import app.com.harajhafrelbatin.services.NotificationService;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import standin.State;

import static app.com.harajhafrelbatin.Backend.count;
import static app.com.harajhafrelbatin.Backend.logIn;
import static app.com.harajhafrelbatin.Backend.open;
import static app.com.harajhafrelbatin.Backend.row;
import static app.com.harajhafrelbatin.Backend.pull;
import static app.com.harajhafrelbatin.Backend.screen;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * Kept in a field so tearDown destroys the poller even when an assertion fails partway; a test
     * that destroys it itself sets this to null so it is not destroyed twice.
     */
    ServiceController<NotificationService> poll;

    @Before
    public void setUp() {
        Backend.reset();
    }

    @After
    public void tearDown() {
        if (poll != null) poll.destroy();
    }

    // Runs the badge poller that HomeActivity started, as Android would.
    static ServiceController<NotificationService> pollBadges() {
        // Takes the start request HomeActivity queued, so this must run after startHome; the
        // assertion fails if some other service was started first.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // Creates the service from the recorded Intent and delivers one start with flags 0 and
        // start id 1.
        return Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    static int notificationsOf(String userid) {
        // Counted under the state's lock, since the app's requests change the notifications from
        // other threads.
        synchronized (server.state) {
            return (int) server.state.notifications.stream().filter(n -> n.userid.equals(userid)).count();
        }
    }

    @Test
    public void notificationsTabShowsTheHistoryHidesItsBadgeAndClearsAll() {
        logIn("1");
        HomeActivity home = startHome();
        poll = pollBadges();
        TextView notiBadge = home.findViewById(R.id.notiCount);
        TextView chatBadge = home.findViewById(R.id.msgCount);
        waitFor(() -> notiBadge.getVisibility() == View.VISIBLE && chatBadge.getVisibility() == View.VISIBLE);
        // Stopping the poller here means the badge checks below see only what the tab itself
        // changes.
        poll.destroy();
        poll = null;
        // Broadcasts sent so far are counted so that the wait below can notice a new one sent
        // after the tab opens.
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();

        home.findViewById(R.id.notification).performClick();
        waitFor(() -> {
            RecyclerView rows = home.findViewById(R.id.notificationRecycler);
            return rows != null && rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > broadcasts;
        });
        waitFor(() -> true);
        RecyclerView rows = home.findViewById(R.id.notificationRecycler);
        assertEquals(1, count(rows));
        View row = row(rows, 0);
        assertEquals("تعليق جديد على إعلانك: كامري 2015 نظيفة", text(row, R.id.notificationText));
        assertTrue(text(row, R.id.notificationTime).startsWith("منذ "));
        // Opening the tab hides only the notification badge; the chat badge stays.
        assertEquals(View.GONE, notiBadge.getVisibility());
        assertEquals(View.VISIBLE, chatBadge.getVisibility());

        // a server that answers 503 ends a reload and a clear as failures do: the spinner hides
        server.down = true;
        pull(home.findViewById(R.id.refreshLayout));
        waitFor(() -> home.findViewById(R.id.progress).getVisibility() == View.GONE);
        withText(screen(home), "حذف الكل").performClick();
        waitFor(() -> home.findViewById(R.id.progress).getVisibility() == View.GONE);
        // With the server down, the clear changes nothing, so user 1 still has its single
        // notification.
        assertEquals(1, notificationsOf("1"));
        server.down = false;

        withText(screen(home), "حذف الكل").performClick();
        waitFor(() -> count(rows) == 0);
        assertEquals("تم حذف الإشعارات", toast());
        assertEquals(0, notificationsOf("1"));
    }

    @Test
    public void homeShowsTheUnreadCountsTheServerReportsAndHidesABadgeAtZero() throws Exception {
        synchronized (server.state) {
            // Adds a second notification for user 1 on top of the one the other test lists, so the
            // badge must read 2.
            server.state.notify("1", "تعليق جديد", "4");
        }
        logIn("1");
        HomeActivity home = startHome();
        poll = pollBadges();
        TextView notiBadge = home.findViewById(R.id.notiCount);
        TextView chatBadge = home.findViewById(R.id.msgCount);
        waitFor(() -> notiBadge.getVisibility() == View.VISIBLE && chatBadge.getVisibility() == View.VISIBLE);
        assertEquals("2", notiBadge.getText().toString());
        assertEquals("1", chatBadge.getText().toString());

        // the messages are read elsewhere; the next poll, 10 s later, hides the chat badge
        synchronized (server.state) {
            for (State.Message message : server.state.messages) message.seen = true;
        }
        // The loop polls every 100 ms for at most 30 s, enough for one 10 s poll, and stops early
        // once the chat badge is hidden.
        for (long end = System.currentTimeMillis() + 30000; chatBadge.getVisibility() != View.GONE && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            waitFor(() -> true);
        }
        assertEquals(View.GONE, chatBadge.getVisibility());
        assertEquals(View.VISIBLE, notiBadge.getVisibility());
    }

    @Test
    public void homeAndATokenRefreshSendThePushTokenWithTheUser() {
        String token = FirebaseInstanceId.getInstance().getToken();
        logIn("1");
        startHome();
        // Home sends the token with the logged-in user, so the server must map this token to user
        // 1.
        waitFor(() -> {
            synchronized (server.state) {
                return "1".equals(server.state.pushTokens.get(token));
            }
        });
        // the server's reply reaches Home, which logs it
        waitFor(() -> ShadowLog.getLogsForTag("token").stream().anyMatch(log -> log.msg.equals("تم حفظ رمز الإشعارات>>")));

        synchronized (server.state) {
            // Clearing the map first means the next wait can only pass if the token refresh sends
            // the token again.
            server.state.pushTokens.clear();
        }
        logIn("3");
        // A token refresh after logging in as user 3 must send the same token, now mapped to user
        // 3.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        waitFor(() -> {
            synchronized (server.state) {
                return "3".equals(server.state.pushTokens.get(token));
            }
        });
    }

    /**
     * Builds a push from key and value pairs and returns the notification posted with id 0; an odd
     * number of arguments throws on the missing value.
     */
    static Notification push(String... keysAndValues) {
        Intent data = new Intent();
        // Steps two at a time: for example, the pairs newsid 3 and alert text give two extras.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void aPushAboutAnItemOpensItsDetailsAndAnyOtherPushOpensTheApp() {
        Notification notification = push("newsid", "3", "alert", "تعليق جديد على إعلانك");
        assertEquals("تعليق جديد على إعلانك", shadowOf(notification).getContentText().toString());
        // Opens the Intent saved in the notification's PendingIntent, the way a tap on the
        // notification would.
        ItemDetailsActivity details = open(shadowOf(notification.contentIntent).getSavedIntent());
        TextView title = details.findViewById(R.id.itemTitle);
        // The details screen loads the item asynchronously, so its id label is awaited before the
        // title is compared with server item 3.
        waitFor(() -> "#3".equals(text(details, R.id.itemId)));
        assertEquals(server.state.item("3").title, title.getText().toString());

        notification = push("alert", "عروض جديدة");
        assertEquals("عروض جديدة", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // A push without a newsid extra opens the splash screen rather than a details screen.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }
}
