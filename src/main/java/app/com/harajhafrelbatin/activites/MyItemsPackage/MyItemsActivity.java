/*
 * Shows the signed-in user's own listings in a list with pull-to-refresh, acting as the view for
 * MyItemsPresenterImp. The activity registers on the default EventBus in onCreate and unregisters
 * in onDestroy, and between those it receives progress, result and click events. DeleteClick and
 * RePostItemEvent events are forwarded to the presenter, whose results come back as further
 * events. The list is fetched again on each onStart, each pull-to-refresh and each delete success.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyItemsActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.myItemsRecycler)
    RecyclerView myItemsRecycler;

    @BindView(R.id.progress)
    SpinKitView progress;

    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;

    SharedPreferences preferences;
    /**
     * Stays empty if no "USER_ID" preference is stored, and the empty string is then sent as the
     * user id.
     */
    String userId = "";
    MyItemsPresenter myItemsPresenter;
    List<ItemsDataModel> itemsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_items);
        ButterKnife.bind(this);
        // Registration happens in onCreate, before the first request in onStart, so the events
        // answering that request reach this activity.
        EventBus.getDefault().register(this);

        title.setText("اعلاناتي");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userId = preferences.getString("USER_ID", "");


        myItemsRecycler.setLayoutManager(new LinearLayoutManager(this));

        myItemsPresenter = new MyItemsPresenterImp();
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the fetch in onStart reloads the listings each time the screen becomes visible
        // again, for example on return from another screen.
        myItemsPresenter.getMyItems(userId);
    }

    @Subscribe
    public void showProgress(MyItemsEvents.ShowProgress showProgress) {
        progress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void hideProgress(MyItemsEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        // A pull-to-refresh uses the same getMyItems path, so the one hide event also stops the
        // refresh animation.
        refreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void myItemsLoaded(MyItemsEvents.MyItemsLoaded myItemsLoaded) {
        // A new list and a new adapter replace the old ones on each load; the old adapter is not
        // updated in place.
        itemsList = myItemsLoaded.getList();
        MyItemsRecyclerAdapter itemsAdapter = new MyItemsRecyclerAdapter(this, itemsList);
        myItemsRecycler.setAdapter(itemsAdapter);
    }

    @Subscribe
    public void deleteClick(MyItemsEvents.DeleteClick deleteClick) {
        myItemsPresenter.deleteItem(deleteClick.getItemId());
    }

    @Subscribe
    public void rePostClick(MyItemsEvents.RePostItemEvent rePostItemEvent) {
        myItemsPresenter.rePostItem(rePostItemEvent.getItemId());
    }

    @Subscribe
    public void deleteSuccess(MyItemsEvents.DeleteSuccess deleteSuccess) {
        // The reply does not name the deleted item, so the list is reloaded from the server.
        myItemsPresenter.getMyItems(userId);
    }

    @Subscribe
    public void rePostSuccess(MyItemsEvents.RepostSuccess repostSuccess) {
        // The toast shows the message text from the server's repost reply.
        CustomToast.showToast(this, repostSuccess.getDefaultDataModel().getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep calling
        // its handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        myItemsPresenter.getMyItems(userId);
    }
}
