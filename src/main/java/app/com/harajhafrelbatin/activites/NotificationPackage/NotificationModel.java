/*
 * Declares the notification data source and the callback interface it reports through. Each method
 * returns nothing, and results arrive later through the Listner passed in, which
 * NotificationPresenterImp implements. There are separate callbacks for loading the list,
 * refreshing the count and deleting.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import android.content.Context;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.RetrofitModel.NotificationDataModel;

import java.util.List;

public interface NotificationModel {
    void getNotification(String userId, Listner listner);
    void deleteNotification(String userId, Listner listner);
    void refreshMsgCount(String userId, Context context, Listner listner);

    public interface Listner{
        void onNotificationLoaded(List<NotificationDataModel>list);
        void onNotificationFail(String msg);
        void onRefreshSuccess(NotificationCount notificationCount);
        void notificationDeletedSuccess(DefaultDataModel defaultDataModel);
        void notificationFail(String msg);
    }
}
