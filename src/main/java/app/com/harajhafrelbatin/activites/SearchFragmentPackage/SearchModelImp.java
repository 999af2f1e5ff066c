/*
 * Sends a search request through the shared Retrofit API and reports the outcome to a Listner. A
 * successful response passes its body on as the result. An error status or a network failure
 * triggers checkSearchError for the same word, and that reply decides the failure message. As
 * written, each path ends in one listener call.
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchModelImp implements SearchModel {


    @Override
    public void search(String search, int type, int page, Listner listner) {

        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        // Both calls run on Retrofit's background executor; on Android their callbacks come back
        // on the main thread.
        Call<List<ItemsDataModel>> conn = retrofitApi.getSearch(search, type, page);

        conn.enqueue(new Callback<List<ItemsDataModel>>() {
            @Override
            public void onResponse(Call<List<ItemsDataModel>> call, Response<List<ItemsDataModel>> response) {

                if (response.isSuccessful()) {
                    listner.onSearchSuccess(response.body());
                } else {
                    // Only the word is passed on, so the error check ignores type and page.
                    checkStatus(retrofitApi, search, listner);
                }
            }

            @Override
            public void onFailure(Call<List<ItemsDataModel>> call, Throwable t) {


                checkStatus(retrofitApi, search, listner);
            }
        });


    }

    private void checkStatus(RetrofitApi retrofitApi, String word, Listner listner) {


        // A second request to the server, used only to obtain a reason for the failed search.
        Call<DefaultDataModel> conn = retrofitApi.checkSearchError(word);

        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {

                // Failure is reported with the server message as the alert text when status
                // equals "error"; any other reply only hides progress.
                if (response.isSuccessful() && response.body().getStatus().equals("error")) {
                    listner.onSearchFail(response.body().getMessage());
                } else {
                    listner.onSearchFail("");
                }
            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {

                listner.onSearchFail("");
            }
        });

    }
}
