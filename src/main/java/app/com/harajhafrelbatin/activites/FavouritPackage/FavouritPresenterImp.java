/*
 * Turns model results into EventBus events for the favourites screen. It posts ShowProgress before
 * each request, then HideProgress followed by either FavLoaded or FavFaild.
 */
package app.com.harajhafrelbatin.activites.FavouritPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavouritPresenterImp implements FavouritPresenter, FavouritModel.Listner {
    FavouritEvents favouritEvents = new FavouritEvents();
    FavouritModelImp favouritModelImp = new FavouritModelImp();
    @Override
    public void getFav(String userId) {
        EventBus.getDefault().post(favouritEvents.getShowProgress());
        favouritModelImp.getFavourit(userId,this);
    }

    @Override
    public void onFavouritLoaded(List<ItemsDataModel> favourit) {
        // HideProgress goes out first so the spinner and refresh animation stop before the list
        // changes, on success and on failure alike.
        EventBus.getDefault().post(favouritEvents.getHideProgress());
        FavouritEvents.FavLoaded favLoaded  = favouritEvents.getFavLoaded();
        favLoaded.setList(favourit);
        EventBus.getDefault().post(favLoaded);
    }

    @Override
    public void onFavouritFail(String msg) {
        // The failure message is not forwarded, so subscribers only learn that loading failed.
        EventBus.getDefault().post(favouritEvents.getHideProgress());
        EventBus.getDefault().post(favouritEvents.getFavFaild());
    }
}
