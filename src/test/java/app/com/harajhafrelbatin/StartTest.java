/*
 * Checks where SplashActivity leads depending on server.state.ads: with the list emptied it must
 * open HomeActivity, whose category and item lists are then compared with the server's data, and
 * with the ads that Backend.reset() leaves it must open AdsActivity.
 */
package app.com.harajhafrelbatin;

import android.support.v7.widget.RecyclerView;

import app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.SplashPackage.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.com.harajhafrelbatin.Backend.count;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.row;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void splashWithoutPinnedAdsOpensHomeWithCategoriesAndTheFirstOnesItems() {
        // Emptying the ads is what sends Splash to Home; the last test keeps the ads that reset
        // leaves and so gets AdsActivity.
        server.state.ads.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = openNext(HomeActivity.class);

        final RecyclerView cats = home.findViewById(R.id.mainCatsRecycler);
        final RecyclerView items = home.findViewById(R.id.itemsRecycler);
        // The items arrive asynchronously, so the test polls until the list has rows; categories
        // are counted only after that wait.
        waitFor(() -> count(items) > 0);
        assertEquals(server.state.categories.size(), count(cats));
        // The item count is checked against a fixed 10, not against server.state.items.size().
        assertEquals(10, count(items));
        String first = text(row(items, 0), R.id.itemTitle);
        // The first row's title is passed as the message, so a failure shows the title that
        // matched no server item.
        assertTrue(first, server.state.items.stream().anyMatch(item -> item.title.equals(first)));
    }

    @Test
    public void splashWithPinnedAdsOpensThem() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        openNext(AdsActivity.class);
    }
}
