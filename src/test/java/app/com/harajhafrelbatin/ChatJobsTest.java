/*
 * Robolectric tests of the chat features: the messages tab in Home, the chat screen, and opening a
 * chat from an item's details. They run against the in-process backend that Backend.reset restores
 * before each test. Tests drive the real activities, read rows through the Backend helpers, and
 * check both the screen and server.state. otherUser plays the other side of a conversation: it
 * opens a second socket.io connection to the chat URL, records what that socket receives into
 * received, and lets a test emit events as that user. tearDown destroys any chat activity the test
 * opened and disconnects that socket.
 */
package app.com.harajhafrelbatin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.EncodeAndDecodeString.EncodeDecodeString;
import app.com.harajhafrelbatin.activites.ChatActivityPackage.ChatActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.ItemDetailsActivity;
import app.com.harajhafrelbatin.activites.ProfileActivityPackage.ProfileActivity;
import app.com.harajhafrelbatin.services.NotificationService;

import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import standin.State;

import static app.com.harajhafrelbatin.Backend.column;
import static app.com.harajhafrelbatin.Backend.count;
import static app.com.harajhafrelbatin.Backend.external;
import static app.com.harajhafrelbatin.Backend.logIn;
import static app.com.harajhafrelbatin.Backend.nextActivity;
import static app.com.harajhafrelbatin.Backend.openNext;
import static app.com.harajhafrelbatin.Backend.row;
import static app.com.harajhafrelbatin.Backend.server;
import static app.com.harajhafrelbatin.Backend.startHome;
import static app.com.harajhafrelbatin.Backend.text;
import static app.com.harajhafrelbatin.Backend.toast;
import static app.com.harajhafrelbatin.Backend.type;
import static app.com.harajhafrelbatin.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    // what the other user's socket received, by event name
    final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    /**
     * Set only by otherUser, so it stays null in tests that never call it.
     */
    Socket other;
    /**
     * Set by openChat so that tearDown can destroy the chat activity the test opened.
     */
    ActivityController<ChatActivity> chat;

    @Before
    public void setUp() {
        // The assertions below depend on the data this leaves. For example, the long-list test
        // expects 19 messages after emitting 16, so 3 are already stored.
        Backend.reset();
    }

    @After
    public void tearDown() {
        // Each field is null when its test never opened a chat or never called otherUser, hence
        // the checks.
        if (chat != null) chat.destroy();
        if (other != null) other.disconnect();
    }

    // The other user on a socket.io connection of their own, joined as userid.
    void otherUser(String userid) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew makes the socket.io client build a new connection instead of reusing a cached
        // one for the same URL, so this socket is separate from the one the app's chat screen
        // opens.
        options.forceNew = true;
        other = IO.socket(Urls.chatUrl, options);
        // Listeners are attached before connect so that no event arriving right after the join is
        // missed.
        for (String event : new String[]{"sendreply", "userseen", "typing"}) {
            // The socket's callbacks add on their own thread while the test reads, so each list is
            // copy-on-write.
            List<JSONObject> list = new CopyOnWriteArrayList<>();
            received.put(event, list);
            other.on(event, args -> list.add((JSONObject) args[0]));
        }
        // lastSeen is cleared first so that the wait below can only pass once the server has
        // handled this join. A value left from earlier would otherwise pass it at once.
        synchronized (server.state) {
            server.state.user(userid).lastSeen = 0;
        }
        other.connect();
        other.emit("join", new JSONObject().put("userid", userid));
        waitFor(() -> {
            synchronized (server.state) {
                return server.state.user(userid).lastSeen != 0;
            }
        });
    }

    /**
     * Takes alternating keys and values, so ("itemid", "1", "sender", "2") sends
     * {"itemid":"1","sender":"2"}. It needs an even number of strings.
     */
    void otherEmits(String event, String... keysAndValues) throws Exception {
        JSONObject data = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        other.emit(event, data);
    }

    // Home's messages tab, once its rows are shown.
    static RecyclerView messagesTab(HomeActivity home) {
        // The wait passes once the adapter is set and is either empty or has bound row 0, so
        // callers can read the first row straight away.
        home.findViewById(R.id.messages).performClick();
        waitFor(() -> {
            RecyclerView rows = home.findViewById(R.id.messageRecycler);
            return rows != null && rows.getAdapter() != null && (rows.getAdapter().getItemCount() == 0 || rows.findViewHolderForAdapterPosition(0) != null);
        });
        return home.findViewById(R.id.messageRecycler);
    }

    ChatActivity openChat(Intent intent) {
        // Checks the intent first, then builds the activity through setup() and keeps the
        // controller in chat for tearDown.
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return chat.get();
    }

    // the drawable resource the row's seen mark shows, 0 for none yet
    static int seenIcon(RecyclerView list, int position) {
        Drawable icon = ((ImageView) row(list, position).findViewById(R.id.seen)).getDrawable();
        // Robolectric's bitmap shadow records the resource a bitmap was decoded from. A drawable
        // that is not a BitmapDrawable, or no drawable at all, counts as 0.
        return icon instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) icon).getBitmap()).getCreatedFromResId() : 0;
    }

    /**
     * Scans the stored messages under the state lock and returns null when no id matches.
     */
    static State.Message message(String id) {
        synchronized (server.state) {
            for (State.Message message : server.state.messages) {
                if (message.id.equals(id)) return message;
            }
        }
        return null;
    }

    @Test
    public void messagesTabListsConversationsOpensOneAndDeletesOneAndHidesTheChatBadge() {
        logIn("1");
        HomeActivity home = startHome();
        // Badge polling runs only until both badges show and is then destroyed, so later badge
        // changes come from the messages tab alone.
        ServiceController<NotificationService> poll = NotificationJobsTest.pollBadges();
        TextView chatBadge = home.findViewById(R.id.msgCount);
        TextView notiBadge = home.findViewById(R.id.notiCount);
        waitFor(() -> chatBadge.getVisibility() == View.VISIBLE && notiBadge.getVisibility() == View.VISIBLE);
        poll.destroy();
        // The broadcast count taken here is the baseline, so the wait below passes only on
        // broadcasts sent after the tab opens.
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();

        RecyclerView rows = messagesTab(home);
        assertEquals(1, count(rows));
        assertEquals("خالد", text(row(rows, 0), R.id.user));
        assertEquals("#1", text(row(rows, 0), R.id.itemId));
        assertTrue(text(row(rows, 0), R.id.time).startsWith("منذ "));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.isRead).getVisibility());
        // the counts the tab asked for have come back: its own badge stays hidden, the other one shows
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > broadcasts);
        waitFor(() -> true);
        assertEquals(View.GONE, chatBadge.getVisibility());
        assertEquals(View.VISIBLE, notiBadge.getVisibility());

        ((SwipeLayout) row(rows, 0)).getSurfaceView().performClick();
        Intent intent = nextActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("anotheruser"));
        assertEquals("1", intent.getStringExtra("itemid"));
        // The tapped row carries the other user, the item and the channel into the chat intent.
        assertEquals("3001", intent.getStringExtra("channelid"));

        SwipeLayout swipe = (SwipeLayout) row(rows, 0);
        // Opening without animation makes the delete button reachable at once.
        swipe.open(false);
        swipe.findViewById(R.id.delete).performClick();
        waitFor(() -> count(rows) == 0);
        // Deleting the only conversation removes its channel and every message on the server.
        synchronized (server.state) {
            assertTrue(server.state.channels.isEmpty());
            assertTrue(server.state.messages.isEmpty());
        }
        // a second tap on the delete of the row going away does nothing
        swipe.findViewById(R.id.delete).performClick();

        // the tab's view made again, as on its return from a back stack
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Detaching and then reattaching destroys and rebuilds the fragment's view. commitNow
        // applies each step before the next line runs.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitFor(() -> tab.getView().findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void aConversationWhoseLastUnseenReplyIsTheUsersOwnIsNotMarkedNew() {
        logIn("2");
        // User 2 wrote the last unseen reply in the same conversation that user 1 sees marked new,
        // so here its mark stays hidden.
        RecyclerView rows = messagesTab(startHome());
        assertEquals(1, count(rows));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.isRead).getVisibility());
    }

    @Test
    public void aLongListMarksOnlyRepliesOfOthersNewAndDeletesOnlyTheRowsTapped() throws Exception {
        // more conversations than the screen holds, so rows are reused: about items 18 to 25 user 1 replied last, about 10 to 17 user 2 did
        otherUser("3");
        // Items 10 to 17 get a reply from 2 to 1, and items 18 to 25 get one from 1 to 2. The
        // socket joined as 3 only to emit.
        for (int i = 10; i < 26; i++) otherEmits("sendreply", "itemid", "" + i, "message", "؟", "sender", i < 18 ? "2" : "1", "receiver", i < 18 ? "1" : "2");
        // 19 is the 16 replies emitted here plus the 3 already stored.
        waitFor(() -> server.state.messages.size() == 19);
        logIn("2");
        RecyclerView rows = messagesTab(startHome());
        // 17 rows: the 16 new conversations and the stored one about item 1.
        assertEquals(17, count(rows));
        for (int i = 0; i < 17; i++) {
            // Ids compare as strings: "#10" to "#17" and "#1" sort before "#18", while "#18" to
            // "#25" do not. So only the rows where user 1 replied last are marked new.
            assertEquals(text(row(rows, i), R.id.itemId).compareTo("#18") >= 0 ? View.VISIBLE : View.GONE, row(rows, i).findViewById(R.id.isRead).getVisibility());
        }

        // two deletes before the first is confirmed: the row after them stays
        String third = text(row(rows, 2), R.id.itemId);
        View first = row(rows, 0).findViewById(R.id.delete), second = row(rows, 1).findViewById(R.id.delete);
        first.performClick();
        // Butter Knife's debouncing listener disables all its clicks after one until a posted
        // reset runs. Turning it back on lets the second row's delete through before the first is
        // confirmed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        second.performClick();
        // Two channels are gone from the 17 on the server; the row count only needs to have
        // started dropping.
        waitFor(() -> server.state.channels.size() == 15 && count(rows) < 17);
        // The pause and the extra wait give any late removal time to land, so a third row removed
        // by mistake would fail the check below.
        Thread.sleep(300);
        waitFor(() -> true);
        assertTrue(column(rows, R.id.itemId).contains(third));
    }

    // Logged in as user 1: the messages tab, then a tap on the conversation with user 2 about item 1.
    ChatActivity chatFromMessages() {
        logIn("1");
        RecyclerView rows = messagesTab(startHome());
        ((SwipeLayout) row(rows, 0)).getSurfaceView().performClick();
        return openChat(nextActivity());
    }

    @Test
    public void chatLoadsHistorySendsAndReceivesLiveWithTypingAndSeenMarks() throws Exception {
        otherUser("2");
        ChatActivity screen = chatFromMessages();
        RecyclerView list = screen.findViewById(R.id.chatRecycler);
        // The three stored messages of channel 3001 load first.
        waitFor(() -> count(list) == 3);
        assertEquals("السلام عليكم، السيارة موجودة؟", text(row(list, 0), R.id.msg));
        assertEquals("أقدر أشوفها اليوم؟", text(row(list, 2), R.id.msg));
        assertEquals("خالد", text(screen, R.id.userName));
        // the rows the chat announces to its list, which must be the rows it changed
        List<String> announced = new CopyOnWriteArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                announced.add("+" + start + ":" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                announced.add("-" + start + ":" + count);
            }
        });
        // opening the chat reads it: the server marks it and tells the other user
        waitFor(() -> !received.get("userseen").isEmpty());
        // Message 3004 is in this conversation, and the server marked it seen when the chat
        // opened.
        assertTrue(message("3004").seen);

        type(screen, R.id.msgData, "نعم، بعد العصر");
        screen.findViewById(R.id.sendMsg).performClick();
        // The sent message is shown at once, before the server relays it.
        assertEquals(4, count(list));
        waitFor(() -> !received.get("sendreply").isEmpty());
        assertEquals("نعم، بعد العصر", text(row(list, 3), R.id.msg));
        JSONObject delivered = received.get("sendreply").get(0);
        // Content travels encoded, and decodeString turns it back into the typed text.
        assertEquals("نعم، بعد العصر", EncodeDecodeString.decodeString(delivered.getString("content")));
        assertEquals("1", delivered.getString("userid"));
        assertEquals("3001", delivered.getString("channelid"));
        // The new row shows the not-seen mark until user 2 reports the chat as seen.
        waitFor(() -> seenIcon(list, 3) == R.drawable.icon_notseen);

        otherEmits("userseen", "userid", "2", "otheruser", "1", "itemid", "1", "channelid", "3001");
        waitFor(() -> seenIcon(list, 3) == R.drawable.icon_seen);

        // The typing row is appended as row 4. The reply after it lands at row 5, and stoptyping
        // removes the typing row, which moves the reply to row 4.
        otherEmits("typing", "userid", "1", "itemid", "1", "channelid", "3001");
        waitFor(() -> count(list) == 5);
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.typing).getVisibility());
        otherEmits("sendreply", "itemid", "1", "message", "تمام، أنتظرك", "sender", "2", "receiver", "1");
        waitFor(() -> count(list) == 6);
        assertEquals("تمام، أنتظرك", text(row(list, 5), R.id.msg));
        otherEmits("stoptyping", "userid", "1", "itemid", "1", "channelid", "3001");
        waitFor(() -> count(list) == 5);
        assertEquals("تمام، أنتظرك", text(row(list, 4), R.id.msg));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.typing).getVisibility());
        // In order: the sent message, the typing row, the reply, and the typing row's removal.
        assertEquals(Arrays.asList("+3:1", "+4:1", "+5:1", "-4:1"), announced);

        screen.findViewById(R.id.userName).performClick();
        Intent profile = nextActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("userid"));
    }

    // Taps the first row of Home's list whose item the predicate accepts, and returns that item once its details show.
    static State.Item openItem(RecyclerView items, java.util.function.Predicate<State.Item> wanted) {
        for (int i = 0; i < count(items); i++) {
            String title = text(row(items, i), R.id.itemTitle);
            // Matches the row to a stored item by title and takes the first match; get() throws if
            // no item has that title.
            State.Item item = server.state.items.stream().filter(it -> it.title.equals(title)).findFirst().get();
            if (wanted.test(item)) {
                row(items, i).performClick();
                ItemDetailsActivity details = openNext(ItemDetailsActivity.class);
                // Waits until the details show this item's id, then taps the message button, which
                // either opens the chat or refuses.
                waitFor(() -> ("#" + item.itemid).equals(text(details, R.id.itemId)));
                details.findViewById(R.id.messageLin).performClick();
                return item;
            }
        }
        throw new AssertionError("no such item in the list");
    }

    @Test
    public void chatOpensFromTheDetailsOfAnotherUsersItemButNotOfOnesOwn() {
        logIn("2");
        HomeActivity home = startHome();
        RecyclerView items = home.findViewById(R.id.itemsRecycler);
        waitFor(() -> count(items) > 0);

        // The first listed item whose owner is not user 2.
        State.Item others = openItem(items, item -> !item.userid.equals("2"));
        ChatActivity screen = openChat(nextActivity());
        assertEquals(" رقم الإعلان # " + others.itemid, text(screen, R.id.dialogName));
        State.Channel channel = server.state.channel("2", others.userid, others.itemid);
        // The chat must show every stored message of an existing channel, or nothing when the pair
        // has no channel yet.
        long history = channel == null ? 0 : server.state.messages.stream().filter(m -> m.channelid.equals(channel.id)).count();
        RecyclerView list = screen.findViewById(R.id.chatRecycler);
        waitFor(() -> list.getAdapter() != null && count(list) == history);
        screen.findViewById(R.id.person).performClick();
        Intent profile = nextActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(others.userid, profile.getStringExtra("userid"));

        // Tapping the message button on user 2's own item shows the refusal toast and launches
        // nothing.
        openItem(items, item -> item.userid.equals("2"));
        waitFor(() -> true);
        assertEquals("لا يمكنك فتح محادثه وانت مالك الإعلان", toast());
        assertNull(external());
    }

    @Test
    public void chatRefusesAnEmptyMessageAndShowsNothingAboutOtherItems() throws Exception {
        otherUser("2");
        ChatActivity screen = chatFromMessages();
        RecyclerView list = screen.findViewById(R.id.chatRecycler);
        waitFor(() -> count(list) == 3 && !received.get("userseen").isEmpty());
        // Baseline for counting which replies the server stores.
        int stored = server.state.messages.size();

        // Whitespace only counts as empty: a toast appears and nothing is added.
        type(screen, R.id.msgData, "  \n ");
        screen.findViewById(R.id.sendMsg).performClick();
        assertEquals("أكتب نص الرسالة", toast());
        assertEquals(3, count(list));

        // a reply and typing about item 4 belong to another conversation
        otherEmits("typing", "userid", "1", "itemid", "4", "channelid", "");
        otherEmits("sendreply", "itemid", "4", "message", "والسيارة الثانية؟", "sender", "2", "receiver", "1");
        otherEmits("sendreply", "itemid", "1", "message", "؟", "sender", "2", "receiver", "1");
        waitFor(() -> count(list) == 4);
        // After settling the list is still 4, so the item 4 events were not shown late either.
        waitFor(() -> true);
        assertEquals(4, count(list));
        assertEquals(stored + 2, server.state.messages.size());
        // typing after a reply about item 4, and one of user 3 about item 1, still goes out for this conversation
        otherEmits("sendreply", "itemid", "4", "message", "؟", "sender", "2", "receiver", "1");
        otherEmits("sendreply", "itemid", "1", "message", "؟", "sender", "3", "receiver", "1");
        otherEmits("typing", "userid", "1", "itemid", "1", "channelid", "3001");
        // The final assert pins the list at exactly 5 rows.
        waitFor(() -> count(list) >= 5);
        type(screen, R.id.msgData, "");
        type(screen, R.id.msgData, "نعم");
        // The last of the typing events user 2 receives must still name channel 3001.
        waitFor(() -> received.get("typing").size() == 2);
        assertEquals("3001", received.get("typing").get(1).getString("channelid"));
        assertEquals(5, count(list));
    }

    @Test
    public void deletingAConversationTheServerNoLongerHasKeepsItsRow() {
        logIn("1");
        HomeActivity home = startHome();
        RecyclerView rows = messagesTab(home);
        synchronized (server.state) {
            // With the channels cleared, the server no longer has the conversation the row stands
            // for.
            server.state.channels.clear();
        }
        row(rows, 0).findViewById(R.id.delete).performClick();
        View progress = home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.progress);
        // The spinner shows as soon as delete is tapped and must hide when the request ends
        // without deleting anything.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(1, count(rows));

        // the same with the server down; then the tab opened again hides its spinner too
        server.down = true;
        row(rows, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(1, count(rows));
        home.findViewById(R.id.messages).performClick();
        waitFor(() -> {
            View tab = home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
            // Reopening the tab gives a new progress view. The wait passes only on that new view
            // once it is hidden.
            return tab != null && tab.findViewById(R.id.progress) != progress && tab.findViewById(R.id.progress).getVisibility() == View.GONE;
        });
    }
}
