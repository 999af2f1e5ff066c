/*
 * Shows one listed item and the actions on it. onCreate binds the views, registers with EventBus
 * and reads the stored user id; onStart and pull-to-refresh then ask ItemDetailsPresenter for the
 * item named by the "url" extra. The @Subscribe methods handle the resulting events: itemLoaded
 * keeps the event in itemData, fills the views and the images and tags lists, and then requests
 * comments and related items, whose own events fill those two lists. The click handlers read
 * itemData, userId and the isFav and isFollow flags to open other screens or to send favourite and
 * follow requests. The progress events re-enable those buttons when each request ends.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.LoginDialog;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.CommentsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.activites.ChatActivityPackage.ChatActivity;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity.AddCommentActivity;
import app.com.harajhafrelbatin.activites.ProfileActivityPackage.ProfileActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.robertsimoes.shareable.Shareable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemDetailsActivity extends AppCompatActivity implements PullRefreshLayout.OnRefreshListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.itemTitle)
    TextView itemTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.phoneRelative)
    RelativeLayout phoneRelative;
    @BindView(R.id.itemDetails)
    TextView itemDetails;
    @BindView(R.id.itemId)
    TextView itemId;
    @BindView(R.id.itemPhone)
    TextView itemPhone;
    @BindView(R.id.imagesRecycler)
    RecyclerView imagesRecycler;
    @BindView(R.id.tagsRecycler)
    RecyclerView tagsRecycler;
    @BindView(R.id.commentsRecycler)
    RecyclerView commentsRecycler;
    @BindView(R.id.relatedRecycler)
    RecyclerView relatedRecycler;
    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.addCommentBtn)
    Button addCommentBtn;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.favImage)
    ImageView favImage;
    @BindView(R.id.favLin)
    LinearLayout favLin;
    @BindView(R.id.followImage)
    ImageView followImage;
    @BindView(R.id.followLin)
    LinearLayout followLin;
    @BindView(R.id.callLin)
    LinearLayout callLin;
    @BindView(R.id.messageLin)
    LinearLayout messageLin;
    @BindView(R.id.reportLin)
    LinearLayout reportLin;


    ItemDetailsPresenter itemDetailsPresenter;
    /**
     * userId is read once in onCreate. An empty value means no stored user, and the actions that
     * need one show the login dialog instead. itemIdString and phoneString stay empty until
     * itemLoaded sets them.
     */
    String itemIdString = "" , userId = "" , phoneString = "";
    /**
     * 0 means not in favourites or not followed, and any other value counts as set. This matches
     * the == 0 checks in the click handlers and the icons chosen in itemLoaded.
     */
    int isFav = 0 , isFollow = 0;
    SharedPreferences preferences;
    String itemCode = "";
    /**
     * Replaced by the event received in itemLoaded. The actions below read the owner id and item
     * data from it, and do nothing while it holds no item yet.
     */
    ItemDetailsEvents.ItemDataLoaded itemData = new ItemDetailsEvents().getItemDataLoaded();
    /**
     * Replaced on each successful load, and the fail handlers clear whichever list is current at
     * that time.
     */
    List<CommentsDataModel> commentsList = new ArrayList<>();
    List<ItemsDataModel> relatedList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Registered here and unregistered only in onDestroy, so events still reach this screen
        // while it is stopped in the background.
        EventBus.getDefault().register(this);
        title.setText("عرض الإعلان");


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no user id has been stored.
        userId = preferences.getString("USER_ID", "");

        itemDetailsPresenter = new ItemDetailsPresenterImp();
        refreshLayout.setOnRefreshListener(this);
    }

    ////////////////////// Override Start //////////////////

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning here, for example from AddCommentActivity,
        // reloads the item and, through itemLoaded, its comments and related items. With no extras
        // nothing is requested and the views stay empty.
        if(getIntent().getExtras() != null){
            // A missing "url" extra is sent as an empty string.
            itemDetailsPresenter.getItemDetails(getIntent().getExtras().getString("url", ""), userId);
        }
    }

    ///////////////// Override End //////////////////


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item shares the message text taken from the loaded item, once it has loaded.
        if(itemData.getItemDetailsDataModel() == null) return true;
        Shareable shareAction = new Shareable.Builder(this)
                .message(itemData.getItemDetailsDataModel().getShare())
                .url("")
                .socialChannel(0)
                .build();

        shareAction.share();
        return true;
    }


    ///////////////////// ButterKnife Clicks ////////////////

    @OnClick(R.id.userView)
    public void openProfile(View view){
        // Nothing happens until the item has loaded, because the owner id comes from itemData.
        if(itemData.getItemDetailsDataModel() != null){
            Intent intent = new Intent(ItemDetailsActivity.this , ProfileActivity.class);
            intent.putExtra("userid", itemData.getItemDetailsDataModel().getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.addCommentBtn)
    public void addComment(View view){
        // Needs a stored user. The comment screen gets the item id and the type "comment";
        // reportAds opens the same screen with the type "item".
        if(!TextUtils.isEmpty(userId)){
            Intent intent = new Intent(ItemDetailsActivity.this , AddCommentActivity.class);
            intent.putExtra("itemid", itemIdString);
            intent.putExtra("type", "comment");
            intent.putExtra("title" , "إضافة تعليق");
            startActivity(intent);
        }else{
            LoginDialog.showLoginDialog(this);
        }
    }

    @OnClick(R.id.reportLin)
    public void reportAds(View view){
        if(itemData.getItemDetailsDataModel() == null) return;
        if(!TextUtils.isEmpty(userId)){
            // Owners cannot report their own item, and a toast tells them so instead.
            if(!itemData.getItemDetailsDataModel().getUserId().equals(userId)){
                Intent intent = new Intent(ItemDetailsActivity.this , AddCommentActivity.class);
                intent.putExtra("itemid", itemIdString);
                intent.putExtra("type" , "item");
                intent.putExtra("title" , "إبلاغ");
                startActivity(intent);
            }else{
                CustomToast.showToast(this , "لا يمكنك التبليغ وانت مالك الإعلان");
            }

        }else{
            LoginDialog.showLoginDialog(this);
        }
    }

    @OnClick(R.id.callLin)
    public void callClick(View view){
        // ACTION_DIAL only opens the dialer with "tel:" plus phoneString filled in; the user still
        // has to place the call, so no call permission is involved.
        if(!TextUtils.isEmpty(phoneString)){

            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneString));
            startActivity(intent);

        }else {
            CustomToast.showToast(ItemDetailsActivity.this , "لا يوجد رقم جوال");
        }
    }

    @OnClick(R.id.favLin)
    public void favClick(View view){
        if(!TextUtils.isEmpty(userId)){
            // Stays disabled until HideProgress re-enables it, after the request succeeds or fails,
            // so a second request cannot start while one is pending.
            favLin.setEnabled(false);
            // isFav picks the request: 0 sends an add, and any other value sends a remove.
            if(isFav == 0){
                itemDetailsPresenter.addtoFav(userId, itemIdString);
            }else {
                itemDetailsPresenter.removeFromFav(userId, itemIdString);
            }

        }else {
            LoginDialog.showLoginDialog(this);
        }
    }

    @OnClick(R.id.followLin)
    public void followClick(View view){
        if(!TextUtils.isEmpty(userId)){
            // Same pattern as favourites: disabled until the request ends.
            followLin.setEnabled(false);
            if(isFollow == 0){
                itemDetailsPresenter.addtoFollow(userId, itemIdString);
            }else {
                itemDetailsPresenter.removeFromFollow(userId, itemIdString);
            }

        }else {
            LoginDialog.showLoginDialog(this);
        }
    }


    @OnClick(R.id.messageLin)
    public void chatClick(View view){
        if(itemData.getItemDetailsDataModel() == null) return;
        if(!TextUtils.isEmpty(userId)){
            // The chat screen opens with the owner as the other user, plus the item id, and owners
            // cannot message themselves.
            if(!itemData.getItemDetailsDataModel().getUserId().equals(userId)){
                Intent intent = new Intent(ItemDetailsActivity.this , ChatActivity.class);
                intent.putExtra("anotheruser", itemData.getItemDetailsDataModel().getUserId());
                intent.putExtra("itemid", itemData.getItemDetailsDataModel().getItemid());
                startActivity(intent);
            }else{
                CustomToast.showToast(this , "لا يمكنك فتح محادثه وانت مالك الإعلان");
            }

        }else{
            LoginDialog.showLoginDialog(this);
        }
    }

    /////////////// Event Bus Receive //////////////

    @Subscribe
    public void showProgress(ItemDetailsEvents.ShowProgress showProgress){
        progress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void hideProgress(ItemDetailsEvents.HideProgress hideProgress){
        // Ends any request. It hides the spinner, stops the pull-to-refresh indicator and
        // re-enables the favourite and follow buttons that their click handlers disabled.
        progress.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        favLin.setEnabled(true);
        followLin.setEnabled(true);
    }


    @Subscribe
    public void addFavSuccess(ItemDetailsEvents.AddFav addFav){
        // The icon and the flag change together, so the next click on this button sends the
        // opposite request.
        favImage.setImageResource(R.drawable.fav_selected);
        favLin.setEnabled(true);
        isFav = 1;
    }

    @Subscribe
    public void removeFavSuccess(ItemDetailsEvents.RemoveFav removeFav){
        favImage.setImageResource(R.drawable.fav);
        favLin.setEnabled(true);
        isFav = 0;
    }

    @Subscribe
    public void addFollow(ItemDetailsEvents.AddFollow addFollow){
        // The "follow" drawable marks the followed state and "follow_not_selected" the unfollowed
        // one, the same pairing itemLoaded uses.
        followImage.setImageResource(R.drawable.follow);
        followLin.setEnabled(true);
        isFollow = 1;
    }

    @Subscribe
    public void removeFollowSuccess(ItemDetailsEvents.RemoveFollow removeFollow){
        followImage.setImageResource(R.drawable.follow_not_selected);
        followLin.setEnabled(true);
        isFollow = 0;
    }

    @Subscribe
    public void showAlert(ItemDetailsEvents.ShowAlert showAlert){
        // Shows the message text carried by the event as a toast.
        CustomToast.showToast(this , showAlert.getMsg());
    }

    @Subscribe
    public void itemLoaded(ItemDetailsEvents.ItemDataLoaded itemDataLoaded){
        itemData = itemDataLoaded;
        itemIdString = itemDataLoaded.getItemDetailsDataModel().getItemid();
        // With no phone the row is hidden and phoneString is not updated, so callClick shows the
        // no-number toast unless a number was stored earlier. With a phone the row is shown again.
        if(!TextUtils.isEmpty(itemDataLoaded.getItemDetailsDataModel().getPhone())){
            phoneString = itemDataLoaded.getItemDetailsDataModel().getPhone();
            phoneRelative.setVisibility(View.VISIBLE);
        }else {
            phoneRelative.setVisibility(View.GONE);
        }

        // The loaded values replace any favourite or follow changes made since the previous load.
        isFav = itemDataLoaded.getItemDetailsDataModel().getIn_fav();
        isFollow = itemDataLoaded.getItemDetailsDataModel().getFollow();
        itemCode = itemDataLoaded.getItemDetailsDataModel().getDelete_code();

        itemId.setText("#" + itemDataLoaded.getItemDetailsDataModel().getItemid());
        itemTitle.setText(itemDataLoaded.getItemDetailsDataModel().getTitle());
        // The fromHtml form that takes a flag exists from API 24 (N), and older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            itemDetails.setText(Html.fromHtml(itemDataLoaded.getItemDetailsDataModel().getContent(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            itemDetails.setText(Html.fromHtml(itemDataLoaded.getItemDetailsDataModel().getContent()));
        }
        time.setText(itemDataLoaded.getItemDetailsDataModel().getDatestring());
        city.setText(itemDataLoaded.getItemDetailsDataModel().getCityname());
        user.setText(itemDataLoaded.getItemDetailsDataModel().getUserName());
        // The text comes from phoneString. When this load has no phone it shows an earlier number
        // or nothing, inside a row that is hidden.
        itemPhone.setText(phoneString);

        if(isFav == 0){
            favImage.setImageResource(R.drawable.fav);
        }else {
            favImage.setImageResource(R.drawable.fav_selected);
        }
        if(isFollow == 0){
            followImage.setImageResource(R.drawable.follow_not_selected);
        }else {
            followImage.setImageResource(R.drawable.follow);
        }

        // Each load sets new layout managers and adapters, which replace those from the previous
        // load.
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this));
        List<ItemDetailsDataModel.Photolist2Bean> imagesList = itemDataLoaded.getItemDetailsDataModel().getPhotolist2();
        // Unless the main photo is the no_photo.png placeholder, it is inserted at index 0 of the
        // loaded photo list with a fixed photo id. The images list then starts with the main
        // photo, followed by the others.
        if(!itemDataLoaded.getItemDetailsDataModel().getPhoto().contains("no_photo.png")){
            ItemDetailsDataModel.Photolist2Bean photolist2Bean = new ItemDetailsDataModel.Photolist2Bean();
            photolist2Bean.setPhoto(itemDataLoaded.getItemDetailsDataModel().getPhoto());
            photolist2Bean.setPhotoid("111");
            imagesList.add(0 , photolist2Bean);
        }
        imagesRecycler.setAdapter(new ImagesRecyclerAdapter(this , imagesList));

        // With reverseLayout set to true, items are laid out from the end of the row, so the first
        // tag appears at the far edge.
        tagsRecycler.setLayoutManager(new LinearLayoutManager(ItemDetailsActivity.this ,LinearLayoutManager.HORIZONTAL, true));
        tagsRecycler.setAdapter(new TagsRecyclerAdapter(this , itemDataLoaded.getItemDetailsDataModel().getTags()));

        commentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Uses the id from this load; refreshComments later uses itemIdString, which now holds the
        // same value.
        itemDetailsPresenter.getComments(itemDataLoaded.getItemDetailsDataModel().getItemid());

        relatedRecycler.setLayoutManager(new LinearLayoutManager(ItemDetailsActivity.this ,LinearLayoutManager.HORIZONTAL, true));
        itemDetailsPresenter.getRelatedItems(itemIdString , itemDataLoaded.getItemDetailsDataModel().getCatid());
    }


    @Subscribe
    public void itemFail(ItemDetailsEvents.ItemDetailsFail itemDetailsFail){
        // A failed load closes the screen.
        finish();
    }

    @Subscribe
    public void commentsLoaded(ItemDetailsEvents.CommentsLoaded commentsLoaded){
        // A new adapter is built for every load, using the list from this event.
        commentsList = commentsLoaded.getList();
        // The adapter compares each comment's user with the owner id; the viewer id is not read.
        commentsRecycler.setAdapter(new CommentsRecyclerAdapter(this , commentsList , itemData.getItemDetailsDataModel().getUserId() , userId));
    }

    @Subscribe
    public void commentsLoadedFail(ItemDetailsEvents.CommentsLoadedFail commentsLoadedFail){
        // If no comments adapter exists yet, nothing has been shown and nothing is cleared.
        // Otherwise the current list is emptied and the adapter is told to redraw.
        if(commentsRecycler.getAdapter() != null){
            commentsList.clear();
            commentsRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe
    public void refreshComments(ItemDetailsEvents.RefreshComments refreshComments){
        // Asks for the current item's comments again. Before any item has loaded, itemIdString is
        // still empty.
        itemDetailsPresenter.getComments(itemIdString);
    }


    @Subscribe
    public void relatedLoaded(ItemDetailsEvents.RelatedLoaded relatedLoaded){
        relatedList = relatedLoaded.getList();
        relatedRecycler.setAdapter(new RelatedRecyclerAdapter(this , relatedLoaded.getList()));
    }


    @Subscribe
    public void relatedFail(ItemDetailsEvents.RelatedFail relatedFail){
       // Uses the same rule as the comments failure: the list is cleared only when an adapter is
       // already showing it.
       if(relatedRecycler.getAdapter() != null){
           relatedList.clear();
           relatedRecycler.getAdapter().notifyDataSetChanged();
       }
    }


    ////////////////////////// End Subscribe ////////////////////

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it EventBus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Sends the same request as onStart, and hideProgress is what stops the refresh indicator.
        if(getIntent().getExtras() != null){
            itemDetailsPresenter.getItemDetails(getIntent().getExtras().getString("url", ""), userId);
        }

    }
}
