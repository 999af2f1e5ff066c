/*
 * Main screen that hosts fragments in main_container, a right-side slide menu of ten items, and a
 * bottom bar. The user id read from default SharedPreferences in onCreate decides whether
 * login-only entries open their screen or the login dialog, and whether the login menu item shows.
 * Between onStart and onStop the activity is on the EventBus and holds a broadcast receiver that
 * sets the notification and chat badges from counts broadcast under NotificationService's action.
 * Logging out calls the server and, on success, clears preferences and resets the menu and the
 * fragments.
 */
package app.com.harajhafrelbatin.activites.HomeActivityPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.LoginDialog;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.RetrofitInterface.RetrofitApi;
import app.com.harajhafrelbatin.RetrofitModel.DefaultDataModel;
import app.com.harajhafrelbatin.SingletonRetrofit;
import app.com.harajhafrelbatin.Urls;
import app.com.harajhafrelbatin.activites.ContactUsPackage.ContactUSActivity;
import app.com.harajhafrelbatin.activites.EditProfilePackage.EditProfileActivity;
import app.com.harajhafrelbatin.activites.FavouritPackage.FavouritActivity;
import app.com.harajhafrelbatin.activites.FollowPackage.FollowActivity;
import app.com.harajhafrelbatin.activites.HomeFragmentPackage.HomeFragment;
import app.com.harajhafrelbatin.activites.LoadPageUrl.LoadPageUrlActivity;
import app.com.harajhafrelbatin.activites.LoginActivity.LoginActivity;
import app.com.harajhafrelbatin.activites.MessageFragmentPackage.MessageFragment;
import app.com.harajhafrelbatin.activites.MyItemsPackage.MyItemsActivity;
import app.com.harajhafrelbatin.activites.NotificationPackage.NotificationFragment;
import app.com.harajhafrelbatin.activites.PageContentPackage.PageContentActivity;
import app.com.harajhafrelbatin.activites.SearchFragmentPackage.SearchFragment;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemFragment;
import app.com.harajhafrelbatin.services.NotificationService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.iid.FirebaseInstanceId;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.notiCount)
    TextView notiCount;

    @BindView(R.id.msgCount)
    TextView msgCount;

    ResideMenu resideMenu;

    /**
     * Sized for the ten titles and icons built in menuConfigration. onClick identifies a tapped
     * item by comparing the view with these references, so the index order must match the titles
     * array.
     */
    ResideMenuItem[] items = new ResideMenuItem[10];

    BroadcastReceiver broadcastReceiver;

    SharedPreferences preferences;

    /**
     * An empty value means signed out, and every login check here uses TextUtils.isEmpty on it. In
     * this class it is set only in onCreate and cleared on logout.
     */
    String userId = "";

    /**
     * Kept as a field so the logout callback can dismiss the confirmation dialog once the server
     * confirms.
     */
    SweetAlertDialog sweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing USER_ID gives an empty string, which the menu and bar treat as signed out.
        userId = preferences.getString("USER_ID", "");
        menuConfigration();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop, so the badge-hide events are
        // received only while the screen is started.
        EventBus.getDefault().register(this);
        // Each onStart builds and registers a new receiver, and onStop unregisters it.
        startServiceAndListenToData();
    }

    private void menuConfigration() {
        resideMenu = new ResideMenu(this);
        resideMenu.setBackgroundColor(Color.parseColor("#F6EEDE"));
        resideMenu.attachToActivity(this);
        // A scale of 0.5 shrinks the content to half size while the menu is open.
        resideMenu.setScaleValue(.5f);
        resideMenu.setShadowVisible(false);
        // All items are added on the right, so swiping from the left side is disabled.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setFitsSystemWindows(false);
        resideMenu.setShadowVisible(true);


        // Titles and icons are parallel arrays: index i of each builds items[i]. Both must keep
        // the same length, no larger than the ten slots of items.
        String[] titles = {
                "تسجيل الدخول",
                "بياناتي",
                "أعلانات مفضلة",
                "إعلاناتي",
                "قائمه المتابعين",
                "العمولة و الحسابات",
                "السلع والاعلانات الممنوعة",
                "إتفاقيه الاستخدام",
                "إتصل بنا",
                "تسجيل الخروج"};

        int[] icon = {R.drawable.login_menu, R.drawable.data_menu,
                R.drawable.fav_menu, R.drawable.ads_menu,
                R.drawable.followers_menu, R.drawable.commission_menu,
                R.drawable.block_menu, R.drawable.policies_menu,
                R.drawable.contact_menu, R.drawable.signout_menu};

        for (int i = 0; i < titles.length; i++) {

            items[i] = new ResideMenuItem(this, icon[i], titles[i]);
            items[i].setOnClickListener(this);
            resideMenu.addMenuItem(items[i], ResideMenu.DIRECTION_RIGHT);
        }

        // Entry 0 is the login item and is hidden while a user id is stored.
        if (!TextUtils.isEmpty(userId)) {
            items[0].setVisibility(View.GONE);
        } else {
            items[0].setVisibility(View.VISIBLE);
        }
        resideMenu.clearIgnoredViewList();
        // HomeFragment is the starting content. Replace discards whatever the container held
        // before.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();

    }

    @Override
    public void onClick(View view) {
        // Items 1 to 4 need a stored user id and otherwise show the login dialog. Items 5 to 8
        // open without one. Item 9 asks for confirmation before calling logOut.
        if (view == items[0]) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (view == items[1]) {
            if (!TextUtils.isEmpty(userId)) {
                startActivity(new Intent(this, EditProfileActivity.class));
            } else {
                LoginDialog.showLoginDialog(this);
            }
        } else if (view == items[2]) {
            if (!TextUtils.isEmpty(userId)) {
                startActivity(new Intent(this, FavouritActivity.class));
            } else {
                LoginDialog.showLoginDialog(this);
            }
        } else if (view == items[3]) {
            if (!TextUtils.isEmpty(userId)) {
                startActivity(new Intent(this, MyItemsActivity.class));
            } else {
                LoginDialog.showLoginDialog(this);
            }
        } else if (view == items[4]) {
            if (!TextUtils.isEmpty(userId)) {
                startActivity(new Intent(this, FollowActivity.class));
            } else {
                LoginDialog.showLoginDialog(this);
            }
        } else if (view == items[5]) {
            Intent intent= new Intent(this, LoadPageUrlActivity.class);
            // The commission page URL goes to the web-page screen under the "url" extra.
            intent.putExtra("url", Urls.commesionUrl);
            startActivity(intent);
        } else if (view == items[6]) {
            Intent intent= new Intent(this, PageContentActivity.class);
            // PageContentActivity receives the page id as a string extra.
            intent.putExtra("page", "18");
            startActivity(intent);
        } else if (view == items[7]) {
            Intent intent= new Intent(this, PageContentActivity.class);
            intent.putExtra("page", "3");
            startActivity(intent);
        } else if (view == items[8]) {
            Intent intent= new Intent(this, ContactUSActivity.class);
            startActivity(intent);
        } else if (view == items[9]) {
            sweetAlertDialog = new SweetAlertDialog(this)
                    .setTitleText("تسجيل الخروج")
                    .setContentText("هل تريد بالفعل تسجيل الخروج ؟ ")
                    .setConfirmText("موافق")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Confirming only starts the server call. The dialog stays open until
                            // the success branch of logOut dismisses it.
                            logOut();
                        }
                    })
                    .setCancelText("إلغاء")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
            sweetAlertDialog.show();
        }
    }

    private void logOut() {
        RetrofitApi retrofitApi = SingletonRetrofit.getRetrofitInstant();
        // The logout request sends the stored user id together with the current Firebase instance
        // token.
        Call<DefaultDataModel> conn = retrofitApi.logOut(userId, FirebaseInstanceId.getInstance().getToken());
        conn.enqueue(new Callback<DefaultDataModel>() {
            @Override
            public void onResponse(Call<DefaultDataModel> call, Response<DefaultDataModel> response) {
                // A non-2xx reply has no body and is left as a failed request is.
                if (!response.isSuccessful()) {
                    return;
                }
                // Only status "done" signs the user out locally. Any other status only shows the
                // server's message, and the session stays.
                if (response.body().getStatus().equals("done")) {
                    CustomToast.showToast(HomeActivity.this, response.body().getMessage());
                    if (sweetAlertDialog != null) {
                        sweetAlertDialog.dismiss();
                    }
                    if (resideMenu.isOpened()) {
                        resideMenu.closeMenu();
                    }
                    // Clearing removes every key in the default preferences, USER_ID included.
                    // commit writes synchronously, so the data is gone before the fragment is
                    // replaced.
                    preferences.edit().clear().commit();
                    userId = "";

                    FragmentManager fm = getSupportFragmentManager();
                    // popBackStack only queues a pop, so the count does not drop during the loop.
                    // With 3 entries, for example, 3 pops are queued and the stack ends empty.
                    for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                        fm.popBackStack();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
                    // userId was emptied just above, so this takes the else branch and shows the
                    // login item again.
                    if (!TextUtils.isEmpty(userId)) {
                        items[0].setVisibility(View.GONE);
                    } else {
                        items[0].setVisibility(View.VISIBLE);
                    }

                } else {
                    CustomToast.showToast(HomeActivity.this, response.body().getMessage());
                }
            }

            // Network failures do nothing: the confirmation dialog stays open and nothing stored
            // is cleared.
            @Override
            public void onFailure(Call<DefaultDataModel> call, Throwable t) {

            }
        });
    }

    /**
     * Home and search switch freely. Upload, messages and notifications need a stored user id and
     * otherwise show the login dialog. Each tap builds a new fragment and replaces the container
     * without adding to the back stack.
     */
    @OnClick({R.id.home, R.id.search, R.id.upload_add, R.id.messages, R.id.notification})
    public void barIconClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
                break;

            case R.id.search:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new SearchFragment()).commit();
                break;

            case R.id.upload_add:
                if (!TextUtils.isEmpty(userId)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new UploadItemFragment()).commit();
                } else {
                    LoginDialog.showLoginDialog(this);
                }
                break;

            case R.id.messages:
                if (!TextUtils.isEmpty(userId)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new MessageFragment()).commit();
                } else {
                    LoginDialog.showLoginDialog(this);
                }
                break;

            case R.id.notification:
                if (!TextUtils.isEmpty(userId)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new NotificationFragment()).commit();
                } else {
                    LoginDialog.showLoginDialog(this);
                }
                break;
        }
    }

    @Subscribe
    public void hideMsgIcon(HomeActivityEvents.HideChatIcon hideChatIcon) {
        msgCount.setVisibility(View.GONE);
    }

    @Subscribe
    public void hideNotiIcon(HomeActivityEvents.HideNotiIcon hideNotiIcon) {
        // Hides the notification badge until a later broadcast reports a count above zero.
        notiCount.setVisibility(View.GONE);
    }

    private void startServiceAndListenToData() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With no extras, both badges hide. A missing key reads as 0, so its badge hides
                // as well.
                if (intent.getExtras() != null) {
                    int numNoti = intent.getExtras().getInt("countNoti", 0);
                    int chatNum = intent.getExtras().getInt("chatCount", 0);
                    Log.v("chatCount", chatNum + "    " + numNoti);
                    // A count above zero shows the badge with that number; for example, countNoti
                    // 4 shows "4". Zero or less hides the badge, though its text is still updated.
                    if (numNoti > 0) {
                        notiCount.setVisibility(View.VISIBLE);
                        notiCount.setText(numNoti + "");
                    } else {
                        notiCount.setVisibility(View.GONE);
                        notiCount.setText(numNoti + "");
                    }
                    if (chatNum > 0) {
                        msgCount.setVisibility(View.VISIBLE);
                        msgCount.setText(chatNum + "");
                    } else {
                        msgCount.setVisibility(View.GONE);
                        msgCount.setText(chatNum + "");
                    }
                } else {
                    notiCount.setVisibility(View.GONE);
                    msgCount.setVisibility(View.GONE);
                }
            }
        };

        // The service is started on every onStart. The receiver then listens only for broadcasts
        // carrying the service's Broadcast_Action.
        Intent intent = new Intent(this, NotificationService.class);
        startService(intent);
        registerReceiver(broadcastReceiver, new IntentFilter(NotificationService.Broadcast_Action));
    }

    /**
     * Returns the menu built in menuConfigration; it is null until onCreate has run.
     */
    public ResideMenu getResideMenu() {
        return resideMenu;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first. Only when the menu is closed does it leave the screen.
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This matches the registration in onStart, so each start's new receiver and bus
        // registration do not pile up.
        unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
