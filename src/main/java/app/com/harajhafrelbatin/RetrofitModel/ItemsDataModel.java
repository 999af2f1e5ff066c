/*
 * One listing as shown in a list: its id, title, photo, formatted date, city name, owner id and
 * name, and a url. Unlike ItemDetailsDataModel it has no contact, tag or photo-list fields. Its
 * itemid is a string, while ItemUploadDataModel and UpdateDataModel hold an item id as an int.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class ItemsDataModel {
    private String itemid;
    private String title;
    private String photo;
    private String datestring;
    private String cityname;
    private String userId;
    private String userName;
    /**
     * url is a plain string with no format check, so whatever is set is returned unchanged.
     */
    private String url;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDatestring() {
        return datestring;
    }

    public void setDatestring(String datestring) {
        this.datestring = datestring;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
