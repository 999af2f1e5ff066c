/*
 * Event classes that the socket listeners post on EventBus, so subscribers can choose which to
 * receive by parameter type. Every event is a non-static inner class, so an instance needs an
 * outer EventBusSocketEvents object. Each getX method creates that object and returns a fresh,
 * empty event for the caller to fill with setters. The fields have package access, so code outside
 * this package can read and write them only through the getters and setters.
 */
package app.com.harajhafrelbatin.Socket;

import org.json.JSONObject;

public class EventBusSocketEvents {
    /**
     * Holds the whole JSON payload of an incoming reply with no parsing, so subscribers read
     * whatever keys they need from it.
     */
    public class ReplyMsgEventJsonObject {
        JSONObject replyMsg;

        public JSONObject getReplyMsg() {
            return replyMsg;
        }

        public void setReplyMsg(JSONObject replyMsg) {
            this.replyMsg = replyMsg;
        }
    }

    /**
     * Returns a new instance each call. A fresh event per post means one subscriber cannot see
     * another message's changes to a shared object.
     */
    public ReplyMsgEventJsonObject getReplyMsgEventJsonObject() {
        return new ReplyMsgEventJsonObject();
    }

    /**
     * Carries the user, item and channel ids from a seen notification. The fields stay null until
     * the setters run.
     */
    public class SeenEvent{
        String userid,itemid,channelid;

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getUserid() {
            return userid;
        }

        public String getChannelid() {
            return channelid;
        }
    }
    public SeenEvent getSeenEvent(){return new SeenEvent();}

    /**
     * Same three ids as SeenEvent but a separate type, so a subscriber to SeenEvent never receives
     * typing events.
     */
    public class TypingEvent{
        String userid,itemid,channelid;

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getUserid() {
            return userid;
        }

        public String getChannelid() {
            return channelid;
        }
    }
    public TypingEvent getTypingEvent(){return new TypingEvent();}

    /**
     * Same shape as TypingEvent. Being its own class lets subscribers tell typing from stop-typing
     * by parameter type alone.
     */
    public class StopTyping{
        String userid,itemid,channelid;

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getUserid() {
            return userid;
        }

        public String getChannelid() {
            return channelid;
        }
    }
    public StopTyping getStopTyping(){return new StopTyping();}


    /**
     * Carries only the server's message id for a sent message.
     */
    public class MsgSent{
        String msgId;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }
    }
    public MsgSent getMsgSent(){return new MsgSent();}

}
