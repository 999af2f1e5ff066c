/*
 * Declares the three server calls for the message screen and the Listner callbacks that return
 * their results: the channel list or a failure, the notification count, and a delete result or a
 * failure message.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import android.content.Context;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MessageDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;

import java.util.List;

public interface MessageModel {

    interface Listner {

        void onMessageLoaded(List<MessageDataModel> messageList);

        void onMessageFail();

        void onRefreshSuccess(NotificationCount notificationCount);
        void deleteMessage(DefaultDataModel defaultDataModel);
        void deleteMessageFail(String msg);
    }

    void deleteMessage(String channelId ,Listner listner);
    void getMessage(String userid, Listner listner);

    void refreshMsgCount(String userid, Context context, Listner listner);
}
