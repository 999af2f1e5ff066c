/*
 * Sits between the upload form and UploadItemModelImp, turning each request into a model call and
 * each model callback into EventBus posts. Every request posts ShowProgress before calling the
 * model. Every callback posts HideProgress before its result or fail event, so subscribers see the
 * spinner clear before the data arrives. All event objects come from one UploadItemEvents instance
 * held for the presenter's life. The presenter passes itself as the listener, so callbacks from
 * network methods arrive after the request method has returned.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.content.Context;

import app.com.harajhafrelbatin.RetrofitModel.CitiesDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.ProfileDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadItemPresenterImp implements UploadItemPresenter, UploadItemModel.Listner {

    /**
     * Supplies every event object posted here. Result events are filled with setList or
     * setProfileDataModel just before they are posted.
     */
    UploadItemEvents uploadItemEvents = new UploadItemEvents();
    UploadItemModelImp uploadItemModelImp = new UploadItemModelImp();

    @Override
    public void getMainCats() {
        EventBus.getDefault().post(uploadItemEvents.getShowProgress());
        uploadItemModelImp.getMainCats(this);
    }

    @Override
    public void getSubainCats(String cid) {
        EventBus.getDefault().post(uploadItemEvents.getShowProgress());
        uploadItemModelImp.getSubMainCats(cid, this);
    }

    @Override
    public void getCities() {
        EventBus.getDefault().post(uploadItemEvents.getShowProgress());
        uploadItemModelImp.getCities(this);
    }

    @Override
    public void getYears(String cid) {
        EventBus.getDefault().post(uploadItemEvents.getShowProgress());
        // getYears answers synchronously, so ShowProgress and HideProgress are both posted before
        // this method returns.
        uploadItemModelImp.getYears(cid, this);
    }

    @Override
    public void getTags(String tag) {
        EventBus.getDefault().post(uploadItemEvents.getShowProgress());
        uploadItemModelImp.getTags(tag, this);
    }

    @Override
    public void getProfile(String userid, Context context) {
        EventBus.getDefault().post(uploadItemEvents.getShowProgress());
        // With an empty user id the model opens a login dialog instead, and neither profile
        // callback runs.
        uploadItemModelImp.getProfile(userid, context, this);
    }


    @Override
    public void onMainCatsLoaded(List<MainCatsDataModel> mainCatsDataModels) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        UploadItemEvents.MainCatsLoaded mainCatsLoaded = uploadItemEvents.getMainCatsLoaded();
        // The list is set exactly as received, and it may be null if the successful response had
        // no body.
        mainCatsLoaded.setList(mainCatsDataModels);
        EventBus.getDefault().post(mainCatsLoaded);
    }

    @Override
    public void onMainCatsFail() {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        EventBus.getDefault().post(uploadItemEvents.getMainCatsFail());
    }

    @Override
    public void onSubMainCatsLoaded(List<SubCatsDataModel> list) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        UploadItemEvents.SubCatsLoaded subCatsLoaded = uploadItemEvents.getSubCatsLoaded();
        subCatsLoaded.setList(list);
        EventBus.getDefault().post(subCatsLoaded);
    }

    @Override
    public void onSubMainCatsFail() {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        EventBus.getDefault().post(uploadItemEvents.getSubCatsFail());
    }

    @Override
    public void onCitiesLoaded(List<CitiesDataModel> list) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        UploadItemEvents.CitisLoaded citisLoaded = uploadItemEvents.getCitisLoaded();
        citisLoaded.setList(list);
        EventBus.getDefault().post(citisLoaded);
    }

    @Override
    public void onCitiesFail(String msg) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        // msg is not read, and the fail event carries no text; onProfileFail ignores its msg the
        // same way.
        EventBus.getDefault().post(uploadItemEvents.getCitiesFail());

    }

    @Override
    public void onYearsLoaded(List<String> list) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        UploadItemEvents.YearsLoaded yearsLoaded = uploadItemEvents.getYearsLoaded();
        yearsLoaded.setList(list);
        EventBus.getDefault().post(yearsLoaded);
    }

    @Override
    public void onYearsFail() {
        // Only hides progress and posts no fail event, so for a category other than "1"
        // subscribers receive nothing but HideProgress.
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
    }

    @Override
    public void onTagsLoaded(List<SubCatsDataModel> list) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        UploadItemEvents.TagLoaded tagLoaded = uploadItemEvents.getTagLoaded();
        tagLoaded.setList(list);
        EventBus.getDefault().post(tagLoaded);
    }

    @Override
    public void onTagsFail() {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        EventBus.getDefault().post(uploadItemEvents.getTagFail());
    }


    @Override
    public void onProfileLoaded(ProfileDataModel profileDataModel) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        UploadItemEvents.ProfileLoaded profileLoaded=uploadItemEvents.getProfileLoaded();
        profileLoaded.setProfileDataModel(profileDataModel);
        EventBus.getDefault().post(profileLoaded);
    }

    @Override
    public void onProfileFail(String msg) {
        EventBus.getDefault().post(uploadItemEvents.getHideProgress());
        EventBus.getDefault().post(uploadItemEvents.getProfileFail());
    }
}
