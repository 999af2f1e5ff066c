/*
 * Connects the screen to AddCommentModelImp over the EventBus. Each send posts ShowProgress, then
 * hands the request to the model with this object as the listener. Each model callback posts
 * HideProgress first and the result event second, so the spinner and touch block are cleared
 * before the screen handles the outcome. Fail events are posted only when the message is
 * non-empty.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.ItemDetailsEvents;

import org.greenrobot.eventbus.EventBus;

public class AddCommentPresenterImp implements AddCommentPresenter,AddCommentModel.Listner {

    AddCommentModelImp addCommentModelImp=new AddCommentModelImp();

    /**
     * Events are taken from this one ItemDetailsEvents instance and filled in just before posting.
     */
    ItemDetailsEvents itemDetailsEvents=new ItemDetailsEvents();

    @Override
    public void addComment(String userid, String itemid, String content) {

        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        // When the model rejects empty input it calls back synchronously, so ShowProgress,
        // HideProgress and AddCommentFail are all posted within this one call.
        addCommentModelImp.addComment(userid, itemid, content, this);
        
    }

    @Override
    public void reportItem(String userid, String itemid, String content) {

        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        addCommentModelImp.reportItem(userid,itemid,content, this);

    }

    @Override
    public void reportUser(String userid, String reportUser, String content) {

        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        addCommentModelImp.reportUser(userid, reportUser, content, this);
    }

    @Override
    public void onCommentAdded(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        ItemDetailsEvents.AddComment addComment=itemDetailsEvents.getAddComment();
        addComment.setDefaultDataModel(defaultDataModel);

        EventBus.getDefault().post(addComment);
    }

    @Override
    public void onCommentAddedFail(String msg) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());


        // An empty message, as from a transport failure or an HTTP error, ends with HideProgress
        // alone, so the screen just re-enables the field.
        if(!TextUtils.isEmpty(msg)) {
            ItemDetailsEvents.AddCommentFail addCommentFail = itemDetailsEvents.getAddCommentFail();
            addCommentFail.setMsg(msg);
            EventBus.getDefault().post(addCommentFail);

        }
    }

    @Override
    public void onReportSuccess(DefaultDataModel defaultDataModel) {


        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        ItemDetailsEvents.ReportSuccess reportSuccess=itemDetailsEvents.getReportSuccess();
        reportSuccess.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(reportSuccess);

    }

    @Override
    public void onReportFail(String msg) {

        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        if(!TextUtils.isEmpty(msg)) {
            ItemDetailsEvents.ReportFail reportFail= itemDetailsEvents.getReportFail();
            reportFail.setMsg(msg);
            EventBus.getDefault().post(reportFail);

        }
    }

    @Override
    public void onReportUserSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        ItemDetailsEvents.ReportUserSuccess reportSuccess=itemDetailsEvents.getReportUserSuccess();
        reportSuccess.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(reportSuccess);
    }

    @Override
    public void onReportUserFail(String msg) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        // A failed user report is posted as ReportFail, the same event as a failed item report, so
        // one screen handler covers both.
        if(!TextUtils.isEmpty(msg)) {
            ItemDetailsEvents.ReportFail reportFail= itemDetailsEvents.getReportFail();
            reportFail.setMsg(msg);
            EventBus.getDefault().post(reportFail);

        }
    }
}
