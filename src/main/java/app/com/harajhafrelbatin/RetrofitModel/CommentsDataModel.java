/*
 * Carries one comment: its id, the author's user id and name, the text, and a date already
 * formatted as a string. All five fields are strings with plain accessors and no checks, and any
 * field that is never set reads null.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class CommentsDataModel {
    private String id;
    private String userid;
    private String username;
    private String content;
    private String datestring;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatestring() {
        return datestring;
    }

    public void setDatestring(String datestring) {
        this.datestring = datestring;
    }
}
