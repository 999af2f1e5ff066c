/*
 * Connects the edit screen to EditItemModelImp. Each request method posts a show-progress event on
 * the default EventBus, then passes itself to the model as the Listner. Each model callback posts
 * a hide-progress event. For results, it also fills an event object from editItemEvents and posts
 * that, so the screen learns outcomes only through EventBus subscriptions. The index field carries
 * a photo position from deletePhoto to its success callback.
 */
package app.com.harajhafrelbatin.activites.EditItemPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.UpdateDataModel;

import com.darsh.multipleimageselect.models.Image;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditItemPresenterImp implements EditItemPresenter, EditItemModel.Listner {
    EditItemEvents editItemEvents = new EditItemEvents();
    EditItemModelImp editItemModelImp = new EditItemModelImp();
    /**
     * Position given to the latest deletePhoto call. photoDeleteSuccess reads it back, and each
     * newer deletePhoto overwrites it.
     */
    int index;

    @Override
    public void getMainCats() {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        editItemModelImp.getMainCats(this);
    }

    @Override
    public void getSubainCats(String cid) {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        editItemModelImp.getSubMainCats(cid, this);
    }

    @Override
    public void getCities() {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        editItemModelImp.getCities(this);
    }

    @Override
    public void getYears(String cid) {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        // Years are built synchronously, so the model's callback and its hide-progress event are
        // posted before this method returns.
        editItemModelImp.getYears(cid, this);
    }

    @Override
    public void getTags(String tag) {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        editItemModelImp.getTags(tag, this);
    }

    @Override
    public void getItemDetails(String url, String userid) {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        editItemModelImp.loadItemData(url, userid, this);

    }

    @Override
    public void updateItem(String userid, String itemId, String title, String details, String phone, String city, List<Image> list, String mainImagePath, String cid, String tags, String year) {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        // Reorders the arguments to the model's parameter order: mainImagePath and list come
        // before tags, city and year, and cid comes last.
        editItemModelImp.updateItem(userid, itemId, title, details, phone, mainImagePath, list, tags, city, year, cid, this);
    }

    @Override
    public void deletePhoto(int index, String photoid) {
        EventBus.getDefault().post(editItemEvents.getShowProgress());
        // Set before the request starts, so the value is in place when the asynchronous success
        // callback reads it.
        this.index = index;
        editItemModelImp.deletePhoto(photoid, this);
    }

    @Override
    public void onItemDataLoaded(ItemDetailsDataModel itemDetailsDataModel) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.ItemDataLoaded itemDataLoaded = editItemEvents.getItemDataLoaded();
        itemDataLoaded.setItemDetailsDataModel(itemDetailsDataModel);
        EventBus.getDefault().post(itemDataLoaded);
    }

    @Override
    public void onItemFail(String msg) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        // The failure message is dropped; only the fixed item-details failure event is posted.
        EventBus.getDefault().post(editItemEvents.getItemDetailsFail());
    }

    @Override
    public void onMainCatsLoaded(List<MainCatsDataModel> mainCatsDataModels) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.MainCatsLoaded mainCatsLoaded = editItemEvents.getMainCatsLoaded();
        mainCatsLoaded.setList(mainCatsDataModels);
        EventBus.getDefault().post(mainCatsLoaded);

    }

    @Override
    public void onMainCatsFail() {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EventBus.getDefault().post(editItemEvents.getMainCatsFail());
    }

    @Override
    public void onSubMainCatsLoaded(List<SubCatsDataModel> list) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.SubCatsLoaded subCatsLoaded = editItemEvents.getSubCatsLoaded();
        subCatsLoaded.setList(list);
        EventBus.getDefault().post(subCatsLoaded);
    }

    @Override
    public void onSubMainCatsFail() {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EventBus.getDefault().post(editItemEvents.getSubCatsFail());

    }

    @Override
    public void onCitiesLoaded(List<CitiesDataModel> list) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.CitiesLoaded citisLoaded = editItemEvents.getCitisLoaded();
        citisLoaded.setList(list);
        EventBus.getDefault().post(citisLoaded);
    }

    @Override
    public void onCitiesFail(String msg) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EventBus.getDefault().post(editItemEvents.getCitiesFail());
    }

    @Override
    public void onYearsLoaded(List<String> list) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.YearsLoaded yearsLoaded = editItemEvents.getYearsLoaded();
        yearsLoaded.setList(list);
        EventBus.getDefault().post(yearsLoaded);
    }

    @Override
    public void onYearsFail() {
        // Only the progress display is hidden; no failure event is posted, which is what happens
        // whenever the category is not "1".
        EventBus.getDefault().post(editItemEvents.getHideProgress());

    }

    @Override
    public void onTagsLoaded(List<SubCatsDataModel> list) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.TagLoaded tagLoaded = editItemEvents.getTagLoaded();
        tagLoaded.setList(list);
        EventBus.getDefault().post(tagLoaded);
    }

    @Override
    public void onTagsFail() {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EventBus.getDefault().post(editItemEvents.getTagFail());
    }

    @Override
    public void updateSuccess(UpdateDataModel updateDataModel) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        // The update result goes out as UploadSuccess. Photo upload results follow separately
        // through PhotoesUploaded or PhotosFail events.
        EditItemEvents.UploadSuccess uploadSuccess = editItemEvents.getUploadSuccess();
        uploadSuccess.setItemUploadDataModel(updateDataModel);
        EventBus.getDefault().post(uploadSuccess);
    }

    @Override
    public void updateFail(String msg) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        // The model's HTTP and network failures pass empty messages and only end the progress
        // display. The non-empty validation message becomes an alert.
        if (!TextUtils.isEmpty(msg)) {
            EditItemEvents.ShowAlert showAlert = editItemEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }

    }

    @Override
    public void onPhotosUploaded(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.PhotoesUploaded photoesUploaded = editItemEvents.getPhotoesUploaded();
        photoesUploaded.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(photoesUploaded);

    }

    @Override
    public void onPhotosFail(String msg) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        // PhotosFail is posted for every failed upload. An alert follows only when the server sent
        // a message.
        EventBus.getDefault().post(editItemEvents.getPhotosFail());

        if (!TextUtils.isEmpty(msg)) {
            EditItemEvents.ShowAlert showAlert = editItemEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }

    }

    @Override
    public void photoDeleteSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(editItemEvents.getHideProgress());
        EditItemEvents.DeleteImageSuccess deleteImageSuccess = editItemEvents.getDeleteImageSuccess();
        // The position comes from the stored index, not from the server response.
        deleteImageSuccess.setIndex(index);
        EventBus.getDefault().post(deleteImageSuccess);
    }

    @Override
    public void photoDeleteFail(String msg) {
        // The message is ignored and no failure event is posted, so a failed delete only ends the
        // progress display.
        EventBus.getDefault().post(editItemEvents.getHideProgress());

    }
}
