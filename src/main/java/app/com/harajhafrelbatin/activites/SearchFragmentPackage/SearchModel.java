/*
 * Contract for running one search request asynchronously and reporting either its item list or a
 * failure message to a Listner.
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;

import java.util.List;

public interface SearchModel {

    void search(String search, int type, int page, Listner listner);

    interface Listner {

        void onSearchSuccess(List<ItemsDataModel> list);

        void onSearchFail(String msg);
    }
}
