/*
 * Starts an ad fetch by posting ShowProgress and then calling the model with itself as listener.
 * Results come back as an AdsLoaded event that holds the list, or as an AdsFail event.
 */
package app.com.harajhafrelbatin.activites.SplashPackage;

import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashPresenterImp implements SplashPresenter , SplashModel.Listner{

    SplashModelImp adsModelImp = new SplashModelImp();

    SplashEvents adsEvents = new SplashEvents();

    @Override
    public void getAds() {
        EventBus.getDefault().post(adsEvents.getShowProgress());
        adsModelImp.getAdsFromServer(this);
    }

    @Override
    public void onAdsLoaded(List<AdsDataModel> list) {
        SplashEvents.AdsLoaded adsLoaded = adsEvents.getAdsLoaded();
        adsLoaded.setList(list);
        EventBus.getDefault().post(adsLoaded);
    }

    @Override
    public void onAdsFail(String msg) {
        // The message is dropped, so subscribers learn only that the fetch failed.
        EventBus.getDefault().post(adsEvents.getAdsFail());
    }
}
