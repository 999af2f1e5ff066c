/*
 * A main category: its id, name and url, all as strings.
 */
package app.com.harajhafrelbatin.RetrofitModel;

/**
 * There are only plain getters and setters and no equality override, so two instances with the
 * same catid are distinct objects.
 */
public class MainCatsDataModel {
    private String catid;
    private String name;
    private String url;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
