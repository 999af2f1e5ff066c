/*
 * Fetches a user's profile and items with asynchronous Retrofit calls on the shared RetrofitApi
 * from SingletonRetrofit and reports each result to the given Listner. The callbacks run after the
 * method has returned, so callers get no data from the method itself. A successful response passes
 * its body straight to the listener, and a failed call triggers the matching failure method.
 */
package app.com.harajhafrelbatin.activites.ProfileActivityPackage;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileModelImp implements ProfileModel{
    @Override
    public void getProfile(String userId, final Listner listner) {

        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<ProfileDataModel>conn = retrofitApi.getProfile(userId);
        // enqueue runs the request off the calling thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread, so the events the listener posts reach the
        // UI on the main thread.
        conn.enqueue(new Callback<ProfileDataModel>() {
            @Override
            public void onResponse(Call<ProfileDataModel> call, Response<ProfileDataModel> response) {
                if (response.isSuccessful()){
                    listner.profileDataLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<ProfileDataModel> call, Throwable t) {
                listner.profileDataFail();
            }
        });
    }

    @Override
    public void getItems(String userId, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        // Items are requested with the id of the user being viewed, not the viewer's id.
        Call<List<ItemsDataModel>>conn = retrofitApi.getMyItems(userId);
        conn.enqueue(new Callback<List<ItemsDataModel>>() {
            @Override
            public void onResponse(Call<List<ItemsDataModel>> call, Response<List<ItemsDataModel>> response) {
                if (response.isSuccessful()){
                    listner.itemsLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ItemsDataModel>> call, Throwable t) {
                listner.itemsLoadedFail();
            }
        });
    }
}
