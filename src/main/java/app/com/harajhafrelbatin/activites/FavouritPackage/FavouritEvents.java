/*
 * Holds the event types posted on EventBus for the favourites screen. EventBus matches subscribers
 * by these classes, so they stay distinct from the follow screen's events of the same short names.
 * FavLoaded carries the fetched list; the other events carry nothing.
 */
package app.com.harajhafrelbatin.activites.FavouritPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public class FavouritEvents {

    ShowProgress getShowProgress(){
        return new ShowProgress();
    }
    HideProgress getHideProgress(){
        return new HideProgress();
    }
    class ShowProgress {}
    class HideProgress{}

    FavLoaded getFavLoaded(){return new FavLoaded();}
    FavFaild getFavFaild(){return new FavFaild();}
    class FavLoaded{
        List<ItemsDataModel> list;
        public List<ItemsDataModel> getList() {
            return list;
        }

        public void setList(List<ItemsDataModel> list) {
            this.list = list;
        }
    }
    class FavFaild{}
}
