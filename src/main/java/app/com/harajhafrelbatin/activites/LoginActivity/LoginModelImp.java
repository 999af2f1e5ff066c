/*
 * Checks that both credentials are non-empty, then sends them through the shared Retrofit API and
 * reports the outcome to the Listner. Each path ends in exactly one call, either onLoginSuccess or
 * onLoginFail.
 */
package app.com.harajhafrelbatin.activites.LoginActivity;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.LoginDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModelImp implements LoginModel {


    @Override
    public void loginToServer(String userName, String password, final Listner listner) {

        // TextUtils.isEmpty treats null and "" alike, so a blank field stops the request before
        // any network call.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {

            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

            Call<LoginDataModel> conn = retrofitApi.login(userName, password);

            conn.enqueue(new Callback<LoginDataModel>() {
                @Override
                public void onResponse(Call<LoginDataModel> call, Response<LoginDataModel> response) {

                    if (response.isSuccessful()) {
                        // A successful HTTP response still counts as a failure unless the body's
                        // status is "done"; in that case the server's own message is passed on.
                        if (response.body().getStatus().equals("done")) {
                            listner.onLoginSuccess(response.body());
                        } else {
                            listner.onLoginFail(response.body().getMessage());
                        }
                    } else {
                        // An empty message makes the presenter hide progress without showing an
                        // alert.
                        listner.onLoginFail("");
                    }

                }

                @Override
                public void onFailure(Call<LoginDataModel> call, Throwable t) {

                    listner.onLoginFail("");
                }
            });

        } else {
            listner.onLoginFail("من فضلك اكمل بياناتك");
        }
    }
}
