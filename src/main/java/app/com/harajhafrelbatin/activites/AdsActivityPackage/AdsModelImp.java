/*
 * Fetches the ad list through the shared Retrofit API and reports back to the listener
 * asynchronously. A successful response's body goes to onAdsLoaded. A non-success response or a
 * network failure calls onAdsFail with an empty message.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsModelImp implements AdsModel {
    @Override
    public void getAdsFromServer(final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<AdsDataModel>> conn = retrofitApi.getAds();
        conn.enqueue(new Callback<List<AdsDataModel>>() {
            @Override
            public void onResponse(Call<List<AdsDataModel>> call, Response<List<AdsDataModel>> response) {
                if (response.isSuccessful()) {
                    // A successful response can still carry a null body, which is passed on as is.
                    listner.onAdsLoaded(response.body());
                } else {
                    listner.onAdsFail("");
                }
            }

            @Override
            public void onFailure(Call<List<AdsDataModel>> call, Throwable t) {
                listner.onAdsFail("");
            }
        });
    }
}
