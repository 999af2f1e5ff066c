/*
 * Shows the phone sign-up screen and is driven by EventBus events. A click starts the button
 * animation and hands the typed number to the presenter. The subscriber methods stop the animation
 * when a success, failure or alert event arrives, and on success it opens the confirmation screen
 * and closes itself. It registers on the bus in onCreate and unregisters in onDestroy.
 */
package app.com.harajhafrelbatin.activites.SignUpPhonePackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleButton;
import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.ConfirmationPackage.ConfirmationActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignUpPhoneActivity extends AppCompatActivity {

    @BindView(R.id.title)
     TextView title;

    @OnClick(R.id.registerPhone)
    public void registerClick(View view){
        registerPhone.startAnimation();
        // Nothing is returned here; the outcome arrives later as one of the events handled below.
        signUpPresenterImp.registerPhone(phone.getText().toString());
    }

    @BindView(R.id.registerPhone)
     CircleButton registerPhone;

    @BindView(R.id.phone)
     EditText phone;


    SignUpPresenterImp signUpPresenterImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_phone);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        title.setText("حساب جديد");

        signUpPresenterImp = new SignUpPresenterImp();
    }

    /**
     * A Subscribe with no thread mode runs the handler on the thread that posted the event.
     */
    @Subscribe
    public void showAlert(SignUpEvents.ShowAlert showAlert){
        registerPhone.revertAnimation();
        CustomToast.showToast(SignUpPhoneActivity.this , showAlert.getMsg());
    }

    @Subscribe
    public void registerPhoneSuccess(SignUpEvents.RegisterPhoneSuccess registerPhoneSuccess){
        registerPhone.revertAnimation();
        CustomToast.showToast(SignUpPhoneActivity.this , registerPhoneSuccess.getRegisterPhoneDataModel().getMessage());
        Intent intent = new Intent(SignUpPhoneActivity.this , ConfirmationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number is read from the field again when success arrives, so an edit made during the
        // request changes what ConfirmationActivity receives under the key "phone".
        intent.putExtra("phone" , phone.getText().toString());
        startActivity(intent);
        // Finishing here takes the sign-up screen out of the way, so going back from confirmation
        // does not return to it.
        finish();
    }

    /**
     * A failure always posts RegisterFail and, for a non-empty message, ShowAlert after it. Both
     * handlers revert the animation, so reverting twice must be harmless.
     */
    @Subscribe
    public void regiseterFail(SignUpEvents.RegisterFail registerFail){
        registerPhone.revertAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
