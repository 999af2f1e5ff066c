/*
 * Declares the data operations the edit-item screen needs and the callback interface that reports
 * their results. No method returns a value. Each takes a Listner, and its outcome is meant to come
 * back through that listener's success or failure method; for example, getCities pairs with
 * onCitiesLoaded and onCitiesFail. Some failure callbacks carry a message string and others carry
 * none.
 */
package app.com.harajhafrelbatin.activites.EditItemPackage;

import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.UpdateDataModel;

import com.darsh.multipleimageselect.models.Image;

import java.util.List;

public interface EditItemModel {

    void getMainCats(Listner listner);

    void getSubMainCats(String mainCatId,Listner listner);

    void getCities(Listner listner);

    void getTags(String tag,Listner listner);

    void getYears(String catId, Listner listner);

    void loadItemData(String url, String userid, Listner listner);

    void deletePhoto(String photoId,Listner listener);

    /**
     * Sends the full edited item; its outcome pairs with updateSuccess, which carries an
     * UpdateDataModel, or updateFail, which carries an error string.
     */
    void updateItem(String userid, String itemId, String title, String details, String phone,
                    String mainImagepath, List<Image> itemsImages, String tags,
                    String cityId, String year, String mainCatId,Listner listener);

    /**
     * Every success callback here has a matching failure callback, so an implementer must handle
     * both to cover each request.
     */
    interface Listner {

        void onMainCatsLoaded(List<MainCatsDataModel> mainCats);

        void onMainCatsFail();

        void onSubMainCatsLoaded(List<SubCatsDataModel> subCats);

        void onSubMainCatsFail();

        void onCitiesLoaded(List<CitiesDataModel> cities);

        void onCitiesFail(String msg);

        void onTagsLoaded(List<SubCatsDataModel> tags);

        void onTagsFail();

        void onYearsLoaded(List<String> years);

        void onYearsFail();

        void onItemFail(String msg);

        void onItemDataLoaded(ItemDetailsDataModel itemDetails);

        void updateSuccess(UpdateDataModel itemUploadDataModel);

        void updateFail(String error);

        void onPhotosFail(String msg);

        void onPhotosUploaded(DefaultDataModel defaultDataModel);

        void photoDeleteFail(String msg);

        void photoDeleteSuccess(DefaultDataModel defaultDataModel);

    }

}
