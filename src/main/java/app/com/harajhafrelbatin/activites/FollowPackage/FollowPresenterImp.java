package app.com.harajhafrelbatin.activites.FollowPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns model callbacks into EventBus posts, which are delivered on the posting thread.
 */
public class FollowPresenterImp implements FollowPresenter, FollowModel.Listner {
    FollowEvents favouritEvents = new FollowEvents();
    FollowModelImp favouritModelImp = new FollowModelImp();
    @Override
    public void getFollow(String userId) {
        EventBus.getDefault().post(favouritEvents.getShowProgress());
        favouritModelImp.getFollow(userId,this);
    }

    @Override
    public void onFollowLoaded(List<ItemsDataModel> followLoaded) {
        // HideProgress is posted before the result, so the spinner stops first.
        EventBus.getDefault().post(favouritEvents.getHideProgress());
        FollowEvents.FollowLoaded favLoaded  = favouritEvents.getFollowLoaded();
        favLoaded.setList(followLoaded);
        EventBus.getDefault().post(favLoaded);
    }

    @Override
    public void onFollowFail(String msg) {
        EventBus.getDefault().post(favouritEvents.getHideProgress());
        // Subscribers clear the shown list when they receive this event.
        EventBus.getDefault().post(favouritEvents.getFollowFaild());
    }
}
