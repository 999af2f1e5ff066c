/*
 * Defines the event types the edit profile screen receives over EventBus, which delivers each
 * posted object to @Subscribe methods whose parameter type matches it. The types are inner,
 * non-static classes, so each needs an enclosing EditProfileEvents object. Each getX method
 * supplies one by creating the event from the current instance. Four types are bare signals for
 * the page and dialog spinners; each of the others carries one payload, set through a setter
 * before posting and read by the subscriber. All types and factories are package-private, so only
 * code in this package can create them.
 */
package app.com.harajhafrelbatin.activites.EditProfilePackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.EditPhoneDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;

public class EditProfileEvents {
    /**
     * Show and hide come in pairs, and the activity blocks window touches between them.
     */
    class ShowProgress{}
    ShowProgress getShowProgress(){
        return new ShowProgress();
    }

    class HideProgress{}
    HideProgress getHideProgress(){
        return new HideProgress();
    }

    class ShowDialogProgress{}
    ShowDialogProgress getShowDialogProgress(){
        return new ShowDialogProgress();
    }

    class HideDialogProgress{}
    HideDialogProgress getHideDialogProgress(){
        return new HideDialogProgress();
    }

    /**
     * The subscriber reads the model and its fields without a null check, so the model must be set
     * before posting.
     */
    class ProfileDataLoaded{
        ProfileDataModel profileDataModel;

        public void setProfileDataModel(ProfileDataModel profileDataModel) {
            this.profileDataModel = profileDataModel;
        }

        public ProfileDataModel getProfileDataModel() {
            return profileDataModel;
        }
    }
    ProfileDataLoaded getProfileDataLoaded(){
        return new ProfileDataLoaded();
    }

    /**
     * The message is shown as a toast just as it is set.
     */
    class ShowAlert{
        String msg;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    ShowAlert getShowAlert(){
        return new ShowAlert();
    }

    /**
     * On arrival its message is shown and the confirmation password field is cleared.
     */
    class UpdateAccountSuccess{
        DefaultDataModel defaultDataModel;

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }
    }

    UpdateAccountSuccess getUpdateAccountSuccess(){
        return new UpdateAccountSuccess();
    }

    class UpdatePassSuccess{
        DefaultDataModel defaultDataModel;

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }
    }

    UpdatePassSuccess getUpdatePassSuccess(){
        return new UpdatePassSuccess();
    }

    /**
     * Result of the visibility switch; only its message is shown.
     */
    class ShowPhone{
        DefaultDataModel defaultDataModel;

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }
    }

    ShowPhone getShowPhone(){
        return new ShowPhone();
    }

    /**
     * Carries an EditPhoneDataModel rather than the DefaultDataModel used by the other results.
     * Its arrival moves the user on to the code dialog.
     */
    class EditPhone{
        EditPhoneDataModel editPhoneDataModel;

        public void setEditPhoneDataModel(EditPhoneDataModel editPhoneDataModel) {
            this.editPhoneDataModel = editPhoneDataModel;
        }

        public EditPhoneDataModel getEditPhoneDataModel() {
            return editPhoneDataModel;
        }
    }

    EditPhone getEditPhone(){
        return new EditPhone();
    }

    /**
     * Ends the phone change: the code dialog closes and the stored number goes into the form.
     */
    class ConfirmEditPhone{
        DefaultDataModel defaultDataModel;

        public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
            this.defaultDataModel = defaultDataModel;
        }

        public DefaultDataModel getDefaultDataModel() {
            return defaultDataModel;
        }
    }

    ConfirmEditPhone getConfirmEditPhone(){
        return new ConfirmEditPhone();
    }
}
