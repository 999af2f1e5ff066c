/*
 * Checks the home screen's side-menu entries and bottom tabs that need a log-in, the pages whose
 * content comes from the server, and the contact form, all through Robolectric against Backend's
 * server. GATED_ENTRIES and GATED_TABS are walked once as a guest, where each must raise a fresh
 * login dialog, and once logged in, where each must open its screen or fragment. The page tests
 * compare what a WebView was given with the content held in server.state.pages, looked up by page
 * id through page.
 */
package app.com.harajhafrelbatin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.com.harajhafrelbatin.activites.CompleteProfilePackage.CompleteAccountActivity;
import app.com.harajhafrelbatin.activites.ContactUsPackage.ContactUSActivity;
import app.com.harajhafrelbatin.activites.EditProfilePackage.EditProfileActivity;
import app.com.harajhafrelbatin.activites.FavouritPackage.FavouritActivity;
import app.com.harajhafrelbatin.activites.FollowPackage.FollowActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.LoadPageUrl.LoadPageUrlActivity;
import app.com.harajhafrelbatin.activites.LoginActivity.LoginActivity;
import app.com.harajhafrelbatin.activites.MessageFragmentPackage.MessageFragment;
import app.com.harajhafrelbatin.activites.MyItemsPackage.MyItemsActivity;
import app.com.harajhafrelbatin.activites.NotificationPackage.NotificationFragment;
import app.com.harajhafrelbatin.activites.PageContentPackage.PageContentActivity;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.State;

import static app.com.harajhafrelbatin.Backend.external;
import static app.com.harajhafrelbatin.Backend.fromMenu;
import static app.com.harajhafrelbatin.Backend.loginScreen;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuAndPagesJobsTest {

    /**
     * The order matches the screens array in loggedInTheGatedEntriesAndTabsOpen, so entry i must
     * open screens[i].
     */
    static final String[] GATED_ENTRIES = {"بياناتي", "أعلانات مفضلة", "إعلاناتي", "قائمه المتابعين"};
    /**
     * The order matches the fragments array of the same test.
     */
    static final int[] GATED_TABS = {R.id.upload_add, R.id.messages, R.id.notification};

    @Before
    public void setUp() {
        Backend.reset();
    }

    // The login dialog shown since the last one, checked by its title.
    static SweetAlertDialog loginDialog(android.app.Dialog before) {
        // assertNotSame against the previous dialog proves a new dialog appeared for this step;
        // pass null for the first step.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        assertEquals("تسجيل الدخول", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        return dialog;
    }

    // The page content the screen's WebView was given, once the server's reply came.
    static String pageShown(PageContentActivity screen) {
        final ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webview));
        // Waits until the WebView was given any data; the data compared is what was passed in, not
        // what was rendered.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    static String page(String id) {
        // Gives the content of the page with this id, or null if server.state has none; it reads
        // without taking the lock.
        for (State.Page page : server.state.pages) {
            if (page.pageid.equals(id)) return page.content;
        }
        return null;
    }

    // As a guest, every gated entry and tab asks to log in; the dialog's confirm opens LoginActivity.
    @Test
    public void guestIsAskedToLogInByTheGatedEntriesAndTabs() {
        HomeActivity home = startHome();
        android.app.Dialog last = null;
        for (String entry : GATED_ENTRIES) {
            fromMenu(home, entry);
            last = loginDialog(last);
            // Cancelling each dialog keeps the home screen for the next entry.
            tap(last.findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        }
        for (int tab : GATED_TABS) {
            tap(home, tab);
            last = loginDialog(last);
            tap(last.findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        }
        assertNull(external());
        // Only the last dialog is confirmed, and it must start LoginActivity and finish home.
        tap(last.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    // Once logged in, the same entries open their screens and the tabs their fragments.
    @Test
    public void loggedInTheGatedEntriesAndTabsOpen() {
        Backend.logIn("1");
        HomeActivity home = startHome();
        Class<?>[] screens = {EditProfileActivity.class, FavouritActivity.class, MyItemsActivity.class, FollowActivity.class};
        for (int i = 0; i < GATED_ENTRIES.length; i++) {
            fromMenu(home, GATED_ENTRIES[i]);
            // Each entry must start exactly its screen, read from the next started intent.
            assertEquals(screens[i].getName(), nextActivity().getComponent().getClassName());
        }
        Class<?>[] fragments = {UploadItemFragment.class, MessageFragment.class, NotificationFragment.class};
        for (int i = 0; i < GATED_TABS.length; i++) {
            tap(home, GATED_TABS[i]);
            // A tab starts no activity, so the fragment placed in main_container is checked
            // instead.
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
            assertEquals(fragments[i], shown.getClass());
        }
        // No dialog was shown at all while logged in.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // The side menu's banned-goods and usage-policy pages, and the commission page.
    @Test
    public void menuPagesShowTheServersContent() {
        HomeActivity home = startHome();
        // Every page gets extra markup with a percent sign and a link before any is opened, so the
        // comparison shows the content reaches the WebView unchanged.
        for (State.Page page : server.state.pages) page.content += "<p>عمولة 1% من السعر</p><a href=\"#top\">أعلى</a>";
        fromMenu(home, "السلع والاعلانات الممنوعة");
        // The banned-goods entry shows page 18, and the usage policy below shows page 3.
        assertEquals(page("18"), pageShown(openNext(PageContentActivity.class)));
        fromMenu(home, "إتفاقيه الاستخدام");
        assertEquals(page("3"), pageShown(openNext(PageContentActivity.class)));
        fromMenu(home, "العمولة و الحسابات");
        LoadPageUrlActivity commission = openNext(LoadPageUrlActivity.class);
        // The commission page is a URL on the server's address rather than loaded data.
        assertEquals("http://" + server.address() + "/api/commissionmobile.php",
                shadowOf((WebView) commission.findViewById(R.id.webview)).getLastLoadedUrl());

        // A page the server cannot give ends its spinner.
        server.down = true;
        fromMenu(home, "إتفاقيه الاستخدام");
        // With the server down, only the spinner hiding is awaited.
        PageContentActivity failed = openNext(PageContentActivity.class);
        waitFor(() -> failed.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    // The usage policy from the log-in and complete-account screens.
    @Test
    public void policyLinksOfLogInAndCompleteAccountShowPage3() {
        LoginActivity login = loginScreen(startHome());
        tap(login, R.id.policies);
        assertEquals(page("3"), pageShown(openNext(PageContentActivity.class)));
        // CompleteAccountActivity is opened directly with userid 4, and its policy link must also
        // show page 3.
        CompleteAccountActivity complete = Backend.open(new Intent(RuntimeEnvironment.getApplication(), CompleteAccountActivity.class).putExtra("userid", "4"));
        tap(complete, R.id.policies);
        assertEquals(page("3"), pageShown(openNext(PageContentActivity.class)));
    }

    // Contact us sends the message, which the server stores, and shows its reply.
    @Test
    public void contactUsSendsTheMessage() {
        fromMenu(startHome(), "إتصل بنا");
        ContactUSActivity contact = openNext(ContactUSActivity.class);
        type(contact, R.id.contact_name, "سالم");
        type(contact, R.id.contact_email, "salem@example.com");
        type(contact, R.id.contact_phone, "0500000020");
        type(contact, R.id.contact_details, "متى يتم تفعيل الإعلان؟");
        tap(contact, R.id.contact_send);
        toast("تم إرسال رسالتك بنجاح");
        // The first stored contact must carry each field exactly as typed.
        State.Contact sent = server.state.contacts.get(0);
        assertEquals("سالم", sent.name);
        assertEquals("salem@example.com", sent.email);
        assertEquals("0500000020", sent.phone);
        assertEquals("متى يتم تفعيل الإعلان؟", sent.message);
    }

    // A missing field is refused at once; a server that answers 503 ends the send as a failure does.
    @Test
    public void contactUsRefusesAnEmptyFieldAndEndsOnAServerError() {
        ContactUSActivity contact = Backend.open(new Intent(RuntimeEnvironment.getApplication(), ContactUSActivity.class));
        type(contact, R.id.contact_name, "سالم");
        type(contact, R.id.contact_email, "salem@example.com");
        type(contact, R.id.contact_details, "سؤال");
        // The phone is left empty, so the send is refused by toast and nothing is stored.
        tap(contact, R.id.contact_send);
        toast("من فضلك اكمل بياناتك");
        assertTrue(server.state.contacts.isEmpty());
        server.down = true;
        // With the phone filled and the server down, the send goes out and ends with the spinner
        // hidden, still storing nothing.
        type(contact, R.id.contact_phone, "0500000020");
        tap(contact, R.id.contact_send);
        waitFor(() -> contact.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertTrue(server.state.contacts.isEmpty());
    }
}
