/*
 * Wires a ContactUSActivity to its layout views. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also gives the send button a debounced click listener
 * that calls sendContact. unbind reverses this by clearing the fields and detaching the listener,
 * and it can run only once per binding.
 */
package app.com.harajhafrelbatin.activites.ContactUsPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class ContactUSActivity_ViewBinding implements Unbinder {
  private ContactUSActivity target;

  /**
   * Keeps the send button so unbind can detach its click listener.
   */
  private View view2131230831;

  @UiThread
  public ContactUSActivity_ViewBinding(ContactUSActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUSActivity_ViewBinding(final ContactUSActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", EditText.class);
    target.contactEmail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'contactEmail'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", EditText.class);
    target.contactDetails = Utils.findRequiredViewAsType(source, R.id.contact_details, "field 'contactDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.contact_send, "field 'contactSend' and method 'sendContact'");
    target.contactSend = Utils.castView(view, R.id.contact_send, "field 'contactSend'", Button.class);
    view2131230831 = view;
    // Debouncing drops rapid repeat clicks, so one tap does not trigger sendContact twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendContact(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUSActivity target = this.target;
    // The first call nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contactName = null;
    target.contactEmail = null;
    target.contactPhone = null;
    target.contactDetails = null;
    target.contactSend = null;
    target.progressBar = null;

    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
