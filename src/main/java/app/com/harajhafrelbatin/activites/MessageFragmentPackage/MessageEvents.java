/*
 * Groups the message screen's event types as inner classes, each created by a package-private
 * factory method. Every call returns a new object, so a poster never shares one with earlier
 * posts. Four of the events carry no data; only MessageLoaded and DeleteMessage hold values, set
 * through setters.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import app.com.harajhafrelbatin.RetrofitModel.MessageDataModel;

import java.util.List;

public class MessageEvents {

    ShowProgress getShowProgress(){
        return new ShowProgress();
    }
    HideProgress getHideProgress(){
        return new HideProgress();
    }
    MessageLoaded getMessageLoaded(){
        return new MessageLoaded();
    }
    MessageFail getMessageFail(){
        return new MessageFail();
    }
    DeleteMessage getDeleteMessage(){
        return new DeleteMessage();
    }
    DeleteMessageSuccess getDeleteMessageSuccess(){
        return new DeleteMessageSuccess();
    }

    /**
     * These are inner, not static, classes, so each instance keeps a reference to the
     * MessageEvents that created it.
     */
    class ShowProgress{}
    class HideProgress{}
    class MessageFail{}
    class DeleteMessageSuccess{}

    class MessageLoaded{
        List<MessageDataModel> list;

        public List<MessageDataModel> getList() {
            return list;
        }

        public void setList(List<MessageDataModel> list) {
            this.list = list;
        }
    }

    class DeleteMessage{
        int index;
        String channelId;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
