/*
 * Sends the reset-password request through the shared Retrofit API and turns the reply into
 * exactly one listener callback. For type "email", the email format check runs only after a
 * successful HTTP reply; phone requests skip it. Network failures and non-2xx replies report an
 * empty message, which the presenter treats as "no alert".
 */
package app.com.harajhafrelbatin.activites.ForgetPasswordPackage;

import android.util.Patterns;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPassModelImp implements ForgetPassModel {
    @Override
    public void resetPass(String phone, final String email, final String type, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        // The type argument is not sent to the server. Only phone and email are, and one of them
        // is an empty string depending on the mode chosen in the activity.
        Call<DefaultDataModel> conn = retrofitApi.resetPass(phone, email);
        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                if (response.isSuccessful()) {
                    if (type.equals("email")){
                        // Lowercasing and trimming apply only to this check; the email already
                        // sent in the request is unchanged.
                        if ( Patterns.EMAIL_ADDRESS.matcher(email.toLowerCase().trim()).matches()) {
                            // Only a body status of "done" counts as success. Any other status
                            // passes the server's own message to the listener.
                            if (response.body().getStatus().equals("done")) {
                                listner.resetPassSuccess(response.body());
                            } else {
                                listner.resetPassFail(response.body().getMessage());
                            }
                        } else {
                            // A fixed Arabic prompt asking for a valid email address is reported
                            // instead of the server's answer.
                            listner.resetPassFail("من فضلك قم بإدخال بريد إلكتروني بشكل صحيح");
                        }
                    } else {
                        if (response.body().getStatus().equals("done")) {
                            listner.resetPassSuccess(response.body());
                        } else {
                            listner.resetPassFail(response.body().getMessage());
                        }
                    }
                } else {
                    // An empty message makes the presenter hide progress without showing any
                    // alert.
                    listner.resetPassFail("");
                }
            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                listner.resetPassFail("");
            }
        });
    }
}
