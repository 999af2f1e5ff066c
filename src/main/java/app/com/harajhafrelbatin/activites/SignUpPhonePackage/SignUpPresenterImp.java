/*
 * Connects the sign-up model to the screen. It forwards the number to the model with itself as
 * listener and turns each callback into EventBus posts. Success posts a RegisterPhoneSuccess that
 * carries the server model. Failure always posts RegisterFail and then, only when the message is
 * not empty, a ShowAlert.
 */
package app.com.harajhafrelbatin.activites.SignUpPhonePackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.RegisterPhoneDataModel;

import org.greenrobot.eventbus.EventBus;

public class SignUpPresenterImp implements SignUpPresenter , SignUpModel.Listner{

    SignUpEvents signUpEvents = new SignUpEvents();
    SignUpModelImp signUpModelImp = new SignUpModelImp();

    @Override
    public void registerPhone(String phone) {
        signUpModelImp.registerPhoneServer(phone , this);
    }

    @Override
    public void registerPhoneSuccess(RegisterPhoneDataModel model) {
        SignUpEvents.RegisterPhoneSuccess registerPhoneSuccess = signUpEvents.getRegisterPhoneSuccess();
        registerPhoneSuccess.setRegisterPhoneDataModel(model);
        EventBus.getDefault().post(registerPhoneSuccess);
    }

    @Override
    public void registerPhoneFail(String msg) {
        EventBus.getDefault().post(signUpEvents.getRegisterFail());
        // Empty messages come from HTTP or network errors, so those failures show no alert.
        if(!TextUtils.isEmpty(msg)){
            SignUpEvents.ShowAlert showAlert = signUpEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }
}
