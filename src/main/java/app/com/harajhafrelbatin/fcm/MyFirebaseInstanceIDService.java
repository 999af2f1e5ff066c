/*
 * When Firebase issues a new registration token, sends it to the server together with the user id
 * stored in the default shared preferences. The server's reply message is only logged, and a
 * failed request is ignored. Nothing here retries, so the token is sent once for each refresh.
 */
package app.com.harajhafrelbatin.fcm;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.SendTokenDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    SharedPreferences preferences;

    @Override public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // USER_ID falls back to "" when no user has been saved, and the token is then sent with
        // that empty id.
        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        Log.v("tokenf","   "+preferences.getString("USER_ID",""));

        // A null or empty token skips the request entirely.
        if (!TextUtils.isEmpty(refreshedToken)) {


            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

            Call<SendTokenDataModel> conn = retrofitApi.sendToken(refreshedToken, preferences.getString("USER_ID",""));

            conn.enqueue(new Callback<SendTokenDataModel>() {
                @Override
                public void onResponse(Call<SendTokenDataModel> call, Response<SendTokenDataModel> response) {
                    // The body can be null on an HTTP error, so it is checked before being read.
                    if (response.body() != null) {
                        Log.v("tokenFromF", "" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SendTokenDataModel> call, Throwable t) {

                }
            });
        }

    }
}
