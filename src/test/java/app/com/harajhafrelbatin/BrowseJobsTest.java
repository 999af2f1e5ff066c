/*
 * Drives Home's lists and its search tab against the server's seeded items: the categories,
 * sub-categories, tags and years that narrow the item list, paging as the list scrolls, reloading
 * on a pull, and the saved search words offered as suggestions. Replies arrive on another thread
 * and reach the lists only as the main looper runs, so each step waits on a list count with
 * waitFor before comparing rows with the server's own titles through titles(). Which pages the app
 * asked for is read from the OkHttp request lines Robolectric's ShadowLog captures. Items are
 * added to or removed from the server under the lock on server.state, and seeded item numbers and
 * counts below follow from that state.
 */
package app.com.harajhafrelbatin;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.SplashPackage.SplashActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.State;

import static app.com.harajhafrelbatin.Backend.column;
import static app.com.harajhafrelbatin.Backend.count;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.open;
import static app.com.harajhafrelbatin.Backend.photoShown;
import static app.com.harajhafrelbatin.Backend.pull;
import static app.com.harajhafrelbatin.Backend.row;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.tap;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.titles;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// Home, narrowing and search, as a user runs them from the start.
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Before
    public void setUp() {
        // A fresh server state for each test, since several tests add or remove items.
        Backend.reset();
    }

    @Test
    public void homeListsTheFirstCategoryPagesRefreshesAndSwitchesToCars() {
        HomeActivity home = startHome();
        RecyclerView cats = home.findViewById(R.id.mainCatsRecycler);
        RecyclerView items = home.findViewById(R.id.itemsRecycler);
        // The first page is 10 rows, and the seeded state holds 14 items, so a second page of 4
        // follows.
        waitFor(() -> count(items) == 10);
        assertEquals(6, count(cats));
        TextView all = row(cats, 0).findViewById(R.id.mainCatTitle);
        assertEquals("الكل", all.getText().toString());
        // Home opens on the first category, whose title is drawn in this colour.
        assertEquals(Color.parseColor("#695035"), all.getCurrentTextColor());
        View first = row(items, 0);
        assertEquals(Arrays.asList("كامري 2015 نظيفة", "حفر الباطن", "أبو محمد"),
                Arrays.asList(text(first, R.id.itemTitle), text(first, R.id.city), text(first, R.id.user)));
        // The time is relative to now, so only its prefix is fixed.
        assertTrue(text(first, R.id.time).startsWith("منذ "));
        // The photo loads after the row is shown, so it is awaited.
        waitFor(() -> photoShown(first.findViewById(R.id.itemImage)));

        // Bringing the tenth row into view makes the list ask for page 2, which brings the count
        // to 14.
        row(items, 9);
        waitFor(() -> count(items) == 14);
        assertEquals(titles("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"), column(items, R.id.itemTitle));

        synchronized (server.state) {
            // With item 1 gone, a pull that reloads page 1 from the start shows 10 rows again, now
            // beginning with item 2.
            server.state.items.remove(server.state.item("1"));
        }
        // Scrolled back to the top, where the layout takes the pull.
        row(items, 0);
        pull(home.findViewById(R.id.refreshLayout));
        waitFor(() -> count(items) == 10 && text(row(items, 0), R.id.itemTitle).equals(titles("2").get(0)));

        // The second category: items 2 to 7 now that item 1 is gone, its 3 sub-categories and the
        // years list.
        tap(row(cats, 1));
        RecyclerView subs = home.findViewById(R.id.subMainCatsRecycler);
        RecyclerView years = home.findViewById(R.id.yearsRecycler);
        waitFor(() -> count(items) == 6 && count(subs) == 3);
        assertEquals(titles("2", "3", "4", "5", "6", "7"), column(items, R.id.itemTitle));
        assertEquals(Arrays.asList("تويوتا", "نيسان", "هيونداي"), column(subs, R.id.catTitle));
        assertEquals(View.VISIBLE, years.getVisibility());
        // Years run from the current year down to 1900, first row to last.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(row(years, 0), R.id.yearTitle));
        assertEquals("1900", text(row(years, count(years) - 1), R.id.yearTitle));
    }

    @Test
    public void homeAppendsEachPageBelowTheRowsAlreadyShown() {
        List<String> expected = titles("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14");
        synchronized (server.state) {
            for (int i = 1; i <= 16; i++) {
                State.Item item = new State.Item();
                // Sixteen more items, 4001 to 4016 minutes old, which sort after the seeded 14 and
                // make 30 rows, three pages of 10.
                item.itemid = String.valueOf(100 + i);
                item.userid = "3";
                item.catid = "5";
                item.cityid = "1";
                item.title = "كرسي " + i;
                item.details = "كرسي";
                item.created = System.currentTimeMillis() - (4000 + i) * 60000L;
                server.state.items.add(item);
                expected.add(item.title);
            }
        }
        HomeActivity home = startHome();
        RecyclerView items = home.findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) == 10);
        // to the end, and a finger's small jiggle there while page 2 loads
        items.scrollBy(0, 100000);
        items.scrollBy(0, -1);
        items.scrollBy(0, 1);
        waitFor(() -> count(items) == 20);
        row(items, 19);
        waitFor(() -> count(items) == 30);
        // Each row on screen must match the title at its own adapter position, which fails if a
        // page landed above the rows already shown.
        for (int i = 0; i < items.getChildCount(); i++) {
            View shown = items.getChildAt(i);
            assertEquals(expected.get(items.getChildAdapterPosition(shown)), text(shown, R.id.itemTitle));
        }
        assertEquals(expected, column(items, R.id.itemTitle));
        // past the last page: the empty page 4 is asked for once, and no page after it
        items.scrollBy(0, 100000);
        // Page 4 is empty; the hidden spinner shows its reply has been handled.
        waitFor(() -> asked("page=4") == 1 && home.findViewById(R.id.progress).getVisibility() == View.GONE);
        items.scrollBy(0, -1);
        items.scrollBy(0, 1);
        // One second of real time in which a request for page 5 would reach the log.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(0, asked("page=5"));
        assertEquals(30, count(items));
    }

    // The GET requests the app has sent whose address ends so.
    static long asked(String end) {
        // Counts the logged request lines that begin with "--> GET" and end with the given text,
        // so a URL with anything after the page is not counted.
        return ShadowLog.getLogsForTag("OkHttp").stream().filter(log -> log.msg.startsWith("--> GET") && log.msg.endsWith(end)).count();
    }

    @Test
    public void subCategoryTagAndYearNarrowTheCarsAndNoMatchShowsTheEmptyAnimation() {
        HomeActivity home = startHome();
        RecyclerView cats = home.findViewById(R.id.mainCatsRecycler);
        RecyclerView items = home.findViewById(R.id.itemsRecycler);
        RecyclerView subs = home.findViewById(R.id.subMainCatsRecycler);
        RecyclerView tags = home.findViewById(R.id.tagsRecycler);
        RecyclerView years = home.findViewById(R.id.yearsRecycler);
        waitFor(() -> count(items) == 10);
        tap(row(cats, 1));
        // Item 1 is still there in this test, so the second category shows 7 items.
        waitFor(() -> count(items) == 7 && count(subs) == 3);

        tap(row(subs, 0));
        // The first sub-category keeps items 1, 2, 3 and 7 and shows its 3 tags.
        waitFor(() -> count(items) == 4 && count(tags) == 3);
        assertEquals(titles("1", "2", "3", "7"), column(items, R.id.itemTitle));
        assertEquals(Arrays.asList("كامري", "لاندكروزر", "هايلكس"), column(tags, R.id.catTitle));

        tap(row(tags, 0));
        waitFor(() -> count(items) == 2);
        assertEquals(titles("1", "7"), column(items, R.id.itemTitle));

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years count down from this year, so if the current year is Y, row Y − 2019 is 2019,
        // leaving only item 7.
        tap(row(years, thisYear - 2019));
        waitFor(() -> count(items) == 1);
        assertEquals(titles("7"), column(items, R.id.itemTitle));

        // Row Y − 2014 is 2014, which no item has, so the list empties, the refresh layout is
        // hidden and the empty view shows.
        tap(row(years, thisYear - 2014));
        View empty = home.findViewById(R.id.empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.no_results, ItemJobsTest.icon(home, R.id.empty));
        assertEquals(View.GONE, home.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(0, count(items));

        // 2015 matches item 1, and the empty view goes again.
        tap(row(years, thisYear - 2015));
        waitFor(() -> count(items) == 1);
        assertEquals(titles("1"), column(items, R.id.itemTitle));
        assertEquals(View.GONE, empty.getVisibility());
    }

    // on a phone's screen, where one item row fits whole
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aYearChosenWithoutASubCategoryKeepsItsYearWhenTheListPagesAndReloads() {
        synchronized (server.state) {
            for (int i = 0; i < 5; i++) {
                State.Item item = new State.Item();
                item.itemid = String.valueOf(200 + i);
                item.userid = "3";
                // Five more cars in the second category, one from 2011 and four from 1995, which
                // makes 12 items there: a full first page of 10.
                item.catid = "1";
                item.cityid = "1";
                item.title = "سيارة " + i;
                item.details = "سيارة";
                item.caryear = i == 0 ? "2011" : "1995";
                item.created = System.currentTimeMillis() - (700 + i) * 60000L;
                server.state.items.add(item);
            }
        }
        HomeActivity home = startHome();
        RecyclerView cats = home.findViewById(R.id.mainCatsRecycler);
        RecyclerView items = home.findViewById(R.id.itemsRecycler);
        View progress = home.findViewById(R.id.progress);
        waitFor(() -> count(items) == 10);
        tap(row(cats, 1));
        waitFor(() -> count(items) == 10);

        // the year's one row, then the next page the list asks for as soon as that row fits
        int searches = ShadowLog.getLogsForTag("searchData").size();
        // The row for 2011, which only item 200 has.
        tap(row(home.findViewById(R.id.yearsRecycler), Calendar.getInstance().get(Calendar.YEAR) - 2011));
        // Done when the list holds more than one row, which the next assertion then fails on, or
        // when the search log has grown by two, the year's search and the next page's, and the
        // spinner is gone.
        waitFor(() -> count(items) > 1 || ShadowLog.getLogsForTag("searchData").size() == searches + 2 && progress.getVisibility() == View.GONE);
        assertEquals(titles("200"), column(items, R.id.itemTitle));

        row(items, 0);
        // A pull reloads with the year still applied, so item 200 alone comes back.
        pull(home.findViewById(R.id.refreshLayout));
        waitFor(() -> count(items) > 0);
        assertEquals(titles("200"), column(items, R.id.itemTitle));
    }

    @Test
    public void searchListsWordsAndNumbersPagesKeepsSuggestionsAndShowsTheServersError() {
        HomeActivity home = startHome();
        tap(home, R.id.search);
        AutoCompleteTextView word = home.findViewById(R.id.searchWord);
        RecyclerView results = home.findViewById(R.id.searchRecycler);

        // A single letter matches 12 items: 10 on page 1, then 2 on page 2.
        type(word, "ر");
        tap(home, R.id.searchClick);
        waitFor(() -> count(results) == 10);
        // to the end, and a finger's small jiggle there while page 2 loads: page 3 is not asked for yet
        results.scrollBy(0, 100000);
        results.scrollBy(0, -1);
        results.scrollBy(0, 1);
        waitFor(() -> count(results) == 12);
        // Counts only search requests for page 3, which must not be sent while page 2 is still
        // loading.
        assertEquals(0, ShadowLog.getLogsForTag("OkHttp").stream().filter(log -> log.msg.startsWith("--> GET") && log.msg.contains("mod=searchmarket") && log.msg.endsWith("page=3")).count());

        type(word, "كامري");
        tap(home, R.id.searchClick);
        waitFor(() -> count(results) == 2);
        assertEquals(titles("1", "7"), column(results, R.id.itemTitle));
        // searched again as it stands
        RecyclerView.Adapter shown = results.getAdapter();
        tap(home, R.id.searchClick);
        waitFor(() -> results.getAdapter() != shown || count(results) != 2);
        assertEquals(titles("1", "7"), column(results, R.id.itemTitle));

        // A number matches item 4 only.
        type(word, "4");
        tap(home, R.id.searchClick);
        waitFor(() -> count(results) == 1);
        assertEquals(titles("4"), column(results, R.id.itemTitle));

        // A word that matches nothing is answered with a toast instead of rows.
        type(word, "بيجو");
        tap(home, R.id.searchClick);
        toast("لا توجد نتائج للبحث");

        // The suggestions filter only while the field has focus.
        word.requestFocus();
        type(word, "كام");
        ListAdapter offered = word.getAdapter();
        waitFor(() -> offered.getCount() == 1);
        // The list is passed only as a parent for inflating the suggestion's row.
        View suggestion = offered.getView(0, null, results);
        assertEquals("كامري", text(suggestion, R.id.searchText));
        tap(suggestion.findViewById(R.id.deleteSearch));
        String saved = PreferenceManager.getDefaultSharedPreferences(home).getString("suggestions", "");
        // Deleting the suggestion leaves the other searched words, in the order they were first
        // searched, saved as a JSON array.
        assertEquals("[\"ر\",\"4\",\"بيجو\"]", saved);

        server.down = true;
        type(word, "نيسان");
        tap(home, R.id.searchClick);
        // With the server down, the search ends with the spinner hidden.
        waitFor(() -> home.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void homeHidesItsSpinnerAtEachOfItsCallsWhileTheServerIsDown() {
        server.state.ads.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toHome = nextActivity();
        // Set after the launcher has started Home but before Home opens, so all of Home's first
        // requests fail.
        server.down = true;
        HomeActivity home = open(toHome);
        waitFor(() -> home.findViewById(R.id.progress).getVisibility() == View.GONE);

        server.down = false;
        // The home tab loads again now that the server answers.
        tap(home, R.id.home);
        RecyclerView cats = home.findViewById(R.id.mainCatsRecycler);
        RecyclerView items = home.findViewById(R.id.itemsRecycler);
        RecyclerView subs = home.findViewById(R.id.subMainCatsRecycler);
        RecyclerView tags = home.findViewById(R.id.tagsRecycler);
        View progress = home.findViewById(R.id.progress);
        waitFor(() -> count(items) == 10);
        tap(row(cats, 1));
        waitFor(() -> count(items) == 7 && count(subs) == 3);
        tap(row(subs, 0));
        waitFor(() -> count(items) == 4 && count(tags) == 3);

        server.down = true;
        tap(row(subs, 1));
        // A failed sub-category hides the tags and shows the empty view, with the spinner gone.
        waitFor(() -> progress.getVisibility() == View.GONE && tags.getVisibility() == View.GONE && home.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        tap(row(cats, 2));
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void anotherCategoryDropsTheNarrowingAndShowsOnlyWhatItHas() {
        HomeActivity home = startHome();
        RecyclerView cats = home.findViewById(R.id.mainCatsRecycler);
        RecyclerView items = home.findViewById(R.id.itemsRecycler);
        RecyclerView subs = home.findViewById(R.id.subMainCatsRecycler);
        waitFor(() -> count(items) == 10);
        tap(row(cats, 1));
        waitFor(() -> count(items) == 7 && count(subs) == 3);
        tap(row(subs, 0));
        waitFor(() -> count(items) == 4 && home.findViewById(R.id.tagsRecycler).getVisibility() == View.VISIBLE);

        // The third category drops the sub-category and tags: it has items 8 and 9, two
        // sub-categories, and no years list.
        tap(row(cats, 2));
        waitFor(() -> count(items) == 2 && count(subs) == 2);
        assertEquals(titles("8", "9"), column(items, R.id.itemTitle));
        assertEquals(Arrays.asList("شقق", "أراضي"), column(subs, R.id.catTitle));
        assertEquals(View.GONE, home.findViewById(R.id.tagsRecycler).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.yearsRecycler).getVisibility());

        // The sixth category has no sub-categories and one item, 14.
        tap(row(cats, 5));
        waitFor(() -> count(items) == 1 && subs.getVisibility() == View.GONE);
        assertEquals(titles("14"), column(items, R.id.itemTitle));
    }

    @Test
    public void searchWordsAreSavedOnceAndOfferedWhenTheSearchTabOpensAgain() {
        HomeActivity home = startHome();
        tap(home, R.id.search);
        // The same word searched twice is saved once.
        for (int i = 0; i < 2; i++) {
            type(home, R.id.searchWord, "كامري");
            tap(home, R.id.searchClick);
        }
        assertEquals("[\"كامري\"]", PreferenceManager.getDefaultSharedPreferences(home).getString("suggestions", ""));

        tap(home, R.id.home);
        tap(home, R.id.search);
        AutoCompleteTextView word = home.findViewById(R.id.searchWord);
        word.requestFocus();
        // Text from the middle of the saved word, not its start, is enough for it to be offered.
        type(word, "مري");
        waitFor(() -> word.getAdapter().getCount() == 1);
        assertEquals("كامري", text(word.getAdapter().getView(0, null, home.findViewById(R.id.searchRecycler)), R.id.searchText));
    }
}
