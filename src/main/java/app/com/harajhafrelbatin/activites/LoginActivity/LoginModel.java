/*
 * Declares the login request and the Listner that receives its result: the server data on success,
 * or a message on failure.
 */
package app.com.harajhafrelbatin.activites.LoginActivity;

import app.com.harajhafrelbatin.RetrofitModel.LoginDataModel;

public interface LoginModel {

    interface Listner
    {
        void onLoginSuccess(LoginDataModel loginDataModel);
        void onLoginFail(String msg);
    }

    void loginToServer(String userName , String password, Listner listner);
}
