/*
 * Wraps the three Retrofit calls behind phone confirmation: checking the code, resending it and
 * loading social data. Each method gets the API from SingletonRetrofit, enqueues the call so it
 * runs off the caller's thread, and calls exactly one listener method per request. Confirmation
 * and resend succeed only when the body's status equals "done". Any other status forwards the
 * server's message, while HTTP errors and transport failures forward an empty string, which the
 * presenter uses to suppress the alert.
 */
package app.com.harajhafrelbatin.activites.ConfirmationPackage;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.ConfirmationDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SocialMediaDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmationModelImp implements ConfirmationModel {

    @Override
    public void ConfirmPhone(String phone, String code, Listner listner) {

        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<ConfirmationDataModel> conn = retrofitApi.confirmPhone(phone, code);

        conn.enqueue(new Callback<ConfirmationDataModel>() {
            @Override
            public void onResponse(Call<ConfirmationDataModel> call, Response<ConfirmationDataModel> response) {
                // A non-2xx response is treated as a network failure.
                if (response.isSuccessful()) {


                    // The comparison is exact and case-sensitive, so a status of "Done" goes to
                    // the failure branch with the body's message.
                    if (response.body().getStatus().equals("done"))
                        listner.onConfirmationSuccess(response.body());
                    else
                        listner.onConfirmationFail(response.body().getMessage());
                } else {
                    // An empty message here and in onFailure means no alert is shown; for example,
                    // a 500 response only hides the progress spinner.
                    listner.onConfirmationFail("");
                }
            }

            @Override
            public void onFailure(Call<ConfirmationDataModel> call, Throwable t) {
                // Reached for connection errors or responses that cannot be read; the Throwable is
                // not passed on.
                listner.onConfirmationFail("");
            }
        });
    }

    @Override
    public void sendActiveCode(String phone, Listner listner) {

        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<DefaultDataModel> callSendActiveCode = retrofitApi.sendActiveCode(phone);
        callSendActiveCode.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                if (response.isSuccessful()) {
                    // Same rule as ConfirmPhone: only status "done" counts as sent, and only that
                    // lets the activity restart its resend countdown.
                    if (response.body().getStatus().equals("done"))
                        listner.sendActiveCodeSuccess(response.body());
                    else
                        listner.sendActiveCodeFail(response.body().getMessage());
                } else {
                    listner.sendActiveCodeFail("");
                }
            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                listner.sendActiveCodeFail("");
            }
        });
    }

    @Override
    public void getSocial(Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        Call<SocialMediaDataModel> callSocial = retrofitApi.getSocial();
        callSocial.enqueue(new Callback<SocialMediaDataModel>() {
            @Override
            public void onResponse(Call<SocialMediaDataModel> call, Response<SocialMediaDataModel> response) {
                // Unlike the other two calls, there is no status check here; any 2xx body is
                // passed on as loaded.
                if (response.isSuccessful()) {
                    listner.onSocialLoaded(response.body());

                } else {
                    listner.onSocialFail("");
                }
            }

            @Override
            public void onFailure(Call<SocialMediaDataModel> call, Throwable t) {
                listner.onSocialFail("");
            }
        });
    }
}
