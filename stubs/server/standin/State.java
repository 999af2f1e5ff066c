// Stands in for the market backend's database: everything the stand-in server knows, in memory,
// seeded from /seed.json (stubs/data). Tests read and change these collections directly.
package standin;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {

    public static class Category {
        public String catid;
        public String name;
        // true for the category that lists every item
        public boolean all;
        public List<Sub> subs = new ArrayList<>();
    }

    public static class Sub {
        public String name;
        public List<String> tags = new ArrayList<>();
    }

    public static class City {
        public String id;
        public String name;
    }

    public static class Page {
        public String pageid;
        public String title;
        public String content;
    }

    public static class Ad {
        public String gid;
        public String title;
        public String photo;
        public String phone;
        public String whatsapp;
        public String website;
    }

    public static class User {
        public String userid;
        public String phone;
        public String password;
        public String username;
        public String email;
        public String photo;
        public String showphone = "1";
        public String enable = "0";
        public int completeaccount;
        // the new phone waiting for changephone_confirm
        public String pendingPhone;
        public long lastSeen;
        int minutesAgo;
    }

    public static class Photo {
        public String photoid;
        public String name;
    }

    public static class Item {
        public String itemid;
        public String userid;
        public String catid;
        public String cityid;
        public String title;
        public String details;
        public String mobile;
        public String caryear = "";
        public List<String> tags = new ArrayList<>();
        // main photo, null when the item has none
        public String photo;
        public List<Photo> photos = new ArrayList<>();
        public String deleteCode;
        public long created;
        int minutesAgo;
    }

    public static class Comment {
        public String id;
        public String itemid;
        public String userid;
        public String content;
        public long created;
        int minutesAgo;
    }

    public static class Report {
        // "item" (reportads) or "user" (report)
        public String type;
        public String senderid;
        public String targetid;
        public String message;
        public long created;
    }

    public static class Contact {
        public String name;
        public String email;
        public String phone;
        public String message;
        public long created;
    }

    // one conversation: a pair of users about one item
    public static class Channel {
        public String id;
        public String itemid;
        public String user1;
        public String user2;
    }

    public static class Message {
        public String id;
        public String channelid;
        public String sender;
        public String receiver;
        public String content;
        public boolean seen;
        public long created;
        int minutesAgo;
    }

    public static class Notification {
        public String id;
        public String userid;
        public String title;
        public String itemid;
        public boolean read;
        public long created;
        int minutesAgo;
    }

    public final List<Category> categories = new ArrayList<>();
    public final List<City> cities = new ArrayList<>();
    public final List<Page> pages = new ArrayList<>();
    public final Map<String, String> social = new LinkedHashMap<>();
    public final List<Ad> ads = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Contact> contacts = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    // userid -> item ids
    public final Map<String, List<String>> favourites = new HashMap<>();
    public final Map<String, List<String>> follows = new HashMap<>();
    // push token -> userid ("" for a guest)
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    // phone -> the last code sent to it (sign-up activation or phone change)
    public final Map<String, String> codes = new HashMap<>();
    // uploaded photos: file name -> bytes (seed photos are read from /photos/ on the class path)
    public final Map<String, byte[]> photos = new HashMap<>();
    public String commission;
    public int nextId;

    final Random random = new Random();

    // the shape of seed.json
    static class Seed {
        List<Category> categories;
        List<City> cities;
        List<Page> pages;
        String commission;
        Map<String, String> social;
        List<Ad> ads;
        List<User> users;
        Map<String, String> codes;
        List<Item> items;
        List<Comment> comments;
        Map<String, List<String>> favourites;
        Map<String, List<String>> follows;
        List<Channel> channels;
        List<Message> messages;
        List<Notification> notifications;
    }

    public State() {
        reset();
    }

    public synchronized void reset() {
        Seed seed;
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
        long now = System.currentTimeMillis();
        categories.clear();
        categories.addAll(seed.categories);
        for (Category category : categories) {
            if (category.subs == null) category.subs = new ArrayList<>();
            for (Sub sub : category.subs) {
                if (sub.tags == null) sub.tags = new ArrayList<>();
            }
        }
        cities.clear();
        cities.addAll(seed.cities);
        pages.clear();
        pages.addAll(seed.pages);
        commission = seed.commission;
        social.clear();
        social.putAll(seed.social);
        ads.clear();
        ads.addAll(seed.ads);
        users.clear();
        for (User user : seed.users) {
            user.lastSeen = now - user.minutesAgo * 60000L;
            users.add(user);
        }
        codes.clear();
        codes.putAll(seed.codes);
        items.clear();
        for (Item item : seed.items) {
            item.created = now - item.minutesAgo * 60000L;
            if (item.tags == null) item.tags = new ArrayList<>();
            if (item.photos == null) item.photos = new ArrayList<>();
            items.add(item);
        }
        comments.clear();
        for (Comment comment : seed.comments) {
            comment.created = now - comment.minutesAgo * 60000L;
            comments.add(comment);
        }
        reports.clear();
        contacts.clear();
        favourites.clear();
        for (Map.Entry<String, List<String>> e : seed.favourites.entrySet()) {
            favourites.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        follows.clear();
        for (Map.Entry<String, List<String>> e : seed.follows.entrySet()) {
            follows.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        channels.clear();
        channels.addAll(seed.channels);
        messages.clear();
        for (Message message : seed.messages) {
            message.created = now - message.minutesAgo * 60000L;
            messages.add(message);
        }
        notifications.clear();
        for (Notification notification : seed.notifications) {
            notification.created = now - notification.minutesAgo * 60000L;
            notifications.add(notification);
        }
        pushTokens.clear();
        photos.clear();
        nextId = 5000;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // a 4-digit code for phone, remembered in codes and printed, since no SMS can be sent
    public synchronized String newCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        System.out.println("[stand-in] code for " + phone + ": " + code);
        return code;
    }

    public synchronized User user(String userid) {
        for (User user : users) {
            if (user.userid.equals(userid)) return user;
        }
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (phone.equals(user.phone)) return user;
        }
        return null;
    }

    public synchronized User userByEmail(String email) {
        for (User user : users) {
            if (user.email != null && email.equalsIgnoreCase(user.email)) return user;
        }
        return null;
    }

    public synchronized Item item(String itemid) {
        for (Item item : items) {
            if (item.itemid.equals(itemid)) return item;
        }
        return null;
    }

    public synchronized Category category(String catid) {
        for (Category category : categories) {
            if (category.catid.equals(catid)) return category;
        }
        return null;
    }

    public synchronized City city(String id) {
        for (City city : cities) {
            if (city.id.equals(id)) return city;
        }
        return null;
    }

    public synchronized Channel channel(String id) {
        for (Channel channel : channels) {
            if (channel.id.equals(id)) return channel;
        }
        return null;
    }

    // the conversation of two users about an item, in either order
    public synchronized Channel channel(String userA, String userB, String itemid) {
        for (Channel channel : channels) {
            if (channel.itemid.equals(itemid)
                    && ((channel.user1.equals(userA) && channel.user2.equals(userB))
                    || (channel.user1.equals(userB) && channel.user2.equals(userA)))) {
                return channel;
            }
        }
        return null;
    }

    public synchronized List<String> favouritesOf(String userid) {
        List<String> list = favourites.get(userid);
        if (list == null) {
            list = new ArrayList<>();
            favourites.put(userid, list);
        }
        return list;
    }

    public synchronized List<String> followsOf(String userid) {
        List<String> list = follows.get(userid);
        if (list == null) {
            list = new ArrayList<>();
            follows.put(userid, list);
        }
        return list;
    }

    public synchronized void notify(String userid, String title, String itemid) {
        Notification notification = new Notification();
        notification.id = newId();
        notification.userid = userid;
        notification.title = title;
        notification.itemid = itemid;
        notification.created = System.currentTimeMillis();
        notifications.add(notification);
    }
}
