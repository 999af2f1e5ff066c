/*
 * Contract for the data source behind the home screen: each request takes a Listner and answers
 * through it, with a success and a failure callback for each kind of request, except sendToken,
 * which has only onTokenSend. getItems takes a full address and a page, while getSearchItems
 * builds its query from category id, name, year and page.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.MainCatsDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SendTokenDataModel;
import app.com.harajhafrelbatin.RetrofitModel.SubCatsDataModel;

import java.util.List;

public interface HomeFragmentModel {
    void getMainCats(Listner listner);
    void getSubMainCats(String id, Listner listner);
    void getItems(String url, int page, Listner listner);
    void getSearchItems(String id, String name, String year, int page, Listner listner);
    void getYears(String id, Listner listner);
    void getTags(String tag, Listner listner);
    void sendToken(String token,String userId,Listner listner);
    interface Listner{
        void onMainCatsLoaded(List<MainCatsDataModel> list);
        void onMainCatsFail();

        void onSubMainCatsLoaded(List<SubCatsDataModel> list);
        void onSubMainCatsFail();

        void onItemsLoaded(List<ItemsDataModel> list);
        void onItemsLoadedFail();

        void onSearchSuccess(List<ItemsDataModel> list);
        void onSearchFail();

        void onTagsLoaded(List<SubCatsDataModel> list);
        void onTagsFail();

        void onYearsLoaded(List<String> list);
        void onYearsFail();

        void onTokenSend(SendTokenDataModel sendTokenDataModel);
    }
}
