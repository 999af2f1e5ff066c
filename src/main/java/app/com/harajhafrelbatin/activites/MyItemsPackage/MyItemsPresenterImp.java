/*
 * Bridges MyItemsModelImp callbacks to EventBus events for MyItemsActivity. Each request posts
 * ShowProgress before the model enqueues its call. Each callback posts HideProgress first, and on
 * success it then posts a result event. Failure callbacks post only HideProgress and drop the
 * message. Posts go to the default bus, so any registered subscriber receives them, not only the
 * activity that made the request.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyItemsPresenterImp implements MyItemsPresenter,MyItemsModel.Listner{

    /**
     * A factory is needed because the event classes are inner classes of MyItemsEvents.
     */
    MyItemsEvents myItemsEvents = new MyItemsEvents();
    /**
     * The model is created here and used for every request, and it passes this presenter as the
     * listener.
     */
    MyItemsModelImp myItemsModelImp = new MyItemsModelImp();

    @Override
    public void getMyItems(String userId) {
        EventBus.getDefault().post(myItemsEvents.getShowProgress());
        myItemsModelImp.getMyItems(userId,this);
    }

    @Override
    public void deleteItem(String itemId) {
        EventBus.getDefault().post(myItemsEvents.getShowProgress());
        myItemsModelImp.deleteItem(itemId,this);
    }

    @Override
    public void rePostItem(String itemId) {
        EventBus.getDefault().post(myItemsEvents.getShowProgress());
        myItemsModelImp.rePostItem(itemId,this);
    }

    @Override
    public void onMyItemsLoaded(List<ItemsDataModel> list) {
        EventBus.getDefault().post(myItemsEvents.getHideProgress());
        MyItemsEvents.MyItemsLoaded myItemsLoaded = myItemsEvents.getMyItemsLoaded();
        // The list goes on as received from the model and may be null.
        myItemsLoaded.setList(list);
        EventBus.getDefault().post(myItemsLoaded);
    }

    @Override
    public void onMyItemsFail(String msg) {
        EventBus.getDefault().post(myItemsEvents.getHideProgress());
    }

    @Override
    public void onItemDelete(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(myItemsEvents.getHideProgress());
        // DeleteSuccess has no payload, so the activity reloads the whole list instead of removing
        // a single row.
        EventBus.getDefault().post(myItemsEvents.getDeleteSuccess());
    }

    @Override
    public void onItemDeleteFail(String msg) {
        EventBus.getDefault().post(myItemsEvents.getHideProgress());
    }

    @Override
    public void onItemRepostSuccess(DefaultDataModel defaultDataModel) {
        EventBus.getDefault().post(myItemsEvents.getHideProgress());
        MyItemsEvents.RepostSuccess repostSuccess = myItemsEvents.getRepostSuccess();
        // The whole reply is attached so the subscriber can read the server's message.
        repostSuccess.setDefaultDataModel(defaultDataModel);
        EventBus.getDefault().post(repostSuccess);
    }

    @Override
    public void onItemRepostFail(String msg) {
        EventBus.getDefault().post(myItemsEvents.getHideProgress());
    }
}
