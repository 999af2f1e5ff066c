/*
 * Fetches the lists an item-edit screen needs and sends item updates, photo uploads and photo
 * deletions to a server through the shared Retrofit API from SingletonRetrofit. Each network
 * method enqueues one asynchronous call and reports back only through the passed Listner: a loaded
 * or success callback for a usable response, a fail callback otherwise. getYears and the
 * validation failure in updateItem call back synchronously instead. After a successful update,
 * updateItem chains into the private uploadPhotos, whose parallel uploads share the numUploaded
 * counter.
 */
package app.com.harajhafrelbatin.activites.EditItemPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.UpdateDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;

import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditItemModelImp implements EditItemModel {
    /**
     * Counts HTTP-successful upload answers for the current uploadPhotos batch. It is reset to
     * zero when each batch starts and compared with the batch size to spot the final answer.
     */
    int numUploaded;

    @Override
    public void getMainCats(final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        Call<List<MainCatsDataModel>> conn = retrofitApi.getMainCats();
        conn.enqueue(new Callback<List<MainCatsDataModel>>() {
            @Override
            public void onResponse(Call<List<MainCatsDataModel>> call, Response<List<MainCatsDataModel>> response) {
                // Only a successful HTTP response reaches the loaded callback. Any other status
                // fails as network and conversion errors do in onFailure.
                if (response.isSuccessful())
                    listner.onMainCatsLoaded(response.body());
                else listner.onMainCatsFail();

            }

            @Override
            public void onFailure(Call<List<MainCatsDataModel>> call, Throwable t) {
                listner.onMainCatsFail();
            }
        });

    }

    @Override
    public void getSubMainCats(String cid, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        Call<List<SubCatsDataModel>> conn = retrofitApi.getSubMainCats(cid);
        conn.enqueue(new Callback<List<SubCatsDataModel>>() {
            @Override
            public void onResponse(Call<List<SubCatsDataModel>> call, Response<List<SubCatsDataModel>> response) {
                if (response.isSuccessful())
                    listner.onSubMainCatsLoaded(response.body());
                else listner.onSubMainCatsFail();
            }


            @Override
            public void onFailure(Call<List<SubCatsDataModel>> call, Throwable t) {
                t.printStackTrace();
                listner.onSubMainCatsFail();
            }
        });

    }

    @Override
    public void getCities(final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        Call<List<CitiesDataModel>> conn = retrofitApi.getCities();
        conn.enqueue(new Callback<List<CitiesDataModel>>() {
            @Override
            public void onResponse(Call<List<CitiesDataModel>> call, Response<List<CitiesDataModel>> response) {
                if (response.isSuccessful())
                    listner.onCitiesLoaded(response.body());
                else listner.onCitiesFail("");
            }

            @Override
            public void onFailure(Call<List<CitiesDataModel>> call, Throwable t) {
                listner.onCitiesFail("");
            }
        });

    }

    @Override
    public void getYears(String catId, final Listner listner) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int start = 1900;
        // size is the number of years after 1900, and the inclusive loop adds size + 1 values.
        // With size 3 it adds four values, ending at 1900.
        int size = year - start;

        // Years from the current one down to 1900, only offered for category "1"
        List<String> list = new ArrayList<>();
        if (catId.equals("1")) {
            for (int i = 0; i <= size; i++) {
                // Post-decrement adds the current value first, so the list starts at the current
                // year and descends.
                list.add(String.valueOf(year--));
            }

            listner.onYearsLoaded(list);
        } else
            listner.onYearsFail();


    }

    @Override
    public void getTags(String tag, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

        Call<List<SubCatsDataModel>> conn = retrofitApi.getSubMainCatsTags(tag);
        conn.enqueue(new Callback<List<SubCatsDataModel>>() {
            @Override
            public void onResponse(Call<List<SubCatsDataModel>> call, Response<List<SubCatsDataModel>> response) {
                if (response.isSuccessful())
                    listner.onTagsLoaded(response.body());
                else listner.onTagsFail();

            }

            @Override
            public void onFailure(Call<List<SubCatsDataModel>> call, Throwable t) {
                listner.onTagsFail();
            }
        });
    }

    @Override
    public void loadItemData(String url, String userid, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<ItemDetailsDataModel> conn = retrofitApi.getItemDetails(url, userid);
        conn.enqueue(new Callback<ItemDetailsDataModel>() {
            @Override
            public void onResponse(Call<ItemDetailsDataModel> call, Response<ItemDetailsDataModel> response) {
                if (response.isSuccessful())
                    listner.onItemDataLoaded(response.body());
                else listner.onItemFail("");
            }

            @Override
            public void onFailure(Call<ItemDetailsDataModel> call, Throwable t) {
                listner.onItemFail("");
            }
        });

    }

    @Override
    public void updateItem(String userid, String itemId, String title, String details, String phone, String mainImagePath, final List<Image> list, String tags, String city, String year, String catId, final Listner listner) {
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(details) && !TextUtils.isEmpty(city)) {
            RequestBody titleRequestBody = RequestBody.create(MediaType.parse("text/plain"), title);
            RequestBody detailsRequestBody = RequestBody.create(MediaType.parse("text/plain"), details);
            RequestBody cityRequestBody = RequestBody.create(MediaType.parse("text/plain"), city);
            RequestBody useridRequestBody = RequestBody.create(MediaType.parse("text/plain"), userid);
            RequestBody phoneRequestBody = RequestBody.create(MediaType.parse("text/plain"), phone);
            RequestBody itemIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), itemId);
            RequestBody tagsRequestBody = RequestBody.create(MediaType.parse("text/plain"), tags);
            RequestBody yearRequestBody = RequestBody.create(MediaType.parse("text/plain"), year);
            RequestBody catIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), catId);
            // Stays null when no main image path is given, and null is then passed as the photo
            // part.
            MultipartBody.Part image = null;
            if (!TextUtils.isEmpty(mainImagePath)) {
                File file = new File(mainImagePath);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                image = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);

            }

            Call<UpdateDataModel> conn = SingletonRetrofit.getRetrofitInstant()
                    .updateItem(titleRequestBody, detailsRequestBody, cityRequestBody, phoneRequestBody,
                            useridRequestBody, image, itemIdRequestBody, catIdRequestBody, tagsRequestBody, yearRequestBody);
            conn.enqueue(new Callback<UpdateDataModel>() {
                @Override
                public void onResponse(Call<UpdateDataModel> call, Response<UpdateDataModel> response) {
                    // updateSuccess fires before any extra photos are sent, so the listener gets
                    // the update result while uploads may still be running.
                    if (response.isSuccessful()) {
                        listner.updateSuccess(response.body());
                        if (list != null && list.size() > 0)
                            uploadPhotos(String.valueOf(response.body().getItemid()), list, listner);
                    } else listner.updateFail("");
                }

                @Override
                public void onFailure(Call<UpdateDataModel> call, Throwable t) {
                    listner.updateFail("");
                }
            });

        } else listner.updateFail("من فضلك اكمل بياناتك");
    }

    @Override
    public void deletePhoto(String photoid, final Listner listner) {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        Call<DefaultDataModel> conn = retrofitApi.deletePhoto(photoid);
        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("done"))
                        listner.photoDeleteSuccess(response.body());
                    else listner.photoDeleteFail(response.body().getMessage());

                } else listner.photoDeleteFail("");

            }

            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                listner.photoDeleteFail("");
            }
        });
    }

    /**
     * Sends each image in its own request, all enqueued together, so answers can arrive in any
     * order. Every request reuses the same item id body.
     */
    private void uploadPhotos(String itemid, final List<Image> list, final Listner listner) {
        numUploaded = 0;
        RequestBody itemIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), itemid);

        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).path);

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part image = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
            Call<DefaultDataModel> conn = retrofitApi.uploadItemsPhotos(itemIdRequestBody, image);
            conn.enqueue(new Callback<DefaultDataModel>() {
                @Override
                public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                    if (response.isSuccessful()) {
                        // Every HTTP-successful answer raises the counter, whatever its status.
                        // With three photos, success can fire only on the answer that brings the
                        // count to 3, and only if that answer's status is "done".
                        numUploaded++;

                        // Report success once every photo has been answered
                        if (response.body().getStatus().equals("done")) {
                            if (list.size() == numUploaded) {
                                listner.onPhotosUploaded(response.body());
                            }

                        } else listner.onPhotosFail(response.body().getMessage());
                    } else listner.onPhotosFail("");

                }

                @Override
                public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                    // Network failures are not counted, so after one the count cannot reach the
                    // list size and onPhotosUploaded is not called for this batch.
                    listner.onPhotosFail("");
                }
            });
        }


    }

}
