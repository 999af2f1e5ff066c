/*
 * Defines the EventBus event types for the follow screen. Because EventBus routes events by class,
 * these reach only FollowActivity's subscribers and not those of the favourites screen.
 * FollowLoaded carries the fetched list; the others carry nothing.
 */
package app.com.harajhafrelbatin.activites.FollowPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public class FollowEvents {
    ShowProgress getShowProgress(){
        return new ShowProgress();
    }
    HideProgress getHideProgress(){
        return new HideProgress();
    }
    class ShowProgress {}
    class HideProgress{}

    FollowLoaded getFollowLoaded(){return new FollowLoaded();}
    FollowFaild getFollowFaild(){return new FollowFaild();}
    class FollowLoaded{
        List<ItemsDataModel> list;
        public List<ItemsDataModel> getList() {
            return list;
        }

        public void setList(List<ItemsDataModel> list) {
            this.list = list;
        }
    }
    class FollowFaild{}
}
