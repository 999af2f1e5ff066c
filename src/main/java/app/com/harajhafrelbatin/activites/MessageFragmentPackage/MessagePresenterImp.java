/*
 * Relays message requests to MessageModelImp and turns its callbacks into posts on the default
 * EventBus. getMessage and deleteChat post a show-progress event before the request starts. Each
 * completion callback except onRefreshSuccess posts a hide-progress event before any result event,
 * so subscribers clear the spinner before they get the data. Each presenter instance owns its own
 * MessageEvents factory and MessageModelImp.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import android.content.Context;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MessageDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivityEvents;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenterImp implements MessagePresenter, MessageModel.Listner {
    MessageEvents messageEvents = new MessageEvents();
    MessageModelImp messageModelImp = new MessageModelImp();
    @Override
    public void getMessage(String userid) {
        EventBus.getDefault().post(messageEvents.getShowProgress());
        messageModelImp.getMessage(userid,this);
    }

    @Override
    public void refreshMsgCount(String userId, Context context) {
        // No progress event is posted here, so the count refresh runs without showing the spinner.
        messageModelImp.refreshMsgCount(userId,context,this);
    }

    @Override
    public void deleteChat(String channelId) {
        EventBus.getDefault().post(messageEvents.getShowProgress());
        messageModelImp.deleteMessage(channelId,this);
    }

    @Override
    public void onMessageLoaded(List<MessageDataModel> list) {
        EventBus.getDefault().post(messageEvents.getHideProgress());
        MessageEvents.MessageLoaded messageLoaded = messageEvents.getMessageLoaded();
        messageLoaded.setList(list);
        EventBus.getDefault().post(messageLoaded);
    }

    @Override
    public void onMessageFail() {
        EventBus.getDefault().post(messageEvents.getHideProgress());
        EventBus.getDefault().post(messageEvents.getMessageFail());
    }

    @Override
    public void onRefreshSuccess(NotificationCount count) {
        // The count argument is not read: any successful refresh hides the chat icon, whatever the
        // count.
        EventBus.getDefault().post(new HomeActivityEvents().getHideChatIcon());
    }

    @Override
    public void deleteMessage(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(messageEvents.getHideProgress());
        EventBus.getDefault().post(messageEvents.getDeleteMessageSuccess());
    }

    @Override
    public void deleteMessageFail(String msg) {
        EventBus.getDefault().post(messageEvents.getHideProgress());
    }
}
