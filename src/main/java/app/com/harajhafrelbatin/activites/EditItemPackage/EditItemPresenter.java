/*
 * Declares what an item-edit view can request: category, sub-category, city, year, tag and
 * item-detail lists, saving an item with photos, and deleting a photo by position.
 */
package app.com.harajhafrelbatin.activites.EditItemPackage;

import com.darsh.multipleimageselect.models.Image;

import java.util.List;

public interface EditItemPresenter {
    void getMainCats();

    void getSubainCats(String cid);

    void getCities();

    void getYears(String cid);

    void getTags(String tag);

    void getItemDetails(String url, String userid);

    void updateItem(String userid, String itemId, String title, String details, String phone, String city, List<Image> list, String mainImagePath, String cid, String tags, String year);

    void deletePhoto(int index, String photoid);

}
