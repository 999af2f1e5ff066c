/*
 * Drives the app's item-details, profile, favourite and follow screens through Robolectric as a
 * user would, against Backend's server. The tests read and edit the server's state inside
 * synchronized blocks on server.state, and its down flag turns replies into failures. Most tests
 * start at the home list via startHome and follow each started intent with openNext, asserting
 * first on the shown views and then on what the server stored. ended is the shared check that a
 * request, failed or not, has released its screen.
 */
package app.com.harajhafrelbatin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.com.harajhafrelbatin.EncodeAndDecodeString.EncodeDecodeString;
import app.com.harajhafrelbatin.activites.FavouritPackage.FavouritActivity;
import app.com.harajhafrelbatin.activites.FollowPackage.FollowActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity.AddCommentActivity;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.ItemDetailsActivity;
import app.com.harajhafrelbatin.activites.ProfileActivityPackage.ProfileActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baoyz.widget.PullRefreshLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.State;

import static app.com.harajhafrelbatin.Backend.column;
import static app.com.harajhafrelbatin.Backend.count;
import static app.com.harajhafrelbatin.Backend.external;
import static app.com.harajhafrelbatin.Backend.fromMenu;
import static app.com.harajhafrelbatin.Backend.logIn;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.photoShown;
import static app.com.harajhafrelbatin.Backend.pull;
import static app.com.harajhafrelbatin.Backend.row;
import static app.com.harajhafrelbatin.Backend.screen;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.titles;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Item details, favourites and follows, comments and reports, profiles and the side menu's lists,
// as a user runs them from the start.
@RunWith(RobolectricTestRunner.class)
public class ItemJobsTest {

    /**
     * JUnit runs this before each test, so every test begins from Backend.reset.
     */
    @Before
    public void setUp() {
        Backend.reset();
    }

    // Home's row at pos tapped, and the details it opens once they are shown.
    static ItemDetailsActivity openItem(int pos) {
        // Home must show its ten rows first, so that the row at pos exists before it is tapped.
        RecyclerView items = startHome().findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) == 10);
        tap(row(items, pos));
        ItemDetailsActivity details = openNext(ItemDetailsActivity.class);
        RecyclerView related = details.findViewById(R.id.relatedRecycler);
        // The details are returned once the related list is non-empty; lists such as comments are
        // awaited separately by the callers.
        waitFor(() -> count(related) > 0);
        return details;
    }

    static int icon(Activity activity, int id) {
        // The view must be an ImageView holding a drawable; the result is the resource id the
        // drawable was made from, which the tests compare with R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // The screen once its request has ended: spinner hidden and the window taking touches again.
    static boolean ended(Activity screen) {
        // Both must hold, the progress view gone and the window's FLAG_NOT_TOUCHABLE bit cleared,
        // so a screen that hid its spinner but still blocks touches does not count as ended.
        return screen.findViewById(R.id.progress).getVisibility() == View.GONE
                && (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    static State.Report lastReport() {
        // Reads under the same lock the tests take to edit server.state; gives null when no report
        // was stored, which tests check with assertNull.
        synchronized (server.state) {
            return server.state.reports.isEmpty() ? null : server.state.reports.get(server.state.reports.size() - 1);
        }
    }

    @Test
    public void itemDetailsShowTheItemAndLeadToDialerShareProfileAndRelatedItems() {
        ItemDetailsActivity details = openItem(0);
        View page = screen(details);
        RecyclerView comments = details.findViewById(R.id.commentsRecycler);
        RecyclerView images = details.findViewById(R.id.imagesRecycler);
        waitFor(() -> count(comments) == 1);
        // These are item 1's title, details, city, seller, id and phone, in the order of the
        // second list.
        assertEquals(Arrays.asList("كامري 2015 نظيفة", "كامري موديل 2015 فل كامل\nالممشى 120 ألف", "حفر الباطن", "أبو محمد", "#1", "0500000001"),
                Arrays.asList(text(page, R.id.itemTitle), text(page, R.id.itemDetails), text(page, R.id.city), text(page, R.id.user),
                        text(page, R.id.itemId), text(page, R.id.itemPhone)));
        assertTrue(text(page, R.id.time).startsWith("منذ "));
        assertEquals(View.VISIBLE, details.findViewById(R.id.phoneRelative).getVisibility());
        // Item 1 has two images; the second row's photo is awaited so the later image is known to
        // load too.
        assertEquals(2, count(images));
        waitFor(() -> photoShown(row(images, 1).findViewById(R.id.detailsImage)));
        assertEquals(Arrays.asList("تويوتا", "كامري"), column(details.findViewById(R.id.tagsRecycler), R.id.tagTitle));
        assertEquals(Arrays.asList("كم السعر النهائي؟"), column(comments, R.id.commentContent));
        assertEquals("خالد", text(row(comments, 0), R.id.commentUser));
        RecyclerView related = details.findViewById(R.id.relatedRecycler);
        // titles maps item ids to their titles; the related list shows items 2 to 7, six rows.
        assertEquals(titles("2", "3", "4", "5", "6", "7"), column(related, R.id.relatedTitle));

        tap(details, R.id.callLin);
        // external returns the intent that left the app, here a dial request for item 1's number.
        Intent dial = external();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0500000001", dial.getDataString());

        tap(withText(page, "مشاركة"));
        Intent chooser = external();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, a newline and a link ending in item 1's id; the message
        // argument prints the text if the check fails.
        assertTrue(shared, shared.startsWith("كامري 2015 نظيفة\nhttp://") && shared.endsWith("mod=market&itemid=1"));

        tap(details, R.id.userRev);
        Intent profile = nextActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("userid"));

        // The title is changed on the server under its lock, so only a pull-to-refresh that
        // fetches again can make the new title appear.
        synchronized (server.state) {
            server.state.item("1").title = "كامري 2015 بحالة الوكالة";
        }
        pull(details.findViewById(R.id.refreshLayout));
        waitFor(() -> text(page, R.id.itemTitle).equals("كامري 2015 بحالة الوكالة"));

        // Tapping a related row opens a fresh details screen for item 2.
        tap(row(related, 0));
        ItemDetailsActivity other = openNext(ItemDetailsActivity.class);
        waitFor(() -> text(other, R.id.itemTitle).equals(titles("2").get(0)));
    }

    @Test
    public void backFromARelatedItemWithoutAPhoneTheItemShowsItsPhoneRowAgain() {
        RecyclerView items = startHome().findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) == 10);
        tap(row(items, 0));
        // Built with a controller instead of openNext, so its lifecycle can be paused, stopped and
        // restarted by hand.
        ActivityController<ItemDetailsActivity> first = Robolectric.buildActivity(ItemDetailsActivity.class, nextActivity()).setup();
        RecyclerView related = first.get().findViewById(R.id.relatedRecycler);
        waitFor(() -> count(related) > 0);
        tap(row(related, 0));
        // Stopped after the tap, as a screen going into the back stack would be, before the second
        // details screen opens.
        first.pause().stop();
        ItemDetailsActivity other = openNext(ItemDetailsActivity.class);
        waitFor(() -> text(other, R.id.itemTitle).equals(titles("2").get(0)));
        // Item 2 has no phone, so its phone row is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.phoneRelative).getVisibility());

        other.finish();
        // Back on item 1, the checks need its own title and phone row, not what item 2 left
        // behind.
        first.restart().resume();
        waitFor(() -> text(first.get(), R.id.itemTitle).equals(titles("1").get(0)));
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.phoneRelative).getVisibility());
        assertEquals("0500000001", text(first.get(), R.id.itemPhone));
    }

    @Test
    public void favouriteAndFollowAreAddedAndRemovedWithTheIconFollowingTheServer() {
        // User 3 has neither favourited nor followed item 1, so both icons start unselected.
        logIn("3");
        ItemDetailsActivity details = openItem(0);
        assertEquals(R.drawable.fav, icon(details, R.id.favImage));
        assertEquals(R.drawable.follow_not_selected, icon(details, R.id.followImage));

        tap(details, R.id.favLin);
        // The icon change is awaited before the server's list is read, so the list is checked once
        // the change has shown.
        waitFor(() -> icon(details, R.id.favImage) == R.drawable.fav_selected);
        assertEquals(Arrays.asList("1"), server.state.favouritesOf("3"));
        tap(details, R.id.favLin);
        waitFor(() -> icon(details, R.id.favImage) == R.drawable.fav);
        assertTrue(server.state.favouritesOf("3").isEmpty());

        tap(details, R.id.followLin);
        waitFor(() -> icon(details, R.id.followImage) == R.drawable.follow);
        assertEquals(Arrays.asList("1"), server.state.followsOf("3"));
        tap(details, R.id.followLin);
        waitFor(() -> icon(details, R.id.followImage) == R.drawable.follow_not_selected);
        assertTrue(server.state.followsOf("3").isEmpty());
    }

    @Test
    public void commentAndReportsAreSentThroughTheWritingScreen() {
        logIn("3");
        ItemDetailsActivity details = openItem(0);
        RecyclerView comments = details.findViewById(R.id.commentsRecycler);
        // Item 1 starts with one comment, so the new one must become row 1.
        waitFor(() -> count(comments) == 1);

        tap(details, R.id.addCommentBtn);
        AddCommentActivity comment = openNext(AddCommentActivity.class);
        type(comment, R.id.commentContent, "هل السعر قابل للتفاوض؟");
        tap(withText(screen(comment), "إرسال"));
        waitFor(() -> comment.isFinishing() && count(comments) == 2);
        assertEquals("هل السعر قابل للتفاوض؟", text(row(comments, 1), R.id.commentContent));
        assertEquals("سعد", text(row(comments, 1), R.id.commentUser));
        // The comment is stored as the second entry with its content encoded; decodeString must
        // give back the typed text.
        State.Comment stored = server.state.comments.get(1);
        assertEquals(Arrays.asList("3", "1", "هل السعر قابل للتفاوض؟"), Arrays.asList(stored.userid, stored.itemid, EncodeDecodeString.decodeString(stored.content)));

        tap(details, R.id.reportLin);
        AddCommentActivity report = openNext(AddCommentActivity.class);
        type(report, R.id.commentContent, "إعلان مكرر");
        tap(withText(screen(report), "إرسال"));
        waitFor(() -> report.isFinishing());
        assertEquals("تم إرسال البلاغ", toast());
        // An item report records type "item", sender 3 and the item id 1 as its target.
        assertEquals(Arrays.asList("item", "3", "1", "إعلان مكرر"), Arrays.asList(lastReport().type, lastReport().senderid, lastReport().targetid, lastReport().message));

        // Item 1's seller is user 1, so the profile report below targets "1" with type "user".
        tap(details, R.id.userRev);
        ProfileActivity profile = openNext(ProfileActivity.class);
        tap(profile, R.id.reportUser);
        AddCommentActivity reportUser = openNext(AddCommentActivity.class);
        type(reportUser, R.id.commentContent, "لا يرد على الرسائل");
        tap(withText(screen(reportUser), "إرسال"));
        waitFor(() -> reportUser.isFinishing());
        assertEquals(Arrays.asList("user", "3", "1", "لا يرد على الرسائل"), Arrays.asList(lastReport().type, lastReport().senderid, lastReport().targetid, lastReport().message));
    }

    @Test
    public void profileShowsTheUserAndTheirItemsAndDialsTheShownPhone() {
        RecyclerView items = startHome().findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) == 10);
        tap(row(items, 0).findViewById(R.id.user));
        ProfileActivity profile = openNext(ProfileActivity.class);
        RecyclerView own = profile.findViewById(R.id.itemsRecycler);
        // The wait needs both the five items and a non-empty name before anything is asserted on
        // either.
        waitFor(() -> count(own) == 5 && text(profile, R.id.userName).length() > 0);
        assertEquals("أبو محمد", text(profile, R.id.userName));
        assertTrue(text(profile, R.id.time).startsWith("متصل منذ "));
        waitFor(() -> photoShown(profile.findViewById(R.id.profileImage)));
        // User 1 owns items 1, 4, 8, 11 and 14, shown in that order on the profile.
        assertEquals(titles("1", "4", "8", "11", "14"), column(own, R.id.itemTitle));

        tap(profile, R.id.callClick);
        Intent dial = external();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0500000001", dial.getDataString());
    }

    @Test
    public void sideMenuListsTheUsersFavouritesAndFollowedAdsAndRefreshesThem() {
        // User 2 starts with item 1 as a favourite and item 4 followed.
        logIn("2");
        HomeActivity home = startHome();
        fromMenu(home, "أعلانات مفضلة");
        FavouritActivity favourites = openNext(FavouritActivity.class);
        RecyclerView favs = favourites.findViewById(R.id.favRecycler);
        waitFor(() -> count(favs) == 1);
        assertEquals(titles("1"), column(favs, R.id.itemTitle));
        synchronized (server.state) {
            // Added under the lock; the pull then shows item 7 above item 1.
            server.state.favouritesOf("2").add("7");
        }
        pull(favourites.findViewById(R.id.refreshLayout));
        waitFor(() -> count(favs) == 2);
        assertEquals(titles("7", "1"), column(favs, R.id.itemTitle));
        // With the server down, a pull must empty the list, release the screen and stop the
        // refresh indicator.
        server.down = true;
        pull(favourites.findViewById(R.id.refreshLayout));
        waitFor(() -> count(favs) == 0 && ended(favourites) && !((PullRefreshLayout) favourites.findViewById(R.id.refreshLayout)).isRefreshing());
        // Cleared so that the follow list below can load.
        server.down = false;

        fromMenu(home, "قائمه المتابعين");
        FollowActivity follows = openNext(FollowActivity.class);
        RecyclerView followed = follows.findViewById(R.id.followRecycler);
        waitFor(() -> count(followed) == 1);
        assertEquals(titles("4"), column(followed, R.id.itemTitle));
        synchronized (server.state) {
            server.state.followsOf("2").add("10");
        }
        pull(follows.findViewById(R.id.refreshLayout));
        waitFor(() -> count(followed) == 2);
        assertEquals(titles("10", "4"), column(followed, R.id.itemTitle));
        server.down = true;
        pull(follows.findViewById(R.id.refreshLayout));
        waitFor(() -> count(followed) == 0 && ended(follows) && !((PullRefreshLayout) follows.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void anItemWithoutAPhoneHidesThePhoneRowAndCallOnlySaysSo() {
        // Home's second row is an item without a phone.
        ItemDetailsActivity details = openItem(1);
        assertEquals(View.GONE, details.findViewById(R.id.phoneRelative).getVisibility());
        tap(details, R.id.callLin);
        assertEquals("لا يوجد رقم جوال", toast());
        // The tap produces only the toast; no dial intent leaves the app.
        assertNull(external());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeFavouriteFollowCommentOrReport() {
        ItemDetailsActivity details = openItem(0);
        int[] actions = {R.id.favLin, R.id.followLin, R.id.addCommentBtn, R.id.reportLin};
        for (int i = 0; i < actions.length; i++) {
            tap(details, actions[i]);
            // Each gated tap must add exactly one dialog, so after action i the shown count is i +
            // 1; dismissing it keeps the next dialog from stacking on the last.
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
            SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing() && withText(dialog.getWindow().getDecorView(), "تسجيل الدخول") != null);
            dialog.dismiss();
        }
        assertNull(external());
        // No favourite or follow was stored by the guest's taps.
        assertTrue(server.state.favouritesOf("").isEmpty() && server.state.followsOf("").isEmpty());
    }

    @Test
    public void theIconsStartFromTheServersStateAndARefusalIsShown() {
        logIn("2");
        ItemDetailsActivity details = openItem(0);
        // User 2 already has item 1 as a favourite, so that icon starts selected while follow does
        // not.
        assertEquals(R.drawable.fav_selected, icon(details, R.id.favImage));
        assertEquals(R.drawable.follow_not_selected, icon(details, R.id.followImage));
        synchronized (server.state) {
            // Clearing the list on the server makes the next removal a refusal; the toast is that
            // refusal, and the icon must stay selected, following the server's answer rather than
            // the tap.
            server.state.favouritesOf("2").clear();
        }
        tap(details, R.id.favLin);
        toast("الإعلان غير موجود في المفضلة");
        assertEquals(R.drawable.fav_selected, icon(details, R.id.favImage));
    }

    @Test
    public void anEmptyCommentOrReportIsRefusedWithTheModelsMessage() {
        logIn("3");
        ItemDetailsActivity details = openItem(0);
        tap(details, R.id.addCommentBtn);
        AddCommentActivity comment = openNext(AddCommentActivity.class);
        tap(withText(screen(comment), "إرسال"));
        // An empty comment is refused on the spot: the screen stays open and its field is still
        // enabled.
        assertEquals("من فضلك اكتب نص التعليق", toast());
        assertTrue(!comment.isFinishing() && comment.findViewById(R.id.commentContent).isEnabled());

        tap(details, R.id.reportLin);
        AddCommentActivity report = openNext(AddCommentActivity.class);
        tap(withText(screen(report), "إرسال"));
        assertEquals("من فضلك اكتب نص البلاغ", toast());
        assertFalse(report.isFinishing());
        // Only the seeded comment remains, and no report was stored.
        assertEquals(1, server.state.comments.size());
        assertNull(lastReport());
    }

    @Test
    public void ownersCannotReportTheirItemOrThemselves() {
        // User 1 owns item 1 and is the profile reached from it, so both reports are refused by
        // toast.
        logIn("1");
        ItemDetailsActivity details = openItem(0);
        tap(details, R.id.reportLin);
        assertEquals("لا يمكنك التبليغ وانت مالك الإعلان", toast());
        tap(details, R.id.userRev);
        ProfileActivity profile = openNext(ProfileActivity.class);
        tap(profile, R.id.reportUser);
        assertEquals("لا يمكنك التبيلغ عن نفسك", toast());
        assertNull(external());
    }

    @Test
    public void aProfileThatHidesThePhoneDoesNotDial() {
        RecyclerView items = startHome().findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) == 10);
        // Row 1's seller hides the phone on the profile.
        tap(row(items, 1).findViewById(R.id.user));
        ProfileActivity profile = openNext(ProfileActivity.class);
        waitFor(() -> text(profile, R.id.userName).equals("خالد"));
        tap(profile, R.id.callClick);
        assertEquals("رقم جوال غير متاح", toast());
        assertNull(external());
    }

    // A server error ends favourite, follow, comment, both reports and an item's details as a
    // network failure does: the spinner hides, the buttons and windows take taps again.
    @Test
    public void aServerErrorEndsEachItemRequestAsAFailureDoes() {
        logIn("3");
        ItemDetailsActivity details = openItem(0);
        // Every request from here on fails; each tap waits until the screen is released and the
        // button takes taps again.
        server.down = true;
        for (int action : new int[]{R.id.favLin, R.id.followLin}) {
            tap(details, action);
            waitFor(() -> ended(details) && details.findViewById(action).isEnabled());
        }
        // The failed requests leave both icons as they were.
        assertEquals(R.drawable.fav, icon(details, R.id.favImage));
        assertEquals(R.drawable.follow_not_selected, icon(details, R.id.followImage));

        // All three writing screens are opened first, and then each sends in turn with the server
        // still down.
        tap(details, R.id.addCommentBtn);
        AddCommentActivity comment = openNext(AddCommentActivity.class);
        tap(details, R.id.reportLin);
        AddCommentActivity report = openNext(AddCommentActivity.class);
        tap(details, R.id.userRev);
        tap(openNext(ProfileActivity.class), R.id.reportUser);
        AddCommentActivity reportUser = openNext(AddCommentActivity.class);
        for (AddCommentActivity screen : new AddCommentActivity[]{comment, report, reportUser}) {
            type(screen, R.id.commentContent, "نص");
            tap(withText(screen(screen), "إرسال"));
            // A failed send must hide the spinner, re-enable the field and leave the screen open.
            waitFor(() -> ended(screen) && screen.findViewById(R.id.commentContent).isEnabled());
            assertFalse(screen.isFinishing());
        }

        tap(row(details.findViewById(R.id.relatedRecycler), 0));
        ItemDetailsActivity related = openNext(ItemDetailsActivity.class);
        // A related item whose details fail finishes its screen once it is released.
        waitFor(() -> related.isFinishing() && ended(related));
    }

    // Taps on the seller, report, chat and share before the details' reply is handled do nothing.
    @Test
    public void theItemsActionsWaitForItsDetails() {
        logIn("3");
        RecyclerView items = startHome().findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) == 10);
        tap(row(items, 0));
        // Only create() runs, so the details reply has not been handled when the handlers below
        // are called.
        ItemDetailsActivity details = Robolectric.buildActivity(ItemDetailsActivity.class, nextActivity()).create().get();
        // The handlers are called directly with null arguments, and none may start an external
        // intent before the details arrive.
        details.openProfile(null);
        details.reportAds(null);
        details.chatClick(null);
        details.onOptionsItemSelected(null);
        assertNull(external());
    }

    // A profile left in the back stack keeps its own user while another user's profile is open.
    @Test
    public void aProfileUnderAnotherKeepsItsUser() {
        // Opened directly with userid 1 and waited on fully before another profile goes above it.
        ActivityController<ProfileActivity> first = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("userid", "1")).setup();
        waitFor(() -> text(first.get(), R.id.userName).equals("أبو محمد") && count(first.get().findViewById(R.id.itemsRecycler)) == 5);
        first.pause().stop();
        ProfileActivity other = Backend.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("userid", "2"));
        // The second profile, for user 2, must finish loading and release its screen before it is
        // closed.
        waitFor(() -> text(other, R.id.userName).equals("خالد") && count(other.findViewById(R.id.itemsRecycler)) == 5 && ended(other));
        other.finish();
        first.restart().resume();
        // After the restart the first profile must still show user 1's name, items and phone, not
        // user 2's.
        assertEquals("أبو محمد", text(first.get(), R.id.userName));
        assertEquals(titles("1", "4", "8", "11", "14"), column(first.get().findViewById(R.id.itemsRecycler), R.id.itemTitle));
        tap(first.get(), R.id.callClick);
        assertEquals("tel:0500000001", external().getDataString());
    }
}
