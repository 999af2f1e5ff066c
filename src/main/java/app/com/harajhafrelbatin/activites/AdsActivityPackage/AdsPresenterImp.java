/*
 * Passes ads between AdsModelImp and the screen. getAds posts ShowProgress and asks the model,
 * passing itself as the listener. Each model result is turned into events: HideProgress first,
 * then AdsLoaded with the list or AdsFail.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage;

import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdsPresenterImp implements AdsPresenter, AdsModel.Listner {
    AdsModelImp adsModelImp;
    /**
     * One AdsEvents instance serves as the outer object for every event this presenter creates.
     */
    AdsEvents adsEvents;

    public AdsPresenterImp() {
        adsModelImp = new AdsModelImp();
        adsEvents = new AdsEvents();
    }

    @Override
    public void getAds() {
        EventBus.getDefault().post(adsEvents.getShowProgress());
        adsModelImp.getAdsFromServer(this);
    }

    @Override
    public void onAdsLoaded(List<AdsDataModel> list) {
        // HideProgress is posted before the result, so the spinner is gone when the pager fills or
        // the screen closes.
        EventBus.getDefault().post(adsEvents.getHideProgress());
        AdsEvents.AdsLoaded adsLoaded = adsEvents.getAdsLoaded();
        adsLoaded.setList(list);
        EventBus.getDefault().post(adsLoaded);
    }

    @Override
    public void onAdsFail(String msg) {
        EventBus.getDefault().post(adsEvents.getHideProgress());
        // The failure message is dropped; AdsFail carries no data.
        EventBus.getDefault().post(adsEvents.getAdsFail());
    }
}
