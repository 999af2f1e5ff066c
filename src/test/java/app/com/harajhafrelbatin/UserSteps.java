package app.com.harajhafrelbatin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.LoginActivity.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Backend.withText;
import static org.robolectric.Shadows.shadowOf;

// What a user does on the start, account and menu screens, for the tests of issue 5.
class UserSteps {

    // A tap, then a looper pass so ButterKnife's debouncer takes the next one.
    static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // Opens Home's side menu with its menu button and taps the entry with this title.
    static void fromMenu(HomeActivity home, String title) {
        if (!home.getResideMenu().isOpened()) {
            tap(home, R.id.menu);
        }
        tap(menuEntry(home, title));
    }

    static View menuEntry(HomeActivity home, String title) {
        return (View) withText(home.getWindow().getDecorView(), title).getParent();
    }

    static LoginActivity loginScreen(HomeActivity home) {
        fromMenu(home, "تسجيل الدخول");
        return openNext(LoginActivity.class);
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // The next intent the app handed to Android for another app (dialer, browser, WhatsApp).
    static Intent external() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
