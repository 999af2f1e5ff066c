/*
 * Sends a new listing to the server as one multipart request and, if the server accepts it and
 * extra images were picked, uploads those images one request at a time. uploadItem turns the
 * item's fields and optional main photo into parts, enqueues the call and reports the outcome to
 * the Listner. uploadPhotos sends only the image at the given index and passes the result to
 * onPhotosUploaded, which decides whether to call uploadPhotos again with the next index. The
 * numUploaded field holds the index of the latest photo request and is read back in its response
 * callback.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemUploadDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;

import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmPoliciesModelImp implements ConfirmPoliciesModel {


    @Override
    public void uploadItem(String userid, UploadItemEvents.ItemToUpload itemToUpload, final Listner listner) {

        if (itemToUpload != null) {

            // A missing year becomes an empty string, so a year part is still built and sent when
            // no year was chosen; no other field gets a default here.
            if (itemToUpload.getYear() == null) {
                itemToUpload.setYear("");
            }
            // Each text field becomes its own text/plain part, and the server reads them by the
            // names the API method gives them.
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), itemToUpload.getTitle());
            RequestBody details = RequestBody.create(MediaType.parse("text/plain"), itemToUpload.getDetails());
            RequestBody cityId = RequestBody.create(MediaType.parse("text/plain"), itemToUpload.getCityId());
            RequestBody customerId = RequestBody.create(MediaType.parse("text/plain"), userid);
            RequestBody cid = RequestBody.create(MediaType.parse("text/plain"), itemToUpload.getCid());
            RequestBody tags = RequestBody.create(MediaType.parse("text/plain"), itemToUpload.getTags());
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), itemToUpload.getPhone());
            RequestBody year = RequestBody.create(MediaType.parse("text/plain"), itemToUpload.getYear());


            // Stays null when there is no main image path, and is then passed to the API call as
            // null.
            MultipartBody.Part photo = null;

            // TextUtils.isEmpty is true for both null and "", so neither case tries to open a
            // file.
            if (!TextUtils.isEmpty(itemToUpload.getMainImagePath())) {

                File file = new File(itemToUpload.getMainImagePath());
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("image/*"),
                                file
                        );

                // MultipartBody.Part is used to send also the actual file name
                photo = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
            }


            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

            // The arguments are positional, so their order must match the parameter order of
            // RetrofitApi.uploadItem, not the order the parts were built in.
            Call<ItemUploadDataModel> conn = retrofitApi.uploadItem(title, details, cityId, phone, customerId, photo, cid, tags, year);

            // enqueue returns at once, and the result arrives later in one of the two callbacks
            // below.
            conn.enqueue(new Callback<ItemUploadDataModel>() {
                @Override
                public void onResponse(Call<ItemUploadDataModel> call, Response<ItemUploadDataModel> response) {


                    if (response.isSuccessful()) {

                        // Only the status "done" counts as accepted; any other status passes the
                        // server's message on as the failure text.
                        if (response.body().getStatus().equals("done")) {

                            // The photo flag tells the listener whether more images follow.
                            // Because enqueue does not wait, the first photo request (index 0) is
                            // already under way when onItemUploaded runs on the next step.
                            if (itemToUpload.getImagesList() != null && itemToUpload.getImagesList().size() > 0) {
                                response.body().setPhoto(true);
                                uploadPhotos(String.valueOf(response.body().getItemid()), itemToUpload.getImagesList(), 0, listner);
                            } else {
                                response.body().setPhoto(false);
                            }


                            listner.onItemUploaded(response.body());

                        } else {
                            listner.onItemLoadedFail(response.body().getMessage());
                        }

                    } else {
                        // An HTTP error status gives an empty message, which the listener treats
                        // as "no alert to show".
                        listner.onItemLoadedFail("");
                    }

                }

                @Override
                public void onFailure(Call<ItemUploadDataModel> call, Throwable t) {
                    t.printStackTrace();
                    listner.onItemLoadedFail("");
                }
            });
        }

    }

    /**
     * Index of the photo most recently requested by uploadPhotos; the response callback reads it
     * to tell the listener which photo has finished.
     */
    int numUploaded;

    /**
     * Uploads the single image at index and relies on the listener to request index + 1. An index
     * equal to or past the list size sends nothing, which ends the chain.
     */
    public void uploadPhotos(final String itemid, final List<Image> list, int index, final Listner listner) {


        numUploaded = index;

        if (numUploaded < list.size()) {


            RequestBody itemId = RequestBody.create(MediaType.parse("text/plain"), itemid);


            // The path comes from the Image picked with the multiple-image-select library.
            File file = new File(list.get(index).path);
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            file
                    );

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);


            RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();

            // The item id returned by the first request is sent with each photo, which links the
            // photo to the listing.
            Call<DefaultDataModel> conn = retrofitApi.uploadItemsPhotos(itemId, photo);

            conn.enqueue(new Callback<DefaultDataModel>() {
                @Override
                public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {


                    if (response.isSuccessful()) {

                        if (response.body().getStatus().equals("done")) {
                            // Passes this model and the listener back, so the listener can call
                            // uploadPhotos for the next index without holding its own model
                            // reference.
                            listner.onPhotosUploaded(response.body(), numUploaded, list, ConfirmPoliciesModelImp.this, itemid, listner);
                        } else {
                            listner.onPhotosFail(response.body().getMessage());
                        }


                    } else {
                        listner.onPhotosFail("");

                    }

                }

                @Override
                public void onFailure(Call<DefaultDataModel> call, Throwable t) {
                    // A network failure reports an empty message, and no further photos are
                    // requested.
                    listner.onPhotosFail("");
                }
            });

        }
    }

}
