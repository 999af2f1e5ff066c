/*
 * Checks the form in a fixed order and then sends the completeAccount request through the shared
 * Retrofit instance; every path calls the listener exactly once. The order is policies accepted,
 * then non-empty user id, password and email, then the email pattern. Failed checks call
 * onDataFail synchronously, before the method returns, while the network result arrives later
 * through Retrofit's callback.
 */
package app.com.harajhafrelbatin.activites.CompleteProfilePackage;

import android.text.TextUtils;
import android.util.Patterns;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteAccountModelImp implements CompleteAccountModel {
    @Override
    public void completeProfile(String userid,
                                String username,
                                String password,
                                String email,
                                boolean policies,
                                final Listner listner) {

        if (policies) {
            // The username is not checked here, so an empty username can still be sent.
            if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(email)) {
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
                    Call<DefaultDataModel> conn = retrofitApi.completeAccount(userid, username, password, email);
                    conn.enqueue(new Callback<DefaultDataModel>() {
                        @Override
                        public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                            if (response.isSuccessful()) {
                                // Only a body status of "done" counts as success; any other status
                                // passes the server's own message on to the listener.
                                if (response.body().getStatus().equals("done")) {
                                    listner.onDataSuccess(response.body());
                                } else {
                                    String msg = response.body().getMessage();
                                    listner.onDataFail(msg);
                                }
                            } else {
                                // HTTP errors and network failures pass an empty message, and for
                                // an empty message the presenter hides progress but shows no
                                // alert.
                                listner.onDataFail("");
                            }
                        }

                        @Override
                        public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                            listner.onDataFail("");
                        }
                    });

                } else {
                    listner.onDataFail("من قم بإدخال بريد إلكتروني بشكل صحيح");
                }

            } else {
                listner.onDataFail("من فضلك اكمل بياناتك");
            }
        } else {
            listner.onDataFail("من فضلك قم بالموافقة علي سياسة الاستخدام");
        }
    }
}
