/*
 * Performs the listing fetch, delete and repost calls through the shared Retrofit API and reports
 * each result to the given Listner. The calls are enqueued, so each method returns at once and the
 * listener is called later from Retrofit's callback. Delete and repost count as successful only
 * with both a 2xx status and a body status of "done". Otherwise the listener gets the body's
 * message, or an empty string when the HTTP status was not 2xx or the request failed.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyItemsModelImp implements MyItemsModel {
    @Override
    public void getMyItems(String userId, final Listner listner) {
        // Gets the Retrofit API from SingletonRetrofit instead of building a new client for each
        // call.
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<ItemsDataModel>> conn = retrofitApi.getMyItems(userId);
        conn.enqueue(new Callback<List<ItemsDataModel>>() {
            @Override
            public void onResponse(Call<List<ItemsDataModel>> call, Response<List<ItemsDataModel>> response) {
                // Only 2xx responses are passed on. Other status codes fail as a network failure does.
                if (response.isSuccessful()){
                    // The body is passed on as it is, and a 2xx reply with an empty body arrives
                    // as null.
                    listner.onMyItemsLoaded(response.body());
                }else {
                    listner.onMyItemsFail("");
                }
            }

            @Override
            public void onFailure(Call<List<ItemsDataModel>> call, Throwable t) {
                // Only the fetch logs the stack trace; the cause is not passed to the listener.
                t.printStackTrace();
                listner.onMyItemsFail("");
            }
        });
    }

    @Override
    public void deleteItem(String itemId, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<DefaultDataModel> conn = retrofitApi.deleteItem(itemId);
        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                if (response.isSuccessful()){
                    // A 2xx status only means the request reached the server; the "done" status in
                    // the body decides between success and failure.
                    if (response.body().getStatus().equals("done")){
                        listner.onItemDelete(response.body());
                    }else {
                        // The server's own message is forwarded so the caller can show why the
                        // delete was refused.
                        listner.onItemDeleteFail(response.body().getMessage());
                    }
                }else {
                    listner.onItemDeleteFail("");
                }
            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                // Network errors and other failures give the same empty message as a non-2xx
                // reply.
                listner.onItemDeleteFail("");
            }
        });
    }

    @Override
    public void rePostItem(String itemId, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<DefaultDataModel> conn = retrofitApi.rePostItem(itemId);
        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                if (response.isSuccessful()){
                    // The rule is the same as for delete: "done" gives success, and any other
                    // status forwards the body's message as a failure.
                    if (response.body().getStatus().equals("done")){
                        listner.onItemRepostSuccess(response.body());
                    }else{
                        listner.onItemRepostFail(response.body().getMessage());
                    }
                }else {
                    listner.onItemRepostFail("");
                }
            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                listner.onItemRepostFail("");
            }
        });
    }
}
