/*
 * Holds a single social contact, the Skype value, as a string.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class SocialMediaDataModel {
    private String skype;

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }
}
