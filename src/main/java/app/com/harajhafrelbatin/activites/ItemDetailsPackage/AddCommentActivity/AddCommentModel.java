/*
 * Declares the data layer for sending a comment, an item report or a user report, each with the
 * caller's user id, a target id and the text. Results come back asynchronously through the nested
 * Listner, which has one success method and one fail method per request kind.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

public interface AddCommentModel {

    public interface Listner
    {

        void onCommentAdded(DefaultDataModel defaultDataModel);
        void onCommentAddedFail(String msg);

        void onReportSuccess(DefaultDataModel defaultDataModel);

        void onReportFail(String msg);

        void onReportUserSuccess(DefaultDataModel defaultDataModel);

        void onReportUserFail(String msg);


    }

    void addComment(String userid, String itemid, String comment, Listner listner);


    void reportItem(String userid, String itemId, String comment, Listner listner);

    void reportUser(String userid, String reportId, String comment, Listner listner);

}
