/*
 * Holds the reply to a confirmation request: a status string, a message for the user and the user
 * id. The status is kept as text and is not parsed.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class ConfirmationDataModel {
    private String status;
    private String message;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
