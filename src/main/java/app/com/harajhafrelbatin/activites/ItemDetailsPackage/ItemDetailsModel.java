/*
 * Declares the asynchronous data operations behind the item-details screen and the callback
 * interface through which their results come back. Each operation takes a Listner and reports
 * through one of that operation's success or failure methods instead of returning a value.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import app.com.harajhafrelbatin.RetrofitModel.CommentsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public interface ItemDetailsModel {

  /**
   * Callbacks come in a success and failure pair for each operation. Failure methods take a
   * message string, which the implementation may pass as empty.
   */
  interface Listner
  {
    void onItemDataLoaded(ItemDetailsDataModel itemDetailsDataModel);
    void onItemFail(String msg);
    void onCommentsLoaded(List<CommentsDataModel> list);
    void onCommentLoadedFail(String msg);
    void onRelatedLoadedSuccess(List<ItemsDataModel> list);
    void onRelatedFail(String msg);
    void addToFavSuccess(DefaultDataModel defaultDataModel);
    void addToFavFail(String msg);
    void removeFromFavSuccess(DefaultDataModel defaultDataModel);
    void removeFromFavFail(String msg);
    void addToFollowSuccess(DefaultDataModel defaultDataModel);
    void addToFollowFail(String msg);
    void removeFromFollowSuccess(DefaultDataModel defaultDataModel);
    void removeFromFollowFail(String msg);
  }
  void loadItemData(String url,String userid,Listner listner);
  void loadComments(String itemId,Listner listner);
  void loadRelated(String itemId, String catId,Listner listner);
  void addToFav(String userid,String adsid,Listner listner);
  void removeFromFav(String userid,String adsid,Listner listner);
  void addToFollow(String userid,String adsid,Listner listner);
  void removeFromFollow(String userid,String adsid,Listner listner);

}
