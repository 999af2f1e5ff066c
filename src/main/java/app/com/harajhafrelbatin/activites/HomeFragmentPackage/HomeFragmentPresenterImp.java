/*
 * Connects the home view to HomeFragmentModelImp through the default EventBus instead of direct
 * references to the view. Each request method posts a show-progress event and then calls the
 * model, passing itself as the listener. Each listener callback posts a hide-progress event,
 * followed by either a result event carrying the list or a fail event. All events come from the
 * homeEvents holder, so the view must be registered on EventBus.getDefault() to receive them.
 * Network results arrive later through Retrofit's callbacks, while getYears finishes inside the
 * call.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SendTokenDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragmentPresenterImp implements HomeFragmentPresenter, HomeFragmentModel.Listner {
    /**
     * homeEvents supplies every event object posted here; each result event has its payload set
     * just before it is posted.
     */
    HomeEvents homeEvents = new HomeEvents();
    /**
     * The model has no fields, so one instance serves every request this presenter makes.
     */
    HomeFragmentModelImp homeFragmentModelImp = new HomeFragmentModelImp();

    @Override
    public void getMainCats() {
        // Show-progress is posted before the request starts, so the hide event from any callback
        // always follows it.
        EventBus.getDefault().post(homeEvents.getShowProgress());
        homeFragmentModelImp.getMainCats(this);

    }

    @Override
    public void getItems(String url, int page) {
        EventBus.getDefault().post(homeEvents.getShowProgress());
        homeFragmentModelImp.getItems(url, page, this);

    }

    @Override
    public void getSubainCats(String cid) {
        EventBus.getDefault().post(homeEvents.getShowProgress());
        homeFragmentModelImp.getSubMainCats(cid, this);

    }

    @Override
    public void onMainCatsLoaded(List<MainCatsDataModel> list) {
        // Hide-progress goes out before the data event, so subscribers see the spinner dismissed
        // before the list arrives.
        EventBus.getDefault().post(homeEvents.getHideProgress());
        HomeEvents.MainCatsLoaded mainCatsLoaded = homeEvents.getMainCatsLoaded();
        // The model forwards a successful body without a null check, so this list can be null.
        mainCatsLoaded.setList(list);
        EventBus.getDefault().post(mainCatsLoaded);

    }

    @Override
    public void onMainCatsFail() {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        EventBus.getDefault().post(homeEvents.getMainCatsFail());
    }

    @Override
    public void onItemsLoaded(List<ItemsDataModel> list) {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        HomeEvents.ItemsLoaded itemsLoaded = homeEvents.getItemsLoaded();
        itemsLoaded.setList(list);
        EventBus.getDefault().post(itemsLoaded);
    }

    @Override
    public void onItemsLoadedFail() {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        EventBus.getDefault().post(homeEvents.getItemsFail());

    }

    @Override
    public void onSubMainCatsLoaded(List<SubCatsDataModel> list) {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        HomeEvents.SubCatsLoaded subCatsLoaded = homeEvents.getSubCatsLoaded();
        subCatsLoaded.setList(list);
        EventBus.getDefault().post(subCatsLoaded);

    }

    @Override
    public void onSubMainCatsFail() {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        EventBus.getDefault().post(homeEvents.getSubCatsFail());

    }

    @Override
    public void getSearchItems(String cid, String searchWord, String date, int page) {
        EventBus.getDefault().post(homeEvents.getShowProgress());
        // The page number is passed through unchanged; every page is reported through the same
        // SearchSuccess event type.
        homeFragmentModelImp.getSearchItems(cid, searchWord, date, page, this);

    }

    @Override
    public void onSearchSuccess(List<ItemsDataModel> list) {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        HomeEvents.SearchSuccess searchSuccess = homeEvents.getOnSearchSuccess();
        searchSuccess.setList(list);
        EventBus.getDefault().post(searchSuccess);
    }

    @Override
    public void onSearchFail() {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        EventBus.getDefault().post(homeEvents.getOnSearchFail());

    }

    @Override
    public void getSubMainCatsTag(String tag) {
        EventBus.getDefault().post(homeEvents.getShowProgress());
        homeFragmentModelImp.getTags(tag, this);

    }

    @Override
    public void onTagsLoaded(List<SubCatsDataModel> list) {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        // The tag results are wrapped in TagLoaded, even though their element type is the same as
        // for subcategories.
        HomeEvents.TagLoaded tagLoaded = homeEvents.getTagLoaded();
        tagLoaded.setList(list);
        EventBus.getDefault().post(tagLoaded);

    }

    @Override
    public void onTagsFail() {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        EventBus.getDefault().post(homeEvents.getTagFail());

    }

    @Override
    public void getYears(String catId) {
        // The model answers synchronously here, so show-progress, hide-progress and YearLoaded or
        // YearsFail are all posted before this method returns.
        EventBus.getDefault().post(homeEvents.getShowProgress());
        homeFragmentModelImp.getYears(catId, this);

    }

    @Override
    public void sendToken(String token,String userid) {
        EventBus.getDefault().post(homeEvents.getShowProgress());
        homeFragmentModelImp.sendToken(token,userid, this);

    }

    @Override
    public void onYearsLoaded(List<String> list) {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        HomeEvents.YearLoaded yearLoaded = homeEvents.getYearLoaded();
        yearLoaded.setList(list);
        EventBus.getDefault().post(yearLoaded);

    }

    @Override
    public void onYearsFail() {
        EventBus.getDefault().post(homeEvents.getHideProgress());
        EventBus.getDefault().post(homeEvents.getYearsFail());

    }

    @Override
    public void onTokenSend(SendTokenDataModel sendTokenDataModel) {
        // The server's reply object is stored on TokenSent for subscribers, and the hide-progress
        // event is posted before it.
        EventBus.getDefault().post(homeEvents.getHideProgress());
        HomeEvents.TokenSent tokenSent = homeEvents.getTokenSent();
        tokenSent.setSendTokenDataModel(sendTokenDataModel);
        EventBus.getDefault().post(tokenSent);

    }

}
