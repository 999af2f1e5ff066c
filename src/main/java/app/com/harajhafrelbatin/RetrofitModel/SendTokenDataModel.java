/*
 * The reply to sending a token, carrying only a message string.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class SendTokenDataModel {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
