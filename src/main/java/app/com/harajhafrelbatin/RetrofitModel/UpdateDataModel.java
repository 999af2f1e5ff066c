/*
 * A reply carrying an item id as a primitive int, which reads 0 until it is set.
 */
package app.com.harajhafrelbatin.RetrofitModel;

public class UpdateDataModel {
    private int itemid;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }
}
