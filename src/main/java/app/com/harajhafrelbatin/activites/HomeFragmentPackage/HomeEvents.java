/*
 * Event payloads that HomeFragment receives over EventBus, one class for each outcome of a home
 * screen request or user choice. Every class is a non-static inner class, so a HomeEvents instance
 * must exist to create one; the package-private getters supply it, and only code in this package
 * can build events. Failure and progress classes carry nothing, and their type alone picks the
 * subscriber. Payload classes start with null fields and are filled through their setters before
 * posting, because HomeFragment reads the getters directly.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SendTokenDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import java.util.List;

public class HomeEvents {

    /**
     * Each call returns a new instance; nothing is cached or shared between posts.
     */
    MainCatsLoaded getMainCatsLoaded() {
        return new MainCatsLoaded();
    }

    MainCatsFail getMainCatsFail() {
        return new MainCatsFail();
    }

    ShowProgress getShowProgress() {
        return new ShowProgress();
    }

    HideProgress getHideProgress() {
        return new HideProgress();
    }

    MainCatsSelectItem getMainCatsSelectItem() {
        return new MainCatsSelectItem();
    }

    ItemsLoaded getItemsLoaded() {
        return new ItemsLoaded();
    }

    ItemsFail getItemsFail() {
        return new ItemsFail();
    }

    SubCatsLoaded getSubCatsLoaded() {
        return new SubCatsLoaded();
    }

    SubCatsFail getSubCatsFail() {
        return new SubCatsFail();
    }

    SubMainCatSelect getSubMainCatSelect() {
        return new SubMainCatSelect();
    }

    SearchSuccess getOnSearchSuccess() {
        return new SearchSuccess();
    }

    SearchFail getOnSearchFail() {
        return new SearchFail();
    }

    TagLoaded getTagLoaded() {
        return new TagLoaded();
    }

    TagFail getTagFail() {
        return new TagFail();
    }

    YearLoaded getYearLoaded(){
        return new YearLoaded();
    }

    YearsFail getYearsFail(){
        return new YearsFail();
    }

    YearClick getYearClick(){
        return new YearClick();
    }

    TokenSent getTokenSent(){
        return new TokenSent();
    }


    class YearsFail {
    }
    /**
     * Carries the chosen year; HomeFragment stores it and searches with it together with the
     * current category and word.
     */
    class YearClick {
        String year;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
    class YearLoaded{
        List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

    class TagFail {
    }

    /**
     * Uses the same model type as sub-categories, because HomeFragment shows tags with the same
     * adapter class.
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

    class SearchFail {

    }

    /**
     * Search results use the same item model as plain category pages, and HomeFragment appends
     * both kinds to one list.
     */
    class SearchSuccess {

        List<ItemsDataModel> list;

        public List<ItemsDataModel> getList() {
            return list;
        }

        public void setList(List<ItemsDataModel> list) {
            this.list = list;
        }
    }

    class ItemsFail {
    }

    class MainCatsFail {
    }

    class HideProgress {
    }

    class ShowProgress {
    }

    /**
     * The model's name becomes HomeFragment's search word; tags are fetched for that word only
     * when isTag is false, so a selection marked as a tag does not reload the tag row.
     */
    class SubMainCatSelect {
        SubCatsDataModel subCatsDataModel;
        String year;
        boolean tag;


        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setTag(boolean tag) {
            this.tag = tag;
        }

        public boolean isTag() {
            return tag;
        }

        public SubCatsDataModel getSubCatsDataModel() {
            return subCatsDataModel;
        }

        public void setSubCatsDataModel(SubCatsDataModel subCatsDataModel) {
            this.subCatsDataModel = subCatsDataModel;
        }
    }

    /**
     * One page of items; an empty list marks the last page for HomeFragment's scroll paging.
     */
    class ItemsLoaded {
        List<ItemsDataModel> list;

        public List<ItemsDataModel> getList() {
            return list;
        }

        public void setList(List<ItemsDataModel> list) {
            this.list = list;
        }

    }

    class SubCatsFail {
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

    /**
     * Wraps the server reply to the token upload; HomeFragment only logs its message.
     */
    class TokenSent{
        SendTokenDataModel sendTokenDataModel;

        public SendTokenDataModel getSendTokenDataModel() {
            return sendTokenDataModel;
        }

        public void setSendTokenDataModel(SendTokenDataModel sendTokenDataModel) {
            this.sendTokenDataModel = sendTokenDataModel;
        }
    }

    class MainCatsLoaded {
        List<MainCatsDataModel> list;

        public List<MainCatsDataModel> getList() {
            return list;
        }

        public void setList(List<MainCatsDataModel> list) {
            this.list = list;
        }

    }


    /**
     * Carries the tapped main category; its id and url drive every later load in HomeFragment
     * until another category is chosen.
     */
    class MainCatsSelectItem {
        MainCatsDataModel mainCatsDataModel;

        public MainCatsDataModel getMainCatsDataModel() {
            return mainCatsDataModel;
        }

        public void setMainCatsDataModel(MainCatsDataModel mainCatsDataModel) {
            this.mainCatsDataModel = mainCatsDataModel;
        }
    }
}
