package app.com.harajhafrelbatin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.SplashPackage.SplashActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

// The stand-in server, started once for the test JVM, and what the tests share to drive the app from its screens.
public class Backend {

    public static final StandInServer server = start();

    static StandInServer start() {
        // Retrofit tells Android by this name, and only there hands its replies to the main looper as the app expects.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StandInServer server = StandInServer.start(0);
            System.setProperty("harajhafrelbatin.server", server.address());
            return server;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // A fresh server state and a fresh EventBus, so no screen of an earlier test still listens.
    public static void reset() {
        server.reset();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    // Runs the main looper until done holds, while the server's replies come in.
    public static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (done.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("timed out");
    }

    // The next activity the app started, once it has started one.
    public static Intent nextActivity() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    // Opens the activity the intent names, as Android would.
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    // Opens the next activity the app started, checking that it is the expected one.
    public static <T extends Activity> T openNext(Class<T> expected) {
        Intent intent = nextActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    // The first view under root that shows the text, or null.
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Starts the app from its launcher with no pinned ads on the server, and returns Home once it is open.
    public static HomeActivity startHome() {
        server.state.ads.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return openNext(HomeActivity.class);
    }

    // The app's stored user, as a log-in leaves it.
    public static void logIn(String userid) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("USER_ID", userid).apply();
    }
}
