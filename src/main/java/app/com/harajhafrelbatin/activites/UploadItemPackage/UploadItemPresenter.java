/*
 * Declares the form data requests for an item upload screen; each returns nothing, so results must
 * arrive by another route.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;

public interface UploadItemPresenter {

    public void getMainCats();

    public void getSubainCats(String cid);

    public void getCities();

    public void getYears(String cid);

    public void getTags(String tag);

    public void getProfile(String userid, Context context);
}
