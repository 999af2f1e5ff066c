/*
 * Defines the message types for the edit-item screen. Each is a small holder for one outcome, such
 * as a loaded list, a failure, a progress change, an image deletion or an item to upload. All are
 * non-static inner classes, so an instance can be created only through an EditItemEvents object.
 * The get methods provide that: each returns a new, empty instance, and the caller then fills its
 * payload with the setter. Failure and progress types carry no data, so only their type tells them
 * apart. The list-carrying types match the list arguments of the loaded callbacks in
 * EditItemModel.Listner.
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

public class EditItemEvents {

    /**
     * Returns a fresh object on every call, so a caller that fills one and passes it on never
     * shares state with another caller.
     */
    MainCatsLoaded getMainCatsLoaded() {
        return new MainCatsLoaded();
    }

    MainCatsFail getMainCatsFail() {
        return new MainCatsFail();
    }

    ShowProgress getShowProgress() { return new ShowProgress();}

    HideProgress getHideProgress() { return new HideProgress();}

    SubCatsLoaded getSubCatsLoaded() { return new SubCatsLoaded();}

    SubCatsFail getSubCatsFail() { return new SubCatsFail();}

    DeleteImage getDeleteImage() { return new DeleteImage(); }

    CitiesLoaded getCitisLoaded() { return new CitiesLoaded();}

    CitiesFail getCitiesFail() { return new CitiesFail();}

    YearsLoaded getYearsLoaded() { return new  YearsLoaded();}

    TagLoaded getTagLoaded() { return new TagLoaded();}

    TagFail getTagFail() { return new TagFail();}

    ItemToUpload getItemToUpload() { return new ItemToUpload();}

    UploadSuccess getUploadSuccess() { return new UploadSuccess(); }

    ShowAlert getShowAlert() { return new ShowAlert(); }

    PhotosFail getPhotosFail() { return new PhotosFail(); }

    PhotoesUploaded getPhotoesUploaded() { return new PhotoesUploaded(); }

    ItemDataLoaded getItemDataLoaded() { return new ItemDataLoaded(); }

    ItemDetailsFail getItemDetailsFail() { return new ItemDetailsFail();}

    DeleteImageSuccess getDeleteImageSuccess() { return new DeleteImageSuccess(); }

    /**
     * list stays null until setList is called. Nothing here checks or copies it, so the receiver
     * gets the same list object the sender set.
     */
    class MainCatsLoaded{

        List<MainCatsDataModel> list;

        public List<MainCatsDataModel> getList() {
            return list;
        }

        public void setList(List<MainCatsDataModel> list) {
            this.list = list;
        }
    }

    class MainCatsFail {

    }

    public class ShowProgress {

    }

    public class HideProgress {

    }

    class SubCatsLoaded {

        List<SubCatsDataModel> list;

        public List<SubCatsDataModel> getList() {
            return list;
        }

        public void setList(List<SubCatsDataModel> list) {
            this.list = list;
        }
    }

    class SubCatsFail {

    }

    /**
     * index defaults to 0 if setIndex is never called, which cannot be told apart from a request
     * to delete the first image.
     */
    class DeleteImage {

        int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Holds its own index, separate from DeleteImage, so a sender must copy the index across to
     * report which image was removed.
     */
    class DeleteImageSuccess {
        int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    class CitiesLoaded {

        List<CitiesDataModel> list;

        public List<CitiesDataModel> getList() {
            return list;
        }

        public void setList(List<CitiesDataModel> list) {
            this.list = list;
        }
    }

    class CitiesFail {

    }

    /**
     * Years are carried as plain strings, matching the list that onYearsLoaded in
     * EditItemModel.Listner receives.
     */
    class YearsLoaded{

        List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

    /**
     * Tags reuse SubCatsDataModel as their element type, the same type that onTagsLoaded receives.
     */
    class TagLoaded {

        List<SubCatsDataModel> list;

        public List<SubCatsDataModel> getList() {
            return list;
        }

        public void setList(List<SubCatsDataModel> list) {
            this.list = list;
        }
    }

    class TagFail {

    }

    /**
     * Bundles the edited form values. Every String starts as null and imagesList stays null until
     * set, so a reader must handle any unset field as null. Its fields cover form values that
     * EditItemModel.updateItem takes, but there is no user id or item id, so those must be
     * supplied separately.
     */
    public class ItemToUpload {
        String title;
        String details;
        String phone;
        String mainImagePath;
        String cid;
        String cityId;
        String tags;
        List<Image> imagesList;
        String year;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setMainImagePath(String mainImagePath) {
            this.mainImagePath = mainImagePath;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setImagesList(List<Image> imagesList) {
            this.imagesList = imagesList;
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getPhone() {
            return phone;
        }

        public String getMainImagePath() {
            return mainImagePath;
        }

        public String getCid() {
            return cid;
        }

        public String getCityId() {
            return cityId;
        }

        public String getTags() {
            return tags;
        }

        public List<Image> getImagesList() {
            return imagesList;
        }
    }

    /**
     * photos is false until setPhotos(true) is called, so a sender that skips the setter reports
     * false.
     */
    public class UploadSuccess {
        UpdateDataModel itemUploadDataModel;
        boolean photos;

        public boolean isPhotos() {
            return photos;
        }

        public void setPhotos(boolean photos) {
            this.photos = photos;
        }

        public UpdateDataModel getItemUploadDataModel() {
            return itemUploadDataModel;
        }

        public void setItemUploadDataModel(UpdateDataModel itemUploadDataModel) {
            this.itemUploadDataModel = itemUploadDataModel;
        }
    }

    /**
     * Carries the text of an alert; msg is null if setMsg is never called.
     */
    public class ShowAlert {
        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public class PhotosFail { }

    /**
     * Wraps the DefaultDataModel of the same type that onPhotosUploaded receives.
     */
    public class PhotoesUploaded {
        DefaultDataModel defaultDataModel;

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }
    }

    /**
     * Wraps the ItemDetailsDataModel of the same type that onItemDataLoaded receives.
     */
    public class ItemDataLoaded {
        ItemDetailsDataModel itemDetailsDataModel;

        public ItemDetailsDataModel getItemDetailsDataModel() {
            return itemDetailsDataModel;
        }

        public void setItemDetailsDataModel(ItemDetailsDataModel itemDetailsDataModel) {
            this.itemDetailsDataModel = itemDetailsDataModel;
        }
    }

    public class ItemDetailsFail { }
}
