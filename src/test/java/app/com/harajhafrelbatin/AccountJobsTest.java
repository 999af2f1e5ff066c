/*
 * Drives the app's account screens end to end under Robolectric, from sign-up and confirmation
 * through log-in, completing the account, forgotten passwords and log-out. Each test starts from
 * the launcher or opens a screen by intent, types and taps through Backend's helpers, and then
 * checks the toast shown, the next started intent, the USER_ID preference and the server's own
 * state. Backend.reset runs before each test and gives a fresh server state and EventBus, so no
 * test depends on another's order. The resend countdown is passed by idling the main looper for 61
 * seconds rather than by waiting in real time. Server state that a request may be touching at the
 * same moment is changed under the lock on server.state.
 */
package app.com.harajhafrelbatin;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsActivity;
import app.com.harajhafrelbatin.activites.CompleteProfilePackage.CompleteAccountActivity;
import app.com.harajhafrelbatin.activites.ConfirmationPackage.ConfirmationActivity;
import app.com.harajhafrelbatin.activites.ForgetPasswordPackage.ForgetPasswordActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.LoginActivity.LoginActivity;
import app.com.harajhafrelbatin.activites.SignUpPhonePackage.SignUpPhoneActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.State;

import static app.com.harajhafrelbatin.Backend.external;
import static app.com.harajhafrelbatin.Backend.fromMenu;
import static app.com.harajhafrelbatin.Backend.loginScreen;
import static app.com.harajhafrelbatin.Backend.menuEntry;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.screen;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A number that no seeded user holds: the sign-up test expects the success toast for it, which
     * the server gives only for a number not yet registered.
     */
    static final String NEW_PHONE = "0500000010";

    @Before
    public void setUp() {
        // Without it, users, codes or items changed by an earlier test, or a screen of that test
        // still registered on EventBus, would carry over into this one.
        Backend.reset();
    }

    static String storedUser() {
        // The app keeps the logged-in user in default shared preferences; the empty default is how
        // the tests see that nobody is logged in.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("USER_ID", "");
    }

    /**
     * Goes Home, opens the log-in screen from the side menu, fills both fields and taps the
     * button; it returns without waiting for the reply, so callers wait through toast or
     * nextActivity.
     */
    static LoginActivity logInWith(String phone, String password) {
        LoginActivity login = loginScreen(startHome());
        type(login, R.id.userName, phone);
        type(login, R.id.password, password);
        tap(login, R.id.loginBtn);
        return login;
    }

    /**
     * The policy box is set rather than tapped, so it ends in the wanted state whatever it held
     * before; the same screen can take several attempts in a row, as completeAccountRefusals
     * needs.
     */
    static CompleteAccountActivity completeAccount(CompleteAccountActivity screen, String name, String password, String email, boolean policy) {
        type(screen, R.id.userName, name);
        type(screen, R.id.password, password);
        type(screen, R.id.email, email);
        ((CheckBox) screen.findViewById(R.id.policiesCheckBox)).setChecked(policy);
        tap(screen, R.id.signUpBtn);
        return screen;
    }

    // Sign up by phone, resend the code after the countdown, activate with it, ask WhatsApp for help.
    @Test
    public void signUpByPhoneConfirmsTheCodeAndOpensCompleteAccount() {
        LoginActivity login = loginScreen(startHome());
        tap(login, R.id.newAccount);
        SignUpPhoneActivity signUp = openNext(SignUpPhoneActivity.class);
        type(signUp, R.id.phone, NEW_PHONE);
        tap(signUp, R.id.registerPhone);
        // The success toast is awaited first, so the reply has been handled before the next
        // started intent is read.
        toast("تم إرسال كود التفعيل إلى جوالك");
        Intent next = nextActivity();
        assertEquals(NEW_PHONE, next.getStringExtra("phone"));
        // Opened from the app's own intent, so the phone extra reaches the confirmation screen
        // unchanged.
        final ConfirmationActivity confirm = Backend.open(next);
        State.User user = server.state.userByPhone(NEW_PHONE);
        // The server has created the user but not enabled it; enable is a string, "0" here and "1"
        // once the code is confirmed.
        assertEquals("0", user.enable);

        final EditText pin = confirm.findViewById(R.id.confirmationCode);
        // The screen is used only once its pin entry is enabled.
        waitFor(pin::isEnabled);
        tap(withText(screen(confirm), "واتساب"));
        // The WhatsApp link carries whatever the server's social settings hold under the key
        // "skype".
        assertEquals("whatsapp://send?text=حراج_الباطن&phone=" + server.state.social.get("skype"), external().getDataString());

        TextView resend = confirm.findViewById(R.id.resendCode);
        assertFalse(resend.isEnabled());
        // Sixty-one seconds of looper time, enough for the countdown that keeps resend disabled to
        // run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        synchronized (server.state) {
            // A known code is planted so the resend can be seen to replace it.
            server.state.codes.put(NEW_PHONE, "0000");
        }
        tap(resend);
        toast("تم إرسال كود تفعيل جديد");
        String code = server.state.codes.get(NEW_PHONE);
        // A code different from the planted one shows the resend reached the server, and the
        // button is disabled again straight after.
        assertFalse(code.equals("0000"));
        assertFalse(resend.isEnabled());

        // No button follows: putting the code into the pin entry is enough for the screen to send
        // it.
        pin.setText(code);
        toast("تم تفعيل رقم الجوال");
        Intent complete = nextActivity();
        assertEquals(CompleteAccountActivity.class.getName(), complete.getComponent().getClassName());
        // The new user's id and phone are passed on to the complete-account screen.
        assertEquals(user.userid, complete.getStringExtra("userid"));
        assertEquals(NEW_PHONE, complete.getStringExtra("phone"));
        assertEquals("1", user.enable);
    }

    // Log in as user 4, whose account is not yet complete, and complete the account.
    @Test
    public void completeAccountStoresTheUserAndGoesOnToThePinnedAds() {
        // User 4 exists with completeaccount 0, so a right password leads to the complete-account
        // screen instead of Home.
        logInWith("0500000004", "123456");
        Intent next = nextActivity();
        assertEquals("4", next.getStringExtra("userid"));
        CompleteAccountActivity screen = Backend.open(next);
        // Nothing is stored until the account is complete.
        assertEquals("", storedUser());
        completeAccount(screen, "فهد", "654321", "fahad@example.com", true);
        // openNext also asserts that the next screen is the ads screen.
        openNext(AdsActivity.class);
        assertEquals("4", storedUser());
        State.User user = server.state.user("4");
        assertEquals(1, user.completeaccount);
        assertEquals("فهد", user.username);
        assertEquals("654321", user.password);
        assertEquals("fahad@example.com", user.email);
    }

    // Log in: the right phone and password store the user and open Home, without the log-in entry.
    @Test
    public void logInStoresTheUserAndOpensHome() {
        logInWith("0500000001", "123456");
        Intent next = nextActivity();
        // Home takes a new task, so the screens that were below the log-in screen go
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        HomeActivity home = Backend.open(next);
        assertEquals("1", storedUser());
        // The menu's log-in entry is hidden once a user is stored.
        assertEquals(View.GONE, menuEntry(home, "تسجيل الدخول").getVisibility());
    }

    // Forgot password by phone, after switching the field from email.
    @Test
    public void forgotPasswordByPhoneShowsTheServersReply() {
        LoginActivity login = loginScreen(startHome());
        tap(login, R.id.forgetPass);
        ForgetPasswordActivity forget = openNext(ForgetPasswordActivity.class);
        EditText field = forget.findViewById(R.id.emailOrPhone);
        field.setText("someone@example.com");
        // Tapping the phone option clears what was typed, sets the phone hint and unchecks the
        // email option.
        tap(forget, R.id.phoneRadio);
        assertEquals("", field.getText().toString());
        assertEquals("من فضلك قم بإدخال رقم الجوال", field.getHint().toString());
        assertFalse(((CheckBox) forget.findViewById(R.id.emailRadio)).isChecked());
        field.setText("0500000003");
        tap(forget, R.id.getPassBtn);
        toast("تم إرسال كلمة مرور جديدة إلى جوالك");
        // The screen closes, and user 3's seeded password of 123456 has been replaced on the
        // server.
        assertTrue(forget.isFinishing());
        assertFalse("123456".equals(server.state.user("3").password));
    }

    // Log out from the side menu after the confirmation dialog.
    @Test
    public void logOutClearsTheUserAndShowsLogInAgain() {
        // Stores user 2 before Home starts, as an earlier log-in would have.
        Backend.logIn("2");
        HomeActivity home = startHome();
        // Home sends this Firebase token to the server with the stored user id; that is awaited
        // before logging out, so the later check on the token means something.
        final String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> "2".equals(server.state.pushTokens.get(token)));
        assertEquals(View.GONE, menuEntry(home, "تسجيل الدخول").getVisibility());
        fromMenu(home, "تسجيل الخروج");
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // a server error leaves the user signed in and the dialog open
        server.down = true;
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // A failed reply leaves nothing to wait on, so the test waits one second of real time for
        // it to arrive and be handled.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("2", storedUser());
        assertTrue(dialog.isShowing());
        server.down = false;
        // The same dialog is confirmed again once the server answers normally.
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        toast("تم تسجيل الخروج");
        // the server dropped the user's push token (the new Home fragment sends it again as a guest's)
        assertFalse("2".equals(server.state.pushTokens.get(token)));
        assertEquals("", storedUser());
        assertEquals(View.VISIBLE, menuEntry(home, "تسجيل الدخول").getVisibility());
        assertFalse(dialog.isShowing());
    }

    // Log-in's other branches: a wrong password, an empty field, an account not yet activated.
    @Test
    public void logInBranches() {
        // User 1 with a wrong password: the server refuses it and the screen stays.
        LoginActivity login = logInWith("0500000001", "000000");
        toast("كلمة المرور غير صحيحة");
        // An emptied password is refused on the screen itself, which shows the incomplete-data
        // toast and stays open.
        type(login, R.id.password, "");
        tap(login, R.id.loginBtn);
        toast("من فضلك اكمل بياناتك");
        assertFalse(login.isFinishing());

        // User 5 exists but is not enabled, so the right password sends the user to confirmation
        // with the phone, closes log-in and stores no user.
        type(login, R.id.userName, "0500000005");
        type(login, R.id.password, "123456");
        tap(login, R.id.loginBtn);
        Intent next = nextActivity();
        assertEquals(ConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0500000005", next.getStringExtra("phone"));
        assertTrue(login.isFinishing());
        assertEquals("", storedUser());
    }

    // Completing the account, its refusals: the model's, in its order, then the server's.
    @Test
    public void completeAccountRefusals() {
        synchronized (server.state) {
            server.state.user("4").username = "";
        }
        // Opened directly with user 4's id rather than through log-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteAccountActivity.class).putExtra("userid", "4");
        CompleteAccountActivity screen = Backend.open(intent);
        // Each attempt fixes the previous fault, so each toast shows the next check in turn: the
        // policy box first, then an empty field, then the email's form.
        completeAccount(screen, "فهد", "654321", "fahad@example.com", false);
        toast("من فضلك قم بالموافقة علي سياسة الاستخدام");
        completeAccount(screen, "فهد", "", "fahad@example.com", true);
        toast("من فضلك اكمل بياناتك");
        completeAccount(screen, "فهد", "654321", "fahad.example.com", true);
        toast("من قم بإدخال بريد إلكتروني بشكل صحيح");
        // A well-formed email that another user already holds passes the screen's checks and is
        // refused by the server.
        completeAccount(screen, "فهد", "654321", "khaled@example.com", true);
        toast("البريد الإلكتروني مستخدم من قبل");
        // No attempt saved anything, stored a user or started another app.
        assertEquals(0, server.state.user("4").completeaccount);
        assertEquals("", storedUser());
        assertNull(external());
    }

    // Sign-up's refusals: an empty phone (the model's message), a taken one and a wrong code (the server's).
    @Test
    public void signUpAndConfirmationRefusals() {
        // Tapped with the phone field empty, so the screen's own message comes first.
        SignUpPhoneActivity signUp = Backend.open(new Intent(RuntimeEnvironment.getApplication(), SignUpPhoneActivity.class));
        tap(signUp, R.id.registerPhone);
        toast("من فضلك ادخل رقم جوال");
        // User 1's number is already registered, so the server refuses it and the screen stays
        // open.
        type(signUp, R.id.phone, "0500000001");
        tap(signUp, R.id.registerPhone);
        toast("رقم الجوال مسجل من قبل");
        assertFalse(signUp.isFinishing());

        // Built with a controller rather than Backend.open, so the test can close the screen
        // itself later on.
        ActivityController<ConfirmationActivity> screen = Robolectric.buildActivity(ConfirmationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfirmationActivity.class).putExtra("phone", "0500000005")).setup();
        ConfirmationActivity confirm = screen.get();
        final EditText pin = confirm.findViewById(R.id.confirmationCode);
        waitFor(pin::isEnabled);
        pin.setText("1234");
        toast("كود التفعيل غير صحيح");
        // A wrong code leaves user 5 disabled.
        assertEquals("0", server.state.user("5").enable);
        assertNull(external());
        // closed before its countdown ends, the screen stops the countdown
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Once the screen is destroyed, the 61 seconds leave resend disabled.
        assertFalse(confirm.findViewById(R.id.resendCode).isEnabled());
    }

    // A server that answers 503: each call of the account screens ends as a failed request does,
    // with the button or the pin entry back.
    @Test
    public void aServerErrorGivesTheAccountScreensTheirButtonsBack() {
        LoginActivity login = loginScreen(startHome());
        // Set before typing, so every request of this test gets the error reply.
        server.down = true;
        type(login, R.id.userName, "0500000001");
        type(login, R.id.password, "123456");
        tap(login, R.id.loginBtn);
        // The button comes back enabled only after the failed reply has been handled, which makes
        // it the sign to wait for.
        waitFor(login.findViewById(R.id.loginBtn)::isEnabled);
        assertFalse(login.isFinishing());

        SignUpPhoneActivity signUp = Backend.open(new Intent(RuntimeEnvironment.getApplication(), SignUpPhoneActivity.class));
        type(signUp, R.id.phone, NEW_PHONE);
        tap(signUp, R.id.registerPhone);
        waitFor(signUp.findViewById(R.id.registerPhone)::isEnabled);

        ForgetPasswordActivity forget = Backend.open(new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class));
        type(forget, R.id.emailOrPhone, "khaled@example.com");
        tap(forget, R.id.getPassBtn);
        waitFor(forget.findViewById(R.id.getPassBtn)::isEnabled);
        assertFalse(forget.isFinishing());

        ConfirmationActivity confirm = Backend.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmationActivity.class).putExtra("phone", "0500000005"));
        final EditText pin = confirm.findViewById(R.id.confirmationCode);
        waitFor(pin::isEnabled);
        // the laid-out pin entry hands the code on after its animation; the screen's own listener takes it at once
        confirm.onPinEntered("1234");
        // The pin entry is disabled at once while the code is checked, then enabled again by the
        // failed reply.
        assertFalse(pin.isEnabled());
        waitFor(pin::isEnabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // performClick rather than tap, since tap idles the looper once and the reply could enable
        // the pin before the next assertion.
        confirm.findViewById(R.id.resendCode).performClick();
        assertFalse(pin.isEnabled());
        waitFor(pin::isEnabled);
        assertFalse(confirm.isFinishing());
    }

    // Forgot password's email branches: the server's reply, its refusal, and the model's message for a malformed address.
    @Test
    public void forgotPasswordByEmail() {
        ForgetPasswordActivity forget = Backend.open(new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class));
        // A well-formed but unregistered email is refused by the server.
        type(forget, R.id.emailOrPhone, "nobody@example.com");
        tap(forget, R.id.getPassBtn);
        toast("البريد الإلكتروني غير مسجل");
        // A malformed address is refused before any request, and user 2's seeded password stays.
        type(forget, R.id.emailOrPhone, "khaled@");
        tap(forget, R.id.getPassBtn);
        toast("من فضلك قم بإدخال بريد إلكتروني بشكل صحيح");
        assertEquals("123456", server.state.user("2").password);
        type(forget, R.id.emailOrPhone, "khaled@example.com");
        // User 2's email gets a new password and the screen closes.
        tap(forget, R.id.getPassBtn);
        toast("تم إرسال كلمة مرور جديدة إلى بريدك الإلكتروني");
        assertTrue(forget.isFinishing());
        assertFalse("123456".equals(server.state.user("2").password));
    }
}
