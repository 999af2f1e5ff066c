/*
 * Shows a system notification for each incoming Firebase message. The data key "newsid" chooses
 * where a tap leads: to the item details screen, with a url built from Urls.pushItemUrl plus that
 * id, or otherwise to the splash screen. The "alert" value becomes the notification text. Any
 * exception is caught and printed, so a message that fails partway shows no notification.
 */
package app.com.harajhafrelbatin.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.Urls;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.ItemDetailsActivity;
import app.com.harajhafrelbatin.activites.SplashPackage.SplashActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            if(remoteMessage!=null){
                Log.v("messaa>>",remoteMessage.getData().get("newsid")+">>>>"+remoteMessage.getData().get("alert")+ ">>>>"+remoteMessage.getData().toString());

                PendingIntent pendingIntent=null;

                if (remoteMessage.getData().get("newsid")!=null) {

                    String newsUrl=Urls.pushItemUrl+remoteMessage.getData().get("newsid");

                    Log.v("messaa",newsUrl);

                    Intent intent=new Intent(this,ItemDetailsActivity.class);
                    intent.putExtra("url",newsUrl);
                    // With CLEAR_TOP and SINGLE_TOP, if the activity is already in the task, the
                    // activities above it are closed and that instance receives the new intent
                    // instead of a new copy being created.
                    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The request code is always 0, so item notifications share one PendingIntent,
                    // and FLAG_UPDATE_CURRENT replaces its url extra with the one from the newest
                    // message.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                }
                else {
                    Intent intent=new Intent(this,SplashActivity.class);
                    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }


                Notification builder = new Notification
                        .Builder(this)
                        .setSmallIcon(R.drawable.logo_large)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.icon))
                        .setContentTitle("حفر الباطن")
                        .setContentText( remoteMessage.getData().get("alert"))
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_SOUND).build();

                // Plain assignment replaces any flags the builder set with AUTO_CANCEL alone, so
                // the notification is removed when it is tapped.
                builder.flags = Notification.FLAG_AUTO_CANCEL;
                NotificationManager notificationManager = (NotificationManager) this
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // The fixed id 0 makes each new notification replace the one shown before it,
                // rather than stack with it.
                notificationManager.notify(0, builder );
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
