/*
 * A generic server reply with a status and a message. ContactUSActivity shows the message in a
 * toast.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class DefaultDataModel {
    private String status;
    private String message;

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
}
