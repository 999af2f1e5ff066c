package app.com.harajhafrelbatin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.LoginActivity.LoginActivity;
import app.com.harajhafrelbatin.activites.SplashPackage.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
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
    // Spinners tell their listener of a selection once, on layout, as on a device; and a click
    // debouncer left shut by an earlier test (its reopening ran on that test's looper) is reopened.
    public static void reset() {
        server.reset();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    // Runs the main looper until done holds, while the server's replies come in.
    public static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 1500; i++) {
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

    // The next intent the app handed to Android for another app (dialer, browser, WhatsApp), or null.
    public static Intent external() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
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

    // A tap, then a looper pass so ButterKnife's debouncer takes the next one.
    public static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    // Typing takes a moment: the screen sees the text change before the next tap.
    public static void type(TextView field, String text) {
        field.setText(text);
        waitFor(() -> true);
    }

    public static void type(Activity activity, int id, String text) {
        type((TextView) activity.findViewById(id), text);
    }

    // Opens Home's side menu with its menu button and taps the entry with this title.
    public static void fromMenu(HomeActivity home, String title) {
        if (!home.getResideMenu().isOpened()) {
            tap(home, R.id.menu);
        }
        tap(menuEntry(home, title));
    }

    public static View menuEntry(HomeActivity home, String title) {
        return (View) withText(screen(home), title).getParent();
    }

    public static LoginActivity loginScreen(HomeActivity home) {
        fromMenu(home, "تسجيل الدخول");
        return openNext(LoginActivity.class);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // Waits for this toast.
    public static void toast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    // The rows the list shows, 0 before it has an adapter.
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // The row at pos, scrolled into view as a user would.
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The text of view id in every row of the list, first to last.
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    // A finger drawn down the pull-to-refresh layout. The layout calls its listener when its spinner
    // animation ends, and Robolectric draws no frames to end it, so that last call is made here.
    public static void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 500, 0));
        assertTrue(layout.isRefreshing());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    public static boolean photoShown(View image) {
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable;
    }

    // The server's titles of these items, in this order.
    public static List<String> titles(String... itemids) {
        List<String> titles = new ArrayList<>();
        for (String id : itemids) {
            titles.add(server.state.item(id).title);
        }
        return titles;
    }
}
