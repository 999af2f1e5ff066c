/*
 * Static wrapper around one shared socket.io client socket. startSocket must run first, because
 * every emit and socketEvents reads the static socket field and throws NullPointerException while
 * it is null. Outgoing actions (reply, join, seen, typing, stop typing) are built as JSONObjects
 * and emitted under fixed event names. Incoming events go the other way: the getX methods build
 * listeners that parse the first argument and post an EventBusSocketEvents object to the default
 * EventBus. The caller registers those listeners on the socket.
 */
package app.com.harajhafrelbatin.Socket;

import android.util.Log;

import app.com.harajhafrelbatin.Urls;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Manager;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InitSocket {
    /**
     * Shared by every static method here. Replaced on each startSocket call.
     */
    static Socket socket;
    /**
     * Each of these fields keeps only the most recently built listener. Every getter call
     * overwrites it with a new one.
     */
    static Emitter.Listener msgReplyListner;
    static Emitter.Listener typingListner;
    static Emitter.Listener stopTypingListner;
    static Emitter.Listener userSeenListner;
    static Emitter.Listener msgSentListner;

    /**
     * Connects in the background and returns at once, so the connection may not be open yet when
     * this returns. On URISyntaxException the field keeps its old value (null on the first call),
     * and that value is still returned.
     */
    public static Socket startSocket() {

        try {
            socket = IO.socket(Urls.chatUrl);
            socket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }


        // Runs even when socket creation failed.
        socketLogger();
        return socket;
    }

    /**
     * Sets java.util.logging to FINEST for the socket.io Socket and Manager loggers, so their
     * internal log records are produced. A handler built by AndroidLoggingHandler is passed to its
     * reset method first.
     */
    public static void socketLogger() {
        AndroidLoggingHandler.reset(new AndroidLoggingHandler());
        Logger.getLogger(Socket.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(Manager.class.getName()).setLevel(Level.FINEST);
    }

    /**
     * Sends the caller's object as is under the "sendreply" event.
     */
    public static void sendMsg(JSONObject newMsg) {
        socket.emit("sendreply", newMsg);

    }

    /**
     * Unlike the other listeners, this one has no try/catch. A first argument that is not a
     * JSONObject throws ClassCastException out of call, and nothing is posted.
     */
    public static Emitter.Listener getReplyFromSocket() {
        msgReplyListner = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONObject msgObject = (JSONObject) args[0];
                Log.v("jsonobject", msgObject.toString());
                EventBusSocketEvents.ReplyMsgEventJsonObject replyMsgEventJsonObject = new EventBusSocketEvents().getReplyMsgEventJsonObject();
                replyMsgEventJsonObject.setReplyMsg(msgObject);
                // EventBus delivers on the posting thread by default, which here is the thread
                // socket.io runs the listener on.
                EventBus.getDefault().post(replyMsgEventJsonObject);
            }
        };
        return msgReplyListner;
    }

    /**
     * getString throws JSONException if itemid, userid or channelid is missing. The catch then
     * logs it, and no TypingEvent is posted.
     */
    public static Emitter.Listener getTypingListner() {
        typingListner = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject typingObject = (JSONObject) args[0];
                    Log.v("typingObject", typingObject.toString());
                    EventBusSocketEvents.TypingEvent typingEvent = new EventBusSocketEvents().getTypingEvent();
                    typingEvent.setItemid(typingObject.getString("itemid"));
                    typingEvent.setUserid(typingObject.getString("userid"));
                    typingEvent.setChannelid(typingObject.getString("channelid"));
                    EventBus.getDefault().post(typingEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        return typingListner;
    }

    /**
     * Same parsing as the typing listener, but posts StopTyping. A missing key drops the event.
     */
    public static Emitter.Listener getStopTypingListner() {
        stopTypingListner = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject stopTypingObject = (JSONObject) args[0];
                    Log.v("stopTypingObject", stopTypingObject.toString());
                    EventBusSocketEvents.StopTyping stopTyping = new EventBusSocketEvents().getStopTyping();
                    stopTyping.setItemid(stopTypingObject.getString("itemid"));
                    stopTyping.setUserid(stopTypingObject.getString("userid"));
                    stopTyping.setChannelid(stopTypingObject.getString("channelid"));
                    EventBus.getDefault().post(stopTyping);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        return stopTypingListner;
    }

    /**
     * Casts args[0] again for each key. A payload missing any of the three keys posts nothing.
     */
    public static Emitter.Listener getUserSeenListner() {
        userSeenListner = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    Log.v("userSeen", args[0].toString() + ">>>>>>>>>>>>>>>>>>>>.");
                    EventBusSocketEvents.SeenEvent seenEvent = new EventBusSocketEvents().getSeenEvent();
                    seenEvent.setItemid(((JSONObject)args[0]).getString("itemid"));
                    seenEvent.setChannelid(((JSONObject)args[0]).getString("channelid"));
                    seenEvent.setUserid(((JSONObject)args[0]).getString("userid"));
                    EventBus.getDefault().post(seenEvent);
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        };

        return userSeenListner;
    }

    /**
     * Reads the id from the "messageId" key and posts it wrapped in MsgSent.
     */
    public static Emitter.Listener getMsgSent() {
        msgSentListner = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    Log.v("msgSent",args[0].toString()+">>>>>>>>>>>>>>>>>>>>.");
                    EventBusSocketEvents.MsgSent msgSent = new EventBusSocketEvents().getMsgSent();
                    msgSent.setMsgId(((JSONObject)args[0]).getString("messageId"));
                    EventBus.getDefault().post(msgSent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        return msgSentListner;
    }

    /**
     * Adds lifecycle listeners that only write to the log. Each call adds another set, so calling
     * it twice logs every event twice.
     */
    public static void socketEvents() {
        socket.on(Socket.EVENT_CONNECT_TIMEOUT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.v("cha", "outtttt");

            }
        });
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("cha", "Socket dis Connected!");
            }
        });
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("cha", "Socket Connected!");
            }
        });

        socket.on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.v("cha", "error connect to socket");
            }
        });


    }

    /**
     * If put fails, the exception is printed and the empty object is still emitted under "join".
     */
    public static void joinSocket(String useridj) {
        JSONObject joinObject = new JSONObject();
        try {
            joinObject.put("userid", useridj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        socket.emit("join", joinObject);
    }
    /**
     * Sends both the current and the other user's id under "userid" and "otheruser", with the item
     * and channel. Any failure is printed, and nothing is emitted.
     */
    public static void setUserSeen(String userid,String anotherUserId,String itemid,String channelid) {
        try{
            JSONObject setSeenObject=new JSONObject();
            setSeenObject.put("userid",userid);
            setSeenObject.put("otheruser",anotherUserId);
            setSeenObject.put("itemid",itemid);
            setSeenObject.put("channelid",channelid);
            socket.emit("userseen",setSeenObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The id passed as anotherUserId goes out under the "userid" key.
     */
    public static void setUserTyping(String anotherUserId,String itemId,String channelid) {
        try{
            JSONObject setSeenObject=new JSONObject();
            setSeenObject.put("userid",anotherUserId);
            setSeenObject.put("itemid",itemId);
            setSeenObject.put("channelid",channelid);
            socket.emit("typing",setSeenObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same payload as setUserTyping, emitted under "stoptyping".
     */
    public static void setUserStopTyping(String anotherUserId,String itemId,String channelid) {
        try{
            JSONObject setSeenObject=new JSONObject();
            setSeenObject.put("userid",anotherUserId);
            setSeenObject.put("itemid",itemId);
            setSeenObject.put("channelid",channelid);
            socket.emit("stoptyping",setSeenObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
