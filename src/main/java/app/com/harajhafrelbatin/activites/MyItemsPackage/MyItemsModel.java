/*
 * Contract for the asynchronous listing calls: each method takes a Listner and reports back
 * through the success or fail method of its own pair.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public interface MyItemsModel {
    void getMyItems(String userId,Listner listner);

    void deleteItem(String itemId,Listner listner);

    void rePostItem(String itemId,Listner listner);

    /**
     * Callback pairs, one per request. The msg passed to a fail method may be an empty string when
     * the server gave no message.
     */
    interface Listner{
        void onMyItemsLoaded(List<ItemsDataModel> list);

        void onMyItemsFail(String msg);

        void onItemDelete(DefaultDataModel defaultDataModel);

        void onItemDeleteFail(String msg);

        void onItemRepostSuccess(DefaultDataModel defaultDataModel);

        void onItemRepostFail(String msg);
    }
}
