/*
 * One notification: its id, a title, the id of the item it refers to and a formatted date string.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class NotificationDataModel {
    private String id;
    private String title;
    /**
     * itemid is a string here, as in ItemsDataModel, so it can be compared with listing ids
     * without conversion.
     */
    private String itemid;
    private String datestring;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getDatestring() {
        return datestring;
    }

    public void setDatestring(String datestring) {
        this.datestring = datestring;
    }
}
