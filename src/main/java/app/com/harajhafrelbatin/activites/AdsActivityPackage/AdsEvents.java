/*
 * Event types that AdsPresenterImp posts to AdsActivity. All are package-private non-static inner
 * classes, made through the getX factories on one AdsEvents instance. Three carry no data and act
 * only as signals.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage;

import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;

import java.util.List;

public class AdsEvents {

    class ShowProgress {
    }

    ShowProgress getShowProgress() {
        return new ShowProgress();
    }

    class HideProgress {
    }

    HideProgress getHideProgress() {
        return new HideProgress();
    }

    /**
     * The list is null until setList is called.
     */
    class AdsLoaded {
        List<AdsDataModel> list;

        public List<AdsDataModel> getList() {
            return list;
        }

        public void setList(List<AdsDataModel> list) {
            this.list = list;
        }
    }

    AdsLoaded getAdsLoaded() {
        return new AdsLoaded();
    }

    class AdsFail {
    }

    AdsFail getAdsFail() {
        return new AdsFail();
    }

}
