/*
 * Robolectric tests of posting an ad: the upload tab in HomeActivity, the policies screen, and the
 * upload that returns the user to Home. openUploadTab logs a user in and waits for the categories
 * and cities; fillCarAd fills a complete car ad; send taps the send button and launches the
 * recorded policies Intent; the ad travels between the screens as a sticky EventBus event. Each
 * test then checks the toasts, the screens and server.state, with the static helpers accept,
 * sameBytes and newest shared between tests and denyAndAskNothingMore also used by the My ads
 * tests.
 */
package app.com.harajhafrelbatin;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage.ConfirmPoliciesActivity;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

import static app.com.harajhafrelbatin.Backend.count;
import static app.com.harajhafrelbatin.Backend.logIn;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.open;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.row;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Backend.withText;
import static app.com.harajhafrelbatin.Gallery.choose;
import static app.com.harajhafrelbatin.Gallery.pickMany;
import static app.com.harajhafrelbatin.Gallery.pickOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostAdJobsTest {

    /**
     * Set by openUploadTab, which every test calls first.
     */
    HomeActivity home;

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void postAnAdFillsTheFormAndOpensThePoliciesWithTheAd() throws IOException {
        openUploadTab("1");
        waitFor(() -> text(home, R.id.phone).equals("0500000001"));
        Spinner cats = home.findViewById(R.id.mainCatSpinner);
        // Both sides subtract one, so this requires the spinner to hold exactly as many entries as
        // the server has categories.
        assertEquals(server.state.categories.size() - 1, cats.getAdapter().getCount() - 1);
        // A position of -1 means the spinner does not offer that entry at all.
        assertEquals(-1, Gallery.position(cats, "الكل"));

        fillCarAd();
        // A main image the gallery has no row for leaves the one picked before.
        tap(home, R.id.mainImage);
        // The main image tap first shows a SweetAlert dialog; its confirm button leads on to the
        // gallery.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        pickOne(home, 5);
        // For a car category the years frame shows; it stays visible after the ignored pick.
        assertEquals(View.VISIBLE, home.findViewById(R.id.yearsFrame).getVisibility());
        assertNotNull(((ImageView) home.findViewById(R.id.mainImage)).getDrawable());
        // fillCarAd picked three extra images and deleted one, which leaves two.
        assertEquals(2, count(home.findViewById(R.id.imagesRecycler)));

        tap(home, R.id.sendItem);
        // Sending opens the policies screen and leaves the ad as a sticky event, which is read
        // next.
        assertEquals(ConfirmPoliciesActivity.class.getName(), nextActivity().getComponent().getClassName());
        UploadItemEvents.ItemToUpload ad = EventBus.getDefault().getStickyEvent(UploadItemEvents.ItemToUpload.class);
        assertEquals("كامري للبيع", ad.getTitle());
        assertEquals("1", ad.getCid());
        // The sub-category and tag names are joined with an underscore, sub-category first.
        assertEquals("تويوتا_كامري", ad.getTags());
        assertEquals("2015", ad.getYear());
        assertEquals("0500000001", ad.getPhone());
        // The main image is sent from a copy of the app's, and the user's photo is left as it was.
        assertNotEquals(Gallery.files.get(0).getPath(), ad.getMainImagePath());
        assertTrue(new File(ad.getMainImagePath()).length() > 0);
        // Gallery file 0, picked as the main image, still holds the exact bytes of car2.png.
        assertTrue(Arrays.equals(Gallery.class.getResourceAsStream("/photos/car2.png").readAllBytes(), Files.readAllBytes(Gallery.files.get(0).toPath())));
        // Rows 0, 1 and 2 were gallery files 0, 1 and 2; deleting row 1 makes the second image
        // gallery file 2.
        assertEquals(Gallery.files.get(2).getPath(), ad.getImagesList().get(1).path);
    }

    @Test
    public void confirmThePoliciesUploadsTheAdAndEachPhotoThenReturnsHome() {
        openUploadTab("1");
        fillCarAd();
        ConfirmPoliciesActivity policies = send();
        accept(policies, R.id.policies1Toggle, R.id.policies2Toggle);
        tap(policies, R.id.uploadItem);
        // With only two of the three policy toggles accepted, the upload is refused and the screen
        // shows the message.
        assertEquals("يجب عليك الموافقه علي الشروط", toast());

        accept(policies, R.id.policies3Toggle);
        tap(policies, R.id.uploadItem);
        // Upload success returns to Home and finishes the policies screen.
        HomeActivity back = openNext(HomeActivity.class);
        assertTrue(policies.isFinishing());
        // showedToast checks every toast shown, not just the latest, because the success toast
        // comes after the photo toast.
        assertTrue(ShadowToast.showedToast("تم رفع 1 صورة"));
        assertEquals("تم إضافة الإعلان بنجاح", toast());

        // The ad just posted is expected to be the last item on the server.
        State.Item item = newest();
        assertEquals("كامري للبيع", item.title);
        assertEquals("1", item.cityid);
        assertEquals("2015", item.caryear);
        assertEquals(Arrays.asList("تويوتا", "كامري"), item.tags);
        assertNotNull(item.photo);
        assertEquals(2, item.photos.size());
        // The two uploaded photos must match gallery files 0 and 2 byte for byte, in that order.
        assertTrue(sameBytes(item.photos.get(0).name, 0));
        assertTrue(sameBytes(item.photos.get(1).name, 2));
        RecyclerView items = back.findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) > 0);
        // Home's list shows the new ad in its first row.
        assertEquals("كامري للبيع", text(row(items, 0), R.id.itemTitle));
    }

    @Test
    public void sendRefusesAMissingFieldSubCategoryTagOrYear() {
        openUploadTab("1");
        tap(home, R.id.sendItem);
        // Each tap of send reports the first step still missing, so the fields are filled one at a
        // time and each message is checked in turn.
        assertEquals("من فضلك اكمل البيانات", toast());
        choose(home.findViewById(R.id.mainCatSpinner), "سيارات");
        Spinner subs = home.findViewById(R.id.subCatSpinner);
        waitFor(() -> Gallery.position(subs, "تويوتا") > 0);
        tap(home, R.id.sendItem);
        assertEquals("من فضلك قم بإختيار قسم فرعي", toast());
        choose(subs, "تويوتا");
        waitFor(() -> home.findViewById(R.id.tagsFrame).getVisibility() == View.VISIBLE);
        tap(home, R.id.sendItem);
        assertEquals("من فضلك قم بإختيار النوع", toast());
        choose(home.findViewById(R.id.tagsSpinner), "كامري");
        choose(home.findViewById(R.id.citySpinner), "الرياض");
        type(home, R.id.itemTitle, "كامري");
        type(home, R.id.details, "نظيفة");
        tap(home, R.id.sendItem);
        assertEquals("من فضلك اختر سنه الصنع", toast());
        // None of the refused sends may leave an ad for the policies screen.
        assertNull(EventBus.getDefault().getStickyEvent(UploadItemEvents.ItemToUpload.class));
    }

    @Test
    public void anAdInACategoryWithoutSubCategoriesGoesUpWithoutPhotosOrAHiddenPhone() {
        // User 2 is expected to have no phone, so the phone field stays empty and the ad goes up
        // with an empty mobile.
        openUploadTab("2");
        choose(home.findViewById(R.id.mainCatSpinner), "سيارات");
        waitFor(() -> home.findViewById(R.id.subCatsFrame).getVisibility() == View.VISIBLE);
        // Switching from a category with sub-categories to one without hides the sub-category
        // frame again.
        choose(home.findViewById(R.id.mainCatSpinner), "أثاث");
        waitFor(() -> home.findViewById(R.id.subCatsFrame).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.yearsFrame).getVisibility());
        assertEquals("", text(home, R.id.phone));
        choose(home.findViewById(R.id.citySpinner), "الدمام");
        type(home, R.id.itemTitle, "طاولة طعام");
        type(home, R.id.details, "ستة كراسي");
        ConfirmPoliciesActivity policies = send();
        accept(policies, R.id.policies1Toggle, R.id.policies2Toggle, R.id.policies3Toggle);
        tap(policies, R.id.uploadItem);
        openNext(HomeActivity.class);
        assertEquals("تم إضافة الإعلان بنجاح", toast());
        State.Item item = newest();
        assertEquals("طاولة طعام", item.title);
        // The chosen category is item category 5, and without sub-categories or tags the tag list
        // stays empty.
        assertEquals("5", item.catid);
        assertEquals("", item.mobile);
        assertTrue(item.tags.isEmpty());
        assertNull(item.photo);
        assertTrue(item.photos.isEmpty());
    }

    @Test
    public void aRefusalFromTheServerIsShownAndTheScreenStays() {
        openUploadTab("1");
        choose(home.findViewById(R.id.mainCatSpinner), "أثاث");
        choose(home.findViewById(R.id.citySpinner), "الدمام");
        type(home, R.id.itemTitle, "طاولة");
        type(home, R.id.details, "خشب");
        ConfirmPoliciesActivity policies = send();
        synchronized (server.state) {
            // The city chosen on the form is removed on the server between send and upload, so the
            // server refuses the ad and the app shows its message.
            server.state.cities.removeIf(city -> city.id.equals("3"));
        }
        int before = server.state.items.size();
        accept(policies, R.id.policies1Toggle, R.id.policies2Toggle, R.id.policies3Toggle);
        tap(policies, R.id.uploadItem);
        toast("من فضلك اختر المدينة");
        assertFalse(policies.isFinishing());
        assertEquals(View.GONE, policies.findViewById(R.id.progress).getVisibility());
        // A refused upload keeps the screen open, hides the progress view and adds no item.
        assertEquals(before, server.state.items.size());
    }

    @Test
    public void aServerDownDropsTheOldSubCategoryAndTagAndTheUploadFailsInPlace() {
        openUploadTab("1");
        choose(home.findViewById(R.id.mainCatSpinner), "سيارات");
        choose(home.findViewById(R.id.subCatSpinner), "تويوتا");
        waitFor(() -> home.findViewById(R.id.tagsFrame).getVisibility() == View.VISIBLE);
        // With the server down, a new sub-category cannot load its tags and the new category
        // cannot load sub-categories, so both frames hide and the ad is sent without the old
        // choices.
        server.down = true;
        choose(home.findViewById(R.id.subCatSpinner), "نيسان");
        waitFor(() -> home.findViewById(R.id.tagsFrame).getVisibility() == View.GONE);
        choose(home.findViewById(R.id.mainCatSpinner), "أجهزة");
        waitFor(() -> home.findViewById(R.id.subCatsFrame).getVisibility() == View.GONE);
        choose(home.findViewById(R.id.citySpinner), "الدمام");
        type(home, R.id.itemTitle, "شاشة");
        type(home, R.id.details, "جديدة");
        ConfirmPoliciesActivity policies = send();
        accept(policies, R.id.policies1Toggle, R.id.policies2Toggle, R.id.policies3Toggle);
        tap(policies, R.id.uploadItem);
        // The failed upload is over once the progress view hides, and the screen must stay open.
        waitFor(() -> policies.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertFalse(policies.isFinishing());
    }

    @Test
    public void aDeniedPermissionIsNotAskedAgainUntilTheNextTap() {
        openUploadTab("1");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(home, R.id.mainImage);
        // Both the confirm and the cancel button of the dialog must lead to a permission request,
        // and each denial must end the asking until the next tap.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        denyAndAskNothingMore(home);
        tap(home, R.id.mainImage);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        denyAndAskNothingMore(home);
    }

    // Answers the permission request the activity just made with a denial, and checks that it asks nothing more.
    static void denyAndAskNothingMore(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame passes only if no new request was made after the denial.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    // Opens Home for the logged-in user and its upload tab, once the categories and cities are in.
    void openUploadTab(String userid) {
        // fillCarAd picks gallery rows 0 to 2, and a test also picks row 5 to see a missing row
        // ignored.
        Gallery.install(3);
        logIn(userid);
        home = startHome();
        tap(home, R.id.upload_add);
        // The tab's views and spinners load asynchronously, so this waits for both known entries
        // before any choice is made.
        waitFor(() -> home.findViewById(R.id.mainCatSpinner) != null
                && Gallery.position(home.findViewById(R.id.mainCatSpinner), "سيارات") > 0
                && Gallery.position(home.findViewById(R.id.citySpinner), "حفر الباطن") > 0);
    }

    // A car ad: category, sub-category, tag, year, city, text, a main image and two of three picked images.
    void fillCarAd() {
        choose(home.findViewById(R.id.mainCatSpinner), "سيارات");
        choose(home.findViewById(R.id.subCatSpinner), "تويوتا");
        choose(home.findViewById(R.id.tagsSpinner), "كامري");
        choose(home.findViewById(R.id.carYearSpinner), "2015");
        choose(home.findViewById(R.id.citySpinner), "حفر الباطن");
        type(home, R.id.itemTitle, "كامري للبيع");
        type(home, R.id.details, "ماشية 90 ألف");

        tap(home, R.id.mainImage);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        pickOne(home, 0);
        tap(home, R.id.plus);
        pickMany(home, 0, 1, 2);
        RecyclerView images = home.findViewById(R.id.imagesRecycler);
        // Deleting row 1 drops gallery file 1 and leaves files 0 and 2.
        row(images, 1).findViewById(R.id.deleteImage).performClick();
        waitFor(() -> count(images) == 2);
    }

    ConfirmPoliciesActivity send() {
        tap(home, R.id.sendItem);
        // open launches the Intent the tap recorded and returns the policies activity.
        return open(nextActivity());
    }

    static void accept(ConfirmPoliciesActivity policies, int... toggles) {
        for (int toggle : toggles) {
            // Clicks the agree option inside each given toggle; toggles not passed stay
            // unaccepted.
            withText(policies.findViewById(toggle), "موافق").performClick();
        }
    }

    static boolean sameBytes(String uploaded, int picked) {
        try {
            // Compares the server's stored bytes for an uploaded name with a gallery file; the
            // IOException is rethrown unchecked so the method can sit inside assertTrue.
            return Arrays.equals(server.state.photos.get(uploaded), Files.readAllBytes(Gallery.files.get(picked).toPath()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static State.Item newest() {
        synchronized (server.state) {
            // Takes the last entry of the items list under the state's lock; an empty list would
            // throw.
            return server.state.items.get(server.state.items.size() - 1);
        }
    }
}
