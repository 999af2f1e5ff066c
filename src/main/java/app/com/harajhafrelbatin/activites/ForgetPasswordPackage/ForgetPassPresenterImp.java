/*
 * Connects the activity and the model. It posts a show-progress event, starts the model request
 * with itself as listener, and turns each listener callback into EventBus events that the activity
 * subscribes to.
 */
package app.com.harajhafrelbatin.activites.ForgetPasswordPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

import org.greenrobot.eventbus.EventBus;

public class ForgetPassPresenterImp implements ForgetPassPresenter, ForgetPassModel.Listner {

    ForgetPassEvents forgetPassEvents = new ForgetPassEvents();
    ForgetPassModelImp forgetPassModelImp = new ForgetPassModelImp();

    @Override
    public void resetPass(String phone, String email, String type) {
        EventBus.getDefault().post(forgetPassEvents.getShowProgress());
        forgetPassModelImp.resetPass(phone, email, type, this);
    }

    @Override
    public void resetPassSuccess(DefaultDataModel defaultDataModel) {
        // Progress is hidden first on both outcomes, so the button animation always reverts before
        // any result is shown.
        EventBus.getDefault().post(forgetPassEvents.getHideProgress());
        ForgetPassEvents.ResetPassSuccess resetPassSuccess = forgetPassEvents.getResetPassSuccess();
        resetPassSuccess.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(resetPassSuccess);
    }

    @Override
    public void resetPassFail(String msg) {
        EventBus.getDefault().post(forgetPassEvents.getHideProgress());
        // Empty messages, which the model sends on network failure or a non-2xx reply, end the
        // request with no alert.
        if (!TextUtils.isEmpty(msg)) {
            ForgetPassEvents.ShowAlert showAlert = forgetPassEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }
}
