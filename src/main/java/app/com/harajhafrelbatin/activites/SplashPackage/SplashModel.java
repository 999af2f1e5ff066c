/*
 * Declares the ad fetch, whose result comes back through the nested Listner as a list or as a
 * failure message.
 */
package app.com.harajhafrelbatin.activites.SplashPackage;

import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;

import java.util.List;

public interface SplashModel {

    interface Listner{
        void onAdsLoaded(List<AdsDataModel> list);
        void onAdsFail(String msg);
    }

    void getAdsFromServer(Listner listner);
}
