/*
 * Holds the full details of one listing: the owner, the texts, a contact phone, the main photo,
 * city and category ids, tags and a list of further photos. Most values are strings; in_fav and
 * follow are ints, and the extra photos use their own nested bean type. The accessors only store
 * and return references, so setPhotolist2 and setTags keep the caller's list itself.
 */
package app.com.harajhafrelbatin.RetrofitModel;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailsDataModel {
    private String itemid;
    private String userId;
    private String userName;
    private String title;
    private String content;
    private String description;
    private String phone;
    private String photo;
    private String datestring;
    private String cityname;
    private String cityid;
    private String catid;
    private String car_year;
    /**
     * As primitive ints, in_fav and follow read 0 until they are set and are never null, unlike
     * the string fields.
     */
    private int in_fav;
    private int follow;
    private String delete_code;
    private String share;
    /**
     * tags starts as null, so getTags returns null until setTags fills it, unlike photolist2.
     */
    private List<String> tags;
    /**
     * photolist2 starts as an empty ArrayList, so callers can iterate it without a null check
     * unless setPhotolist2 is later given null.
     */
    private List<Photolist2Bean> photolist2 = new ArrayList<>();

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCar_year() {
        return car_year;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public int getIn_fav() {
        return in_fav;
    }

    public void setIn_fav(int in_fav) {
        this.in_fav = in_fav;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getDelete_code() {
        return delete_code;
    }

    public void setDelete_code(String delete_code) {
        this.delete_code = delete_code;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns the live list, so adding to the returned list changes this model.
     */
    public List<Photolist2Bean> getPhotolist2() {
        return photolist2;
    }

    /**
     * The given list is stored as is. Passing null here undoes the field's empty default.
     */
    public void setPhotolist2(List<Photolist2Bean> photolist2) {
        this.photolist2 = photolist2;
    }

    /**
     * One extra photo of the listing, pairing a photo id with its photo reference. The class is
     * static, so it can be built without an outer instance.
     */
    public static class Photolist2Bean {
        private String photoid;
        private String photo;

        public String getPhotoid() {
            return photoid;
        }

        public void setPhotoid(String photoid) {
            this.photoid = photoid;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
