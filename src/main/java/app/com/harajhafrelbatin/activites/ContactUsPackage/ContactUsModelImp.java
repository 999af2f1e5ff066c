/*
 * Checks that the four contact fields are filled and, if so, sends them through the Retrofit API
 * asynchronously, then reports to the listener. onSucess gets the body when the server's status is
 * "done". onFailure gets the server's message on any other status, an empty string on HTTP or
 * network errors, or the fixed Arabic prompt when a field is empty.
 */
package app.com.harajhafrelbatin.activites.ContactUsPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsModelImp implements ContactUsModel {
    @Override
    public void sendContactUsToServer(String name, String email, String phone, String details, final Listner listner) {

        // TextUtils.isEmpty treats null and "" alike, so a null field also takes the else branch
        // and no request is made.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(details)) {

            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

            // The endpoint takes email first, then name.
            Call<DefaultDataModel> conn = retrofitApi.sendContact(email, name, phone, details);

            conn.enqueue(new Callback<DefaultDataModel>() {
                @Override
                public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("done")) {
                            listner.onSucess(response.body());
                        } else {
                            listner.onFailure(response.body().getMessage());
                        }
                    } else {
                        // Non-2xx replies and network failures both pass an empty message, so the
                        // listener receives the same text for both.
                        listner.onFailure("");
                    }
                }

                @Override
                public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                    listner.onFailure("");
                }
            });

        } else {
            listner.onFailure("من فضلك اكمل بياناتك");
        }
    }
}
