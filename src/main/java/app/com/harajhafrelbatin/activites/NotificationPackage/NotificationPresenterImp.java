/*
 * Sits between NotificationFragment and NotificationModelImp. Each request is forwarded to the
 * model with this object as the Listner, and each callback is turned into NotificationEvents
 * posted on the default EventBus. Loading and clearing first post ShowProgress, and every success
 * or failure callback for those two posts HideProgress, so the spinner is hidden either way. Only
 * subscribers that are registered at the time of posting receive the results.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import android.content.Context;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.RetrofitModel.NotificationDataModel;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivityEvents;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationPresenterImp implements NotificationPresenter, NotificationModel.Listner {

    /**
     * Used only to create event objects; it holds no state.
     */
    NotificationEvents notificationEvents = new NotificationEvents();
    NotificationModelImp notificationModelImp =new NotificationModelImp();

    @Override
    public void getNotification(String userid) {
        EventBus.getDefault().post(notificationEvents.getShowProgress());
        notificationModelImp.getNotification(userid,this);
    }

    @Override
    public void refreshMsgCount(String userId,Context context) {
        // Posts no ShowProgress, so this request never shows the spinner.
        notificationModelImp.refreshMsgCount(userId,context,this);
    }

    @Override
    public void clearNotification(String userid) {
        EventBus.getDefault().post(notificationEvents.getShowProgress());
        notificationModelImp.deleteNotification(userid,this);
    }

    @Override
    public void onNotificationLoaded(List<NotificationDataModel> list) {
        // HideProgress goes out before the data event, so subscribers hide the spinner first and
        // then receive the list.
        EventBus.getDefault().post(notificationEvents.getHideProgress());
        NotificationEvents.NotificationDataLoaded notificationDataLoaded = notificationEvents.getNotificationDataLoaded();
        notificationDataLoaded.setList(list);
        EventBus.getDefault().post(notificationDataLoaded);

    }

    @Override
    public void onNotificationFail(String msg) {
        EventBus.getDefault().post(notificationEvents.getHideProgress());
    }

    @Override
    public void onRefreshSuccess(NotificationCount notificationCount) {
        // The count itself is not read; any success posts the hide-icon event to
        // HomeActivityEvents subscribers.
        EventBus.getDefault().post(new HomeActivityEvents().getHideNotiIcon());
    }

    @Override
    public void notificationDeletedSuccess(DefaultDataModel defaultDataModel) {
        // Same order as loading: HideProgress first, then the event carrying the server's reply.
        EventBus.getDefault().post(notificationEvents.getHideProgress());
        NotificationEvents.ClearNotification clearNotification = notificationEvents.getClearNotification();
        clearNotification.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(clearNotification);
    }

    @Override
    public void notificationFail(String msg) {
        EventBus.getDefault().post(notificationEvents.getHideProgress());

    }
}
