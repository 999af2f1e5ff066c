/*
 * Robolectric tests of the user's own ads: the My ads list with its delete, re-post and edit
 * buttons, and the edit form's loading, photo changes, validation and failure handling. Each test
 * reaches the screens through openMyAds or openEdit, which keep the list activity and its
 * RecyclerView in the fields mine and list so later steps can click its rows and wait on its
 * progress view. Assertions check both what the screen shows and what server.state holds, and the
 * test's own writes to server.state happen inside a synchronized block on it.
 */
package app.com.harajhafrelbatin;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import app.com.harajhafrelbatin.activites.EditItemPackage.EditItemActivity;
import app.com.harajhafrelbatin.activites.MyItemsPackage.MyItemsActivity;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.State;

import static app.com.harajhafrelbatin.Backend.column;
import static app.com.harajhafrelbatin.Backend.count;
import static app.com.harajhafrelbatin.Backend.fromMenu;
import static app.com.harajhafrelbatin.Backend.logIn;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.row;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Gallery.choose;
import static app.com.harajhafrelbatin.Gallery.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAdsJobsTest {

    /**
     * Set by openMyAds; later steps in the same test read its progress view, so openMyAds must run
     * first.
     */
    MyItemsActivity mine;
    RecyclerView list;

    @Before
    public void setUp() {
        // Runs before every test, because each test expects the five ads of user 1 that openMyAds
        // waits for.
        Backend.reset();
    }

    @Test
    public void myAdsListsTheUsersAdsDeletesRePostsAndOpensEdit() {
        // openMyAds returns only once five rows are bound, so the title column read next is
        // complete.
        openMyAds();
        assertEquals(Arrays.asList("كامري 2015 نظيفة", "باترول 2020 بلاتينيوم", "شقة للإيجار حي النايفية",
                "لابتوب للألعاب", "كنب مجلس مستعمل"), column(list, R.id.myItemTitle));

        // Two deletes before the first reply.
        row(list, 1).findViewById(R.id.myItemDelete).performClick();
        // Clicked before the first delete answers, so row 3 still means the fourth of the five
        // original rows; the two ads removed here are server items 11 and 4.
        row(list, 3).findViewById(R.id.myItemDelete).performClick();
        // Both deletes answer asynchronously, so this waits for the list and the server together
        // rather than asserting at once.
        waitFor(() -> count(list) == 3 && server.state.item("11") == null);
        assertNull(server.state.item("4"));
        assertEquals(Arrays.asList("كامري 2015 نظيفة", "شقة للإيجار حي النايفية", "كنب مجلس مستعمل"), column(list, R.id.myItemTitle));

        // A re-post keeps the ad and makes it the newest.
        row(list, 1).findViewById(R.id.myItemRePost).performClick();
        // After the deletes, row 1 is the third original ad, item 8, and after the re-post its
        // created time must be the largest of all items.
        toast("تم إعادة نشر الإعلان");
        assertEquals("8", server.state.items.stream().max(Comparator.comparingLong(item -> item.created)).get().itemid);

        row(list, 0).findViewById(R.id.myItemEdit).performClick();
        // nextActivity gives the Intent the click started, so the edit screen is checked by class
        // and extra without being launched.
        Intent edit = nextActivity();
        assertEquals(EditItemActivity.class.getName(), edit.getComponent().getClassName());
        // The URL is also the failure message, so a wrong item id shows up in the report; row 0 is
        // item 1.
        assertTrue(edit.getStringExtra("url"), edit.getStringExtra("url").endsWith("mod=market&itemid=1"));
    }

    @Test
    public void editAnAdComesFilledDeletesAndAddsPhotosAndSavesTheChanges() {
        EditItemActivity edit = openEdit();
        assertEquals("كامري 2015 نظيفة", text(edit, R.id.itemTitle));
        assertEquals("كامري موديل 2015 فل كامل\nالممشى 120 ألف", text(edit, R.id.details));
        assertEquals("0500000001", text(edit, R.id.phone));
        assertEquals("سيارات", shown(edit.findViewById(R.id.mainCatSpinner)));
        assertEquals("تويوتا", shown(edit.findViewById(R.id.subCatSpinner)));
        RecyclerView photos = edit.findViewById(R.id.imagesRecycler);
        // Photos arrive after the form fields, so this waits for the first row and then requires
        // exactly one.
        waitFor(() -> count(photos) > 0);
        assertEquals(1, count(photos));

        // With storage permission denied, tapping the main image must request it once;
        // denyAndAskNothingMore answers with a denial and checks that nothing more is asked before
        // permission is granted again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit, R.id.mainImage);
        PostAdJobsTest.denyAndAskNothingMore(edit);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A main image the gallery has no row for changes nothing.
        tap(edit, R.id.mainImage);
        Gallery.pickOne(edit, 5);

        // Deleting the ad's only photo empties both the screen's list and item 1's photos on the
        // server.
        row(photos, 0).findViewById(R.id.deleteImage).performClick();
        waitFor(() -> count(photos) == 0);
        assertTrue(server.state.item("1").photos.isEmpty());

        // Two picks add up; a pick dropped from the list is not uploaded.
        tap(edit, R.id.plus);
        Gallery.pickMany(edit, 0);
        tap(edit, R.id.plus);
        // The first pick adds one row and this one adds two, giving three; deleting row 2 leaves
        // the two that the save must upload.
        Gallery.pickMany(edit, 1, 0);
        row(photos, 2).findViewById(R.id.deleteImage).performClick();
        assertEquals(2, count(photos));
        type(edit, R.id.itemTitle, "كامري 2015 فل كامل");
        choose(edit.findViewById(R.id.tagsSpinner), "لاندكروزر");
        choose(edit.findViewById(R.id.citySpinner), "الرياض");
        tap(edit, R.id.sendItem);
        // The activity finishes once the save succeeds, and the toast is read only after that.
        waitFor(edit::isFinishing);
        assertEquals("تم تحديث الاعلان", toast());
        State.Item item = server.state.item("1");
        // The same Item object is expected to gain its photos in place, since the uploads complete
        // after the screen has closed.
        waitFor(() -> item.photos.size() == 2);
        assertEquals("كامري 2015 فل كامل", item.title);
        assertEquals(Arrays.asList("تويوتا", "لاندكروزر"), item.tags);
        assertEquals("2", item.cityid);
        // Category and car year were never touched on the form, so they keep the loaded ad's
        // values, and the main photo stays as it was because the earlier pick of row 5 changed
        // nothing.
        assertEquals("1", item.catid);
        assertEquals("2015", item.caryear);
        assertEquals("car1.png", item.photo);
        assertEquals(2, item.photos.size());
    }

    @Test
    public void anEmptyTitleIsRefusedWithTheFormsMessage() {
        EditItemActivity edit = openEdit();
        type(edit, R.id.itemTitle, "");
        tap(edit, R.id.sendItem);
        // An empty title is refused on the device: the form stays open and the server title keeps
        // its old value.
        assertEquals("من فضلك اكمل بياناتك", toast());
        assertFalse(edit.isFinishing());
        assertEquals("كامري 2015 نظيفة", server.state.item("1").title);
    }

    @Test
    public void deletesTheServerRefusesOrCannotAnswerLeaveThePhotoAndTheAdListed() {
        EditItemActivity edit = openEdit();
        // Removing item 1's photos and item 4 behind the screens' backs makes the next photo
        // delete and ad delete fail on the server, while both rows are still shown.
        synchronized (server.state) {
            server.state.item("1").photos.clear();
            server.state.items.remove(server.state.item("4"));
        }
        RecyclerView photos = edit.findViewById(R.id.imagesRecycler);
        row(photos, 0).findViewById(R.id.deleteImage).performClick();
        // The progress view hiding is the sign that the failed call has finished.
        waitFor(() -> edit.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(1, count(photos));

        row(list, 1).findViewById(R.id.myItemDelete).performClick();
        waitFor(() -> mine.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The refused delete leaves all five ads listed.
        assertEquals(5, count(list));

        // With the server down each call hides its spinner and changes nothing.
        server.down = true;
        row(photos, 0).findViewById(R.id.deleteImage).performClick();
        waitFor(() -> edit.findViewById(R.id.progress).getVisibility() == View.GONE);
        tap(edit, R.id.sendItem);
        waitFor(() -> edit.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertFalse(edit.isFinishing());
        row(list, 1).findViewById(R.id.myItemDelete).performClick();
        waitFor(() -> mine.findViewById(R.id.progress).getVisibility() == View.GONE);
        row(list, 1).findViewById(R.id.myItemRePost).performClick();
        waitFor(() -> mine.findViewById(R.id.progress).getVisibility() == View.GONE);
        mine.onRefresh();
        waitFor(() -> mine.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Delete, re-post and refresh all fail with the server down, so the list keeps its five
        // rows.
        assertEquals(5, count(list));
        row(list, 0).findViewById(R.id.myItemEdit).performClick();
        EditItemActivity again = openNext(EditItemActivity.class);
        // Even with the server down, the edit screen still opens and its failed load ends by
        // hiding the progress view.
        waitFor(() -> again.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    // Opens My ads from the side menu of user 1, once the list is in.
    void openMyAds() {
        Gallery.install(2);
        // Logging in comes before startHome, so the side menu opened below belongs to user 1.
        logIn("1");
        fromMenu(startHome(), "إعلاناتي");
        mine = openNext(MyItemsActivity.class);
        list = mine.findViewById(R.id.myItemsRecycler);
        // Later steps click rows by index, so this waits for all five ads.
        waitFor(() -> count(list) == 5);
    }

    // Opens the first ad of My ads for editing, once its form is filled.
    EditItemActivity openEdit() {
        openMyAds();
        row(list, 0).findViewById(R.id.myItemEdit).performClick();
        EditItemActivity edit = openNext(EditItemActivity.class);
        Spinner tags = edit.findViewById(R.id.tagsSpinner);
        // The tag, year and city spinners fill only after their lists load, and the tests read and
        // change the form right after this returns.
        waitFor(() -> shown(tags).equals("كامري") && shown(edit.findViewById(R.id.carYearSpinner)).equals("2015")
                && shown(edit.findViewById(R.id.citySpinner)).equals("حفر الباطن"));
        return edit;
    }
}
