/*
 * Defines the event types exchanged over the default EventBus: SearchPresenterImp posts progress,
 * result and alert events, and SearchFragment subscribes to each by parameter type, including
 * DeleteSearch, which carries a suggestion position. Every getter builds a new instance, so a
 * payload set on one posted event is never shared with another.
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public class SearchEvents {

    ShowProgress getShowProgress() {
        return new ShowProgress();
    }

    HideProgress getHideProgress() {
        return new HideProgress();
    }

    ItemsLoaded getItemsLoaded() {
        return new ItemsLoaded();
    }

    ShowAlert getShowAlert() {
        return new ShowAlert();
    }

    DeleteSearch getDeleteSearch() {
        return new DeleteSearch();
    }

    /**
     * Marker event with no payload; subscribers match it by its class alone.
     */
    class ShowProgress {

    }

    class HideProgress {

    }

    class ItemsLoaded {

        List<ItemsDataModel> list;

        public List<ItemsDataModel> getList() {
            return list;
        }

        public void setList(List<ItemsDataModel> list) {
            this.list = list;
        }
    }

    class ShowAlert {


        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    class DeleteSearch {
        int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
