/*
 * Requests the user's favourites through the shared Retrofit API and hands the outcome to the
 * listener once the call finishes.
 */
package app.com.harajhafrelbatin.activites.FavouritPackage;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritModelImp implements FavouritModel {
    @Override
    public void getFavourit(String userid, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<ItemsDataModel>> conn = retrofitApi.getFav(userid);
        // enqueue returns at once and the listener is called later from Retrofit's callback, so
        // callers must not expect a result when getFavourit returns.
        conn.enqueue(new Callback<List<ItemsDataModel>>() {
            @Override
            public void onResponse(Call<List<ItemsDataModel>> call, Response<List<ItemsDataModel>> response) {
                // A non-2xx response is a failure, as a network failure is.
                if (response.isSuccessful()){
                    listner.onFavouritLoaded(response.body());
                }else {
                    listner.onFavouritFail("");
                }
            }

            @Override
            public void onFailure(Call<List<ItemsDataModel>> call, Throwable t) {
                t.printStackTrace();
                // The stack trace is only printed. The listener gets the same empty message as for
                // an error reply, so callers cannot tell the two cases apart.
                listner.onFavouritFail("");
            }
        });
    }
}
