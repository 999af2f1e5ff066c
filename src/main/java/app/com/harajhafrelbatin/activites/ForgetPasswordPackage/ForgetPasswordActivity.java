/*
 * Screen where the user picks email or phone and asks for a password reset. Two checkboxes act as
 * a radio pair and set isEmail or isPhone, which decide which argument slot the typed text fills.
 * A button click starts the button animation and calls the presenter. Results come back as
 * EventBus events handled by the @Subscribe methods, which receive them only between the register
 * in onCreate and the unregister in onDestroy.
 */
package app.com.harajhafrelbatin.activites.ForgetPasswordPackage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleButton;
import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends AppCompatActivity {

    @BindView(R.id.emailRadio)
    CheckBox emailCheckBox;

    @BindView(R.id.phoneRadio)
    CheckBox phoneCheckBox;

    @BindView(R.id.emailOrPhone)
    EditText emailOrPhone;

    @BindView(R.id.getPassBtn)
    CircleButton getPassBtn;

    @BindView(R.id.progress)
    SpinKitView progress;

    @BindView(R.id.title)
    TextView title;

    ForgetPassPresenter forgetPassPresenter;

    /**
     * Email mode is the default. The flags stay mutually exclusive because checking one box
     * unchecks the other. Unchecking a box changes neither flag, so the last chosen mode stays in
     * effect.
     */
    boolean isEmail = true;
    boolean isPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // Registration comes after ButterKnife.bind, so the subscriber methods find their views
        // already bound.
        EventBus.getDefault().register(this);
        title.setText("استعاده كلمة المرور");
        forgetPassPresenter = new ForgetPassPresenterImp();
    }

    @OnCheckedChanged({R.id.emailRadio, R.id.phoneRadio})
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            case R.id.emailRadio:
                if (checked) {
                    // Unchecking the phone box fires this method again with checked false, and the
                    // if below skips that call.
                    phoneCheckBox.setChecked(false);
                    // Clearing the field on every switch stops a typed email from being sent as a
                    // phone number, or the reverse.
                    emailOrPhone.setText("");
                    emailOrPhone.setHint("من فضلك قم بإدخال البريد الإلكتروني");
                    isEmail = true;
                    isPhone = false;
                }
                break;
            case R.id.phoneRadio:
                if (checked) {
                    emailCheckBox.setChecked(false);
                    emailOrPhone.setText("");
                    emailOrPhone.setHint("من فضلك قم بإدخال رقم الجوال");
                    isPhone = true;
                    isEmail = false;
                }
                break;
        }
    }

    @OnClick(R.id.getPassBtn)
    public void resetPass(View view) {
        // The animation started here is reverted only by the HideProgress event, which the
        // presenter posts on both success and failure.
        getPassBtn.startAnimation();
        if (isEmail){
            // Email mode sends an empty phone, and phone mode sends an empty email. The type
            // string is what turns on the model's email format check.
            forgetPassPresenter.resetPass("" , emailOrPhone.getText().toString() , "email");
        } else if (isPhone){
            forgetPassPresenter.resetPass(emailOrPhone.getText().toString() , "" , "phone");
        }
    }

    @Subscribe
    public void ShowProgress(ForgetPassEvents.ShowProgress showProgress) {
        progress.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void HideProgress(ForgetPassEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        getPassBtn.revertAnimation();
    }

    @Subscribe
    public void ShowAlert(ForgetPassEvents.ShowAlert showAlert) {
        CustomToast.showToast(this, showAlert.getMsg());
    }

    @Subscribe
    public void resetPassSuccess(ForgetPassEvents.ResetPassSuccess resetPassSuccess) {
        // The server's message is shown before the screen closes.
        CustomToast.showToast(this , resetPassSuccess.getDefaultDataModel().getMessage());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
