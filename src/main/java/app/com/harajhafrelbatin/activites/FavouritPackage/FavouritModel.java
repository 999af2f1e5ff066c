/*
 * Contract for fetching a user's favourites asynchronously and reporting either the list or a
 * failure message to the given listener.
 */
package app.com.harajhafrelbatin.activites.FavouritPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public interface FavouritModel {

    void getFavourit(String userId,Listner listner);
    interface Listner {
        void onFavouritLoaded(List<ItemsDataModel> favourit);
        void onFavouritFail(String msg);
    }
}
