/*
 * Looks up ConfirmationActivity's progress spinner, PIN entry field, toolbar, title and
 * resend-code text by id under a root view, and stores them in the activity's fields. It then
 * routes clicks on the resend text to resendCode through a debouncing listener. The
 * single-argument constructor uses the window's decor view as the root.
 */
package app.com.harajhafrelbatin.activites.ConfirmationPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds ConfirmationActivity's fields and the resend click to its views. unbind reverses this.
 */
public class ConfirmationActivity_ViewBinding implements Unbinder {
  private ConfirmationActivity target;

  /**
   * Holds the resend view so unbind can remove its click listener after the fields are cleared.
   */
  private View view7f080121;

  @UiThread
  public ConfirmationActivity_ViewBinding(ConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationActivity_ViewBinding(final ConfirmationActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.pinEntryEditText = Utils.findRequiredViewAsType(source, R.id.confirmationCode, "field 'pinEntryEditText'", PinEntryEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view is found once and then cast, because it backs both the resendCode field and the
    // resendCode click method.
    view = Utils.findRequiredView(source, R.id.resendCode, "field 'resendCode' and method 'resendCode'");
    target.resendCode = Utils.castView(view, R.id.resendCode, "field 'resendCode'", TextView.class);
    view7f080121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.pinEntryEditText = null;
    target.toolbar = null;
    target.title = null;
    target.resendCode = null;

    // Removing the listener drops the anonymous listener's reference to the captured activity.
    view7f080121.setOnClickListener(null);
    view7f080121 = null;
  }
}
