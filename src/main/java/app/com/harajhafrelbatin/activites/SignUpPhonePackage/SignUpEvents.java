/*
 * Factory methods hand out new event objects that the sign-up presenter fills and posts on the
 * default EventBus, and the sign-up activity's subscriber methods receive them by class. The
 * nested classes are inner classes, so they are created through a SignUpEvents instance, here by
 * these factories.
 */
package app.com.harajhafrelbatin.activites.SignUpPhonePackage;

import app.com.harajhafrelbatin.RetrofitModel.RegisterPhoneDataModel;

public class SignUpEvents {

    public RegisterPhoneSuccess getRegisterPhoneSuccess(){
        return new RegisterPhoneSuccess();
    }

    public ShowAlert getShowAlert(){
        return new ShowAlert();
    }

    public ShowProgress getShowProgress(){
        return new ShowProgress();
    }

    public HideProgress getHideProgress(){
        return new HideProgress();
    }

    public RegisterFail getRegisterFail(){
        return new RegisterFail();
    }


    class RegisterPhoneSuccess{
        RegisterPhoneDataModel registerPhoneDataModel;

        public RegisterPhoneDataModel getRegisterPhoneDataModel() {
            return registerPhoneDataModel;
        }

        public void setRegisterPhoneDataModel(RegisterPhoneDataModel registerPhoneDataModel) {
            this.registerPhoneDataModel = registerPhoneDataModel;
        }
    }

    class ShowAlert{
        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    class ShowProgress{}

    class HideProgress{}

    /**
     * Carries no data; its type alone tells the subscriber that the request ended without success.
     */
    class RegisterFail{}
}
