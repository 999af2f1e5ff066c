/*
 * Drives the app's launch under Robolectric against the test Backend, whose shared server.state
 * supplies the pinned ads. Each test sets up SplashActivity or AdsActivity, and openNext then
 * returns the activity that step started, which the test inspects or taps; after a tap, external()
 * gives the intent sent outside the app. Whether the ads request gets an error answer or cannot
 * reach apiUrl at all, the flow must still end at HomeActivity. The successful path pages through
 * every ad, opens one, and checks the dial, WhatsApp and website intents built from that ad's
 * fields.
 */
package app.com.harajhafrelbatin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsActivity;
import app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsDetailsActivity.AdsDetailsActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.SplashPackage.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.State;

import static app.com.harajhafrelbatin.Backend.external;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static app.com.harajhafrelbatin.Backend.withText;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartAndPinnedAdsJobsTest {

    @Before
    public void setUp() {
        // Resetting before every test keeps changes one test makes to server.state, such as the
        // null ad added below, from reaching the next test.
        Backend.reset();
    }

    // StartTest covers pinned ads and none: a failed ads request also leads Home.
    @Test
    public void startOpensHomeWhenThePinnedAdsRequestFails() {
        // a null ad makes the server answer 500
        synchronized (server.state) {
            // The list is changed while holding server.state's monitor, as the last test also
            // does, so code that reads the ads under that lock never sees it half-changed.
            server.state.ads.add(null);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        openNext(HomeActivity.class);

        String api = Urls.apiUrl;
        // Port 1 on the loopback address normally has no listener, so this second request fails at
        // connecting and gets no HTTP answer at all, unlike the error answer in the first half.
        Urls.apiUrl = "http://127.0.0.1:1/api/";
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            openNext(HomeActivity.class);
        } finally {
            // Restored in finally so that later tests still reach the Backend server even when
            // openNext throws here.
            Urls.apiUrl = api;
        }
    }

    // Page through the server's ads, open one, and use its call, WhatsApp and image controls.
    @Test
    public void pinnedAdsPageThroughAndAnAdOpensDialerWhatsAppAndWebsite() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AdsActivity ads = openNext(AdsActivity.class);
        final ViewPager pager = ads.findViewById(R.id.viewPager);
        // The adapter is only set once the ads have loaded, so the test polls for it before
        // counting pages.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(server.state.ads.size(), pager.getAdapter().getCount());

        View page = null;
        // Each pass shows page i, waits for the view carrying that ad's title, and takes the title
        // view's parent as the page; it then waits until the page's image has been decoded into a
        // BitmapDrawable.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final String title = server.state.ads.get(i).title;
            pager.setCurrentItem(i);
            waitFor(() -> withText(pager, title) != null);
            page = (View) withText(pager, title).getParent();
            final ImageView photo = page.findViewById(R.id.adsImage);
            waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        }

        // After the loop the pager stands on the last page, so with three ads getCurrentItem() is
        // 2, and ad is the one whose view page still holds.
        State.Ad ad = server.state.ads.get(pager.getCurrentItem());
        tap(page);
        AdsDetailsActivity details = openNext(AdsDetailsActivity.class);
        assertEquals(ad.title, text(details, R.id.adsTitle));
        tap(details, R.id.call);
        // external() is read right after each tap, so each assertion checks the intent that this
        // tap sent out.
        Intent call = external();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + ad.phone, call.getDataString());
        tap(details, R.id.whats);
        // The WhatsApp link carries a fixed text parameter and the ad's whatsapp number as phone.
        assertEquals("whatsapp://send?text=حراج_الباطن&phone=" + ad.whatsapp, external().getData().toString());
        // Tapping the image on the details screen opens the ad's website with ACTION_VIEW.
        tap(details, R.id.adsImage);
        Intent site = external();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(ad.website, site.getDataString());
    }

    @Test
    public void pinnedAdsSkipOpensHomeAndAFailedLoadToo() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AdsActivity ads = openNext(AdsActivity.class);
        // The skip button leaves the ads screen for Home without the user paging through the ads.
        tap(ads, R.id.skip);
        openNext(HomeActivity.class);

        synchronized (server.state) {
            server.state.ads.add(null);
        }
        // AdsActivity is started directly here, not through Splash, so its own failed ads load
        // must also lead to Home.
        Robolectric.buildActivity(AdsActivity.class).setup();
        openNext(HomeActivity.class);
    }
}
