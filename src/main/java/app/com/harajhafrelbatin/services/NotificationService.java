/*
 * Polls a server every ten seconds for a user's notification and message counts and broadcasts
 * them. Creation reads the stored user id, builds one reusable broadcast Intent and starts a
 * Timer. Each tick sends an asynchronous Retrofit request, and its response fills the Intent and
 * broadcasts it. Destruction cancels the Timer.
 */
package app.com.harajhafrelbatin.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationService extends Service {

    Timer timer;
    Intent intent;
    /**
     * Poll interval in milliseconds, so one request runs every 10 seconds.
     */
    int period = 10000;
    public static String Broadcast_Action = "Broadcast_action";
    String type = "";
    SharedPreferences preferences;
    String userId;

    @Override
    public void onCreate() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Can be empty if no user is stored yet; each tick re-reads it until it is set.
        userId = preferences.getString("USER_ID", "");
        intent = new Intent(Broadcast_Action);
        timer = new Timer();
        // A zero delay means the first poll runs at once, on the Timer's own thread.
        timer.scheduleAtFixedRate(new MyTimer(), 0, period);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the Timer thread would keep polling after the service is gone.
        timer.cancel();
        stopSelf();
    }

    PendingIntent pendingIntent;
    String msg;

    class MyTimer extends TimerTask {


        @Override
        public void run() {
            if (TextUtils.isEmpty(userId))
                userId = preferences.getString("USER_ID", "");
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<NotificationCount> conn = retrofitApi.getNotificationCount(userId);
            conn.enqueue(new Callback<NotificationCount>() {
                @Override
                public void onResponse(Call<NotificationCount> call, Response<NotificationCount> response) {
                    // The same Intent is reused, so each response overwrites the earlier extras; a
                    // missing body throws, is caught, and nothing is sent that tick.
                    try {
                        intent.putExtra("countNoti", response.body().getContpush());
                        intent.putExtra("chatCount", response.body().getContmsg());
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failed requests are dropped, and the next tick tries again.
                @Override
                public void onFailure(Call<NotificationCount> call, Throwable t) {
                }
            });
        }
    }


}
