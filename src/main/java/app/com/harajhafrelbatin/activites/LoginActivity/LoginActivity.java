/*
 * Shows the login form, hands the typed user name and password to LoginPresenterImp, and reacts to
 * the LoginEvents that presenter posts on the default EventBus. The activity registers on the bus
 * in onCreate and unregisters in onDestroy, so its @Subscribe methods run only between those two
 * calls. ShowProgress and HideProgress start and undo the login button animation, and ShowAlert
 * shows a toast. LoginSuccessEvent picks the next screen from the returned account flags and then
 * closes this one. The remaining links open the policy page, phone sign-up or password recovery.
 */
package app.com.harajhafrelbatin.activites.LoginActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleButton;
import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.CompleteProfilePackage.CompleteAccountActivity;
import app.com.harajhafrelbatin.activites.ConfirmationPackage.ConfirmationActivity;
import app.com.harajhafrelbatin.activites.ForgetPasswordPackage.ForgetPasswordActivity;
import app.com.harajhafrelbatin.activites.HomeActivityPackage.HomeActivity;
import app.com.harajhafrelbatin.activites.PageContentPackage.PageContentActivity;
import app.com.harajhafrelbatin.activites.SignUpPhonePackage.SignUpPhoneActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.loginBtn)
    CircleButton loginBtn;
    @BindView(R.id.forgetPass)
    TextView forgetPass;
    @BindView(R.id.newAccount)
    TextView newAccount;
    @BindView(R.id.policies)
    TextView policies;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.title)
    TextView title;
    SharedPreferences preferences ;

    LoginPresenterImp loginPresenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before registering and before the field uses below, since every event
        // handler touches a bound view.
        ButterKnife.bind(this);
        // Registering after binding means any event delivered from here on finds loginBtn already
        // set.
        EventBus.getDefault().register(this);

        title.setText("تسجيل الدخول");
        textInputLayout.setTypeface(Typeface.createFromAsset(getAssets(), "helveticaneueltarabic.ttf"));
        loginPresenterImp = new LoginPresenterImp();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @OnClick(R.id.loginBtn)
    public void loginClick(View view) {
        // The raw field text is passed as it stands; blank fields are caught in LoginModelImp, not
        // here.
        loginPresenterImp.login(userName.getText().toString(), password.getText().toString());

    }

    @OnClick(R.id.policies)
    public void policiesClick(View view) {
        Intent intent = new Intent(this, PageContentActivity.class);
        intent.putExtra("page", "3");
        startActivity(intent);
    }

    @OnClick(R.id.newAccount)
    public void newAccountClick(View view) {
        startActivity(new Intent(this, SignUpPhoneActivity.class));
    }

    @OnClick(R.id.forgetPass)
    public void forgetPassClick(View view) {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @Subscribe
    public void showProgress(LoginEvents.ShowProgress showProgress) {
        loginBtn.startAnimation();
    }

    @Subscribe
    public void hideProgress(LoginEvents.HideProgress hideProgress) {
        loginBtn.stopAnimation();
        loginBtn.revertAnimation();
    }

    @Subscribe
    public void loginSuccess(LoginEvents.LoginSuccessEvent loginSuccessEvent) {

        // There are three outcomes. An enable of "1" with completeaccount 1 goes to HomeActivity.
        // An enable of "1" with any other completeaccount goes to CompleteAccountActivity with the
        // user id. Any enable other than "1" goes to ConfirmationActivity.
        if (loginSuccessEvent.getLoginDataModel().getEnable().equals("1"))
        {
            //if the account is complete
            if (loginSuccessEvent.getLoginDataModel().getCompleteaccount()==1)
            {

                //storing user_Id sharedpreferrences
                preferences.edit().putString("USER_ID",loginSuccessEvent.getLoginDataModel().getUserid()).commit();
                // Accounts that still need completing leave USER_ID unset here, so readers with
                // default "" get "".
                Intent intent = new Intent(this, HomeActivity.class);
                // These flags start HomeActivity in a fresh task with the old stack cleared, so
                // Back does not lead back to this login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
            else {
                Intent intent = new Intent(this, CompleteAccountActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The user id travels as an extra here, since this branch does not store USER_ID
                // in preferences.
                intent.putExtra("userid",loginSuccessEvent.getLoginDataModel().getUserid());
                startActivity(intent);

            }


        }else {
            Intent intent = new Intent(this, ConfirmationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The typed user name is passed under the key "phone".
            intent.putExtra("phone", userName.getText().toString());
            startActivity(intent);
        }

        // This runs after each of the three branches, so the login screen closes whichever screen
        // comes next.
        finish();
    }

    @Subscribe
    public void showAlert(LoginEvents.ShowAlert showAlert) {
        // Only non-empty messages arrive here, because LoginPresenterImp posts no alert for an
        // empty one.
        CustomToast.showToast(this, showAlert.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
