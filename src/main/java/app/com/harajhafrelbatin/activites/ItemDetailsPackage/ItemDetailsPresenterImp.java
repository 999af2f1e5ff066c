/*
 * Drives the item details screen's loads and actions over the shared EventBus. Every request posts
 * ShowProgress and passes this object to ItemDetailsModelImp as the listener. Every callback posts
 * HideProgress first and then a result event that carries the loaded data or the server reply.
 * Item, comment and related-item failures always post their fail event, while favourite and follow
 * failures post ShowAlert only when the message is non-empty. No count of pending requests is
 * kept, so each reply hides progress on its own.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitModel.CommentsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemDetailsPresenterImp implements ItemDetailsPresenter,ItemDetailsModel.Listner {

    /**
     * Result events come from this one ItemDetailsEvents object and are filled in right before
     * posting.
     */
    ItemDetailsEvents itemDetailsEvents=new ItemDetailsEvents();
    ItemDetailsModelImp itemDetailsModelImp=new ItemDetailsModelImp();

    @Override
    public void getItemDetails(String url,String userid) {

        // Starting the details, comments and related loads together posts three ShowProgress
        // events. The first reply to arrive then posts HideProgress even though two loads may
        // still be pending.
        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        itemDetailsModelImp.loadItemData(url,userid,this);
    }

    @Override
    public void getComments(String itemId) {
        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        itemDetailsModelImp.loadComments(itemId,this);
    }

    @Override
    public void getRelatedItems( String itemId,String catId) {

        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        itemDetailsModelImp.loadRelated(itemId, catId, this);
    }

    @Override
    public void onItemDataLoaded(ItemDetailsDataModel itemDetailsDataModel) {

        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());


        ItemDetailsEvents.ItemDataLoaded itemDataLoaded=itemDetailsEvents.getItemDataLoaded();
        itemDataLoaded.setItemDetailsDataModel(itemDetailsDataModel);

        EventBus.getDefault().post(itemDataLoaded);

    }

    @Override
    public void onItemFail(String msg) {
        // msg is dropped here, and the fail event is posted even when msg is empty, unlike on the
        // favourite and follow paths.
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        EventBus.getDefault().post(itemDetailsEvents.getItemDetailsFail());
    }

    @Override
    public void onCommentsLoaded(List<CommentsDataModel> list) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());


        ItemDetailsEvents.CommentsLoaded commentsLoaded=itemDetailsEvents.getCommentsLoaded();
        // The list from the model is attached as given, and an empty list still posts
        // CommentsLoaded.
        commentsLoaded.setList(list);

        EventBus.getDefault().post(commentsLoaded);

    }

    @Override
    public void onCommentLoadedFail(String msg) {

        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        // The failure message is not forwarded, so subscribers learn only that loading failed.
        EventBus.getDefault().post(itemDetailsEvents.getCommentsLoadedFail());
    }

    @Override
    public void onRelatedLoadedSuccess(List<ItemsDataModel> list) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        ItemDetailsEvents.RelatedLoaded relatedLoaded=itemDetailsEvents.getRelatedLoaded();
        relatedLoaded.setList(list);
        EventBus.getDefault().post(relatedLoaded);

    }

    @Override
    public void onRelatedFail(String msg) {

        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());
        // As with comments, a related-item failure posts its fail event without the message.
        EventBus.getDefault().post(itemDetailsEvents.getRelatedFail());
    }



    /**
     * addtoFav and removeFromFav both report failures as ShowAlert, so a subscriber cannot tell
     * which action failed from the event type alone.
     */
    @Override
    public void addtoFav(String userId, String adsId) {

        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        itemDetailsModelImp.addToFav(userId, adsId, this);
    }

    @Override
    public void removeFromFav(String userid, String itemId) {
        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        itemDetailsModelImp.removeFromFav(userid,itemId,this);

    }

    @Override
    public void addToFavSuccess(DefaultDataModel defaultDataModel) {

        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        ItemDetailsEvents.AddFav addFav = itemDetailsEvents.getAddFav();
        addFav.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(addFav);
    }

    @Override
    public void addToFavFail(String msg) {

        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());


        // An empty or null message ends with HideProgress only and posts no alert.
        if (!TextUtils.isEmpty(msg)) {
            ItemDetailsEvents.ShowAlert showAlert = itemDetailsEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);

        }
    }

    @Override
    public void removeFromFavSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());


        ItemDetailsEvents.RemoveFav removeFav = itemDetailsEvents.getRemoveFav();
        // The server reply travels on the event for the subscriber to read.
        removeFav.setDefaultDataModel(defaultDataModel);

        EventBus.getDefault().post(removeFav);
    }

    @Override
    public void removeFromFavFail(String msg) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        if (!TextUtils.isEmpty(msg)) {
            ItemDetailsEvents.ShowAlert showAlert = itemDetailsEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);

        }
    }
    /**
     * Follow requests use the same progress and ShowAlert pattern as favourites, with AddFollow
     * and RemoveFollow as their success events.
     */
    @Override
    public void addtoFollow(String userId, String itemid) {
        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        itemDetailsModelImp.addToFollow(userId,itemid,this);

    }

    @Override
    public void removeFromFollow(String userid, String itemId) {
        EventBus.getDefault().post(itemDetailsEvents.getShowProgress());

        itemDetailsModelImp.removeFromFollow(userid,itemId,this);

    }

    @Override
    public void addToFollowSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        ItemDetailsEvents.AddFollow addFollow = itemDetailsEvents.getAddFollow();
        addFollow.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(addFollow);
    }

    @Override
    public void addToFollowFail(String msg) {

        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());


        // Follow failures reuse ShowAlert, so subscribers see them exactly as they would see a
        // favourite failure with the same text.
        if (!TextUtils.isEmpty(msg)) {
            ItemDetailsEvents.ShowAlert showAlert = itemDetailsEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);

        }
    }

    @Override
    public void removeFromFollowSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());


        ItemDetailsEvents.RemoveFollow removeFollow = itemDetailsEvents.getRemoveFollow();
        removeFollow.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(removeFollow);
    }

    @Override
    public void removeFromFollowFail(String msg) {
        EventBus.getDefault().post(itemDetailsEvents.getHideProgress());

        // The same rule as in addToFollowFail applies: an empty message posts no alert.
        if (!TextUtils.isEmpty(msg)) {
            ItemDetailsEvents.ShowAlert showAlert = itemDetailsEvents.getShowAlert();
            showAlert.setMsg(msg);
            EventBus.getDefault().post(showAlert);

        }
    }

}
