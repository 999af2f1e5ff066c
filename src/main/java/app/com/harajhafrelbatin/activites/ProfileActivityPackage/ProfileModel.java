/*
 * Declares the profile data source. getProfile and getItems each take a Listner and report back
 * later through it, with one success callback and one failure callback for each request.
 */
package app.com.harajhafrelbatin.activites.ProfileActivityPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;

import java.util.List;

public interface ProfileModel {
    void getProfile(String userId, Listner listner);
    void getItems(String userId, Listner listner);

   public interface Listner{
       void profileDataLoaded(ProfileDataModel profileDataModel);
       void profileDataFail();
       void itemsLoaded(List<ItemsDataModel>list);
       void itemsLoadedFail();
   }
}
