/*
 * One chat message: its text, creation time, sender and seen value as strings, plus a typing flag.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class MsgDataModel {
    private String message;
    private String datecreate;
    private String sender;
    private String seen;
    /**
     * typing is transient, so Java serialization leaves it out, and it reads false until setTyping
     * is called. The string fields read null until they are set.
     */
    private transient boolean typing;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDatecreate() {
        return datecreate;
    }

    public void setDatecreate(String datecreate) {
        this.datecreate = datecreate;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }
}
