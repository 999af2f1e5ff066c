/*
 * Defines the event objects for the item-details screen. Some are empty marker classes for
 * progress and plain failures; others carry a payload: item details, a comment or related-item
 * list, a DefaultDataModel server reply, or a message. Each event is an inner, non-static class,
 * so it can be created only through an ItemDetailsEvents instance. The matching get method returns
 * a fresh object on each call, and a sender fills any payload with its setter before passing the
 * event on.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import app.com.harajhafrelbatin.RetrofitModel.CommentsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public class ItemDetailsEvents  // this is a entity events
{//in this file just make a events class
  /**
   * ShowProgress and HideProgress carry no data; the class alone tells the receiver which way to
   * switch.
   */
  public class ShowProgress {
  }

  public class HideProgress {
  }

  /**
   * Every get method builds a new event whose payload field is still null. A receiver sees null
   * unless the sender calls the setter first.
   */
  public ShowProgress getShowProgress() {
    return new ShowProgress();
  }
  public HideProgress getHideProgress() {
    return new HideProgress();
  }


  /**
   * Wraps one ItemDetailsDataModel. Nothing here checks the value, so the getter returns whatever
   * was last set, null included.
   */
  public class ItemDataLoaded {
    ItemDetailsDataModel itemDetailsDataModel;

    public ItemDetailsDataModel getItemDetailsDataModel() {
      return itemDetailsDataModel;
    }

    public void setItemDetailsDataModel(ItemDetailsDataModel itemDetailsDataModel) {
      this.itemDetailsDataModel = itemDetailsDataModel;
    }
  }
  public ItemDataLoaded getItemDataLoaded() {
    return new ItemDataLoaded();
  }

  /**
   * ItemDetailsFail, CommentsFail, RefreshComments, CommentsLoadedFail and RelatedFail are empty.
   * A failure message from the Listner therefore has no slot in them, unlike AddCommentFail and
   * ReportFail.
   */
  public class ItemDetailsFail {

  }
  public ItemDetailsFail getItemDetailsFail() {
    return new ItemDetailsFail();
  }

  public class CommentsLoaded {
    /**
     * The list is held by reference, so changes the sender makes after setList show through
     * getList.
     */
    List<CommentsDataModel> list;

    public List<CommentsDataModel> getList() {
      return list;
    }

    public void setList(List<CommentsDataModel> list) {
      this.list = list;
    }
  }
  public CommentsLoaded getCommentsLoaded() {
    return new CommentsLoaded();
  }

  public class CommentsFail {

  }
  public CommentsFail getCommentsFail() {
    return new CommentsFail();
  }

  public class AddComment {
    /**
     * Holds the server's DefaultDataModel reply to adding a comment. ReportSuccess, AddFav,
     * RemoveFav, AddFollow, RemoveFollow and ReportUserSuccess wrap the same type, so only the
     * class tells a receiver which action the reply belongs to.
     */
    DefaultDataModel defaultDataModel;

    public DefaultDataModel getDefaultDataModel() {
      return defaultDataModel;
    }

    public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
      this.defaultDataModel = defaultDataModel;
    }
  }
  public AddComment getAddComment() {
    return new AddComment();
  }

  public class AddCommentFail {
    /**
     * AddCommentFail, ShowAlert and ReportFail each carry only a String message, which stays null
     * until setMsg is called.
     */
    String msg;

    public String getMsg() {
      return msg;
    }

    public void setMsg(String msg) {
      this.msg = msg;
    }
  }
  public AddCommentFail getAddCommentFail() {
    return new AddCommentFail();
  }

  public class ShowAlert {
    String msg;

    public String getMsg() {
      return msg;
    }

    public void setMsg(String msg) {
      this.msg = msg;
    }
  }
  public ShowAlert getShowAlert() {
    return new ShowAlert();
  }

  public class RefreshComments {

  }
  public RefreshComments getRefreshComments() {
    return new RefreshComments();
  }

  public class RelatedLoaded {
    List<ItemsDataModel> list;

    public List<ItemsDataModel> getList() {
      return list;
    }

    public void setList(List<ItemsDataModel> list) {
      this.list = list;
    }
  }
  public RelatedLoaded getRelatedLoaded() {
    return new RelatedLoaded();
  }

  public class ReportSuccess {
    DefaultDataModel defaultDataModel;

    public DefaultDataModel getDefaultDataModel() {
      return defaultDataModel;
    }

    public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
      this.defaultDataModel = defaultDataModel;
    }
  }
  public ReportSuccess getReportSuccess() {
    return new ReportSuccess();
  }

  public class ReportFail {
    String msg;

    public String getMsg() {
      return msg;
    }

    public void setMsg(String msg) {
      this.msg = msg;
    }
  }
  public ReportFail getReportFail() {
    return new ReportFail();
  }

  public class AddFav {
    DefaultDataModel defaultDataModel;

    public DefaultDataModel getDefaultDataModel() {
      return defaultDataModel;
    }

    public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
      this.defaultDataModel = defaultDataModel;
    }
  }
  public AddFav getAddFav() {
    return new AddFav();
  }

  public class RemoveFav {
    DefaultDataModel defaultDataModel;

    public DefaultDataModel getDefaultDataModel() {
      return defaultDataModel;
    }

    public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
      this.defaultDataModel = defaultDataModel;
    }
  }
  public RemoveFav getRemoveFav() {
    return new RemoveFav();
  }

  public class AddFollow {
    DefaultDataModel defaultDataModel;

    public DefaultDataModel getDefaultDataModel() {
      return defaultDataModel;
    }

    public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
      this.defaultDataModel = defaultDataModel;
    }
  }
  public AddFollow getAddFollow() {
    return new AddFollow();
  }

  public class RemoveFollow {
    DefaultDataModel defaultDataModel;

    public DefaultDataModel getDefaultDataModel() {
      return defaultDataModel;
    }

    public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
      this.defaultDataModel = defaultDataModel;
    }
  }
  public RemoveFollow getRemoveFollow() {
    return new RemoveFollow();
  }

  public class ReportUserSuccess {
    DefaultDataModel defaultDataModel;

    public DefaultDataModel getDefaultDataModel() {
      return defaultDataModel;
    }

    public void setDefaultDataModel(DefaultDataModel defaultDataModel) {
      this.defaultDataModel = defaultDataModel;
    }
  }
  public ReportUserSuccess getReportUserSuccess() {
    return new ReportUserSuccess();
  }

  public class CommentsLoadedFail {

  }
  public CommentsLoadedFail getCommentsLoadedFail() {
    return new CommentsLoadedFail();
  }

  public class RelatedFail {

  }
  public RelatedFail getRelatedFail() {
    return new RelatedFail();
  }
}
