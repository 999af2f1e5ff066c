/*
 * Starts the ads request through SplashPresenterImp and waits for its outcome as EventBus events.
 * The activity registers before making the request, so a reply cannot arrive with no subscriber
 * listening. Either handler opens the next screen and finishes this one, and onDestroy
 * unregisters.
 */
package app.com.harajhafrelbatin.activites.SplashPackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher: shows the logo while the pinned ads load, then opens AdsActivity when there are
 * any, HomeActivity otherwise.
 */
public class SplashActivity extends AppCompatActivity {

    SplashPresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().register(this);
        splashPresenter = new SplashPresenterImp();
        splashPresenter.getAds();
    }

    @Subscribe
    public void adsLoaded(SplashEvents.AdsLoaded adsLoaded) {
        // A null or empty list both count as having no ads.
        if (adsLoaded.getList() != null && !adsLoaded.getList().isEmpty()) {
            startActivity(new Intent(this, AdsActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // finish takes the splash off the back stack, so pressing Back on the next screen does not
        // return here.
        finish();
    }

    @Subscribe
    public void adsFail(SplashEvents.AdsFail adsFail) {
        // A failed request still opens HomeActivity, so the ads are simply skipped.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy stops a late event from reaching a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
