/*
 * Wires a ForgetPasswordActivity to its layout. Six fields are looked up by id, both check boxes
 * forward state changes to the single onCheckedChanged method, and the reset button forwards taps
 * to resetPass. The three views that have listeners are also kept in fields of their own, because
 * unbind must detach those listeners after it nulls the activity's fields. Build it once the
 * content view is set, and call unbind at most once.
 */
package app.com.harajhafrelbatin.activites.ForgetPasswordPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleButton;
import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds ForgetPasswordActivity's fields, the two check boxes' listener and the reset click to its
 * views. unbind reverses this.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Holds the emailRadio view so unbind can clear its checked-change listener.
   */
  private View view7f080131;

  /**
   * Holds the phoneRadio view for the same reason.
   */
  private View view7f080132;

  /**
   * Holds the getPassBtn view so unbind can clear its click listener.
   */
  private View view7f080133;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and reused for the cast, the stored reference and the listener, so
    // the field and the listener sit on the same instance.
    view = Utils.findRequiredView(source, R.id.emailRadio, "field 'emailCheckBox' and method 'onCheckedChanged'");
    target.emailCheckBox = Utils.castView(view, R.id.emailRadio, "field 'emailCheckBox'", CheckBox.class);
    view7f080131 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both boxes call the same target method, so the CompoundButton passed in is the only way
        // to tell which box changed.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneRadio, "field 'phoneCheckBox' and method 'onCheckedChanged'");
    target.phoneCheckBox = Utils.castView(view, R.id.phoneRadio, "field 'phoneCheckBox'", CheckBox.class);
    view7f080132 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.emailOrPhone = Utils.findRequiredViewAsType(source, R.id.emailOrPhone, "field 'emailOrPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getPassBtn, "field 'getPassBtn' and method 'resetPass'");
    target.getPassBtn = Utils.castView(view, R.id.getPassBtn, "field 'getPassBtn'", CircleButton.class);
    view7f080133 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has handled the
    // previous one, so a fast double tap calls resetPass once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPass(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailCheckBox = null;
    target.phoneCheckBox = null;
    target.emailOrPhone = null;
    target.getPassBtn = null;
    target.progress = null;
    target.title = null;

    ((CompoundButton) view7f080131).setOnCheckedChangeListener(null);
    view7f080131 = null;
    ((CompoundButton) view7f080132).setOnCheckedChangeListener(null);
    view7f080132 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
