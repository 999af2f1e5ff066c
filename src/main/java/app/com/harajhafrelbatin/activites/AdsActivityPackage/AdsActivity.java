/*
 * Screen that shows pinned ads in a swipeable pager and then moves on to HomeActivity. onCreate
 * binds the views, registers for EventBus and then asks AdsPresenterImp for the ads. The screen
 * reacts only to the AdsEvents objects the presenter posts: a progress spinner, the loaded list or
 * a failure. A failure, like the skip button, goes straight to HomeActivity.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eftimoff.viewpagertransformers.ZoomOutTranformer;
import com.github.ybq.android.spinkit.SpinKitView;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdsActivity extends AppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.progress)
    SpinKitView progress;

    @BindView(R.id.skip)
    Button circleButton;
    @BindView(R.id.title)
    TextView title;
    /**
     * Created in onCreate. It reports back only through EventBus, never through a reference to
     * this activity.
     */
    AdsPresenter adsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        ButterKnife.bind(this);
        // Must come before getAds, because getAds posts ShowProgress during that call. An activity
        // registered later would miss it.
        EventBus.getDefault().register(this);
        title.setText("الاعلانات المثبتة");
        adsPresenter = new AdsPresenterImp();
        adsPresenter.getAds();
    }
    //region OnClicks
    @OnClick(R.id.skip)
    public void skipClick(View view) {
        // finish removes this screen, so Back from HomeActivity does not return to the ads.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
    //endregion
    @Subscribe
    public void showProgress(AdsEvents.ShowProgress showProgress) {
        progress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void hideProgress(AdsEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);

    }

    @Subscribe
    public void adsLoaded(AdsEvents.AdsLoaded adsLoaded) {
        // The list is given to the adapter without a null check. A null list fails as soon as the
        // pager asks for the page count.
        viewPager.setAdapter(new AdsPagerAdapter(this, adsLoaded.getList()));
        viewPager.setPageTransformer(true, new ZoomOutTranformer());
        // Bound after the adapter is set, so the indicator reads the loaded page count.
        indicator.setViewPager(viewPager);
    }

    @Subscribe
    public void adsFail(AdsEvents.AdsFail adsFail) {
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to this destroyed activity. Events posted afterwards are not delivered to
        // it.
        EventBus.getDefault().unregister(this);
    }
}
