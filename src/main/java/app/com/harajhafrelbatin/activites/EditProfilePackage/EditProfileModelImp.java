/*
 * Carries out the edit-profile requests over the shared Retrofit API and reports each result to
 * the caller's Listner. Each method checks its required text fields, builds the call, enqueues it
 * so the response arrives asynchronously, and maps the outcome to one success or fail callback.
 * Apart from getProfile, a response counts as success only when the HTTP status is 2xx and the
 * body status equals "done"; otherwise the server's message is forwarded. Transport errors and
 * non-2xx responses report an empty message, which the presenter treats as no alert.
 */
package app.com.harajhafrelbatin.activites.EditProfilePackage;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.EditPhoneDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each operation that checks its input does so locally first. A failed check calls the matching
 * fail callback at once with a fixed user-facing message and sends no request.
 */
public class EditProfileModelImp implements EditProfileModel {
    @Override
    public void getProfile(final String userId, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        // There is no local check here: userId goes into the request as given, so every call
        // reaches the network.
        Call<ProfileDataModel> conn = retrofitApi.getProfile(userId);

        // Only a successful HTTP response reaches profileDataLoaded. Transport errors and non-2xx
        // responses go to profileDataFail.
        conn.enqueue(new Callback<ProfileDataModel>() {
            @Override
            public void onResponse(Call<ProfileDataModel> call, Response<ProfileDataModel> response) {
                if(response.isSuccessful()){
                    // The body is passed on as is, with no check of a status field, unlike the
                    // other operations here.
                    listner.profileDataLoaded(response.body());
                }
                else{
                    listner.profileDataFail();
                }
            }

            @Override
            public void onFailure(Call<ProfileDataModel> call, Throwable t) {
                listner.profileDataFail();
            }
        });

    }

    /**
     * Requires userId, password, email, phone and userName all to be non-empty, then requires an
     * email that matches the platform's EMAIL_ADDRESS pattern; only the photo is optional. For
     * example, an empty phone gets the fill-in message before the email is looked at, and "a@b"
     * fails the pattern because it has no dot after the @.
     */
    @Override
    public void updateProfile(String userId, String password, String email,
                              String phone, String userName, String photoPath ,  final Listner listner) {
        if(!TextUtils.isEmpty(userId) &&
                !TextUtils.isEmpty(password) &&
                !TextUtils.isEmpty(email) &&
                !TextUtils.isEmpty(phone) &&
                !TextUtils.isEmpty(userName)){

            if(Patterns.EMAIL_ADDRESS.matcher(email).matches()){

                // Stays null when photoPath is empty, and is passed to updateAccount as null in
                // that case.
                MultipartBody.Part filePart = null;
                if(!TextUtils.isEmpty(photoPath)){
                    File filePhotoPath = new File(photoPath);
                    // The file contents are read when the request body is written, not here; the
                    // part is named "photo" and keeps the file's own name.
                    RequestBody fileReqBody = RequestBody.create(MediaType.parse("text/plain"), filePhotoPath);
                    filePart = MultipartBody.Part.createFormData("photo", filePhotoPath.getName(), fileReqBody);
                }

                // Each text field is wrapped as its own text/plain body so it can travel as a
                // separate part of the same multipart request as the photo.
                RequestBody useridRequestBody = RequestBody.create(
                        MediaType.parse("text/plain"),
                        userId);
                RequestBody passwordRequestBody = RequestBody.create(
                        MediaType.parse("text/plain"),
                        password);
                RequestBody emailRequestBody = RequestBody.create(
                        MediaType.parse("text/plain"),
                        email);
                RequestBody phoneRequestBody = RequestBody.create(
                        MediaType.parse("text/plain"),
                        phone);
                RequestBody usernameRequestBody = RequestBody.create(
                        MediaType.parse("text/plain"),
                        userName);

                RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

                // The argument order must match updateAccount's parameter order; the photo part
                // sits between phone and username.
                Call<DefaultDataModel> conn = retrofitApi.updateAccount(
                        useridRequestBody , passwordRequestBody,
                        emailRequestBody ,phoneRequestBody ,filePart , usernameRequestBody
                );
                conn.enqueue(new Callback<DefaultDataModel>() {
                    @Override
                    public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                        if(response.isSuccessful()){
                            // Only a body status of exactly "done" counts as success; any other
                            // status forwards the server's message, which the presenter shows only
                            // if it is non-empty.
                            if(response.body().getStatus().equals("done")){
                                listner.profileUpdateSuccess(response.body());
                            }
                            else{
                                listner.profileUpdateFail(response.body().getMessage());
                            }
                        }
                        else{
                            // With an empty message the presenter hides progress and posts no
                            // alert, so this failure is silent to the user; the same holds for the
                            // transport error below.
                            listner.profileUpdateFail("");
                        }
                    }

                    @Override
                    public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                        listner.profileUpdateFail("");
                    }
                });
            }
            else{
                // Fixed message for an email that fails the pattern; reached only after all the
                // non-empty checks have passed.
                listner.profileUpdateFail("من ادخل بريد إلكتروني بشكل صحيح");
            }

        }
        else{
            // Fixed message used when any required field is empty; no request is sent.
            listner.profileUpdateFail("من فضلك اكمل بياناتك");
        }


    }

    /**
     * Checks only that both passwords are non-empty; userId is not checked, and old and new are
     * never compared here.
     */
    @Override
    public void updatePass(String userId, String oldPass, String newPass, final Listner listner) {
        if(!TextUtils.isEmpty(newPass) && !TextUtils.isEmpty(oldPass)){
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

            // newPass is passed twice, filling both the third and fourth arguments of
            // updatePassword.
            Call<DefaultDataModel> conn =
                    retrofitApi.updatePassword(userId,oldPass,newPass,newPass);
            conn.enqueue(new Callback<DefaultDataModel>() {
                @Override
                public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                    if(response.isSuccessful()){
                        if(response.body().getStatus().equals("done")){
                            listner.updatePasswordSuccess(response.body());
                        }
                        else{
                            listner.updatePasswordFail(response.body().getMessage());
                        }
                    }
                    else{
                        listner.updatePasswordFail("");
                    }
                }

                @Override
                public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                    listner.updatePasswordFail("");
                }
            });
        }
        else{
            listner.updatePasswordFail("من فضلك اكمل بياناتك");
        }
    }

    /**
     * Sends userId and the showPhone flag with no local check, so every call reaches the server
     * and any failure message comes from there or is empty.
     */
    @Override
    public void showPhone(String userId, int showPhone, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<DefaultDataModel> conn = retrofitApi.showPhone(userId,showPhone);
        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus().equals("done")){
                        listner.showPhoneSuccess(response.body());
                    }
                    else{
                        listner.showPhoneFail(response.body().getMessage());
                    }
                }
                else{
                    listner.showPhoneFail("");
                }
            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                listner.showPhoneFail("");
            }
        });
    }

    /**
     * Requires non-empty phone and password; userid is passed unchecked. Its success callback
     * carries an EditPhoneDataModel rather than the default model.
     */
    @Override
    public void editPhone(String userid, String phone, String password, final Listner listner) {
        if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)){
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            // The API takes password before phone, the reverse of this method's parameter order,
            // so keep the arguments aligned when changing either.
            Call<EditPhoneDataModel> conn = retrofitApi.editPhone(userid,password,phone);
            conn.enqueue(new Callback<EditPhoneDataModel>() {
                @Override
                public void onResponse(Call<EditPhoneDataModel> call, Response<EditPhoneDataModel> response) {
                    if(response.isSuccessful()){
                        if(response.body().getStatus().equals("done")){
                            listner.editPhoneSucess(response.body());
                        }
                        else{
                            listner.editPhoneFail(response.body().getMessage());
                        }
                    }
                    else{
                        listner.editPhoneFail("");
                    }
                }

                @Override
                public void onFailure(Call<EditPhoneDataModel> call, Throwable t) {
                    listner.editPhoneFail("");
                }
            });
        }
        else{
            listner.editPhoneFail("من فضلك اكمل البيانات");
        }
    }

    @Override
    public void confirmPhone(String userid, String code, final Listner listner) {
        // Only the code is checked; an empty code gets the fixed prompt below without a request.
        if(!TextUtils.isEmpty(code)){
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<DefaultDataModel> conn = retrofitApi.confirmEditPhone(userid,code);
            conn.enqueue(new Callback<DefaultDataModel>() {
                @Override
                public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                    if(response.isSuccessful()){
                        if(response.body().getStatus().equals("done")){
                            listner.confirmEditPhoneSuccess(response.body());
                            // Logs the server's message after the listener has already been told
                            // of success.
                            Log.v("sasa",response.body().getMessage()+">>");
                        }
                        else{
                            listner.confirmEditPhoneFail(response.body().getMessage());
                        }
                    }
                    else{
                        listner.confirmEditPhoneFail("");
                    }
                }

                @Override
                public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                    listner.confirmEditPhoneFail("");
                    // The stack trace is printed after the listener has already received the empty
                    // failure message.
                    t.printStackTrace();
                }
            });
        }
        else{
            listner.confirmEditPhoneFail("من فضلك ادخل رمز التأكيد");
        }
    }
}
