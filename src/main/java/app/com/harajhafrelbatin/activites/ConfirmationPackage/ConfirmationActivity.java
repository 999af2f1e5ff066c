/*
 * Screen where the user types a four-digit code sent to their phone. It hands the code to
 * ConfirmationPresenterImp and reacts only to events that the presenter posts on the default
 * EventBus. onCreate registers for events, locks the resend link for 60 seconds and requests the
 * social data that supplies the WhatsApp number. Progress events toggle the spinner and the pin
 * field. Success moves on to CompleteAccountActivity with the user id and phone, and alert events
 * show server messages. The phone number comes from the "phone" intent extra and is reused for
 * both confirming and resending.
 */
package app.com.harajhafrelbatin.activites.ConfirmationPackage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;
import app.com.harajhafrelbatin.activites.CompleteProfilePackage.CompleteAccountActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmationActivity extends AppCompatActivity implements PinEntryEditText.OnPinEnteredListener {

    @BindView(R.id.progress)
    SpinKitView progress;
    /**
     * Stays empty when the launching intent carries no "phone" extra, and is then sent to the
     * server as is.
     */
    String phone = "";

    @BindView(R.id.confirmationCode)
    PinEntryEditText pinEntryEditText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    ConfirmationPresenterImp confirmationPresenterImp;
    @BindView(R.id.resendCode)
    TextView resendCode;

    CountDownTimer countDownTimer;
    SharedPreferences preferences;

    /**
     * Filled by socialLoaded and empty until that event arrives, so the WhatsApp link built in
     * onOptionsItemSelected carries no number before then.
     */
    String whatsPhone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Registration must come before getSocial below, because the presenter posts ShowProgress
        // synchronously and an unregistered activity would miss it.
        EventBus.getDefault().register(this);

        title.setText("تأكيد رقم جوالك");

        if (getIntent().getExtras() != null)
            phone = getIntent().getExtras().getString("phone", "");

        pinEntryEditText.setOnPinEnteredListener(this);


        confirmationPresenterImp = new ConfirmationPresenterImp();

        // Locks the resend link for 60 seconds with one-second ticks; for example, with 42500 ms
        // left the label shows 42, because integer division truncates.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                resendCode.setEnabled(false);
                resendCode.setText("إعاده إرسال الكود "+"( " + millisUntilFinished / 1000+" ) ثانية");
            }

            public void onFinish() {
                resendCode.setText("إعاده إرسال الكود");
                resendCode.setEnabled(true);
            }
        }.start();

        confirmationPresenterImp.getSocial();

    }

    @Override
    public void onPinEntered(CharSequence sequence) {
        // Shorter sequences are ignored, so "123" sends nothing; only a complete four-digit code
        // reaches the server.
        if (sequence.length() == 4) {
            confirmationPresenterImp.confirmPhone(phone, sequence.toString());
        }
    }

    //resend code
    @OnClick(R.id.resendCode)
    public void resendCode(View view) {
        // The presenter posts ShowProgress, which disables the pin field until the request ends;
        // the countdown restarts only when the resend succeeds.
        confirmationPresenterImp.sendActivecode(phone);
    }


    /**
     * These handlers use EventBus's default posting-thread mode, and Retrofit on Android delivers
     * its callbacks on the main thread, so the view updates here run on the main thread.
     */
    @Subscribe
    public void sendActiveCodeSuccess(ConfirmationEvents.SendActiveCode sendActiveCode) {
        countDownTimer.start();
        CustomToast.showToast(this, sendActiveCode.getDefaultDataModel().getMessage());
    }

    @Subscribe
    public void showProgress(ConfirmationEvents.ShowProgress showProgress) {
        // Disabling the pin field keeps a second code from being sent while a request is still
        // pending.
        progress.setVisibility(View.VISIBLE);
        pinEntryEditText.setEnabled(false);

    }

    @Subscribe
    public void hideProgress(ConfirmationEvents.HideProgress hideProgress) {
        progress.setVisibility(View.GONE);
        pinEntryEditText.setEnabled(true);
    }


    @Subscribe
    public void phoneConfirmed(ConfirmationEvents.ConfirmationPhoneSuccess confirmationPhoneSuccess) {
        CustomToast.showToast(this, confirmationPhoneSuccess.getConfirmationDataModel().getMessage());

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = new Intent(ConfirmationActivity.this, CompleteAccountActivity.class);
        // finish() below removes this screen, so Back from the profile screen does not return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userid", confirmationPhoneSuccess.getConfirmationDataModel().getUserid());
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();

    }


    @Subscribe
    public void socialLoaded(ConfirmationEvents.SocialLoaded socialLoaded) {
        whatsPhone = socialLoaded.getSocialMediaDataModel().getSkype();
    }

    @Subscribe
    public void socialFail(ConfirmationEvents.SocialFail socialFail) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.whats_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            // The text parameter is fixed and the phone parameter is whatsPhone. Any menu item
            // opens this link, and on a device with no app for the whatsapp scheme the
            // ActivityNotFoundException is ignored.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?text=حراج_الباطن&phone=" + whatsPhone)));

        } catch (ActivityNotFoundException e) {
        }

        return true;
    }


    @Subscribe
    public void showAlert(ConfirmationEvents.ShowAlert showAlert) {
        CustomToast.showToast(this, showAlert.getMsg());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps network results that arrive after the screen is gone from reaching
        // its views; cancelling the timer stops ticks from updating the label.
        EventBus.getDefault().unregister(this);
        countDownTimer.cancel();

    }

}
