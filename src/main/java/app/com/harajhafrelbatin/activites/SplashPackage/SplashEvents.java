/*
 * Factory methods create new event objects that the splash presenter fills and posts on the
 * default EventBus. The events are inner classes, so they are built through a SplashEvents
 * instance. Only AdsLoaded carries data, the fetched ad list.
 */
package app.com.harajhafrelbatin.activites.SplashPackage;

import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;

import java.util.List;

public class SplashEvents {

    SplashEvents.ShowProgress getShowProgress(){
        return new SplashEvents.ShowProgress();
    }

    SplashEvents.HideProgress getHideProgress(){
        return new SplashEvents.HideProgress();
    }

    SplashEvents.AdsLoaded getAdsLoaded(){
        return new SplashEvents.AdsLoaded();
    }

    SplashEvents.AdsFail getAdsFail(){
        return new SplashEvents.AdsFail();
    }



    class ShowProgress{}

    class HideProgress{}

    class AdsLoaded{
        List<AdsDataModel> list;

        public List<AdsDataModel> getList() {
            return list;
        }

        public void setList(List<AdsDataModel> list) {
            this.list = list;
        }
    }

    class AdsFail{}
}
