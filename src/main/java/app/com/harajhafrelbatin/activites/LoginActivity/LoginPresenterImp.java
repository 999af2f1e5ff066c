/*
 * Sits between LoginActivity and LoginModelImp: it starts a login, receives the model's Listner
 * callbacks, and turns them into LoginEvents posted with postSticky on the default EventBus.
 * ShowProgress is posted before each request, and HideProgress is posted on both success and
 * failure.
 */
package app.com.harajhafrelbatin.activites.LoginActivity;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.LoginDataModel;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImp implements LoginPresenter , LoginModel.Listner {

    LoginModelImp loginModelImp;

    LoginEvents loginEvents ;
    public LoginPresenterImp() {
        loginModelImp = new LoginModelImp();
        loginEvents = new LoginEvents();
    }

    @Override
    public void login(String userName, String password) {
        //Show progress
        EventBus.getDefault().postSticky(loginEvents.getShowProgress());
        // It passes itself as the Listner, so the result comes back through onLoginSuccess or
        // onLoginFail below.
        loginModelImp.loginToServer(userName,password , this);
    }

    @Override
    public void onLoginSuccess(LoginDataModel loginDataModel) {

        //hide Progress
        EventBus.getDefault().postSticky(loginEvents.getHideProgress());

        LoginEvents.LoginSuccessEvent loginSuccessEvent = loginEvents.getLoginSuccessEvent();

        loginSuccessEvent.setLoginDataModel(loginDataModel);

        EventBus.getDefault().postSticky(loginSuccessEvent);
    }

    @Override
    public void onLoginFail(String msg) {
        //hide Progress
        EventBus.getDefault().postSticky(loginEvents.getHideProgress());

        // An empty message, which comes from a network error or an error HTTP status, hides
        // progress but posts no alert.
        if (!TextUtils.isEmpty(msg))
        {
            LoginEvents.ShowAlert showAlert = loginEvents.getShowAlert();
            showAlert.setMsg(msg);

            EventBus.getDefault().postSticky(showAlert);
        }
    }
}
