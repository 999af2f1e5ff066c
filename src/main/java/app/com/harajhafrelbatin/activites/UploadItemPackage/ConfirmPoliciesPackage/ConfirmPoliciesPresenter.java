/*
 * Contract the confirm-policies screen calls to start uploading a listing for a user.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage;

import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;

public interface ConfirmPoliciesPresenter {
    public void uploadItem(String userid,UploadItemEvents.ItemToUpload itemToUpload);
}
