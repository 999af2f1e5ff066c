/*
 * Checks the input, then sends each of the three requests through the shared Retrofit API and
 * turns the reply into a single Listner call. A reply counts as success only when the HTTP status
 * is successful and the body's status equals "done". Otherwise the fail method gets the body's
 * message, or an empty string for an HTTP error or a transport failure. Empty input is rejected
 * synchronously, before any call is queued.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCommentModelImp implements AddCommentModel {


    @Override
    public void addComment(String userid, String itemid, String comment, final Listner listner) {

        // Any empty argument, including null because TextUtils.isEmpty treats null as empty, fails
        // at once with a fixed prompt and queues no request. For example, a comment typed as ""
        // never reaches the server.
        if(TextUtils.isEmpty(comment) || TextUtils.isEmpty(itemid) || TextUtils.isEmpty(userid)){
            listner.onCommentAddedFail("من فضلك اكتب نص التعليق");
            return;
        }


        RetrofitApi retrofitApi= SingletonRetrofit.getRetrofitInstant();

        Call<DefaultDataModel> conn=retrofitApi.addComment(userid,itemid,comment);

        // enqueue runs the call asynchronously, so the listener is called only after this method
        // has returned.
        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {

                if(response.isSuccessful())
                {
                    // A successful HTTP reply whose status is not "done" passes the server's
                    // message on. If that message is empty, the presenter shows nothing.
                    if(response.body().getStatus().equals("done"))
                    {
                       listner.onCommentAdded(response.body());
                    }else {
                        listner.onCommentAddedFail(response.body().getMessage());
                    }
                }else {
                    listner.onCommentAddedFail("");
                }

            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {

                t.printStackTrace();
                // An empty message marks a transport failure or an error status. The presenter
                // then posts no fail event.
                listner.onCommentAddedFail("");
            }
        });



    }





    @Override
    public void reportItem(String userid, String itemId, String comment, final Listner listner) {


        // Empty report input goes to onCommentAddedFail, not onReportFail, so the screen receives
        // an AddCommentFail event that carries this prompt.
        if(TextUtils.isEmpty(comment) || TextUtils.isEmpty(itemId) || TextUtils.isEmpty(userid)){
            listner.onCommentAddedFail("من فضلك اكتب نص البلاغ");
            return;
        }

        RetrofitApi retrofitApi=SingletonRetrofit.getRetrofitInstant();

        Call<DefaultDataModel> conn=retrofitApi.reportItem(userid,itemId,comment);

        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {


                if(response.isSuccessful())
                {
                    if(response.body().getStatus().equals("done"))
                    {

                        listner.onReportSuccess(response.body());
                    }else {
                        listner.onReportFail(response.body().getMessage());
                    }
                }else {
                    // An HTTP error status reports an empty message, so the presenter only hides
                    // the spinner and shows no toast.
                    listner.onReportFail("");
                }

            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {

                // As with comments, an empty message signals a network failure or an error status
                // and produces no fail event.
                listner.onReportFail("");

            }
        });

    }

    @Override
    public void reportUser(String userid, String reportId, String comment, final Listner listner) {

        if(TextUtils.isEmpty(comment) || TextUtils.isEmpty(userid) || TextUtils.isEmpty(reportId)){
            // As in reportItem, missing input goes through onCommentAddedFail.
            listner.onCommentAddedFail("من فضلك اكتب نص البلاغ");
            return;
        }

        RetrofitApi retrofitApi=SingletonRetrofit.getRetrofitInstant();

        Call<DefaultDataModel> conn=retrofitApi.reportUser(userid,reportId,comment);

        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {


                if(response.isSuccessful())
                {
                    if(response.body().getStatus().equals("done"))
                    {

                        listner.onReportUserSuccess(response.body());
                    }else {
                        // A user report that the server rejects goes to onReportUserFail with the
                        // server's message.
                        listner.onReportUserFail(response.body().getMessage());
                    }
                }else {
                    listner.onReportUserFail("");
                }

            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {

                listner.onReportUserFail("");

            }
        });
    }
}
