/*
 * Runs the last step of an item upload, where the user must agree to three policies before the
 * item is sent. The item arrives as a sticky ItemToUpload event when the activity registers with
 * the default EventBus, and the user id comes from default shared preferences. Each of the three
 * toggle listeners sets its own boolean. The upload button checks all three and passes the user id
 * and item to ConfirmPoliciesPresenterImp. Results come back as bus events: show or hide progress,
 * alerts, an upload success that may wait for a later photos event, and a photos failure, each
 * ending in a toast, a move to HomeActivity or finish.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.UploadItemPackage.UploadItemEvents;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmPoliciesActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.policies1Toggle)
    ToggleSwitch policies1Toggle;
    @BindView(R.id.policies2Toggle)
    ToggleSwitch policies2Toggle;
    @BindView(R.id.policies3Toggle)
    ToggleSwitch policies3Toggle;
    @BindView(R.id.progress)
    SpinKitView progress;
    SharedPreferences preferences;
    boolean policies1 = false;
    boolean policies2 = false;
    boolean policies3 = false;
    /**
     * Placeholder item from a fresh UploadItemEvents. itemDataLoaded replaces it when a sticky
     * ItemToUpload exists at registration.
     */
    UploadItemEvents.ItemToUpload itemToUpload = new UploadItemEvents().getItemToUpload();
    String userId = "";
    ConfirmPoliciesPresenter confirmPoliciesPresenter;
    /**
     * Set by uploadSuccess and read by uploadPhotos, so the toast shown after photos finish is the
     * earlier item response's message. It stays empty if PhotoesUploaded arrives before
     * UploadSuccess.
     */
    String successMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_policies);
        ButterKnife.bind(this);
        // Registering after bind means the sticky ItemToUpload can be delivered at once, and the
        // progress handlers find their views already bound.
        EventBus.getDefault().register(this);
        title.setText("شروط إضافة إعلان");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty string when no user id is stored; it is still passed to the presenter unchanged.
        userId = preferences.getString("USER_ID", "");
        confirmPoliciesPresenter = new ConfirmPoliciesPresenterImp();


        policies1Toggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // Position 1 counts as agreed, and any other position clears the flag. isChecked
                // is not read; the other two toggles follow the same rule.
                if (position == 1) {
                    policies1 = true;
                } else {
                    policies1 = false;
                }

            }
        });
        policies2Toggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                if (position == 1) {
                    policies2 = true;
                } else {
                    policies2 = false;
                }

            }
        });
        policies3Toggle.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                if (position == 1) {
                    policies3 = true;
                } else {
                    policies3 = false;
                }

            }
        });
    }


    /**
     * Because the subscriber is sticky, EventBus replays the last posted ItemToUpload to this
     * method during register, even if it was posted before this activity was created.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void itemDataLoaded(UploadItemEvents.ItemToUpload itemToUpload) {
        this.itemToUpload = itemToUpload;
    }

    /**
     * No thread mode is set, so this runs on whatever thread posts the event. FLAG_NOT_TOUCHABLE
     * stops the window from taking touches, which blocks the toggles and the button until
     * hideProgress clears the flag.
     */
    @Subscribe
    public void showProgress(UploadItemEvents.ShowProgress showProgress) {
        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    @Subscribe
    public void hideProgress(UploadItemEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    @Subscribe
    public void showAlert(UploadItemEvents.ShowAlert showAlert) {
        CustomToast.showToast(this, showAlert.getMsg());
    }

    @Subscribe
    public void uploadSuccess(UploadItemEvents.UploadSuccess uploadSuccess) {
        successMsg = uploadSuccess.getItemUploadDataModel().getMessage();
        // When photos follow, navigation is left to PhotoesUploaded or PhotosFail instead of
        // happening here.
        if (!uploadSuccess.isPhotos()) {
            CustomToast.showToast(this, successMsg);
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TOP removes the activities above an existing HomeActivity, so
            // Back does not lead back into the upload flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe
    public void uploadPhotos(UploadItemEvents.PhotoesUploaded photoesUploaded) {

        CustomToast.showToast(this, successMsg);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void uploadPhotosFail(UploadItemEvents.PhotosFail photosFail) {
        // Closes the screen without a toast and without going to HomeActivity.
        finish();
    }

    @OnClick(R.id.uploadItem)
    public void uploadItem(View v) {
        // Example: toggles at positions 1, 1, 0 leave policies3 false, so only the toast runs and
        // no upload starts.
        if (policies1 && policies2 && policies3) {
            confirmPoliciesPresenter.uploadItem(userId, itemToUpload);

        } else {
            CustomToast.showToast(this, "يجب عليك الموافقه علي الشروط");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only ItemToUpload, so a later upload
        // screen does not replay this item. Unregistering then stops deliveries to the destroyed
        // activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
}
