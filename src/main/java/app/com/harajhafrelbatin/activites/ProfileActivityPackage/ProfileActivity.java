/*
 * Shows another user's profile (name, last-seen time, photo and their items) with buttons to dial
 * their phone or report them. The profile's id comes from the "userid" extra, and the viewer's own
 * id comes from default SharedPreferences. onCreate asks ProfilePresenterImp for the profile and
 * the items, and the answers arrive as ProfileEvents on the default EventBus. The phone number and
 * the call permission are known only after the profile event, so the call button works from then
 * on.
 */
package app.com.harajhafrelbatin.activites.ProfileActivityPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleTransform;
import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.HomeFragmentPackage.ItemsAdapter;
import app.com.harajhafrelbatin.activites.ItemDetailsPackage.AddCommentActivity.AddCommentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.itemsRecycler)
    RecyclerView itemsRecycler;
    /**
     * Id of the profile shown. It stays empty when the intent has no "userid" extra and is then
     * sent as is to both requests.
     */
    String userId = "";
    ProfilePresenterImp profilePresenterImp;
    /**
     * Filled in from the profile event; until then it is empty, so the call button shows the
     * no-number toast.
     */
    String phoneString ="";
    @BindView(R.id.progress)
    SpinKitView progress;
    /**
     * The viewer's own id, compared with userId so that users cannot report themselves.
     */
    String storesUserId ="";
    SharedPreferences preferences;
    /**
     * Taken from the profile's showphone value. Only the string "1" allows dialing, so the default
     * "0" blocks calls until the profile arrives.
     */
    String enableCall = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // Registered before the two requests below so their events find a subscriber; onStart
        // checks isRegistered first because this registration is already in place on the first
        // start.
        EventBus.getDefault().register(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        storesUserId = preferences.getString("USER_ID","");
        title.setText("مشاهدة الملف الشخصى");
        itemsRecycler.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent().getExtras()!=null){
            userId = getIntent().getExtras().getString("userid","");
        }
        profilePresenterImp = new ProfilePresenterImp();
        profilePresenterImp.getProfile(userId);
        profilePresenterImp.getItems(userId);
    }

    @OnClick(R.id.callClick)
    public void callClick(View view){
        if (!TextUtils.isEmpty(phoneString)){
            if (enableCall.equals("1")) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneString));
                startActivity(intent);
            }else {
                CustomToast.showToast(this,"رقم جوال غير متاح");
            }
        }else {
            CustomToast.showToast(this,"لا يوجد رقم جوال");
        }
    }
    @Subscribe
    public void showProgress(ProfileEvents.ShowProgress showProgress){
        progress.setVisibility(View.VISIBLE);
    }
    @Subscribe
    public void hideProgress(ProfileEvents.HideProgress hideProgress){
        progress.setVisibility(View.GONE);
    }
    @Subscribe
    public void getProfile(ProfileEvents.ProfileDataLoaded profileDataLoaded){
        // TextUtils.isEmpty in callClick treats a null phone the same as an empty one.
        phoneString = profileDataLoaded.getProfileDataModel().getPhone();
        userName.setText(profileDataLoaded.getProfileDataModel().getUsername());
        time.setText("متصل "+profileDataLoaded.getProfileDataModel().getLastseen());
        // Picasso loads the photo asynchronously and shows the placeholder until it arrives. fit()
        // resizes it to the ImageView's measured size, and CircleTransform is applied before
        // display.
        Picasso.with(this).load(profileDataLoaded.getProfileDataModel().getPhoto()).transform(new CircleTransform())
                .fit()
                .placeholder(R.drawable.placeholder)
                .into(profileImage);
        enableCall = profileDataLoaded.getProfileDataModel().getShowphone();
    }

    @OnClick(R.id.reportUser)
    public void reportUser(View view){
        // For example, a viewer with id "12" opening profile "12" gets the toast. Any other pair
        // opens the report screen, including an empty profile id with a stored viewer id.
        if (!storesUserId.equals(userId)) {
            Intent intent = new Intent(this, AddCommentActivity.class);
            // The report target goes in reportid and "reportuser" in type, so AddCommentActivity
            // receives both the user being reported and the kind of report.
            intent.putExtra("reportid", userId);
            intent.putExtra("type", "reportuser");
            intent.putExtra("title", "إبلاغ");
            startActivity(intent);
        }else {
            CustomToast.showToast(this,"لا يمكنك التبيلغ عن نفسك");
        }
    }

    @Subscribe
    public void getItems(ProfileEvents.ItemsLoaded itemsLoaded){
        // A new adapter is built for each event over the list the server returned.
        ItemsAdapter itemsAdapter = new ItemsAdapter(this,itemsLoaded.getList());
        itemsRecycler.setAdapter(itemsAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered again on coming back; while stopped, another profile's results are not taken.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
