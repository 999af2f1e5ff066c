/*
 * Declares the contract for sending a contact-us form to the server. The outcome is reported
 * through a Listner callback, with either the server reply or a failure message.
 */
package app.com.harajhafrelbatin.activites.ContactUsPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;

public interface ContactUsModel {
    void sendContactUsToServer(String name,
                                        String email,
                                        String phone,
                                        String details,
                                        Listner listner);

    interface Listner{
        void onSucess(DefaultDataModel defaultDataModel);
        void onFailure(String msg);

    }


}
