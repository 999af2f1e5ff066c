/*
 * Groups the event classes that LoginPresenterImp posts on EventBus and LoginActivity subscribes
 * to. Each factory method returns a new instance on every call. The bus matches subscribers by
 * event class, so each type here selects one handler method in LoginActivity.
 */
package app.com.harajhafrelbatin.activites.LoginActivity;

import app.com.harajhafrelbatin.RetrofitModel.LoginDataModel;

public class LoginEvents {


    public LoginSuccessEvent getLoginSuccessEvent()
    {
        return new LoginSuccessEvent();
    }

    public ShowAlert getShowAlert()
    {
        return new ShowAlert();
    }


    public ShowProgress getShowProgress()
    {
        return new ShowProgress();
    }

    public HideProgress getHideProgress()
    {
        return new HideProgress();
    }



    /**
     * It carries no data; only its class matters to the bus.
     */
    class ShowProgress
    {

    }

    class HideProgress
    {

    }


    class ShowAlert
    {

        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    class LoginSuccessEvent
    {
        LoginDataModel loginDataModel;

        public LoginDataModel getLoginDataModel() {
            return loginDataModel;
        }

        public void setLoginDataModel(LoginDataModel loginDataModel) {
            this.loginDataModel = loginDataModel;
        }
    }

}
