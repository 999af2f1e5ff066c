/*
 * Sits between the activity and CompleteAccountModelImp: it turns a sign-up request into a model
 * call and turns the model's callbacks into EventBus events. It keeps one CompleteAccountEvents
 * instance only to create the inner event objects. Each outcome first posts HideProgress and then
 * either the success event or, for a non-empty message, an alert.
 */
package app.com.harajhafrelbatin.activites.CompleteProfilePackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

import org.greenrobot.eventbus.EventBus;

public class CompleteAccountPresenterImp implements CompleteAccountPresenter, CompleteAccountModel.Listner {
    CompleteAccountEvents completeAccountEvents;
    CompleteAccountModelImp completeAccountModelImp;

    public CompleteAccountPresenterImp() {
        completeAccountEvents = new CompleteAccountEvents();
        completeAccountModelImp = new CompleteAccountModelImp();
    }

    @Override
    public void completeAccount(String userId, String userName, String password, String email, boolean policies) {
        // ShowProgress is posted before validation, so when a check fails synchronously,
        // HideProgress follows right away and the button animation only flickers.
        EventBus.getDefault().post(completeAccountEvents.getShowProgress());
        completeAccountModelImp.completeProfile(userId, userName, password, email, policies, this);
    }

    @Override
    public void onDataSuccess(DefaultDataModel completeAccountDataModel) {
        EventBus.getDefault().post(completeAccountEvents.getHideProgress());
        CompleteAccountEvents.CompleteAccountSuccess completeAccountSuccess = completeAccountEvents.getCompleteAccountSuccess();
        completeAccountSuccess.setDefaultDataModel(completeAccountDataModel);
        EventBus.getDefault().post(completeAccountSuccess);
    }

    @Override
    public void onDataFail(String msg) {
        EventBus.getDefault().post(completeAccountEvents.getHideProgress());
        // An empty message, as from a network or HTTP failure, hides progress without a toast.
        if (!TextUtils.isEmpty(msg)) {
            CompleteAccountEvents.ShowAlert showAlert = completeAccountEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }
}
