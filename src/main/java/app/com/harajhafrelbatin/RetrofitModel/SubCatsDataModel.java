/*
 * A subcategory, carrying only its display name as a string.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class SubCatsDataModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
