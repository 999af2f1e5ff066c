/*
 * Mediates between SearchFragment and SearchModelImp. It posts ShowProgress and then starts each
 * request. It turns the model's callbacks into HideProgress followed by either ItemsLoaded or, for
 * a non-empty message, ShowAlert. It holds no reference to the fragment; all results travel over
 * the default EventBus.
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPresenterImp implements SearchPresenter, SearchModel.Listner {

    SearchEvents searchEvents = new SearchEvents();
    SearchModelImp searchModelImp = new SearchModelImp();

    @Override
    public void search(String search, int type, int page) {

        EventBus.getDefault().post(searchEvents.getShowProgress());
        searchModelImp.search(search, type, page, this);


    }

    @Override
    public void onSearchSuccess(List<ItemsDataModel> list) {

        // HideProgress is posted before the list, so the spinner is already gone when itemsLoaded
        // runs.
        EventBus.getDefault().post(searchEvents.getHideProgress());
        SearchEvents.ItemsLoaded itemsLoaded = searchEvents.getItemsLoaded();
        itemsLoaded.setList(list);
        EventBus.getDefault().post(itemsLoaded);

    }

    @Override
    public void onSearchFail(String msg) {

        EventBus.getDefault().post(searchEvents.getHideProgress());
        if (!TextUtils.isEmpty(msg)) {
            SearchEvents.ShowAlert showAlert = searchEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);
        }
    }
}
