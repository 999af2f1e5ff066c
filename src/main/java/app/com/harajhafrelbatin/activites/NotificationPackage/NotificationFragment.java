/*
 * Shows the user's notifications in a RecyclerView, which the user can refresh by pulling or clear
 * from a toolbar menu item. The fragment only calls NotificationPresenter and reacts to the
 * NotificationEvents posted on the default EventBus, so it must be registered before the first
 * request. It registers in onCreateView and unregisters in onDestroy. Every request carries the
 * user id read from default SharedPreferences, which is an empty string when none is stored.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.NotificationDataModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationFragment extends Fragment implements PullRefreshLayout.OnRefreshListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.notificationRecycler)
    RecyclerView notificationRecycler;
    NotificationPresenter notificationPresenter;
    /**
     * Empty until onCreateView reads the USER_ID preference; the load in onStart, the refresh and
     * the menu action all send whatever value is here.
     */
    String userId = "";
    /**
     * Replaced by the list in each NotificationDataLoaded event, and cleared in place on
     * ClearNotification so that the adapter holding this same reference sees the empty list.
     */
    List<NotificationDataModel> list = new ArrayList<>();
    SharedPreferences preferences;
    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification,container,false);
        ButterKnife.bind(this,view);
        // Registered before the refreshMsgCount call below and the load in onStart, so their
        // events already have a subscriber. The guard prevents a second registration, which
        // EventBus rejects, when the view is created again while the fragment is still alive.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Without this, onCreateOptionsMenu is not called for this fragment and the bin item never
        // appears.
        setHasOptionsMenu(true);
        title.setText("الإشعارات");
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = preferences.getString("USER_ID","");
        notificationPresenter = new NotificationPresenterImp();
        notificationRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // Shows no spinner; when it succeeds, the presenter posts the HomeActivityEvents hide-icon
        // event.
        notificationPresenter.refreshMsgCount(userId,getActivity());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads the list.
        notificationPresenter.getNotification(userId);
    }


    @Subscribe
    public void showProgress(NotificationEvents.ShowProgress showProgress){
        progress.setVisibility(View.VISIBLE);
    }
    @Subscribe
    public void hideProgress(NotificationEvents.HideProgress hideProgress){
        progress.setVisibility(View.GONE);
        // The first load and a pull-to-refresh both end with this event, so it also stops the
        // refresh animation.
        refreshLayout.setRefreshing(false);
    }
    @Subscribe
    public void clearNotificationSuccess(NotificationEvents.ClearNotification clearNotification){
        // The message comes from the server's DefaultDataModel. The list is then cleared in place
        // instead of replaced, and the adapter sees this only because it was built on this same
        // list object.
        CustomToast.showToast(getActivity(),clearNotification.getDefaultDataModel().getMessage());
        list.clear();
        if (notificationRecycler.getAdapter()!=null){
            notificationRecycler.getAdapter().notifyDataSetChanged();
        }
    }
    @Subscribe
    public void notificationLoaded(NotificationEvents.NotificationDataLoaded notificationDataLoaded){

            // The new list is a different object from the one the current adapter holds, so a new
            // adapter is built over it instead of notifying the old one.
            list = notificationDataLoaded.getList();
        NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(),list);
        notificationRecycler.setAdapter(notificationAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.remove_bin_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item selected here starts clearing every notification for the user, because the item
        // id is not checked.
        notificationPresenter.clearNotification(userId);
        return true;
    }

    @Override
    public void onRefresh() {
        notificationPresenter.getNotification(userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
