/*
 * Makes the three notification requests through the shared Retrofit api and reports each outcome
 * to a Listner. Each call is enqueued, so the method returns at once and the outcome arrives later
 * in a Retrofit callback. Failures reach the listener with an empty message. The one exception is
 * a delete reply whose status is not "done", whose server message is passed on. The count refresh
 * reports only successes, and it also broadcasts the chat count under NotificationService's
 * action.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.RetrofitModel.NotificationDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;
import app.com.harajhafrelbatin.services.NotificationService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationModelImp implements NotificationModel {

    @Override
    public void getNotification(String userId, final Listner listner) {

        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<NotificationDataModel>> conn = retrofitApi.getNotification(userId);

        conn.enqueue(new Callback<List<NotificationDataModel>>() {
            @Override
            public void onResponse(Call<List<NotificationDataModel>> call, Response<List<NotificationDataModel>> response) {
                if (response.isSuccessful()) {
                    // isSuccessful means an HTTP 2xx; the parsed list goes to the listener
                    // unchanged.
                    listner.onNotificationLoaded(response.body());
                } else {
                    // A non-2xx reply and a network error both end as onNotificationFail(""), so
                    // the listener cannot tell them apart.
                    listner.onNotificationFail("");
                }
            }

            @Override
            public void onFailure(Call<List<NotificationDataModel>> call, Throwable t) {
                listner.onNotificationFail("");
            }
        });
    }

    @Override
    public void deleteNotification(String userId, final Listner listner) {

        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<DefaultDataModel> conn = retrofitApi.clearNotification(userId);

        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply can still report failure in its status, and only the exact
                    // string "done" counts as deleted.
                    if (response.body().getStatus().equals("done")) {
                        listner.notificationDeletedSuccess(response.body());
                    } else {
                        // The server's own message goes to the listener when the status is
                        // anything other than "done".
                        listner.notificationFail(response.body().getMessage());
                    }
                } else {
                    listner.notificationFail("");
                }
            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                listner.notificationFail("");
            }
        });
    }

    @Override
    public void refreshMsgCount(String userId, final Context context, final Listner listner) {

        // TextUtils.isEmpty is true for null as well as "", and in that case no request is made
        // and the listener is never called.
        if (!TextUtils.isEmpty(userId)) {

            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<NotificationCount> conn = retrofitApi.getNotificationCount(userId);

            conn.enqueue(new Callback<NotificationCount>() {
                @Override
                public void onResponse(Call<NotificationCount> call, Response<NotificationCount> response) {

                    // There is no isSuccessful check. onRefreshSuccess gets whatever body()
                    // returns. If that is null, reading the chat count throws, the catch only logs
                    // it, and no broadcast is sent.
                    try {

                        listner.onRefreshSuccess(response.body());

                        // The push count is left out, so it reads as 0 and the notification badge
                        // hidden above stays hidden; the chat badge gets the server's count.
                        Intent intent = new Intent(NotificationService.Broadcast_Action);

                        intent.putExtra("chatCount", response.body().getContmsg());
                        // The broadcast uses the given context, so the caller must pass one that
                        // is still valid when the reply arrives.
                        context.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // A network failure is ignored: no callback and no broadcast, so the badges keep
                // their last values.
                @Override
                public void onFailure(Call<NotificationCount> call, Throwable t) {

                }
            });
        }
    }
}
