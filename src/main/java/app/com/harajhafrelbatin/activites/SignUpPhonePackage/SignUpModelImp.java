/*
 * Sends the phone number to the server through the shared Retrofit API and reports the outcome to
 * the given listener. An empty number fails at once with a fixed message and sends no request.
 * Otherwise the call is enqueued, so the listener runs later, after the method has returned.
 */
package app.com.harajhafrelbatin.activites.SignUpPhonePackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.RegisterPhoneDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpModelImp implements SignUpModel {
    @Override
    public void registerPhoneServer(String phone, final Listner listner) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the network call.
        if(!TextUtils.isEmpty(phone)){
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<RegisterPhoneDataModel> conn = retrofitApi.registerPhone(phone);
            conn.enqueue(new Callback<RegisterPhoneDataModel>() {
                @Override
                public void onResponse(Call<RegisterPhoneDataModel> call, Response<RegisterPhoneDataModel> response) {
                    if(response.isSuccessful()){
                        // A successful HTTP reply counts as registration success only when its
                        // status field equals "done". Any other status passes on the server's own
                        // message.
                        if(response.body().getStatus().equals("done")){
                            listner.registerPhoneSuccess(response.body());
                        }else{
                            listner.registerPhoneFail(response.body().getMessage());
                        }
                    }else{
                        // HTTP errors and network failures both pass an empty message, which the
                        // presenter treats as a failure with no alert.
                        listner.registerPhoneFail("");
                    }
                }

                @Override
                public void onFailure(Call<RegisterPhoneDataModel> call, Throwable t) {
                    listner.registerPhoneFail("");
                }
            });
        }else{
            listner.registerPhoneFail("من فضلك ادخل رقم جوال");
        }
    }
}
