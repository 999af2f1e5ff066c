/*
 * Declares the contract between the edit-profile logic and its data source: six requests, each
 * taking a Listner that receives the outcome later. Each request except getProfile has a success
 * callback carrying the parsed response and a fail callback carrying a message. A failed profile
 * load carries no message. Results arrive asynchronously, so callers learn the outcome only
 * through the listener.
 */
package app.com.harajhafrelbatin.activites.EditProfilePackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.EditPhoneDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;

public interface EditProfileModel {

    void getProfile(String userid ,Listner listner);
    void updateProfile(String userId , String password , String email ,
                       String phone ,String name , String path, Listner listner);

    void updatePass(String userId , String oldPass ,String newPass , Listner listner);
    void showPhone(String userId , int showPhone , Listner listner);
    void editPhone(String userid ,String phone , String pass  ,Listner listner);
    void confirmPhone(String userid ,String code, Listner listner);

    /**
     * Implemented by EditProfilePresenterImp, which turns each callback into EventBus events.
     */
    interface Listner{
        void profileDataLoaded(ProfileDataModel profileDataModel);
        void profileDataFail();

        void profileUpdateSuccess(DefaultDataModel defaultDataModel);
        void profileUpdateFail(String msg);
        void updatePasswordSuccess(DefaultDataModel defaultDataModel);
        void updatePasswordFail(String msg);

        void showPhoneSuccess(DefaultDataModel defaultDataModel);
        void showPhoneFail(String msg);

        void editPhoneSucess(EditPhoneDataModel editPhoneDataModel);
        void editPhoneFail(String msg);

        void confirmEditPhoneSuccess(DefaultDataModel defaultDataModel);
        void confirmEditPhoneFail(String msg);

    }
}
