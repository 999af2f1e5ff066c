/*
 * Declares the requests behind the upload screen's choices: main categories, sub-categories,
 * cities, years, tags and the user profile. Each method takes a Listner and reports through its
 * matching loaded or fail callback pair. Only the cities and profile failures carry a message.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;

import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import java.util.List;

public interface UploadItemModel  {

    interface Listner{
        void onMainCatsLoaded(List<MainCatsDataModel> list);
        void onMainCatsFail();

        void onSubMainCatsLoaded(List<SubCatsDataModel> list);
        void onSubMainCatsFail();

        void onCitiesLoaded(List<CitiesDataModel> list);
        void onCitiesFail(String msg);

        void onYearsLoaded(List<String> list);
        void onYearsFail();

        /**
         * Tags arrive as SubCatsDataModel, the same type used for sub-categories.
         */
        void onTagsLoaded(List<SubCatsDataModel> tags);
        void onTagsFail();

        void onProfileLoaded(ProfileDataModel profileDataModel);
        void onProfileFail(String msg);


    }


    void getMainCats(Listner listner);

    void getSubMainCats(String id ,Listner listner);

    void getCities(Listner listner);

    /**
     * Years are built for a given cid and tags are fetched for a sub-category's name, so both
     * depend on an earlier selection.
     */
    void getYears(String cid , Listner listner);

    void getTags(String tag , Listner listner);

    /**
     * Of all these requests, getProfile alone also takes a Context, besides the id.
     */
    void getProfile(String id , Context context , Listner listner);
}
