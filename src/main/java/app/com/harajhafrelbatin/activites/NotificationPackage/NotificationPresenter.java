/*
 * Declares the three requests NotificationFragment makes; their results come back as EventBus
 * events, not as return values.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import android.content.Context;

public interface NotificationPresenter {
    void getNotification(String userId);
    void refreshMsgCount(String userId, Context context);
    void clearNotification(String userId);
}
