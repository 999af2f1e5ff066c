/*
 * Runs the search screen. A submitted query goes through SearchPresenterImp, and results, progress
 * and alerts come back as EventBus events to the @Subscribe methods below. Paging state lives in
 * page, searchString and type: the scroll listener reuses it to ask for the next page, and
 * itemsLoaded reads page to choose between replacing and appending the list. Past queries are kept
 * as a JSON array in the default SharedPreferences under "suggestions". They are reloaded in
 * onCreateView and rewritten after each non-empty submit or deletion, each time feeding a new
 * AutoCompleteSearchAdapter.
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.activites.HomeFragmentPackage.ItemsAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends Fragment {

    @BindView(R.id.searchClick)
    TextView searchClick;
    @BindView(R.id.searchWord)
    AutoCompleteTextView searchWord;

    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;

    SearchPresenter searchPresenter;

    SharedPreferences preferences;
    Gson gson = new Gson();
    AutoCompleteSearchAdapter autoCompleteSearchAdapter;
    /**
     * Search mode sent with the query: 1 when the query is all digits, 0 otherwise; set on submit
     * and reused for the following pages.
     */
    int type = 0;
    /**
     * Scratch flag for the duplicate-suggestion check; both submit paths reset it to false after
     * use, so the next query starts unflagged.
     */
    boolean searchWordExist;
    /**
     * Null when no suggestions were ever stored, because Gson returns null for empty input; the
     * submit paths create the list on demand.
     */
    List<String> suggestionsList;
    @BindView(R.id.progress)
    SpinKitView progress;
    /**
     * 1-based page of the current query; set back to 1 by typing and by each submit, and
     * incremented by the scroll listener.
     */
    int page = 1;
    LinearLayoutManager linearLayoutManager;

    /**
     * Starts empty. itemsLoaded treats page 1 as the first page of a new query.
     */
    List<ItemsDataModel> searchList = new ArrayList<>();
    /**
     * Query the scroll listener pages through; it is set only on submit, so later edits in the box
     * do not change next-page requests until the next submit.
     */
    String searchString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        // onCreateView can run again for the same fragment instance when its view is rebuilt, and
        // EventBus throws on a second register, hence the guard; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        String suggestionsString = preferences.getString("suggestions", "");
        // Entries come back as StringBuffer objects, so the duplicate check converts each one with
        // String.valueOf before comparing.
        Type listType = new TypeToken<ArrayList<StringBuffer>>() {
        }.getType();
        suggestionsList = gson.fromJson(suggestionsString, listType);


        autoCompleteSearchAdapter = new AutoCompleteSearchAdapter(getActivity(), R.layout.search_row, suggestionsList);
        searchWord.setAdapter(autoCompleteSearchAdapter);

        // Each view build gets its own presenter, which reports back only through EventBus and
        // holds no reference to this fragment.
        searchPresenter = new SearchPresenterImp();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        searchRecycler.setLayoutManager(linearLayoutManager);


        // Load the next page once the last item is fully visible
        searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Example: with 20 loaded rows, count is 20, and once row 19 is fully in view page
                // 2 is requested with the same searchString and type.
                int count = linearLayoutManager.getItemCount();
                int lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // An emptied list (count 0, lastVisible -1) is not the end of a page, and while
                // the progress shows, the page asked for is still loading.
                if (count > 0 && lastVisible == count - 1 && progress.getVisibility() != View.VISIBLE) {
                    page++;
                    searchPresenter.search(searchString, type, page);


                }
            }
        });
        searchClick();
        searchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing here empties the shown list, and with page back at 1 the next loaded
                // page replaces it instead of being appended to it.
                searchList.clear();
                page = 1;
                // The adapter is null until the first page of the first query arrives.
                if (searchRecycler.getAdapter() != null) {
                    searchRecycler.getAdapter().notifyDataSetChanged();
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }


    private void searchClick() {
        searchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for any other
                // action, or for an empty query, leaves the default handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    page = 1;
                    searchString = searchWord.getText().toString();
                    if (!TextUtils.isEmpty(searchString)) {

                        // Example: "12345" gives type 1 and "phone 12" gives type 0; the empty
                        // string never reaches this check, because isDigitsOnly would report it as
                        // digits.
                        if (TextUtils.isDigitsOnly(searchString)) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                        searchPresenter.search(searchString, type, page);
                        if (suggestionsList == null) {
                            suggestionsList = new ArrayList<>();
                        }

                        if (suggestionsList != null) {
                            // Exact, case-sensitive match against each saved entry, so a repeated
                            // query is not stored twice.
                            for (int j = 0; j < suggestionsList.size(); j++) {
                                String item = String.valueOf(suggestionsList.get(j));
                                if (item.equals(searchString)) {
                                    searchWordExist = true;
                                    break;
                                }
                            }
                        }
                        if (!searchWordExist) {
                            suggestionsList.add(searchString);
                        }
                        Type type = new TypeToken<ArrayList<StringBuffer>>() {
                        }.getType();

                        String listString = gson.toJson(suggestionsList, type);
                        // commit() writes synchronously on the calling thread, and the whole list
                        // is rewritten each time.
                        preferences.edit().putString("suggestions", listString).commit();
                        autoCompleteSearchAdapter = new AutoCompleteSearchAdapter(getActivity(), R.layout.search_row, suggestionsList);
                        searchWord.setAdapter(autoCompleteSearchAdapter);
                        searchWordExist = false;
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @OnClick(R.id.searchClick)
    public void searchClick(View view) {

        page = 1;
        searchString = searchWord.getText().toString();
        if (!TextUtils.isEmpty(searchString)) {

            if (TextUtils.isDigitsOnly(searchString)) {
                type = 1;
            } else {
                type = 0;
            }
            searchPresenter.search(searchString, type, page);
            if (suggestionsList == null) {
                suggestionsList = new ArrayList<>();
            }

            if (suggestionsList != null) {
                for (int j = 0; j < suggestionsList.size(); j++) {
                    String item = String.valueOf(suggestionsList.get(j));
                    if (item.equals(searchString)) {
                        searchWordExist = true;
                        break;
                    }
                }
            }
            if (!searchWordExist) {
                suggestionsList.add(searchString);
            }
            searchWordExist = false;
            Type type = new TypeToken<ArrayList<StringBuffer>>() {
            }.getType();

            String listString = gson.toJson(suggestionsList, type);

            preferences.edit().putString("suggestions", listString).commit();
            autoCompleteSearchAdapter = new AutoCompleteSearchAdapter(getActivity(), R.layout.search_row, suggestionsList);
            searchWord.setAdapter(autoCompleteSearchAdapter);
        }
    }

    @Subscribe
    public void showProgress(SearchEvents.ShowProgress showProgress) {

        // Triggered by the ShowProgress event that the presenter posts at the start of every
        // search, including next-page requests.
        progress.setVisibility(View.VISIBLE);

    }

    @Subscribe
    public void hideProgress(SearchEvents.HideProgress hideProgress) {

        // Posted on both success and failure, so the scroll listener is unblocked either way.
        progress.setVisibility(View.GONE);

    }

    @Subscribe
    public void showAlert(SearchEvents.ShowAlert showAlert) {
        // Only non-empty server messages reach this point, because the presenter posts ShowAlert
        // only for those.
        CustomToast.showToast(getActivity(), showAlert.getMsg());
    }

    @Subscribe
    public void itemsLoaded(SearchEvents.ItemsLoaded itemsLoaded) {

        // Page 1 means a fresh query, so the loaded list becomes the backing list and a new
        // ItemsAdapter is attached. Otherwise the page is appended and only the new range is
        // announced.
        if (page == 1) {
            searchList = itemsLoaded.getList();
            ItemsAdapter itemsAdapter = new ItemsAdapter(getActivity(), searchList);
            searchRecycler.setAdapter(itemsAdapter);
        } else {
            // Example: 20 rows are shown and a second page of 20 arrives, so lastIndex is 20 and
            // rows 20 to 39 are announced as inserted.
            int lastIndex = searchList.size();
            searchList.addAll(itemsLoaded.getList());
            if (searchRecycler.getAdapter() != null) {
                searchRecycler.getAdapter().notifyItemRangeInserted(lastIndex, searchList.size() - lastIndex);
            }
        }


    }

    @Subscribe
    public void deleteSearch(SearchEvents.DeleteSearch deleteSearch) {

        // getPos() returns an int, so this removes by index, not by value; the shorter list is
        // then saved and rebound in the same way as after a search.
        suggestionsList.remove(deleteSearch.getPos());
        Type type = new TypeToken<ArrayList<StringBuffer>>() {
        }.getType();
        String listString = gson.toJson(suggestionsList, type);
        preferences.edit().putString("suggestions", listString).commit();
        autoCompleteSearchAdapter = new AutoCompleteSearchAdapter(getActivity(), R.layout.search_row, suggestionsList);
        searchWord.setAdapter(autoCompleteSearchAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
