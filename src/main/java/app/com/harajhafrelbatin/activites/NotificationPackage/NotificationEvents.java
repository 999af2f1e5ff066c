/*
 * Defines the event objects that NotificationPresenterImp posts on the default EventBus and
 * NotificationFragment receives by type. ShowProgress and HideProgress carry no data and only
 * toggle the spinner. NotificationDataLoaded and ClearNotification each wrap a server result,
 * which is set just before posting. Each getter returns a new instance, so no event object is
 * shared between two posts.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationDataModel;

import java.util.List;

public class NotificationEvents {

    ShowProgress getShowProgress(){
        return new ShowProgress();
    }
    HideProgress getHideProgress(){
        return new HideProgress();
    }
    NotificationDataLoaded getNotificationDataLoaded(){
        return new NotificationDataLoaded();
    }

    ClearNotification getClearNotification(){
        return new ClearNotification();
    }
    class ShowProgress{}
    class HideProgress{}


    class ClearNotification{
        DefaultDataModel defaultDataModel;

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }
    }
    class NotificationDataLoaded{
        List<NotificationDataModel>list;

        public List<NotificationDataModel> getList() {
            return list;
        }

        public void setList(List<NotificationDataModel> list) {
            this.list = list;
        }
    }
}
