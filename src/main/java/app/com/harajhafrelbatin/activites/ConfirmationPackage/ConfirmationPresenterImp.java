/*
 * Sits between ConfirmationActivity and ConfirmationModelImp. Each request method posts
 * ShowProgress and then starts the network call with itself as the listener. Every listener
 * callback first posts HideProgress and then, when there is something to report, a result or alert
 * event on the default EventBus. It holds no reference to the activity, so results reach whatever
 * is registered for these event types when the callback runs.
 */
package app.com.harajhafrelbatin.activites.ConfirmationPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.ConfirmationDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SocialMediaDataModel;

import org.greenrobot.eventbus.EventBus;

public class ConfirmationPresenterImp implements ConfirmationPresenter, ConfirmationModel.Listner {

    /**
     * Used only as a factory, because the event classes are inner classes that need an outer
     * instance.
     */
    ConfirmationEvents confirmationEvents = new ConfirmationEvents();

    ConfirmationModelImp confirmationModelImp = new ConfirmationModelImp();

    @Override
    public void confirmPhone(String phone, String code) {
        EventBus.getDefault().post(confirmationEvents.getShowProgress());
        confirmationModelImp.ConfirmPhone(phone, code, this);

    }

    @Override
    public void sendActivecode(String phone) {
        EventBus.getDefault().post(confirmationEvents.getShowProgress());
        confirmationModelImp.sendActiveCode(phone, this);

    }

    @Override
    public void getSocial() {
        // Loading social data also disables the pin field until its response arrives, because the
        // activity handles every ShowProgress the same way.
        EventBus.getDefault().post(confirmationEvents.getShowProgress());
        confirmationModelImp.getSocial(this);

    }

    @Override
    public void onConfirmationSuccess(ConfirmationDataModel confirmationDataModel) {
        EventBus.getDefault().post(confirmationEvents.getHideProgress());
        ConfirmationEvents.ConfirmationPhoneSuccess event = confirmationEvents.getConfirmationPhoneSuccess();
        event.setConfirmationDataModel(confirmationDataModel);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onConfirmationFail(String msg) {
        EventBus.getDefault().post(confirmationEvents.getHideProgress());
        // Empty messages come from HTTP or transport failures in the model and only hide progress;
        // for example, onConfirmationFail("") posts HideProgress and no ShowAlert.
        if (!TextUtils.isEmpty(msg)) {

            ConfirmationEvents.ShowAlert event = confirmationEvents.getShowAlert();
            event.setMsg(msg);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void sendActiveCodeSuccess(DefaultDataModel defaultDataModel) {
        // HideProgress goes first, so the pin field is enabled again before the result handler
        // runs.
        EventBus.getDefault().post(confirmationEvents.getHideProgress());
        ConfirmationEvents.SendActiveCode event = confirmationEvents.getSendActiveCode();
        event.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(event);

    }

    @Override
    public void sendActiveCodeFail(String msg) {
        EventBus.getDefault().post(confirmationEvents.getHideProgress());

        if (!TextUtils.isEmpty(msg)) {

            ConfirmationEvents.ShowAlert event = confirmationEvents.getShowAlert();
            event.setMsg(msg);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onSocialLoaded(SocialMediaDataModel socialMediaDataModel) {
        EventBus.getDefault().post(confirmationEvents.getHideProgress());

        ConfirmationEvents.SocialLoaded event = confirmationEvents.getSocialLoaded();
        event.setSocialMediaDataModel(socialMediaDataModel);
        EventBus.getDefault().post(event);


    }

    @Override
    public void onSocialFail(String msg) {
        // The failure message is dropped and no other event is posted, so the activity's
        // whatsPhone stays empty.
        EventBus.getDefault().post(confirmationEvents.getHideProgress());

    }
}
