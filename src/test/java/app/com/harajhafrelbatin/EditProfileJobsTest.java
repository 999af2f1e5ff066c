/*
 * Robolectric tests of the edit-profile screen, opened from Home's side menu. They cover the form
 * filled from the server, saving data with the password, changing the password, showing the phone,
 * and changing the phone through a number dialog and then a code dialog. Each test resets the
 * backend and calls openMyData, then checks toasts, fields and the stored user in server.state.
 * askForCode and hidden are shared helpers. Setting server.down makes the backend fail requests,
 * so the spinner-hiding paths on errors can be checked.
 */
package app.com.harajhafrelbatin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.com.harajhafrelbatin.activites.EditProfilePackage.EditProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import standin.State;

import static app.com.harajhafrelbatin.Backend.fromMenu;
import static app.com.harajhafrelbatin.Backend.logIn;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileJobsTest {

    /**
     * The screen under test. openMyData sets it, and the server-error test replaces it with a
     * reopened instance.
     */
    EditProfileActivity me;

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void myDataComesFilledAndSavesNameEmailPhoneAndANewPhotoWithThePassword() {
        openMyData("1");
        assertEquals("abumohammed@example.com", text(me, R.id.email));
        assertEquals("0500000001", text(me, R.id.phone));
        // User 1's stored data has the phone shown, so the toggle starts selected.
        assertTrue(me.findViewById(R.id.toggleButton).isSelected());

        type(me, R.id.userName, "أبو فهد");
        type(me, R.id.email, "abufahad@example.com");
        type(me, R.id.phone, "0500000011");
        tap(me, R.id.imageFrame);
        Gallery.pickOne(me, 0);
        assertNotNull(((ImageView) me.findViewById(R.id.profileImage)).getDrawable());
        type(me, R.id.updateDataPass, "123456");
        tap(me, R.id.updateAccount);
        toast("تم تحديث البيانات");
        // The password field is cleared only after a successful save.
        assertEquals("", text(me, R.id.updateDataPass));
        State.User user = server.state.user("1");
        assertEquals("أبو فهد", user.username);
        assertEquals("abufahad@example.com", user.email);
        assertEquals("0500000011", user.phone);
        // The stored photo name is also the failure message, so a wrong value shows what was
        // saved.
        assertTrue(user.photo, user.photo.startsWith("upload"));
    }

    @Test
    public void myDataChangesThePasswordShowsThePhoneAndChangesItWithTheCodeSent() {
        openMyData("2");
        type(me, R.id.oldPass, "123456");
        type(me, R.id.newPass, "654321");
        tap(me, R.id.updatePassword);
        toast("تم تغيير كلمة المرور");
        assertEquals("", text(me, R.id.oldPass) + text(me, R.id.newPass));
        assertEquals("654321", server.state.user("2").password);

        // User 2 starts with the phone hidden, and one click makes the server store "1".
        assertFalse(me.findViewById(R.id.toggleButton).isSelected());
        me.findViewById(R.id.toggleButton).performClick();
        toast("تم إظهار رقم الجوال");
        assertEquals("1", server.state.user("2").showphone);

        Dialog code = askForCode("0500000022", "654321");
        assertEquals("تم إرسال كود التفعيل إلى الجوال الجديد", toast());
        // The code is read from the server's codes, keyed by the new phone number.
        type(code.findViewById(R.id.code), server.state.codes.get("0500000022"));
        code.findViewById(R.id.confirm).performClick();
        toast("تم تغيير رقم الجوال");
        assertFalse(code.isShowing());
        assertEquals("0500000022", text(me, R.id.phone));
        assertEquals("0500000022", server.state.user("2").phone);
    }

    @Test
    public void savingRefusesAWrongPasswordAnEmptyFieldOrABadEmail() {
        openMyData("1");
        type(me, R.id.updateDataPass, "000000");
        tap(me, R.id.updateAccount);
        toast("كلمة المرور غير صحيحة");
        // A refused save keeps the typed password, unlike a successful one.
        assertEquals("000000", text(me, R.id.updateDataPass));
        type(me, R.id.userName, "");
        tap(me, R.id.updateAccount);
        assertEquals("من فضلك اكمل بياناتك", toast());
        type(me, R.id.userName, "أبو فهد");
        type(me, R.id.email, "abufahad");
        tap(me, R.id.updateAccount);
        assertEquals("من ادخل بريد إلكتروني بشكل صحيح", toast());
        // None of the three refused saves reached the stored name.
        assertEquals("أبو محمد", server.state.user("1").username);
    }

    @Test
    public void passwordAndPhoneChangesRefuseWrongOrMissingInput() {
        openMyData("1");
        type(me, R.id.oldPass, "000000");
        type(me, R.id.newPass, "654321");
        tap(me, R.id.updatePassword);
        toast("كلمة المرور الحالية غير صحيحة");
        type(me, R.id.newPass, "");
        tap(me, R.id.updatePassword);
        assertEquals("من فضلك اكمل بياناتك", toast());
        assertEquals("123456", server.state.user("1").password);

        Dialog number = askForCode("0500000033", "000000");
        assertEquals("كلمة المرور غير صحيحة", toast());
        // A wrong password keeps the number dialog open, and a retry after cancel shows a
        // different, new dialog.
        assertTrue(number.isShowing());
        number.findViewById(R.id.cancel).performClick();
        Dialog code = askForCode("0500000033", "123456");
        assertNotSame(number, code);
        // A wrong code keeps the code dialog open and leaves the stored phone unchanged.
        type(code.findViewById(R.id.code), "0000");
        code.findViewById(R.id.confirm).performClick();
        toast("كود التفعيل غير صحيح");
        assertTrue(code.isShowing());
        assertEquals("0500000001", server.state.user("1").phone);
    }

    // A server that answers 503: each call of the screen hides its spinner, as a failed request does.
    @Test
    public void aServerErrorHidesTheSpinnerOfEachCall() {
        openMyData("1");
        server.down = true;
        type(me, R.id.updateDataPass, "123456");
        tap(me, R.id.updateAccount);
        waitFor(() -> hidden(me, R.id.progress));
        type(me, R.id.oldPass, "123456");
        type(me, R.id.newPass, "654321");
        tap(me, R.id.updatePassword);
        waitFor(() -> hidden(me, R.id.progress));
        me.findViewById(R.id.toggleButton).performClick();
        waitFor(() -> hidden(me, R.id.progress));
        Dialog number = askForCode("0500000044", "123456");
        assertTrue(number.isShowing());
        number.findViewById(R.id.cancel).performClick();
        // The server is up only for the number step so that a code is issued, and down again for
        // its confirmation.
        server.down = false;
        Dialog code = askForCode("0500000044", "123456");
        server.down = true;
        type(code.findViewById(R.id.code), server.state.codes.get("0500000044"));
        code.findViewById(R.id.confirm).performClick();
        waitFor(() -> code.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertTrue(code.isShowing());
        // Reopening the screen with the server down checks that the failed load also hides the
        // spinner.
        me = Backend.open(new Intent(me, EditProfileActivity.class));
        waitFor(() -> hidden(me, R.id.progress));
        assertEquals("0500000001", server.state.user("1").phone);
    }

    // A denied storage permission is asked again only on the next tap; a pick that gives no file keeps the photo.
    @Test
    public void aDenialIsNotAskedAgainAndAPickWithNoFileKeepsThePhoto() {
        openMyData("1");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(me, R.id.imageFrame);
        ShadowActivity.PermissionsRequest asked = shadowOf(me).getLastRequestedPermission();
        // Results are delivered by hand. After a denial no new request is made, so the last
        // request stays the same object.
        me.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(me).getLastRequestedPermission());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Gallery.pickOne(me, 0);
        Drawable photo = ((ImageView) me.findViewById(R.id.profileImage)).getDrawable();
        // Each pick returns RESULT_OK with a URI that gives no file, so the photo must remain the
        // very same Drawable.
        for (Uri picked : new Uri[]{Gallery.uri(1), Uri.parse("content://com.android.providers.downloads.documents/document/1")}) {
            tap(me, R.id.imageFrame);
            // nextActivity is the picker intent the tap started, and the result is answered to it.
            shadowOf(me).receiveResult(nextActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        }
        assertSame(photo, ((ImageView) me.findViewById(R.id.profileImage)).getDrawable());
    }

    static boolean hidden(EditProfileActivity screen, int id) {
        // Only GONE counts as hidden, so INVISIBLE would not pass.
        return screen.findViewById(id).getVisibility() == View.GONE;
    }

    // Opens "my data" from the side menu of the user, once the form is filled.
    void openMyData(String userid) {
        Gallery.install(1);
        logIn(userid);
        fromMenu(startHome(), "بياناتي");
        me = openNext(EditProfileActivity.class);
        // The form is filled once the name field equals the stored username.
        waitFor(() -> text(me, R.id.userName).equals(server.state.user(userid).username));
    }

    // Asks for a phone change in the number dialog and returns the dialog shown once the server answered.
    Dialog askForCode(String phone, String password) {
        tap(me, R.id.editPhone);
        // The dialog opened by the tap is the number dialog.
        Dialog number = ShadowDialog.getLatestDialog();
        type(number.findViewById(R.id.phone), phone);
        type(number.findViewById(R.id.password), password);
        number.findViewById(R.id.confirm).performClick();
        waitFor(() -> number.findViewById(R.id.progress).getVisibility() == View.GONE);
        // After the server answers, this is the code dialog on success, or the same number dialog
        // when the change was refused or failed.
        return ShadowDialog.getLatestDialog();
    }
}
