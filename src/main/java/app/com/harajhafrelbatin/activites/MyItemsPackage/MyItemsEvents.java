/*
 * Event types posted on the default EventBus between MyItemsPresenterImp and MyItemsActivity, with
 * package-private factory methods. The inner classes are non-static, so each instance needs an
 * enclosing MyItemsEvents, and the factories supply one. EventBus delivers by event class, so each
 * empty class works as a plain signal. Each factory returns a new object on every call, so a
 * payload set on one event never shows up in a later one.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public class MyItemsEvents {
    ShowProgress getShowProgress(){
        return new ShowProgress();
    }

    HideProgress getHideProgress(){
        return new HideProgress();
    }

    MyItemsLoaded getMyItemsLoaded(){
        return new MyItemsLoaded();
    }

    DeleteClick getDeleteClick(){
        return new DeleteClick();
    }

    DeleteSuccess getDeleteSuccess(){
        return new DeleteSuccess();
    }

    RePostItemEvent getRePostItemEvent(){
        return new RePostItemEvent();
    }

    RepostSuccess getRepostSuccess(){
        return new RepostSuccess();
    }

    /**
     * Empty: the class alone tells a subscriber what happened.
     */
    class ShowProgress{

    }

    class HideProgress{

    }

    /**
     * Carries the fetched listings. The list is whatever the model passed on, and it may be null.
     */
    class MyItemsLoaded{
        List<ItemsDataModel> list;

        public List<ItemsDataModel> getList() {
            return list;
        }

        public void setList(List<ItemsDataModel> list) {
            this.list = list;
        }
    }

    class DeleteClick{

        /**
         * The row's position. MyItemsActivity does not read it: it reloads the list after a delete.
         */
        int pos;
        /**
         * The id that MyItemsActivity.deleteClick sends on to the presenter's deleteItem.
         */
        String itemId;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }

    class DeleteSuccess{

    }

    class RePostItemEvent{

        /**
         * The id that MyItemsActivity.rePostClick sends on to the presenter's rePostItem.
         */
        String itemId;

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemId() {
            return itemId;
        }
    }

    class RepostSuccess{
        /**
         * The server's repost reply. The activity reads its message for a toast.
         */
        DefaultDataModel defaultDataModel;

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }
    }
}
