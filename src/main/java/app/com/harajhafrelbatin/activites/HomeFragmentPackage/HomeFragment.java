/*
 * Home screen fragment that shows rows of main categories, sub-categories, years and tags above a
 * paged item list. It sends requests through HomeFragmentPresenter and then waits: each result
 * arrives as a HomeEvents object on the default EventBus, and a @Subscribe method updates the
 * views and the paging state. Choosing a main category resets everything and loads that category's
 * first page. Choosing a sub-category, tag or year keeps the category and reloads as a search.
 * Scrolling to the bottom and pull-to-refresh pick their request from whichever filters are set.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitModel.ItemsDataModel;
import app.com.harajhafrelbatin.Urls;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.special.ResideMenu.ResideMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends Fragment implements PullRefreshLayout.OnRefreshListener {


    /**
     * Current filter, with an empty string meaning unset; searchWord comes from a sub-category or
     * tag, and year comes from the years row.
     */
    String catid="",searchWord="",year="";
    /**
     * Items address of the chosen category, kept so scroll paging can ask the same address for
     * later pages.
     */
    String url = "";
    /**
     * page starts at 1 and moves forward by one after each loaded page. resetItemsRecycler sets it
     * back to 1. size holds the item count of the last loaded page. value is 1 while a page asked
     * for by scrolling is loading, so that page is asked for once, and stays 1 after an empty page,
     * the last, until the list is reset.
     */
    int value = 0;
    int page = 1;
    int size = 0;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mainCatsRecycler)
    RecyclerView mainCatsRecycler;
    @BindView(R.id.subMainCatsRecycler)
    RecyclerView subMainCatsRecycler;
    @BindView(R.id.yearsRecycler)
    RecyclerView yearsRecycler;
    @BindView(R.id.tagsRecycler)
    RecyclerView tagsRecycler;
    @BindView(R.id.itemsRecycler)
    RecyclerView itemsRecycler;
    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.empty)
    LottieAnimationView empty;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    /**
     * Shared with the ItemsAdapter made for the first page, so later pages are appended here and
     * only announced to the adapter.
     */
    List<ItemsDataModel> allItemsList = new ArrayList<>();
    LinearLayoutManager itemsLinearLayoutManager;
    HomeFragmentPresenter homeFragmentPresenter;
    HomeActivity homeActivity;
    SharedPreferences preferences;

    /**
     * homeActivity stays null unless the host is a HomeActivity, yet onCreateView and menuClick
     * use it directly, so the fragment must be hosted by HomeActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Registers only once even if the view is created again, so the fragment stays registered
        // from its first view until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        title.setText("الرئيسية");
        homeFragmentPresenter = new HomeFragmentPresenterImp();
        // A horizontal layout with reverseLayout true places the first entry at the right edge,
        // matching right-to-left reading.
        mainCatsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        subMainCatsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        yearsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        tagsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        itemsLinearLayoutManager = new LinearLayoutManager(getActivity());
        itemsRecycler.setLayoutManager(itemsLinearLayoutManager);
        itemsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastItem = 0;
                // This runs on every scroll. When the last item is fully visible and no page is
                // loading, the next page is requested. Example: with 20 items loaded and position 19 fully visible, page 2
                // is fetched.
                int total = itemsLinearLayoutManager.getItemCount();//get current total count.
                // With no items, both this position and total - 1 are -1, so the check below also
                // passes on an empty list.
                lastItem = itemsLinearLayoutManager.findLastCompletelyVisibleItemPosition(); //get last visiable item
                if (lastItem == total - 1 && value == 0) {
                    value = 1;
                    // Search with a year needs category and year, the word as it is. Search without a year
                    // needs category and word. With only a category, the stored url is paged.
                    if(!TextUtils.isEmpty(year) && !TextUtils.isEmpty(catid)) {
                        homeFragmentPresenter.getSearchItems(catid, searchWord, year, page);
                    } else if(!TextUtils.isEmpty(searchWord) & !TextUtils.isEmpty(catid)) {
                        homeFragmentPresenter.getSearchItems(catid, searchWord, "", page);
                    }else if (!TextUtils.isEmpty(catid))
                        homeFragmentPresenter.getItems(url, page);

                }
            }
        });
        // The horizontal rows are ignored views of the ResideMenu, so a sideways swipe on them
        // scrolls the row instead of moving the menu.
        homeActivity.getResideMenu().addIgnoredView(mainCatsRecycler);
        homeActivity.getResideMenu().addIgnoredView(subMainCatsRecycler);
        homeActivity.getResideMenu().addIgnoredView(yearsRecycler);
        homeActivity.getResideMenu().addIgnoredView(tagsRecycler);
        refreshLayout.setOnRefreshListener(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The Firebase token is sent only once one exists; the user id is an empty string when
        // none is stored.
        if (FirebaseInstanceId.getInstance().getToken() != null)
            homeFragmentPresenter.sendToken(FirebaseInstanceId.getInstance().getToken(), preferences.getString("USER_ID", ""));
        // Loading the main categories starts the chain, because mainCatsLoaded then clicks the
        // first one.
        homeFragmentPresenter.getMainCats();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe
    public void showProgress(HomeEvents.ShowProgress showProgress) {
        progress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void hideProgress(HomeEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        // Also stops the pull-to-refresh spinner, so one event ends both indicators.
        refreshLayout.setRefreshing(false);

    }


    @Subscribe
    public void tokenSend(HomeEvents.TokenSent tokenSent) {
        Log.v("token", tokenSent.getSendTokenDataModel().getMessage() + ">>");
    }


    @Subscribe
    public void mainCatsLoaded(HomeEvents.MainCatsLoaded mainCatsLoaded) {
        mainCatsRecycler.setAdapter(new MainCatsAdapter(getActivity(), mainCatsLoaded.getList()));
        // Delayed by 1 ms so the RecyclerView has laid out its first row before it is looked up;
        // the click then runs that row's click handling as if the user had tapped it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sound effects are turned off so the automatic click plays no sound.
                    if (mainCatsRecycler.findViewHolderForAdapterPosition(0) != null)
                        mainCatsRecycler.findViewHolderForAdapterPosition(0).itemView.setSoundEffectsEnabled(false);


                    // If no view holder exists at position 0, this throws and the catch only logs
                    // it, and no category is chosen.
                    mainCatsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1);

    }


    @Subscribe
    public void mainCatsFail(HomeEvents.MainCatsFail mainCatsFail) {

    }

    @Subscribe
    public void mainCatSelected(HomeEvents.MainCatsSelectItem mainCatsSelectItem) {
        // Reset and clearing run before the new catid is stored, so the old page, word, year and
        // filter rows never mix with the new category; the rows stay hidden until their loaded
        // events show them again.
        resetItemsRecycler();
        clearValues();
        catid = mainCatsSelectItem.getMainCatsDataModel().getCatid();
        homeFragmentPresenter.getYears(catid);
        homeFragmentPresenter.getSubainCats(catid);
        url = mainCatsSelectItem.getMainCatsDataModel().getUrl();
        // page is 1 after the reset, so this asks for the first page of the category's own url.
        homeFragmentPresenter.getItems(mainCatsSelectItem.getMainCatsDataModel().getUrl(), page);
    }

    /**
     * A new list object is made instead of clearing the old one, and the adapter is removed, so
     * the next loaded page builds a fresh ItemsAdapter over the new list.
     */
    private void resetItemsRecycler() {
        page = 1;
        value = 0;
        allItemsList = new ArrayList<>();
        itemsRecycler.setAdapter(null);
    }

    /**
     * Leaves catid and url alone; only the sub-filters and their rows are dropped.
     */
    private void clearValues() {
        searchWord = "";
        year = "";
        yearsRecycler.setVisibility(View.GONE);
        tagsRecycler.setVisibility(View.GONE);
        subMainCatsRecycler.setVisibility(View.GONE);
    }

    /**
     * Keeps the current catid and year and replaces only the word, then restarts paging from page
     * 1.
     */
    @Subscribe
    public void subMainCatsSelected(HomeEvents.SubMainCatSelect subMainCatSelect) {
        resetItemsRecycler();
        searchWord = subMainCatSelect.getSubCatsDataModel().getName();
        Log.v("search", catid + "   " + searchWord + "   " + year + "  " + page);
        homeFragmentPresenter.getSearchItems(catid, searchWord, year, page);
        if (!subMainCatSelect.isTag())
            homeFragmentPresenter.getSubMainCatsTag(searchWord);

    }

    /**
     * Keeps catid and searchWord; with no word set, the search goes out with an empty name and the
     * chosen year.
     */
    @Subscribe
    public void yearsClick(HomeEvents.YearClick yearClick) {
        resetItemsRecycler();
        year = yearClick.getYear();
        Log.v("yearClick", catid + "   " + searchWord + "  " + year);
        homeFragmentPresenter.getSearchItems(catid, searchWord, year, page);

    }


    /**
     * Example: with 20 items shown and a page of 10 arriving, the list grows to 30, the adapter is
     * told of 10 rows inserted at 20, size becomes 10 and value 0, so scrolling may ask for the
     * next page. A page of 0 items sets value to 1 and stops scroll paging.
     */
    @Subscribe
    public void itemsLoaded(HomeEvents.ItemsLoaded itemsLoaded) {
        refreshLayout.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        allItemsList.addAll(itemsLoaded.getList());
        if (itemsRecycler.getAdapter() == null) {
            ItemsAdapter itemsAdapter = new ItemsAdapter(getActivity(), allItemsList);

            itemsRecycler.setAdapter(itemsAdapter);
        } else {
            itemsRecycler.getAdapter().notifyItemRangeInserted(allItemsList.size() - itemsLoaded.getList().size(), itemsLoaded.getList().size());

        }
        if (itemsLoaded.getList() != null)
            size = itemsLoaded.getList().size();

        // page advances only when a page has loaded (here and in searchItemsLoaded), so a failed
        // page is asked for again on the next scroll to the bottom.
        page++;
        value = size == 0 ? 1 : 0;

    }

    /**
     * Unlocks scroll paging without touching the list or page.
     */
    @Subscribe
    public void itemsFail(HomeEvents.ItemsFail itemsFail) {
        value = 0;
    }

    @Subscribe
    public void subMainCatsLoaded(HomeEvents.SubCatsLoaded subCatsLoaded) {
        subMainCatsRecycler.setVisibility(View.VISIBLE);
        subMainCatsRecycler.setAdapter(new SubMainCatsAdapter(getActivity(), subCatsLoaded.getList(), false));
    }

    @Subscribe
    public void subMainCatsFail(HomeEvents.SubCatsFail subCatsFail) {
        subMainCatsRecycler.setVisibility(View.GONE);
    }

    /**
     * Same append and paging steps as itemsLoaded, so search pages and category pages share
     * allItemsList, page and value.
     */
    @Subscribe
    public void searchItemsLoaded(HomeEvents.SearchSuccess searchSuccess) {
        refreshLayout.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        allItemsList.addAll(searchSuccess.getList());
        if (itemsRecycler.getAdapter() == null)
            itemsRecycler.setAdapter(new ItemsAdapter(getActivity(), allItemsList));
        else {
            itemsRecycler.getAdapter().notifyItemRangeInserted(allItemsList.size() - searchSuccess.getList().size(), searchSuccess.getList().size());
        }

        if (searchSuccess.getList() != null)
            size = searchSuccess.getList().size();
        page++;
        value = size == 0 ? 1 : 0;
    }

    /**
     * The empty animation replaces the list only when nothing has loaded since the last reset; a
     * failing later page keeps the rows already shown.
     */
    @Subscribe
    public void searchItemsFail(HomeEvents.SearchFail searchFail) {
        value = 0;

        if (allItemsList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);

        }
    }

    @Subscribe
    public void tagLoaded(HomeEvents.TagLoaded tagLoaded) {
        tagsRecycler.setVisibility(View.VISIBLE);
        tagsRecycler.setAdapter(new SubMainCatsAdapter(getActivity(), tagLoaded.getList(), true));
    }

    @Subscribe
    public void tagFails(HomeEvents.TagFail tagFail) {
        tagsRecycler.setVisibility(View.GONE);
    }
    @Subscribe
    public void yearsLoaded(HomeEvents.YearLoaded yearLoaded) {
        yearsRecycler.setVisibility(View.VISIBLE);
        yearsRecycler.setAdapter(new YearAdapter(getActivity(), yearLoaded.getList()));
    }

    @Subscribe
    public void yearsFail(HomeEvents.YearsFail yearsFail) {
        yearsRecycler.setVisibility(View.GONE);
    }

    /**
     * Toggles the side menu, opening it from the right.
     */
    @OnClick(R.id.menu)
    public void menuClick(View view) {
        if (homeActivity.getResideMenu().isOpened()) {
            homeActivity.getResideMenu().closeMenu();
        } else {
            homeActivity.getResideMenu().openMenu(ResideMenu.DIRECTION_RIGHT);
        }
    }

    /**
     * Clears the list and reloads page 1 with the same filter order as scroll paging. The
     * category-only case rebuilds url from Urls.itemsUrl and catid instead of reusing the selected
     * category's url. With no category chosen, the main categories load again, which reruns
     * mainCatsLoaded.
     */
    @Override
    public void onRefresh() {
        resetItemsRecycler();
        Log.v("sasas",(!TextUtils.isEmpty(year) && !TextUtils.isEmpty(searchWord) & !TextUtils.isEmpty(catid))+"   "+(!TextUtils.isEmpty(searchWord) & !TextUtils.isEmpty(catid)) +"   "+(!TextUtils.isEmpty(catid)));
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(catid)) {
            homeFragmentPresenter.getSearchItems(catid, searchWord, year, page);
        } else if (!TextUtils.isEmpty(searchWord) & !TextUtils.isEmpty(catid)) {
            homeFragmentPresenter.getSearchItems(catid, searchWord, "", page);
        } else if (!TextUtils.isEmpty(catid)){
            url = Urls.itemsUrl+catid;
            homeFragmentPresenter.getItems(Urls.itemsUrl+catid, page);}
        else
            homeFragmentPresenter.getMainCats();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
