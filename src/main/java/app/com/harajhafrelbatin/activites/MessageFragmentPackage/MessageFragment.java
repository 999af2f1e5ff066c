/*
 * Lists the current user's chat channels and lets rows be deleted, driven by events on the default
 * EventBus. When its view is created it reads USER_ID and asks MessagePresenterImp to refresh the
 * notification count. Each onStart and each pull-to-refresh requests the message list again.
 * MessageLoaded replaces the list and builds a new adapter over it. DeleteMessage records the row
 * and asks the presenter to delete its channel, and DeleteMessageSuccess then removes that row.
 * The fragment registers at most once and unregisters in onDestroy.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.MessageDataModel;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends Fragment implements PullRefreshLayout.OnRefreshListener {


    String userId = "";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.messageRecycler)
    RecyclerView messageRecycler;


    HomeActivity homeActivity;
    SharedPreferences preferences;
    MessagePresenterImp messagePresenterImp;
    List<MessageDataModel> list = new ArrayList<>();
    /**
     * This row is looked up again with indexOf when the delete succeeds, so it is found even if
     * rows before it have shifted.
     */
    MessageDataModel chatToDelete;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment before onDestroy does, and EventBus
        // throws if an already registered subscriber registers again, so this check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        title.setText("الرسائل");

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = preferences.getString("USER_ID", "");


        messagePresenterImp = new MessagePresenterImp();
        refreshLayout.setOnRefreshListener(this);
        // This runs only when the view is created, not on refresh, and the model sends nothing
        // when userId is empty.
        messagePresenterImp.refreshMsgCount(userId,getActivity());

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Fetching in onStart reloads the list each time the fragment becomes visible again, for
        // example after returning from ChatActivity.
        messagePresenterImp.getMessage(userId);
    }

    @Subscribe
    public void showProgress(MessageEvents.ShowProgress showProgress) {
        progress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void hideProgress(MessageEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        // This also stops the pull-to-refresh spinner, whichever way the load was started.
        refreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void messageLoadedSuccess(MessageEvents.MessageLoaded messageLoaded) {
        // The event's list object itself is kept, so the new adapter and this fragment share it
        // and removals made here show in the adapter.
        list = messageLoaded.getList();
        MessageAdapter messageAdapter = new MessageAdapter(homeActivity, list);
        messageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageRecycler.setAdapter(messageAdapter);
    }

    @Subscribe
    public void messageLoadedFail(MessageEvents.MessageFail messageFail) {

    }


    @Subscribe
    public void deleteChat(MessageEvents.DeleteMessage deleteMessage)
    {
        // Only one pending row is held, the row itself, since rows may be removed or the list
        // reloaded before DeleteMessageSuccess arrives. The row is removed only then.
        chatToDelete = list.get(deleteMessage.getIndex());
        messagePresenterImp.deleteChat(deleteMessage.getChannelId());
    }

    @Subscribe
    public void deleteChatSuccess(MessageEvents.DeleteMessageSuccess deleteMessageSuccess)
    {
        // The row's place now, or -1 once it has gone. Remove first, then notify, so the
        // adapter's count already matches when RecyclerView applies the removal.
        int indexToDelete = list.indexOf(chatToDelete);
        if (indexToDelete >= 0) {
            list.remove(indexToDelete);
            messageRecycler.getAdapter().notifyItemRemoved(indexToDelete);
        }
    }

    @Override
    public void onRefresh() {
        messagePresenterImp.getMessage(userId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
