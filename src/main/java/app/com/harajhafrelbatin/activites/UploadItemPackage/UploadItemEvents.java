/*
 * Supplies the event objects for the item-upload screen. Each factory method returns a new
 * instance of one nested event. The events that carry data hold what a subscriber needs: loaded
 * categories, cities, years, tags or profile, the item form to send, or an upload result. The
 * nested classes are inner classes, so they are created through a UploadItemEvents instance. The
 * empty classes signal an outcome by their type alone, which is how EventBus subscribers tell them
 * apart. Some classes and factories are public and others are package-private, such as
 * getTagLoaded and getTagFail.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemUploadDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import com.darsh.multipleimageselect.models.Image;

import java.util.List;

public class UploadItemEvents {

    /**
     * Each call returns a new object, so events built by separate calls never share fields.
     */
    public  MainCatsLoaded getMainCatsLoaded(){
        return new MainCatsLoaded();
    }

    public  MainCatsFail getMainCatsFail(){
        return new MainCatsFail();
    }

    public  ShowProgress getShowProgress(){
        return new ShowProgress();
    }

    public  HideProgress getHideProgress(){
        return new HideProgress();
    }

    public  SubCatsLoaded getSubCatsLoaded(){
        return new SubCatsLoaded();
    }

    public  SubCatsFail getSubCatsFail(){
        return new SubCatsFail();
    }

    public  DeleteImage getDeleteImage(){
        return new DeleteImage();
    }

    public CitisLoaded getCitisLoaded(){
        return new CitisLoaded();
    }

    public CitiesFail getCitiesFail(){
        return new CitiesFail();
    }

    public YearsLoaded getYearsLoaded(){
        return new YearsLoaded();
    }

    TagLoaded getTagLoaded(){
        return new TagLoaded();
    }

    TagFail getTagFail(){
        return new TagFail();
    }


    public  ItemToUpload getItemToUpload(){
        return new ItemToUpload();
    }

    public  UploadSuccess getUploadSuccess(){
        return new UploadSuccess();
    }

    public  ShowAlert getShowAlert(){
        return new ShowAlert();
    }

    public PhotosFail getPhotosFail(){
        return new PhotosFail();
    }

    public PhotoesUploaded getPhotoesUploaded(){
        return new PhotoesUploaded();
    }

    public ProfileLoaded getProfileLoaded(){
        return new ProfileLoaded();
    }

    public ProfileFail getProfileFail(){
        return new ProfileFail();
    }
    /**
     * Stores the list reference as passed, so later changes to that list show through the event.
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

    class MainCatsFail{}

    public class ShowProgress{}

    public class HideProgress{}

    /**
     * Same shape as MainCatsLoaded, but for a SubCatsDataModel list.
     */
    class SubCatsLoaded{
        List<SubCatsDataModel> list;

        public List<SubCatsDataModel> getList() {
            return list;
        }

        public void setList(List<SubCatsDataModel> list) {
            this.list = list;
        }
    }

    class SubCatsFail{}

    /**
     * Names an image by its index, and by its server id when it has one. An unset index reads
     * as 0.
     */
    public class DeleteImage{
        String id;
        int index;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Carries the loaded CitiesDataModel list; its failure counterpart is CitiesFail.
     */
    class CitisLoaded{
        List<CitiesDataModel> list;

        public List<CitiesDataModel> getList() {
            return list;
        }

        public void setList(List<CitiesDataModel> list) {
            this.list = list;
        }
    }

    class CitiesFail{}

    /**
     * Years are plain strings rather than a data model, matching the List<String> of
     * onYearsLoaded.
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
     * Tags reuse SubCatsDataModel, the element type of the sub-category list, as onTagsLoaded in
     * the model listener does.
     */
    class TagLoaded{
        List<SubCatsDataModel> list;

        public List<SubCatsDataModel> getList() {
            return list;
        }

        public void setList(List<SubCatsDataModel> list) {
            this.list = list;
        }
    }

    class TagFail{}


    /**
     * Gathers one item to send: the text fields, the main image path, and the category, city, tags
     * and year as strings, plus further images as the image selector's Image type. Nothing is
     * checked here, and any field stays null until it is set.
     */
    public class ItemToUpload{
        /**
         * Ids and the year are held as strings, so no numeric range is enforced at this point.
         */
        String title , details ,phone , mainImagePath , cid , cityId , tags ,year;
       /**
        * Held apart from mainImagePath, so the main image is tracked separately from this list.
        */
       List<Image> imagesList;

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
     * Pairs the server's upload reply with a photos flag. The flag reads false until it is set,
     * because a boolean field defaults to false.
     */
    public class UploadSuccess{
        ItemUploadDataModel itemUploadDataModel;
        boolean photos;

        public boolean isPhotos() {
            return photos;
        }

        public void setPhotos(boolean photos) {
            this.photos = photos;
        }

        public ItemUploadDataModel getItemUploadDataModel() {
            return itemUploadDataModel;
        }

        public void setItemUploadDataModel(ItemUploadDataModel itemUploadDataModel) {
            this.itemUploadDataModel = itemUploadDataModel;
        }
    }

    /**
     * Carries a message to show; msg stays null if it is never set.
     */
    public class ShowAlert{
        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Empty like the other fail events; its type alone reports the failure.
     */
    public class PhotosFail{}

    /**
     * Wraps the DefaultDataModel reply for the photos step.
     */
    public class PhotoesUploaded{
        DefaultDataModel defaultDataModel;

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }
    }

    /**
     * Carries one ProfileDataModel to its subscriber.
     */
    public class ProfileLoaded{
        ProfileDataModel profileDataModel;

        public ProfileDataModel getProfileDataModel() {
            return profileDataModel;
        }

        public void setProfileDataModel(ProfileDataModel profileDataModel) {
            this.profileDataModel = profileDataModel;
        }
    }

    public class ProfileFail{}



}
