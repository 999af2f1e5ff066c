/*
 * A user profile: username, email, phone, photo, a showphone value and a last-seen time. All six
 * are strings with plain accessors.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class ProfileDataModel {
    private String username;
    private String email;
    private String phone;
    private String photo;
    /**
     * showphone is kept as text rather than a boolean, so callers decide which values mean the
     * phone may be shown.
     */
    private String showphone;
    /**
     * lastseen is stored as received, with no parsing into a time type.
     */
    private String lastseen;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getShowphone() {
        return showphone;
    }

    public void setShowphone(String showphone) {
        this.showphone = showphone;
    }

    public String getLastseen() {
        return lastseen;
    }

    public void setLastseen(String lastseen) {
        this.lastseen = lastseen;
    }
}
