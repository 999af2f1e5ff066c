/*
 * Summarises one conversation in a message list: the conversation id, the related item, a user's
 * id and name, a time, a read value and the last replying user. All seven fields are strings, so
 * time and is_read stay as received text, and any parsing falls to the caller.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class MessageDataModel {
    private String c_id;
    private String itemid;
    private String userid;
    private String username;
    private String time;
    /**
     * is_read is text rather than a boolean, so callers must compare its value themselves.
     */
    private String is_read;
    private String lastRepUser;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getLastRepUser() {
        return lastRepUser;
    }

    public void setLastRepUser(String lastRepUser) {
        this.lastRepUser = lastRepUser;
    }
}
