/*
 * Fetches the data an item upload form needs and reports each result to an
 * UploadItemModel.Listner. Main categories, sub categories, cities, tags and the profile are
 * requested through the shared Retrofit API with enqueue, so each method returns at once and the
 * listener is called later from Retrofit's callback. Every network method treats a non-success
 * HTTP status and a transport failure the same way, with one fail callback. Years are built
 * locally and reported before getYears returns. getProfile skips the request and shows a login
 * dialog when no user id is given.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;
import android.text.TextUtils;

import app.com.harajhafrelbatin.LoginDialog;
import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadItemModelImp implements UploadItemModel {

    @Override
    public void getMainCats(final Listner listner) {
        // Each method takes the API object from SingletonRetrofit. The class keeps no fields, so
        // nothing is shared between requests here.
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<MainCatsDataModel>> conn = retrofitApi.getMainCats();
        conn.enqueue(new Callback<List<MainCatsDataModel>>() {
            @Override
            public void onResponse(Call<List<MainCatsDataModel>> call, Response<List<MainCatsDataModel>> response) {
                // Only a successful response reaches onMainCatsLoaded. The body is passed on as is
                // and may be null. Any other status fails as onFailure does.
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
                // Only this method prints the throwable; the other network methods drop it before
                // reporting failure.
                t.printStackTrace();
                listner.onSubMainCatsFail();

            }
        });
    }

    @Override
    public void getCities(final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<List<CitiesDataModel>> conn = retrofitApi.getCities();
        conn.enqueue(new Callback<List<CitiesDataModel>>() {
            @Override
            public void onResponse(Call<List<CitiesDataModel>> call, Response<List<CitiesDataModel>> response) {
                if (response.isSuccessful()) {
                    listner.onCitiesLoaded(response.body());
                } else {
                    // The message argument is an empty string on both failure paths.
                    listner.onCitiesFail("");
                }
            }

            @Override
            public void onFailure(Call<List<CitiesDataModel>> call, Throwable t) {
                listner.onCitiesFail("");

            }
        });
    }

    @Override
    public void getYears(String catId, Listner listner) {
        // Builds the list newest first, from the current year down to 1900. With a current year Y,
        // size is Y - 1900 and the loop adds size + 1 entries: Y, Y-1, and so on down to 1900.
        // year is decremented as each entry is added, so it ends at 1899.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int start = 1900;
        int size = year - start;
        List<String> list = new ArrayList<>();
        // Only category id "1" gets a year list, and any other id reports onYearsFail. A null
        // catId throws NullPointerException here.
        if (catId.equals("1")) {
            for (int i = 0; i <= size; i++) {
                list.add(String.valueOf(year--));
            }
            listner.onYearsLoaded(list);
        } else {
            listner.onYearsFail();
        }
    }

    @Override
    public void getTags(String tag, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        // The tag string goes to the sub category tags endpoint, and the results use the same
        // SubCatsDataModel type as sub categories.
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

    @Override
    public void getProfile(String userid, Context context, final Listner listner) {
        // TextUtils.isEmpty treats null and "" the same way. In either case the login dialog opens
        // and no listener method is called.
        if (!TextUtils.isEmpty(userid)) {
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<ProfileDataModel> conn = retrofitApi.getProfile(userid);
            conn.enqueue(new Callback<ProfileDataModel>() {
                @Override
                public void onResponse(Call<ProfileDataModel> call, Response<ProfileDataModel> response) {
                    if (response.isSuccessful()) {
                        listner.onProfileLoaded(response.body());
                    } else {
                        listner.onProfileFail("");
                    }
                }

                @Override
                public void onFailure(Call<ProfileDataModel> call, Throwable t) {
                    listner.onProfileFail("");

                }
            });
        } else {
            LoginDialog.showLoginDialog(context);
        }
    }
}
