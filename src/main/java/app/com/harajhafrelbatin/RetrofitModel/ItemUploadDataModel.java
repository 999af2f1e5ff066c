/*
 * The reply to an item upload: a status, a message and the new item's numeric id.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class ItemUploadDataModel {
    private String status;
    private String message;
    private int itemid;
    /**
     * transient keeps photo out of Java serialization, and libraries that skip transient fields
     * will not fill it. It stays false until setPhoto is called.
     */
    private transient boolean photo;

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

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }
}
