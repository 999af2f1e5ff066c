/*
 * Declares the phone-registration request, whose outcome comes back through the nested Listner's
 * success or failure callback.
 */
package app.com.harajhafrelbatin.activites.SignUpPhonePackage;

import app.com.harajhafrelbatin.RetrofitModel.RegisterPhoneDataModel;

public interface SignUpModel {

    interface Listner{
        void registerPhoneSuccess(RegisterPhoneDataModel model);
        void registerPhoneFail(String msg);

    }
    void registerPhoneServer(String phone,Listner listner);
}
