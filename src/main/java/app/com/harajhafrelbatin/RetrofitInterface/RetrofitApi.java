/*
 * Declares the server API as Retrofit call methods. Each path resolves against the base URL set in
 * SingletonRetrofit, and the mod query value picks the server operation. Each method returns a
 * Call that the caller executes or enqueues, and Gson turns the JSON reply into the named model or
 * list. Reads mostly use GET with query parameters, small writes send form fields, and uploads
 * that carry a photo use multipart bodies. Several flows take two calls, such as sending a phone
 * code and then confirming it.
 */
package app.com.harajhafrelbatin.RetrofitInterface;

import app.com.harajhafrelbatin.RetrofitModel.AdsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.CommentsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ConfirmationDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.EditPhoneDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemUploadDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.LoginDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MessageDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MsgDataModel;
import app.com.harajhafrelbatin.RetrofitModel.NotificationCount;
import app.com.harajhafrelbatin.RetrofitModel.NotificationDataModel;
import app.com.harajhafrelbatin.RetrofitModel.PageContentDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;
import app.com.harajhafrelbatin.RetrofitModel.RegisterPhoneDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SendTokenDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SocialMediaDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.UpdateDataModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitApi {


    /**
     * Credentials go as form-encoded body fields, not in the URL; Retrofit leaves a null field
     * value out of the body.
     */
    @FormUrlEncoded
    @POST("api.php?mod=loginphone")
    Call<LoginDataModel> login(@Field("username") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("api.php?mod=logout")
    Call<DefaultDataModel> logOut(@Field("userid") String userId, @Field("token") String token);

    @GET("api.php?mod=profile")
    Call<ProfileDataModel> getProfile(@Query("userid") String userId);


    /**
     * Each text value is a RequestBody part named by its annotation, while photo is a
     * MultipartBody.Part that carries its own part name and filename, so its form name comes from
     * how the caller builds it.
     */
    @Multipart
    @POST("api.php?mod=updateaccount")
    Call<DefaultDataModel> updateAccount(@Part("userid") RequestBody userId, @Part("password") RequestBody password
            , @Part("email") RequestBody email, @Part("phone") RequestBody phone, @Part MultipartBody.Part photo
            , @Part("username") RequestBody username);

    /**
     * The new password is sent twice, as newpassword and repassword; no comparison happens on this
     * side of the call.
     */
    @FormUrlEncoded
    @POST("api.php?mod=updatepassword")
    Call<DefaultDataModel> updatePassword(@Field("userid") String userId,
                                          @Field("password") String oldPass, @Field("newpassword") String newPass, @Field("repassword") String reNewPass);


    @GET("api.php?mod=socialmedia")
    Call<SocialMediaDataModel> getSocial();


    @GET("api.php?mod=market")
    Call<List<MainCatsDataModel>> getMainCats();

    /**
     * The path already carries list=sub, and cid is appended after it, e.g. getSubMainCats("5")
     * requests api.php?mod=market&list=sub&cid=5.
     */
    @GET("api.php?mod=market&list=sub")
    Call<List<SubCatsDataModel>> getSubMainCats(@Query("cid") String catId);


    /**
     * Looks up sub-categories by a tag string rather than a category id, and returns the same
     * model type.
     */
    @GET("api.php?mod=marketsubtags")
    Call<List<SubCatsDataModel>> getSubMainCatsTags(@Query("tag") String tag);



    @GET
    Call<List<ItemsDataModel>> getItems(@Url String url, @Query("page") int page);


    @GET
    Call<ItemDetailsDataModel> getItemDetails(@Url String url, @Query("userid") String userId);


    @GET("api.php?mod=followeritems")
    Call<List<ItemsDataModel>> getFollow(@Query("userid") String userId);


    /**
     * Removal takes userid then itemid, while addFollow below takes itemid first; swapping the
     * arguments sends each value under the wrong name without any compile error.
     */
    @GET("api.php?mod=deletefolloweritem")
    Call<DefaultDataModel> removeFollow(@Query("userid") String userId, @Query("itemid") String itemId);


    @GET("api.php?mod=followads")
    Call<DefaultDataModel> addFollow(@Query("itemid") String itemId, @Query("userid") String userId);


    @GET("api.php?mod=getmarketbyuser")
    Call<List<ItemsDataModel>> getMyItems(@Query("userid") String userId);


    @GET("api.php?mod=privatemsg")
    Call<List<MsgDataModel>> getChatMsg(@Query("userid") String userid, @Query("otheruser") String otherId,
                                        @Query("itemid") String itemId);


    @GET("api.php?mod=msginbox")
    Call<List<MessageDataModel>> getMessage(@Query("userid") String userId);



    @GET("api.php?mod=ads&gid=1")
    Call<List<AdsDataModel>> getAds();


    @FormUrlEncoded
    @POST("api.php?mod=addtofavorites")
    Call<DefaultDataModel> addItemToFavourit(@Field("userid") String userId, @Field("adsid") String adsId);


    /**
     * Deletes a whole conversation by its channel id rather than by a pair of users.
     */
    @FormUrlEncoded
    @POST("api.php?mod=deletechat")
    Call<DefaultDataModel> deleteChat(@Field("channelid") String channelId);


    @GET("api.php?mod=cities")
    Call<List<CitiesDataModel>> getCities();


    /**
     * Takes a single photo part; uploadItemsPhotos below adds one photo per call to the item named
     * by itemid.
     */
    @Multipart
    @POST("api.php?mod=addmarketitem")
    Call<ItemUploadDataModel> uploadItem(@Part("title") RequestBody title, @Part("details") RequestBody details, @Part("city") RequestBody city
            , @Part("mobile") RequestBody mobile, @Part("userid") RequestBody userid
            , @Part MultipartBody.Part photo, @Part("categoryid") RequestBody categoryid, @Part("tags") RequestBody tags
                                         ,@Part("caryear") RequestBody carYear);


    @GET("api.php?mod=deletemarketphoto")
    Call<DefaultDataModel> deletePhoto(@Query("photoid") String photoId);


    @Multipart
    @POST("api.php?mod=addmarketphoto")
    Call<DefaultDataModel> uploadItemsPhotos(@Part("itemid") RequestBody itemId, @Part MultipartBody.Part photo);

    @GET("api.php?mod=deletemarketitem")
    Call<DefaultDataModel> deleteItem(@Query("itemid") String id);


    /**
     * showphone is an int, sent as its decimal text in the form body, e.g. 1 becomes showphone=1.
     */
    @FormUrlEncoded
    @POST("api.php?mod=phoneswitch")
    Call<DefaultDataModel> showPhone(@Field("userid") String userId, @Field("showphone") int showPhone);


    @FormUrlEncoded
    @POST("api.php?mod=report")
    Call<DefaultDataModel> reportUser(@Field("senderid") String senderId, @Field("receiverid") String
            resiverId, @Field("message") String message);


    @FormUrlEncoded
    @POST("api.php?mod=contactus")
    Call<DefaultDataModel> sendContact(@Field("email") String email, @Field("name") String name
            , @Field("phone") String phone, @Field("message") String msg);


    @GET("api.php?mod=userfav")
    Call<List<ItemsDataModel>> getFav(@Query("userid") String userId);

    @GET("api.php?mod=deletefav")
    Call<DefaultDataModel> removeFromFav(@Query("userid") String userId, @Query("itemid") String itemId);


    /**
     * Reads related items through a form POST, sending the item and category ids in the body.
     */
    @FormUrlEncoded
    @POST("api.php?mod=marketrelated")
    Call<List<ItemsDataModel>> getRelatedItems(@Field("itemid") String itemId, @Field("categoryid") String catId);


    @FormUrlEncoded
    @POST("api.php?mod=addmarketcomment")
    Call<DefaultDataModel> addComment(@Field("userid") String userId, @Field("itemid") String itemId, @Field("content") String content);


    @GET("api.php?mod=marketcomments")
    Call<List<CommentsDataModel>> getComments(@Query("itemid") String itemId);


    @FormUrlEncoded
    @POST("api.php?mod=reportads")
    Call<DefaultDataModel> reportItem(@Field("senderid") String userId, @Field("adsid") String itemId, @Field("message") String message);


    @GET("api.php?mod=pages")
    Call<PageContentDataModel> getPageContent(@Query("pageid") String pageId);


    /**
     * Retrofit drops a null argument from the query, so a search without a year sends only
     * categoryid, q and page; page, being an int, is always sent.
     */
    @GET("api.php?mod=searchmarket")
    Call<List<ItemsDataModel>> getSearchItems(@Query("categoryid") String cat, @Query("q") String query, @Query("year") String year, @Query("page") int page);

    /**
     * The path fixes an empty categoryid, and q, num and page are added after it, e.g. q=car,
     * num=10, page=1 gives ...&categoryid=&q=car&num=10&page=1.
     */
    @GET("api.php?mod=searchmarket&categoryid=")
    Call<List<ItemsDataModel>> getSearch(@Query("q") String query, @Query("num") int num, @Query("page") int page);

    /**
     * Hits the same search address as getSearch with only q, but reads the reply as the generic
     * status model instead of a list.
     */
    @GET("api.php?mod=searchmarket&categoryid=")
    Call<DefaultDataModel> checkSearchError(@Query("q") String query);


    @GET("api.php?mod=countmsgs")
    Call<NotificationCount> getNotificationCount(@Query("userid") String userId);


    @FormUrlEncoded
    @POST("api.php?mod=resetpassword")
    Call<DefaultDataModel> resetPass(@Field("phone") String phone, @Field("email") String email);


    @GET("api.php?mod=repostmarketitem")
    Call<DefaultDataModel> rePostItem(@Query("itemid") String id);

    /**
     * Registers a push token through a GET, so the token travels in the URL query rather than in a
     * body.
     */
    @GET("api.php?mod=android")
    Call<SendTokenDataModel> sendToken(@Query("token") String token, @Query("userid") String userId);


    /**
     * Sends the password and the new phone to changephone_sendcode; confirmEditPhone then posts a
     * code with the same user id to changephone_confirm.
     */
    @FormUrlEncoded
    @POST("api.php?mod=changephone_sendcode")
    Call<EditPhoneDataModel> editPhone(@Field("userid") String userId,
                                       @Field("password") String pass, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api.php?mod=changephone_confirm")
    Call<DefaultDataModel> confirmEditPhone(@Field("userid") String userId,
                                            @Field("code") String code);


    /**
     * registerPhone and sendActiveCode send only a phone number; this call adds the code and goes
     * to the activatephone operation.
     */
    @FormUrlEncoded
    @POST("api.php?mod=activatephone")
    Call<ConfirmationDataModel> confirmPhone(@Field("phone") String phone,
                                             @Field("code") String code);

    @FormUrlEncoded
    @POST("api.php?mod=signupphone")
    Call<RegisterPhoneDataModel> registerPhone(@Field("phone") String phone);


    @FormUrlEncoded
    @POST("api.php?mod=sendactivecode")
    Call<DefaultDataModel> sendActiveCode(@Field("phone") String phone);

    /**
     * Has the same part list as uploadItem plus itemid naming the listing to change, and uses a
     * different reply model.
     */
    @Multipart
    @POST("api.php?mod=updatemarketitem")
    Call<UpdateDataModel> updateItem(@Part("title") RequestBody title, @Part("details") RequestBody details, @Part("city") RequestBody city
            , @Part("mobile") RequestBody mobile, @Part("userid") RequestBody userid
            , @Part MultipartBody.Part photo, @Part("itemid") RequestBody itemId
            , @Part("categoryid") RequestBody categoryid, @Part("tags") RequestBody tags
                                       ,@Part("caryear") RequestBody carYear);

    @FormUrlEncoded
    @POST("api.php?mod=completeaccount")
    Call<DefaultDataModel> completeAccount(@Field("userid") String userId,
                                           @Field("username") String userName, @Field("password") String pass, @Field("email") String email);


    /**
     * Lists push history for a user; clearNotification below posts the same user id to
     * clear_pushhistory.
     */
    @GET("api.php?mod=pushhistory")
    Call<List<NotificationDataModel>> getNotification(@Query("userid") String userId);

    @FormUrlEncoded
    @POST("api.php?mod=clear_pushhistory")
    Call<DefaultDataModel> clearNotification(@Field("userid") String userId);

}
