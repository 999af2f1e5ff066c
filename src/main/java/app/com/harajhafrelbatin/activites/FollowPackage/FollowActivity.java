/*
 * Displays the signed-in user's follow list, fetched through the presenter when the screen starts
 * and on each pull-to-refresh. Results come back only as EventBus events, so registration happens
 * in onCreate, before any request, and lasts until onDestroy. Progress events drive the spinner
 * and stop the refresh animation. A loaded event installs a fresh adapter over the new list, and a
 * failure event clears the rows already shown.
 */
package app.com.harajhafrelbatin.activites.FollowPackage;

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

public class FollowActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.followRecycler)
    RecyclerView followRecycler;
    @BindView(R.id.progress)
    SpinKitView progress;
    /**
     * With no saved USER_ID the id is empty, and the request is still made with that empty value.
     */
    SharedPreferences preferences; String userId = "";
    FollowPresenter followPresenter ;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    List<ItemsDataModel> followList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        title.setText("قائمه المتابعة");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userId = preferences.getString("USER_ID","");
        followRecycler.setLayoutManager(new LinearLayoutManager(this));
        followPresenter = new FollowPresenterImp();

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so returning to it fetches the
        // list again.
        followPresenter.getFollow(userId);
    }

    @Subscribe
    public void showProgress(FollowEvents.ShowProgress showProgress){
        progress.setVisibility(View.VISIBLE);
    }
    @Subscribe
    public void hideProgress(FollowEvents.HideProgress hideProgress){
        progress.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }
    @Subscribe
    public void followLoaded(FollowEvents.FollowLoaded followLoaded){
        // followList keeps the very list given to the adapter, which is what lets followFaild
        // blank the screen by clearing it.
        followList = followLoaded.getList();
        ItemsAdapter itemsAdapter = new ItemsAdapter(this,followList);
        followRecycler.setAdapter(itemsAdapter);
    }
    @Subscribe
    public void followFaild(FollowEvents.FollowFaild followFaild){
        // No adapter exists until a load succeeds, so a failure before then changes nothing on
        // screen.
        if (followRecycler.getAdapter() != null){
            followList.clear();
            followRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        followPresenter.getFollow(userId);
    }
}
