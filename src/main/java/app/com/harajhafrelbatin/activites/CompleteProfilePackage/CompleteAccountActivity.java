/*
 * Screen that finishes a signup: it collects a username, password and email plus a policies
 * checkbox, and takes the user id and phone from intent extras. A sign-up click passes the fields
 * to CompleteAccountPresenterImp, which answers only through EventBus events handled by the
 * @Subscribe methods here. ShowProgress animates the button and blocks touches, HideProgress
 * undoes both, ShowAlert shows a toast, and success saves the id and phone to default shared
 * preferences and opens AdsActivity in a new task. The activity registers on the bus in onCreate
 * and unregisters in onDestroy.
 */
package app.com.harajhafrelbatin.activites.CompleteProfilePackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleButton;
import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsActivity;
import app.com.harajhafrelbatin.activites.PageContentPackage.PageContentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompleteAccountActivity extends AppCompatActivity {

    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.policiesCheckBox)
    CheckBox policiesCheckBox;
    @BindView(R.id.signUpBtn)
    CircleButton signUpBtn;

    /**
     * Mirrors the checkbox state; it is read only when sign-up is clicked.
     */
    boolean policiesCheck = false;
    SharedPreferences preferences;
    /**
     * Without extras these stay empty, and the model then rejects the empty user id before any
     * request is sent.
     */
    String userId = "";
    String phone = "";

    CompleteAccountPresenter completeAccountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_account);
        ButterKnife.bind(this);
        // Registration happens before any click can reach the presenter, so no event is posted
        // while nobody is listening.
        EventBus.getDefault().register(this);
        title.setText("متابعة التسجيل");
        textInputLayout.setTypeface(Typeface.createFromAsset(getAssets(), "helveticaneueltarabic.ttf"));
        completeAccountPresenter = new CompleteAccountPresenterImp();
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userid", "");
            phone = getIntent().getExtras().getString("phone", "");
        }

    }

    /**
     * Two overloads share the name policiesClick: this one gets checkbox changes, and the View
     * overload gets clicks on the policies link.
     */
    @OnCheckedChanged(R.id.policiesCheckBox)
    public void policiesClick(CompoundButton view, boolean checked) {
        if (checked) {
            policiesCheck = true;
        } else {
            policiesCheck = false;
        }
    }

    @OnClick(R.id.policies)
    public void policiesClick(View view) {
        Intent intent = new Intent(this, PageContentActivity.class);
        // The page extra is passed as a string for PageContentActivity to read.
        intent.putExtra("page", "3");
        startActivity(intent);
    }

    @OnClick(R.id.signUpBtn)
    public void signUpClick(View view) {
        completeAccountPresenter.completeAccount(userId, userName.getText().toString(), password.getText().toString(), email.getText().toString(), policiesCheck);
    }

    @Subscribe
    public void showProgress(CompleteAccountEvents.ShowProgress showProgress) {
        signUpBtn.startAnimation();
        // FLAG_NOT_TOUCHABLE stops the window from taking touches, so the form cannot be edited or
        // sent again while the request runs; hideProgress clears it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void hideProgress(CompleteAccountEvents.HideProgress hideProgress) {
        signUpBtn.revertAnimation();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Subscribe
    public void showAlert(CompleteAccountEvents.ShowAlert showAlert) {
        CustomToast.showToast(this, showAlert.getMsg());
    }

    @Subscribe
    public void completeSuccess(CompleteAccountEvents.CompleteAccountSuccess completeAccountSuccess) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // commit writes each value synchronously, so both keys are stored before the next screen
        // starts.
        preferences.edit().putString("USER_ID", userId).commit();
        preferences.edit().putString("PHONE", phone).commit();
        Intent intent = new Intent(this, AdsActivity.class);
        // The clear flags empty the current task, so pressing back from AdsActivity does not
        // return to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this activity, so no later event is delivered
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
