/*
 * Links the upload model to the screen through EventBus: each model callback is turned into one or
 * more UI events. uploadItem posts a show-progress event before handing the item to the model,
 * with this object as the listener. For every photo that uploads, onPhotosUploaded either asks the
 * model for the next index and posts a progress alert, or, on the last photo, hides the progress
 * and posts the completion event. Every event object comes from the single UploadItemEvents
 * instance held in a field.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage;

import android.text.TextUtils;

import app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage.ConfirmPoliciesModel.Listner;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemUploadDataModel;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;

import com.darsh.multipleimageselect.models.Image;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmPoliciesPresenterImp implements ConfirmPoliciesPresenter,ConfirmPoliciesModel.Listner {


    UploadItemEvents uploadItemEvents=new UploadItemEvents();
    ConfirmPoliciesModelImp confirmPoliciesModelImp=new ConfirmPoliciesModelImp();

    @Override
    public void uploadItem(String userid,UploadItemEvents.ItemToUpload itemToUpload) {

        EventBus.getDefault().post(uploadItemEvents.getShowProgress());

        confirmPoliciesModelImp.uploadItem(userid,itemToUpload,this);

    }



    @Override
    public void onItemUploaded(ItemUploadDataModel itemUploadDataModel) {


        UploadItemEvents.UploadSuccess uploadSuccess=uploadItemEvents.getUploadSuccess();

        // The photos flag is only ever set to true here; when no photos follow it keeps whatever
        // value the event object already holds.
        if (itemUploadDataModel.isPhoto()) {
            uploadSuccess.setPhotos(true);
        }

        uploadSuccess.setItemUploadDataModel(itemUploadDataModel);

        EventBus.getDefault().post(uploadSuccess);

    }

    @Override
    public void onItemLoadedFail(String msg) {

        EventBus.getDefault().post(uploadItemEvents.getHideProgress());

        // An empty message (HTTP error or network failure) hides the progress without showing an
        // alert.
        if (!TextUtils.isEmpty(msg)) {

            UploadItemEvents.ShowAlert showAlert =uploadItemEvents.getShowAlert();
            showAlert.setMsg(msg);

            EventBus.getDefault().post(showAlert);
        }


    }

    @Override
    public void onPhotosUploaded(DefaultDataModel defaultDataModel, int numUploaded, List<Image> list, ConfirmPoliciesModelImp confirmPoliciesModelImp, String itemid, Listner listner) {

        // numUploaded is the zero-based index of the photo that just finished. With 3 images,
        // indexes 0 and 1 request the next photo, and index 2 gives 2 + 1 == 3, which finishes the
        // chain.
        if (numUploaded + 1 == list.size()) {
            EventBus.getDefault().post(uploadItemEvents.getHideProgress());
            UploadItemEvents.PhotoesUploaded photoesUploaded= uploadItemEvents.getPhotoesUploaded();
            photoesUploaded.setDefaultDataModel(defaultDataModel);
            EventBus.getDefault().post(photoesUploaded);
        } else if ((numUploaded + 1) < list.size()) {
            // The next upload is enqueued before the alert is posted. The alert shows the count
            // done so far; after index 0 it reports 1.
            confirmPoliciesModelImp.uploadPhotos(itemid, list, (numUploaded + 1), listner);

            UploadItemEvents.ShowAlert showAlert=uploadItemEvents.getShowAlert();
            showAlert.setMsg("تم رفع "+(numUploaded+1)+" صورة");

            EventBus.getDefault().post(showAlert);
        }


    }

    @Override
    public void onPhotosFail(String msg) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        // A photo failure ends the chain, because no later index is requested after this.
        EventBus.getDefault().post(uploadItemEvents.getPhotosFail());

        if (!TextUtils.isEmpty(msg)) {

            UploadItemEvents.ShowAlert showAlert =uploadItemEvents.getShowAlert();
            showAlert.setMsg(msg);

            EventBus.getDefault().post(showAlert);
        }

    }


}
