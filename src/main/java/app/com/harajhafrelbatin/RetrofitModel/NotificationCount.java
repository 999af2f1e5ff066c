/*
 * Plain holder for two integer counters, contmsg and contpush, read and written only through
 * getters and setters; both start at zero.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class NotificationCount {
    private int contmsg;
    private int contpush;

    public int getContmsg() {
        return contmsg;
    }

    public void setContmsg(int contmsg) {
        this.contmsg = contmsg;
    }

    public int getContpush() {
        return contpush;
    }

    public void setContpush(int contpush) {
        this.contpush = contpush;
    }
}
