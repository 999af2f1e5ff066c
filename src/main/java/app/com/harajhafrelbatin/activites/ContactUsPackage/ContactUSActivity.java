/*
 * Shows the contact form and, on the send click, forwards its four fields to a
 * ContactUsPresenterImp. All feedback arrives as EventBus events handled on the main thread. The
 * progress events show and hide the spinner, a sent event toasts the server's message, and an
 * alert event toasts its text. The activity registers on the bus in onCreate and unregisters in
 * onDestroy, pairing one registration with one removal per instance.
 */
package app.com.harajhafrelbatin.activites.ContactUsPackage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CustomToast;
import app.com.harajhafrelbatin.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactUSActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.contact_name)
    EditText contactName;
    @BindView(R.id.contact_email)
    EditText contactEmail;
    @BindView(R.id.contact_phone)
    EditText contactPhone;
    @BindView(R.id.contact_details)
    EditText contactDetails;
    @BindView(R.id.contact_send)
    Button contactSend;
    @BindView(R.id.progress)
    SpinKitView progressBar;

    ContactUsPresenter contactUsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        // Registration comes after ButterKnife.bind, so event handlers that touch progressBar
        // never see an unbound field.
        EventBus.getDefault().register(this);
        // Sets the screen title to the Arabic text for "Contact us".
        title.setText("اتصل بنا");
        contactUsPresenter = new ContactUsPresenterImp();
    }

    @OnClick(R.id.contact_send)
    public void sendContact(View view) {
        // The raw text of all four fields is passed on with no checks here, and empty fields
        // arrive as empty strings.
        contactUsPresenter.sendContactData(contactName.getText().toString(),
                contactEmail.getText().toString(),
                contactPhone.getText().toString(),
                contactDetails.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showProgress(ContactUsEvents.ShowProgress showProgress) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideProgress(ContactUsEvents.HideProgress hideProgress) {
        progressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactSent(ContactUsEvents.ContactUsEvent contactUsEvent) {
        // The toast text is the message of the DefaultDataModel carried by the event.
        CustomToast.showToast(this, contactUsEvent.getDefaultDataModel().getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAlert(ContactUsEvents.ShowAlert showAlert) {
        CustomToast.showToast(this, showAlert.getAlert());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, and keeping a reference to, a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
