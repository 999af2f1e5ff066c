/*
 * Contract for asynchronously fetching a user's follow list and reporting the list or a failure
 * message to a listener.
 */
package app.com.harajhafrelbatin.activites.FollowPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public interface FollowModel {

    void getFollow(String userId,Listner listner);
    interface Listner {
        void onFollowLoaded(List<ItemsDataModel> followList);
        void onFollowFail(String msg);
    }
}
