// Stands in for the app's socket.io chat server (InitSocket's http://chat.example:4213), served by
// netty-socketio, which speaks socket.io 1.x as the app's nkzawa client does, over HTTP long polling
// alone: netty-socketio answers an upgrade probe with a single noop on the open poll, and a client
// that takes it before the probe's pong waits for good on its next poll, holding back all it sends.
// Messages go into the same State the REST API reads (privatemsg, msginbox, countmsgs).
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.listener.DataListener;

import java.util.HashMap;

public class ChatServer {

    // an event's JSON object
    public static class Payload extends HashMap<String, Object> {
    }

    final State state;
    final SocketIOServer server;

    public ChatServer(State state, int port) {
        this.state = state;
        Configuration config = new Configuration();
        config.setPort(port);
        config.setTransports(Transport.POLLING);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);

        // join {userid}: this connection receives what is sent to that user
        server.addEventListener("join", Payload.class, new DataListener<Payload>() {
            @Override
            public void onData(SocketIOClient client, Payload data, AckRequest ack) {
                String userid = text(data, "userid");
                if (userid.isEmpty()) return;
                client.set("userid", userid);
                client.joinRoom(room(userid));
                synchronized (ChatServer.this.state) {
                    State.User user = ChatServer.this.state.user(userid);
                    if (user != null) user.lastSeen = System.currentTimeMillis();
                }
            }
        });

        // sendreply {itemid, message, sender, receiver}: stored, then sent on to the receiver
        server.addEventListener("sendreply", Payload.class, new DataListener<Payload>() {
            @Override
            public void onData(SocketIOClient client, Payload data, AckRequest ack) {
                String itemid = text(data, "itemid");
                String content = text(data, "message");
                String sender = text(data, "sender");
                String receiver = text(data, "receiver");
                if (itemid.isEmpty() || content.isEmpty() || sender.isEmpty() || receiver.isEmpty()) return;
                State.Message message = new State.Message();
                synchronized (ChatServer.this.state) {
                    State st = ChatServer.this.state;
                    State.Channel channel = st.channel(sender, receiver, itemid);
                    if (channel == null) {
                        channel = new State.Channel();
                        channel.id = st.newId();
                        channel.itemid = itemid;
                        channel.user1 = sender;
                        channel.user2 = receiver;
                        st.channels.add(channel);
                    }
                    message.id = st.newId();
                    message.channelid = channel.id;
                    message.sender = sender;
                    message.receiver = receiver;
                    message.content = content;
                    message.created = System.currentTimeMillis();
                    st.messages.add(message);
                    State.User user = st.user(sender);
                    if (user != null) user.lastSeen = message.created;
                }
                server.getRoomOperations(room(receiver)).sendEvent("sendreply", StandInServer.obj(
                        "content", message.content,
                        "stringtime", StandInServer.ago(message.created),
                        "itemid", itemid,
                        "channelid", message.channelid,
                        "userid", sender));
            }
        });

        // typing / stoptyping {userid, itemid, channelid}: userid names the user to tell
        server.addEventListener("typing", Payload.class, new DataListener<Payload>() {
            @Override
            public void onData(SocketIOClient client, Payload data, AckRequest ack) {
                forwardTyping("typing", client, data);
            }
        });
        server.addEventListener("stoptyping", Payload.class, new DataListener<Payload>() {
            @Override
            public void onData(SocketIOClient client, Payload data, AckRequest ack) {
                forwardTyping("stoptyping", client, data);
            }
        });

        // userseen {userid, otheruser, itemid, channelid}: userid has read what otheruser sent
        server.addEventListener("userseen", Payload.class, new DataListener<Payload>() {
            @Override
            public void onData(SocketIOClient client, Payload data, AckRequest ack) {
                String userid = text(data, "userid");
                String other = text(data, "otheruser");
                String itemid = text(data, "itemid");
                String channelid = text(data, "channelid");
                if (userid.isEmpty() || other.isEmpty()) return;
                synchronized (ChatServer.this.state) {
                    State st = ChatServer.this.state;
                    State.Channel channel = st.channel(userid, other, itemid);
                    if (channel == null && !channelid.isEmpty()) channel = st.channel(channelid);
                    if (channel != null) {
                        channelid = channel.id;
                        itemid = channel.itemid;
                        for (State.Message message : st.messages) {
                            if (message.channelid.equals(channel.id) && message.receiver.equals(userid)) message.seen = true;
                        }
                    }
                }
                server.getRoomOperations(room(other)).sendEvent("userseen", StandInServer.obj(
                        "userid", userid,
                        "otheruser", other,
                        "itemid", itemid,
                        "channelid", channelid));
            }
        });

        server.start();
    }

    void forwardTyping(String event, SocketIOClient client, Payload data) {
        String target = text(data, "userid");
        if (target.isEmpty()) return;
        Object from = client.get("userid");
        server.getRoomOperations(room(target)).sendEvent(event, StandInServer.obj(
                "userid", from == null ? "" : from,
                "itemid", text(data, "itemid"),
                "channelid", text(data, "channelid")));
    }

    static String room(String userid) {
        return "user:" + userid;
    }

    static String text(Payload data, String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    public void stop() {
        server.stop();
    }
}
