package app.com.harajhafrelbatin;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.activites.EditProfilePackage.EditProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;

import static app.com.harajhafrelbatin.Backend.logIn;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Gallery.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditProfileJobsTest {

    EditProfileActivity me;

    @Before
    public void setUp() {
        Backend.reset();
        Gallery.setUp();
    }

    @After
    public void tearDown() {
        Gallery.tearDown();
    }

    @Test
    public void myDataComesFilledAndSavesNameEmailPhoneAndANewPhotoWithThePassword() {
        openMyData("1");
        assertEquals("abumohammed@example.com", text(R.id.email));
        assertEquals("0500000001", text(R.id.phone));
        assertTrue(me.findViewById(R.id.toggleButton).isSelected());

        type(R.id.userName, "أبو فهد");
        type(R.id.email, "abufahad@example.com");
        type(R.id.phone, "0500000011");
        tap(me.findViewById(R.id.imageFrame));
        Gallery.pickOne(me, 0);
        assertNotNull(((ImageView) me.findViewById(R.id.profileImage)).getDrawable());
        type(R.id.updateDataPass, "123456");
        tap(me.findViewById(R.id.updateAccount));
        waitFor(() -> "تم تحديث البيانات".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.updateDataPass));
        State.User user = server.state.user("1");
        assertEquals("أبو فهد", user.username);
        assertEquals("abufahad@example.com", user.email);
        assertEquals("0500000011", user.phone);
        assertTrue(user.photo, user.photo.startsWith("upload"));
    }

    @Test
    public void myDataChangesThePasswordShowsThePhoneAndChangesItWithTheCodeSent() {
        openMyData("2");
        type(R.id.oldPass, "123456");
        type(R.id.newPass, "654321");
        tap(me.findViewById(R.id.updatePassword));
        waitFor(() -> "تم تغيير كلمة المرور".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.oldPass) + text(R.id.newPass));
        assertEquals("654321", server.state.user("2").password);

        assertFalse(me.findViewById(R.id.toggleButton).isSelected());
        me.findViewById(R.id.toggleButton).performClick();
        waitFor(() -> "تم إظهار رقم الجوال".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.state.user("2").showphone);

        Dialog code = askForCode("0500000022", "654321");
        assertEquals("تم إرسال كود التفعيل إلى الجوال الجديد", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.code)).setText(server.state.codes.get("0500000022"));
        code.findViewById(R.id.confirm).performClick();
        waitFor(() -> "تم تغيير رقم الجوال".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isShowing());
        assertEquals("0500000022", text(R.id.phone));
        assertEquals("0500000022", server.state.user("2").phone);
    }

    @Test
    public void savingRefusesAWrongPasswordAnEmptyFieldOrABadEmail() {
        openMyData("1");
        type(R.id.updateDataPass, "000000");
        tap(me.findViewById(R.id.updateAccount));
        waitFor(() -> "كلمة المرور غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("000000", text(R.id.updateDataPass));
        type(R.id.userName, "");
        tap(me.findViewById(R.id.updateAccount));
        assertEquals("من فضلك اكمل بياناتك", ShadowToast.getTextOfLatestToast());
        type(R.id.userName, "أبو فهد");
        type(R.id.email, "abufahad");
        tap(me.findViewById(R.id.updateAccount));
        assertEquals("من ادخل بريد إلكتروني بشكل صحيح", ShadowToast.getTextOfLatestToast());
        assertEquals("أبو محمد", server.state.user("1").username);
    }

    @Test
    public void passwordAndPhoneChangesRefuseWrongOrMissingInput() {
        openMyData("1");
        type(R.id.oldPass, "000000");
        type(R.id.newPass, "654321");
        tap(me.findViewById(R.id.updatePassword));
        waitFor(() -> "كلمة المرور الحالية غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.newPass, "");
        tap(me.findViewById(R.id.updatePassword));
        assertEquals("من فضلك اكمل بياناتك", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", server.state.user("1").password);

        Dialog number = askForCode("0500000033", "000000");
        assertEquals("كلمة المرور غير صحيحة", ShadowToast.getTextOfLatestToast());
        assertTrue(number.isShowing());
        number.findViewById(R.id.cancel).performClick();
        Dialog code = askForCode("0500000033", "123456");
        assertNotSame(number, code);
        ((EditText) code.findViewById(R.id.code)).setText("0000");
        code.findViewById(R.id.confirm).performClick();
        waitFor(() -> "كود التفعيل غير صحيح".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.isShowing());
        assertEquals("0500000001", server.state.user("1").phone);
    }

    // Opens "my data" from the side menu of the user, once the form is filled.
    void openMyData(String userid) {
        Gallery.install(1);
        logIn(userid);
        Gallery.menu(startHome(), "بياناتي");
        me = openNext(EditProfileActivity.class);
        waitFor(() -> text(R.id.userName).equals(server.state.user(userid).username));
    }

    // Asks for a phone change in the number dialog and returns the dialog shown once the server answered.
    Dialog askForCode(String phone, String password) {
        tap(me.findViewById(R.id.editPhone));
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.phone)).setText(phone);
        ((EditText) number.findViewById(R.id.password)).setText(password);
        number.findViewById(R.id.confirm).performClick();
        waitFor(() -> number.findViewById(R.id.progress).getVisibility() == View.GONE);
        return ShadowDialog.getLatestDialog();
    }

    void type(int id, String text) {
        ((EditText) me.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }
}
