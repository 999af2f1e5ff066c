/*
 * Implements the item-details data operations as asynchronous Retrofit calls. Each method takes
 * the shared RetrofitApi from SingletonRetrofit, builds one call, enqueues it and returns at once.
 * The result later reaches the given Listner through one of that operation's pair of methods.
 * Loads of item data, comments and related items count any 2xx response as success, while
 * favourite and follow changes also require the body's status to equal "done". Network failures
 * and non-2xx statuses pass an empty message, and a refusal from the server passes the body's own
 * message.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.CommentsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemDetailsModelImp implements ItemDetailsModel {
  @Override
  public void loadItemData(String url, String userid, final Listner listner) {
    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
    Call<ItemDetailsDataModel> conn = retrofitApi.getItemDetails(url,userid);
    // enqueue runs the request away from the calling thread and returns immediately. The listener
    // is final so that the callback below can still use it after loadItemData has returned.
    conn.enqueue(new Callback<ItemDetailsDataModel>() {
      @Override
      public void onResponse(Call<ItemDetailsDataModel> call, Response<ItemDetailsDataModel> response) {
        // Only a successful HTTP status reaches onItemDataLoaded. A non-2xx response is a failure,
        // as a network failure is.
        if (response.isSuccessful())
        {
          listner.onItemDataLoaded(response.body());
        } else {
          listner.onItemFail("");
        }
      }

      @Override
      public void onFailure(Call<ItemDetailsDataModel> call, Throwable t) {
        // Reached for transport errors, such as no connection or a body that cannot be parsed. No
        // server text is available, so the listener gets an empty message.
        listner.onItemFail("");
      }
    });
  }

  @Override
  public void loadComments(String itemId, final Listner listner) {
    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
    Call<List<CommentsDataModel>> conn = retrofitApi.getComments(itemId);
    conn.enqueue(new Callback<List<CommentsDataModel>>() {
      @Override
      public void onResponse(Call<List<CommentsDataModel>> call, Response<List<CommentsDataModel>> response) {
        if (response.isSuccessful())
        {
          listner.onCommentsLoaded(response.body());
        } else {
          listner.onCommentLoadedFail("");
        }
      }

      @Override
      public void onFailure(Call<List<CommentsDataModel>> call, Throwable t) {
        // Only this failure path prints the stack trace; the message passed on is still empty.
        t.printStackTrace();
        listner.onCommentLoadedFail("");
      }
    });
  }

  @Override
  public void loadRelated(String itemId, String catId, final Listner listner) {
    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
    Call<List<ItemsDataModel>> conn = retrofitApi.getRelatedItems(itemId,catId);
    conn.enqueue(new Callback<List<ItemsDataModel>>() {
      @Override
      public void onResponse(Call<List<ItemsDataModel>> call, Response<List<ItemsDataModel>> response) {
        if (response.isSuccessful())
        {
          listner.onRelatedLoadedSuccess(response.body());
        } else {
          listner.onRelatedFail("");
        }
      }

      @Override
      public void onFailure(Call<List<ItemsDataModel>> call, Throwable t) {
        listner.onRelatedFail("");
      }
    });
  }

  @Override
  public void addToFav(String userid, String adsid, final Listner listner) {
    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
    Call<DefaultDataModel> conn = retrofitApi.addItemToFavourit(userid,adsid);
    conn.enqueue(new Callback<DefaultDataModel>() {
      @Override
      public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
        // Success has two levels here: the HTTP status must be 2xx, and then the body's status
        // must be "done". For example, a 200 reply with any other status goes to addToFavFail with
        // the body's message, while a 500 reply goes to addToFavFail with an empty message.
        if (response.isSuccessful())
        {
          if (response.body().getStatus().equals("done")) {
            listner.addToFavSuccess(response.body());
          } else {
            listner.addToFavFail(response.body().getMessage());
          }
        } else {
          listner.addToFavFail("");
        }
      }

      @Override
      public void onFailure(Call<DefaultDataModel> call, Throwable t) {
        listner.addToFavFail("");
      }
    });
  }

  /**
   * Uses the same two-step check as addToFav and reports through the removeFromFav pair.
   */
  @Override
  public void removeFromFav(String userId, String itemId, final Listner listner) {
    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
    Call<DefaultDataModel> conn = retrofitApi.removeFromFav(userId,itemId);
    conn.enqueue(new Callback<DefaultDataModel>() {
      @Override
      public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
        if (response.isSuccessful())
        {
          if (response.body().getStatus().equals("done")) {
            listner.removeFromFavSuccess(response.body());
          } else {
            listner.removeFromFavFail(response.body().getMessage());
          }
        } else {
          listner.removeFromFavFail("");
        }
      }

      @Override
      public void onFailure(Call<DefaultDataModel> call, Throwable t) {
        listner.removeFromFavFail("");
      }
    });
  }

  /**
   * Uses the same two-step check as addToFav and reports through the addToFollow pair.
   */
  @Override
  public void addToFollow(String userid, String itemid, final Listner listner) {
    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
    Call<DefaultDataModel> conn = retrofitApi.addFollow(itemid,userid);
    conn.enqueue(new Callback<DefaultDataModel>() {
      @Override
      public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
        if (response.isSuccessful())
        {
          if (response.body().getStatus().equals("done")) {
            listner.addToFollowSuccess(response.body());
          } else {
            listner.addToFollowFail(response.body().getMessage());
          }
        } else {
          listner.addToFollowFail("");
        }
      }

      @Override
      public void onFailure(Call<DefaultDataModel> call, Throwable t) {
        listner.addToFollowFail("");
      }
    });
  }

  /**
   * Uses the same two-step check as addToFav and reports through the removeFromFollow pair.
   */
  @Override
  public void removeFromFollow(String userid, String itemId, final Listner listner) {
    RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
    Call<DefaultDataModel> conn = retrofitApi.removeFollow(userid,itemId);
    conn.enqueue(new Callback<DefaultDataModel>() {
      @Override
      public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
        if (response.isSuccessful())
        {
          if (response.body().getStatus().equals("done")) {
            listner.removeFromFollowSuccess(response.body());
          } else {
            listner.removeFromFollowFail(response.body().getMessage());
          }
        } else {
          listner.removeFromFollowFail("");
        }
      }

      @Override
      public void onFailure(Call<DefaultDataModel> call, Throwable t) {
        listner.removeFromFollowFail("");
      }
    });
  }

}
