/*
 * Holds one advertisement as the server sends it: a title, a photo reference, and the phone,
 * WhatsApp and website contacts. All of them are read and written through plain getters and
 * setters.
 */
package app.com.harajhafrelbatin.RetrofitModel;

/**
 * AdsModelImp receives a list of these from the ads request and passes it unchanged to its
 * listener.
 */
public class AdsDataModel {
    private String title;
    private String photo;
    private String phone;
    private String whatsapp;
    private String website;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
