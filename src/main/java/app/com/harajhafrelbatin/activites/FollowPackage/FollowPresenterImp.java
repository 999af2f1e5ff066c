/*
 * Bridges the follow model to the screen through EventBus. ShowProgress goes out before each
 * request, then HideProgress and either FollowLoaded or FollowFaild once the model answers.
 */
package app.com.harajhafrelbatin.activites.FollowPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowPresenterImp implements FollowPresenter, FollowModel.Listner {
    FollowEvents followEvents = new FollowEvents();
    FollowModelImp followModelImp = new FollowModelImp();
    @Override
    public void getFollow(String userId) {
        EventBus.getDefault().post(followEvents.getShowProgress());
        followModelImp.getFollow(userId,this);
    }

    @Override
    public void onFollowLoaded(List<ItemsDataModel> list) {
        // Hiding progress first ends the spinner and refresh animation before the list is replaced
        // or cleared.
        EventBus.getDefault().post(followEvents.getHideProgress());
        FollowEvents.FollowLoaded followLoaded  = followEvents.getFollowLoaded();
        followLoaded.setList(list);
        EventBus.getDefault().post(followLoaded);
    }

    @Override
    public void onFollowFail(String msg) {
        // msg is dropped, so the screen only knows that loading failed.
        EventBus.getDefault().post(followEvents.getHideProgress());
        EventBus.getDefault().post(followEvents.getFollowFaild());
    }
}
