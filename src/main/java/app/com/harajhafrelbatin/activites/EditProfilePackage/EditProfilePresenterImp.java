/*
 * Bridges the view and the network model by posting EventBus events. Each request posts a
 * show-progress event, then calls the model with itself as the listener. Each callback posts the
 * matching hide-progress event first, then a result event or an alert. Result payloads are set on
 * event objects obtained from the EditProfileEvents instance created in the constructor. The two
 * phone-edit operations use the dialog progress pair; the other four use the page progress pair.
 */
package app.com.harajhafrelbatin.activites.EditProfilePackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.EditPhoneDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;

import org.greenrobot.eventbus.EventBus;

public class EditProfilePresenterImp implements EditProfilePresenter , EditProfileModel.Listner {
    /**
     * A single model instance; the presenter passes itself to every call, so all outcomes come
     * back through the Listner methods below.
     */
    EditProfileModelImp editProfileModelImp;
    /**
     * Supplies every event object posted here; payloads are set on the returned objects before
     * posting.
     */
    EditProfileEvents editProfileEvents;

    public EditProfilePresenterImp(){
        editProfileModelImp = new EditProfileModelImp();
        editProfileEvents = new EditProfileEvents();
    }

    @Override
    public void getProfile(String userId) {
        // The model does no local check for getProfile, so the hide event always comes from the
        // network callback.
        EventBus.getDefault().post(editProfileEvents.getShowProgress());
        editProfileModelImp.getProfile(userId,this);
    }

    @Override
    public void updateProfile(String userId, String password, String email,
                              String phone, String userName, String photoPath) {
        // Progress is shown before the call because the model can fail at once on bad input; in
        // that case the hide event is posted within this same call.
        EventBus.getDefault().post(editProfileEvents.getShowProgress());
        editProfileModelImp.updateProfile(userId,password,email,phone,userName,photoPath,this);
    }

    @Override
    public void updatePassword(String userId, String oldPassword, String newPassword) {
        EventBus.getDefault().post(editProfileEvents.getShowProgress());
        editProfileModelImp.updatePass(userId,oldPassword,newPassword,this);
    }

    @Override
    public void showPhone(String userid, int showPhone) {
        EventBus.getDefault().post(editProfileEvents.getShowProgress());
        editProfileModelImp.showPhone(userid,showPhone,this);
    }

    @Override
    public void editPhone(String userid, String phone, String password) {
        // Uses the dialog progress event, which pairs with the hide-dialog event posted in
        // editPhoneSucess and editPhoneFail.
        EventBus.getDefault().post(editProfileEvents.getShowDialogProgress());
        editProfileModelImp.editPhone(userid,phone,password,this);
    }

    @Override
    public void confirmEditPhone(String userid, String code) {
        EventBus.getDefault().post(editProfileEvents.getShowDialogProgress());
        editProfileModelImp.confirmPhone(userid,code,this);
    }

    @Override
    public void profileDataLoaded(ProfileDataModel profileDataModel) {
        // Hide is posted before the data event, and the loaded model is set on the event object
        // before it is posted.
        EventBus.getDefault().post(editProfileEvents.getHideProgress());
        EditProfileEvents.ProfileDataLoaded profileDataLoaded =
                editProfileEvents.getProfileDataLoaded();
        profileDataLoaded.setProfileDataModel(profileDataModel);
        EventBus.getDefault().post(profileDataLoaded);
    }

    @Override
    public void profileDataFail() {
        // A failed load shows no alert; only the progress is hidden, since this callback carries
        // no message.
        EventBus.getDefault().post(editProfileEvents.getHideProgress());
    }

    @Override
    public void profileUpdateSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(editProfileEvents.getHideProgress());
        EditProfileEvents.UpdateAccountSuccess updateAccountSuccess =
                editProfileEvents.getUpdateAccountSuccess();
        updateAccountSuccess.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(updateAccountSuccess);
    }

    @Override
    public void profileUpdateFail(String msg) {
        EventBus.getDefault().post(editProfileEvents.getHideProgress());
        // Empty messages, which the model sends for transport errors and non-2xx responses,
        // produce no alert; validation and server messages do.
        if(!TextUtils.isEmpty(msg)){
            EditProfileEvents.ShowAlert showAlert =
                    editProfileEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }

    @Override
    public void updatePasswordSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(editProfileEvents.getHideProgress());
        EditProfileEvents.UpdatePassSuccess updatePassSuccess =
                editProfileEvents.getUpdatePassSuccess();
        updatePassSuccess.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(updatePassSuccess);
    }

    @Override
    public void updatePasswordFail(String msg) {
        EventBus.getDefault().post(editProfileEvents.getHideProgress());

        if(!TextUtils.isEmpty(msg)){
            EditProfileEvents.ShowAlert showAlert =
                    editProfileEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }

    @Override
    public void showPhoneSuccess(DefaultDataModel defaultDataModel) {
        // On success the server's default model is passed to subscribers through the ShowPhone
        // event.
        EventBus.getDefault().post(editProfileEvents.getHideProgress());
        EditProfileEvents.ShowPhone showPhone =
                editProfileEvents.getShowPhone();
        showPhone.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(showPhone);
    }

    @Override
    public void showPhoneFail(String msg) {
        EventBus.getDefault().post(editProfileEvents.getHideProgress());

        // showPhone has no local validation, so any alert here carries a message from the server.
        if(!TextUtils.isEmpty(msg)){
            EditProfileEvents.ShowAlert showAlert =
                    editProfileEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }

    @Override
    public void editPhoneSucess(EditPhoneDataModel editPhoneDataModel) {
        EventBus.getDefault().post(editProfileEvents.getHideDialogProgress());
        EditProfileEvents.EditPhone editPhone =
                editProfileEvents.getEditPhone();
        editPhone.setEditPhoneDataModel(editPhoneDataModel);
        EventBus.getDefault().post(editPhone);
    }

    @Override
    public void editPhoneFail(String msg) {
        EventBus.getDefault().post(editProfileEvents.getHideDialogProgress());

        // An alert here can carry either the local missing-data message or a server message; both
        // go through the same ShowAlert event as the page-level operations.
        if(!TextUtils.isEmpty(msg)){
            EditProfileEvents.ShowAlert showAlert =
                    editProfileEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }

    @Override
    public void confirmEditPhoneSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(editProfileEvents.getHideDialogProgress());
        EditProfileEvents.ConfirmEditPhone confirmEditPhone =
                editProfileEvents.getConfirmEditPhone();
        confirmEditPhone.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(confirmEditPhone);
    }

    @Override
    public void confirmEditPhoneFail(String msg) {
        EventBus.getDefault().post(editProfileEvents.getHideDialogProgress());

        // Covers the missing-code prompt as well as the server's rejections of the code.
        if(!TextUtils.isEmpty(msg)){
            EditProfileEvents.ShowAlert showAlert =
                    editProfileEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }
}
