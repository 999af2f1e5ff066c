/*
 * The reply to a login request: status and message strings, an enable value kept as text, a
 * completeaccount int and the user id.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class LoginDataModel {
    private String status;
    private String message;
    private String enable;
    /**
     * completeaccount is a primitive int, so it reads 0 when the reply never sets it. enable is a
     * string, so it reads null in the same case.
     */
    private int completeaccount;
    private String userid;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public int getCompleteaccount() {
        return completeaccount;
    }

    public void setCompleteaccount(int completeaccount) {
        this.completeaccount = completeaccount;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
