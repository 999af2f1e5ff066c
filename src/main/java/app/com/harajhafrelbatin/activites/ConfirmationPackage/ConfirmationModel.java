/*
 * Contract for the network side of phone confirmation: each request takes a Listner and reports
 * back asynchronously through the matching success or failure callback.
 */
package app.com.harajhafrelbatin.activites.ConfirmationPackage;

import app.com.harajhafrelbatin.RetrofitModel.ConfirmationDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SocialMediaDataModel;

public interface ConfirmationModel {

    /**
     * Callbacks come in success and failure pairs; in ConfirmationModelImp a failure message is
     * empty for transport or HTTP errors and holds the server's text otherwise.
     */
    interface Listner {
        void onConfirmationSuccess(ConfirmationDataModel confirmationDataModel);

        void onConfirmationFail(String msg);

        void sendActiveCodeSuccess(DefaultDataModel defaultDataModel);

        void sendActiveCodeFail(String msg);

        void onSocialLoaded(SocialMediaDataModel socialMediaDataModel);

        void onSocialFail(String msg);

    }

    void ConfirmPhone(String phone, String code, Listner listner);

    void sendActiveCode(String phone, Listner listner);

    void getSocial(Listner listner);

}
