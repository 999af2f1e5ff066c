/*
 * Sends the message screen's three requests through the shared Retrofit API, each asynchronously,
 * and reports results to the Listner passed in. getMessage reports the list on any successful HTTP
 * response. refreshMsgCount also broadcasts the push count. deleteMessage treats only a "done"
 * status as success. refreshMsgCount and deleteMessage send nothing and call no Listner method
 * when their id argument is empty.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MessageDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.SingletonRetrofit;
import app.com.harajhafrelbatin.services.NotificationService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageModelImp implements MessageModel {

    @Override
    public void getMessage(String userid, final Listner listner) {


        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        // The user id is sent as given, so an empty id still makes a request here, unlike the
        // other two methods.
        Call<List<MessageDataModel>> conn = retrofitApi.getMessage(userid);

        conn.enqueue(new Callback<List<MessageDataModel>>() {
            @Override
            public void onResponse(Call<List<MessageDataModel>> call, Response<List<MessageDataModel>> response) {

                if (response.isSuccessful()) {
                    // The body is passed on as parsed, with no status check, unlike deleteMessage.
                    listner.onMessageLoaded(response.body());

                } else {
                    listner.onMessageFail();
                }
            }

            @Override
            public void onFailure(Call<List<MessageDataModel>> call, Throwable t) {
                listner.onMessageFail();
            }
        });

    }

    @Override
    public void refreshMsgCount(String userid, final Context context, final Listner listner) {

        // An empty userid, for example when USER_ID was never stored, skips the request entirely.
        if (!TextUtils.isEmpty(userid)) {

            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<NotificationCount> conn = retrofitApi.getNotificationCount(userid);

            conn.enqueue(new Callback<NotificationCount>() {
                @Override
                public void onResponse(Call<NotificationCount> call, Response<NotificationCount> response) {

                    // The try covers both the Listner call and the broadcast. If either throws,
                    // including while reading the body, the exception is printed and the rest of
                    // the block is skipped.
                    try {

                        listner.onRefreshSuccess(response.body());

                        // Sends the push count to receivers registered for
                        // NotificationService.Broadcast_Action. The chat count is left out, so it
                        // reads as 0 and the chat badge hidden above stays hidden; the next poll
                        // shows it again while messages stay unread.
                        Intent intent = new Intent(NotificationService.Broadcast_Action);

                        intent.putExtra("countNoti", response.body().getContpush());
                        context.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // Network failures are ignored: there is no Listner call and no broadcast, so the
                // counts stay as they were until a later call.
                @Override
                public void onFailure(Call<NotificationCount> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void deleteMessage(String channelId, final Listner listner) {

        // With an empty channel id no request is sent and no callback runs, so the caller never
        // hears back.
        if (!TextUtils.isEmpty(channelId)) {

            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<DefaultDataModel> conn = retrofitApi.deleteChat(channelId);

            conn.enqueue(new Callback<DefaultDataModel>() {
                @Override
                public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                    // Only a status of "done" counts as a successful delete. Any other status
                    // passes the server's message to deleteMessageFail; an error status is
                    // reported as a network failure is.
                    if (!response.isSuccessful()) {
                        listner.deleteMessageFail("");
                    } else if (response.body().getStatus().equals("done")) {
                        listner.deleteMessage(response.body());
                    } else {
                        listner.deleteMessageFail(response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                    // A network error is reported with an empty message, the same as an error HTTP
                    // status.
                    listner.deleteMessageFail("");
                }
            });
        }

    }
}
