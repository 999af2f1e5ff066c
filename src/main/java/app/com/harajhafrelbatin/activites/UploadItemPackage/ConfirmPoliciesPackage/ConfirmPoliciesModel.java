package app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage;

import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ItemUploadDataModel;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;

import com.darsh.multipleimageselect.models.Image;

import java.util.List;

/**
 * Model for sending an item with its photos. Results come back through Listner.
 */
public interface ConfirmPoliciesModel {

    public void uploadItem(String userid, UploadItemEvents.ItemToUpload itemToUpload, ConfirmPoliciesModel.Listner listner);

    public interface Listner {
        public void onItemUploaded(ItemUploadDataModel itemUploadDataModel);

        public void onItemLoadedFail(String msg);

        /**
         * Carries the index just uploaded, the image list, model instance, item id and listener, so
         * the receiver can act on the following image.
         */
        public void onPhotosUploaded(DefaultDataModel defaultDataModel, int numUploaded, List<Image> imagesList, ConfirmPoliciesModelImp confirmPoliciesModelImp, String itemid, Listner listner);

        public void onPhotosFail(String msg);

    }
}
