/*
 * Declares what MessageFragment asks of its presenter: load the list, refresh the counts, and
 * delete one channel.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import android.content.Context;

public interface MessagePresenter {


    void getMessage(String userid);
    void refreshMsgCount(String userid , Context context);
    void deleteChat(String channelId);
}
