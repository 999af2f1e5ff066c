/*
 * Defines the event objects that ProfilePresenterImp posts on the default EventBus and
 * ProfileActivity receives by type. ShowProgress and HideProgress only toggle the spinner.
 * ProfileDataLoaded carries one ProfileDataModel, and ItemsLoaded carries the list of
 * ItemsDataModel. Each getter returns a new instance, so a payload set on one event is never
 * reused in another post.
 */
package app.com.harajhafrelbatin.activites.ProfileActivityPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;

import java.util.List;

public class ProfileEvents {

    ShowProgress getShowProgress(){
        return new ShowProgress();
    }
    HideProgress getHideProgress(){
        return new HideProgress();
    }
    ProfileDataLoaded getProfileDataLoaded(){
        return new ProfileDataLoaded();
    }
    ItemsLoaded getItemsLoaded(){
        return new ItemsLoaded();
    }
    class ShowProgress{}
    class HideProgress{}

    class ProfileDataLoaded{
        ProfileDataModel profileDataModel;

        public void setProfileDataModel(ProfileDataModel profileDataModel) {
            this.profileDataModel = profileDataModel;
        }

        public ProfileDataModel getProfileDataModel() {
            return profileDataModel;
        }
    }
    class ItemsLoaded{
        List<ItemsDataModel>list;

        public List<ItemsDataModel> getList() {
            return list;
        }

        public void setList(List<ItemsDataModel> list) {
            this.list = list;
        }
    }
}
