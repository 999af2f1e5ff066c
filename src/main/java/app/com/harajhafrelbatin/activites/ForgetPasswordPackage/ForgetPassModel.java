/*
 * Contract for a reset-password request whose outcome arrives later, through the nested listener,
 * as either the server reply or a failure message.
 */
package app.com.harajhafrelbatin.activites.ForgetPasswordPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

public interface ForgetPassModel {

    void resetPass(String phone, String email, String type, Listner listner);

    public interface Listner {

        void resetPassSuccess(DefaultDataModel defaultDataModel);

        void resetPassFail(String msg);

    }
}
