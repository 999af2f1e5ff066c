/*
 * Contract for fetching ads: a call passes a listener, which receives either the loaded list or a
 * failure message.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage;

import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;

import java.util.List;

public interface AdsModel {
    interface Listner {
        void onAdsLoaded(List<AdsDataModel> list);

        void onAdsFail(String msg);
    }

    void getAdsFromServer(AdsModel.Listner listener);
}
