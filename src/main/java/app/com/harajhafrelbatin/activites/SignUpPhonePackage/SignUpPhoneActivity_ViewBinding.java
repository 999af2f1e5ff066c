/*
 * Connects a SignUpPhoneActivity to its layout. The title text, phone input and register button
 * are found in the given root and stored on the activity, and the button's clicks are routed to
 * registerClick. The button view is also kept in this binding so unbind can remove its listener
 * before dropping it.
 */
package app.com.harajhafrelbatin.activites.SignUpPhonePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleButton;
import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SignUpPhoneActivity's fields and the register click to its views. unbind reverses this.
 */
public class SignUpPhoneActivity_ViewBinding implements Unbinder {
  private SignUpPhoneActivity target;

  /**
   * The register button, held so unbind can take its listener off.
   */
  private View view7f080111;

  @UiThread
  public SignUpPhoneActivity_ViewBinding(SignUpPhoneActivity target) {
    // Searches the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpPhoneActivity_ViewBinding(final SignUpPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click: findRequiredView checks presence, castView
    // then checks for CircleButton, and each error message names its use.
    view = Utils.findRequiredView(source, R.id.registerPhone, "field 'registerPhone' and method 'registerClick'");
    target.registerPhone = Utils.castView(view, R.id.registerPhone, "field 'registerPhone'", CircleButton.class);
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops a second tap that comes too fast, so one burst of taps
        // yields a single registerClick.
        target.registerClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.registerPhone = null;
    target.phone = null;

    // The listener is cleared before the reference so no click reaches the activity after unbind.
    view7f080111.setOnClickListener(null);
    view7f080111 = null;
  }
}
