/*
 * Shows the signed-in user's favourite listings, loading them through the presenter when the
 * screen starts and on each pull-to-refresh. The presenter answers only by posting EventBus
 * events, so the activity registers in onCreate, before the first request, and stays registered
 * until onDestroy. Progress events toggle the spinner and end the pull-refresh animation. A loaded
 * event swaps in a new adapter, and a failure event empties whatever is shown.
 */
package app.com.harajhafrelbatin.activites.FavouritPackage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.activites.HomeFragmentPackage.ItemsAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavouritActivity extends AppCompatActivity  implements PullRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.favRecycler)
    RecyclerView favRecycler;
    @BindView(R.id.progress)
    SpinKitView progress;
    /**
     * userId stays empty when no USER_ID has been saved, and the request is still sent with that
     * empty value.
     */
    SharedPreferences preferences ; String userId="";
    FavouritPresenter favouritPresenter ;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    List<ItemsDataModel> favList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        title.setText("اعلانات المفضلة");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userId = preferences.getString("USER_ID","");
        favRecycler.setLayoutManager(new LinearLayoutManager(this));
        favouritPresenter = new FavouritPresenterImp();

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to the foreground, not only on first creation, so the list is
        // fetched again each time.
        favouritPresenter.getFav(userId);
    }

    @Subscribe
    public void showProgress(FavouritEvents.ShowProgress showProgress){
        progress.setVisibility(View.VISIBLE);
    }
    @Subscribe
    public void hideProgress(FavouritEvents.HideProgress hideProgress){
        progress.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }
    @Subscribe
    public void favLoaded(FavouritEvents.FavLoaded favLoaded){
        // favList and the adapter hold the same list object, which lets favFaild empty the visible
        // rows by clearing favList.
        favList = favLoaded.getList();
        ItemsAdapter itemsAdapter = new ItemsAdapter(this,favList);
        favRecycler.setAdapter(itemsAdapter);
    }
    @Subscribe
    public void favFaild(FavouritEvents.FavFaild favFaild){
        // Before any successful load there is no adapter, so a failure leaves the screen as it is.
        if (favRecycler.getAdapter() != null){
            favList.clear();
            favRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        favouritPresenter.getFav(userId);
    }
}
