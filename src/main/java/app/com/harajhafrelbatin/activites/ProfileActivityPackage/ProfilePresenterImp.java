/*
 * Forwards ProfileActivity's two requests to ProfileModelImp, with this object as the Listner, and
 * turns each callback into ProfileEvents on the default EventBus. Both requests post ShowProgress
 * and every callback posts HideProgress. With both requests running, the spinner therefore hides
 * as soon as the first answer arrives. On success, HideProgress is posted before the data event.
 */
package app.com.harajhafrelbatin.activites.ProfileActivityPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfilePresenterImp implements ProfilePresenter,ProfileModel.Listner {

    /**
     * One model per presenter; the model keeps no state between calls.
     */
    ProfileModelImp profileModelImp = new ProfileModelImp();
    ProfileEvents profileEvents = new ProfileEvents();
    @Override
    public void getProfile(String userId) {
        EventBus.getDefault().post(profileEvents.getShowProgress());

        profileModelImp.getProfile(userId,this);
    }

    @Override
    public void getItems(String userId) {
        EventBus.getDefault().post(profileEvents.getShowProgress());

        profileModelImp.getItems(userId,this);
    }

    @Override
    public void profileDataLoaded(ProfileDataModel profileDataModel) {
        EventBus.getDefault().post(profileEvents.getHideProgress());

        ProfileEvents.ProfileDataLoaded profileDataLoaded = profileEvents.getProfileDataLoaded();
        profileDataLoaded.setProfileDataModel(profileDataModel);
        EventBus.getDefault().post(profileDataLoaded);
    }

    @Override
    public void profileDataFail() {
        // No data event follows a failure, so ProfileActivity's views are left unchanged.
        EventBus.getDefault().post(profileEvents.getHideProgress());

    }

    @Override
    public void itemsLoaded(List<ItemsDataModel> list) {
        EventBus.getDefault().post(profileEvents.getHideProgress());

        ProfileEvents.ItemsLoaded itemsLoaded = profileEvents.getItemsLoaded();
        itemsLoaded.setList(list);
        EventBus.getDefault().post(itemsLoaded);
    }

    @Override
    public void itemsLoadedFail() {
        EventBus.getDefault().post(profileEvents.getHideProgress());

    }
}
