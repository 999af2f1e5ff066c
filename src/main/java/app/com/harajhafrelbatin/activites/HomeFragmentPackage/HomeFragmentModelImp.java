/*
 * Fetches the home screen's data (main categories, items, subcategories, search results and tags)
 * from the shared Retrofit API, builds a year list locally, and registers a push token. Each
 * network method gets the API from SingletonRetrofit, builds a Call and enqueues it, so it returns
 * at once and the result arrives later through the Listner passed in. A 2xx response goes to the
 * matching "loaded" callback, and either a non-2xx status or a transport error goes to the
 * matching fail callback. The class has no fields, so no state is shared between calls; the
 * listener argument is the only link back to the caller.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import android.text.TextUtils;
import android.util.Log;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SendTokenDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentModelImp implements HomeFragmentModel {
    /**
     * The listener is final because the anonymous Callback captures it and calls it after this
     * method has returned.
     */
    @Override
    public void getMainCats(final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<MainCatsDataModel>> conn = retrofitApi.getMainCats();
        conn.enqueue(new Callback<List<MainCatsDataModel>>() {
            @Override
            public void onResponse(Call<List<MainCatsDataModel>> call, Response<List<MainCatsDataModel>> response) {
                // An HTTP error status is reported as a failure, and a successful body is
                // forwarded without a null check.
                if (response.isSuccessful()) {
                    listner.onMainCatsLoaded(response.body());
                } else {
                    listner.onMainCatsFail();
                }
            }

            @Override
            public void onFailure(Call<List<MainCatsDataModel>> call, Throwable t) {
                listner.onMainCatsFail();
            }
        });
    }

    /**
     * Only the requested page is fetched and passed to onItemsLoaded, so each page is a separate
     * request and a separate list.
     */
    @Override
    public void getItems(String url, int page, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<ItemsDataModel>> conn = retrofitApi.getItems(url, page);
        conn.enqueue(new Callback<List<ItemsDataModel>>() {
            @Override
            public void onResponse(Call<List<ItemsDataModel>> call, Response<List<ItemsDataModel>> response) {
                // isSuccessful is true only for 2xx codes, so a 404 or 500 takes the same fail
                // path as a network error in onFailure.
                if (response.isSuccessful()) {
                    listner.onItemsLoaded(response.body());
                } else {
                    listner.onItemsLoadedFail();
                }
            }

            @Override
            public void onFailure(Call<List<ItemsDataModel>> call, Throwable t) {
                // The listener is told of the failure before the stack trace is printed.
                listner.onItemsLoadedFail();
                t.printStackTrace();
            }
        });

    }

    /**
     * cid is sent unchanged and picks the parent category whose subcategories are returned.
     */
    @Override
    public void getSubMainCats(String cid, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<SubCatsDataModel>> conn = retrofitApi.getSubMainCats(cid);
        conn.enqueue(new Callback<List<SubCatsDataModel>>() {
            @Override
            public void onResponse(Call<List<SubCatsDataModel>> call, Response<List<SubCatsDataModel>> response) {
                if (response.isSuccessful()) {
                    listner.onSubMainCatsLoaded(response.body());
                } else {
                    listner.onSubMainCatsFail();
                }
            }

            @Override
            public void onFailure(Call<List<SubCatsDataModel>> call, Throwable t) {
                listner.onSubMainCatsFail();
            }
        });

    }

    @Override
    public void getSearchItems(String cid, String searchWord, String date, int page, final Listner listner) {
        // Logs the raw query values to logcat before the request; empty strings are sent to the
        // API as they are.
        Log.v("searchData", cid + "   " + searchWord + "   " + date);
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<ItemsDataModel>> conn = retrofitApi.getSearchItems(cid, searchWord, date, page);
        conn.enqueue(new Callback<List<ItemsDataModel>>() {
            @Override
            public void onResponse(Call<List<ItemsDataModel>> call, Response<List<ItemsDataModel>> response) {
                if (response.isSuccessful()) {
                    listner.onSearchSuccess(response.body());
                } else {
                    listner.onSearchFail();
                }
            }

            @Override
            public void onFailure(Call<List<ItemsDataModel>> call, Throwable t) {
                // getMessage() can be null, and string concatenation then logs "null>>>".
                Log.v("error", t.getMessage() + ">>>");
                t.printStackTrace();
                listner.onSearchFail();
            }
        });

    }

    /**
     * Tags use the getSubMainCatsTags endpoint and the SubCatsDataModel shape, so onTagsLoaded
     * receives the same list type as subcategories.
     */
    @Override
    public void getTags(String tag, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<SubCatsDataModel>> conn = retrofitApi.getSubMainCatsTags(tag);
        conn.enqueue(new Callback<List<SubCatsDataModel>>() {
            @Override
            public void onResponse(Call<List<SubCatsDataModel>> call, Response<List<SubCatsDataModel>> response) {
                if (response.isSuccessful()) {
                    listner.onTagsLoaded(response.body());
                } else {
                    listner.onTagsFail();
                }
            }

            @Override
            public void onFailure(Call<List<SubCatsDataModel>> call, Throwable t) {
                listner.onTagsFail();
            }
        });

    }

    /**
     * No request is made: the listener is called synchronously, before this method returns. Only a
     * catId equal to "1" builds a list; any other id goes to onYearsFail.
     */
    @Override
    public void getYears(String catId, Listner listner) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int start = 1900;
        // For a current year Y, size is Y - 1900, and the loop below runs size + 1 times, adding
        // Y, Y-1, … down to 1900 inclusive.
        int size  = year - start;
        List<String> list = new ArrayList<>();
        if (catId.equals("1")) {
            // years from the current one back to 1900
            for (int i = 0; i <= size; i++) {
                // The post-decrement adds the current value and then lowers it, so the first entry
                // is the current year.
                list.add(String.valueOf(year--));
            }
            listner.onYearsLoaded(list);
        } else
            listner.onYearsFail();

    }

    /**
     * A null or empty token skips the request entirely. A successful reply reaches the listener's
     * onTokenSend; a failure calls nothing.
     */
    @Override
    public void sendToken(String token,String userid, final Listner listner) {
        // TextUtils.isEmpty is true for both null and "", so neither value sends a request.
        if (!TextUtils.isEmpty(token)) {
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<SendTokenDataModel> conn = retrofitApi.sendToken(token,userid);
            conn.enqueue(new Callback<SendTokenDataModel>() {
                @Override
                public void onResponse(Call<SendTokenDataModel> call, Response<SendTokenDataModel> response) {
                    // A 2xx reply with no body calls nothing, just like an HTTP error status.
                    if (response.isSuccessful() && response.body() != null) {
                        listner.onTokenSend(response.body());
                    }
                }

                // A transport failure is ignored and the listener is not told.
                @Override
                public void onFailure(Call<SendTokenDataModel> call, Throwable t) {

                }
            });

        }
    }

}
