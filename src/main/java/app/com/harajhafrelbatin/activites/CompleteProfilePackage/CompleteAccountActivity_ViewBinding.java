/*
 * Connects CompleteAccountActivity's fields and handlers to the views in its layout. The
 * constructor finds each id, casts it to the field's type, assigns it to the activity and attaches
 * listeners that forward to policiesClick and signUpClick. unbind undoes all of this. The
 * one-argument constructor searches the window's decor view, so it works only after
 * setContentView.
 */
package app.com.harajhafrelbatin.activites.CompleteProfilePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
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

public class CompleteAccountActivity_ViewBinding implements Unbinder {
  private CompleteAccountActivity target;

  /**
   * The views that carry listeners are kept so unbind can detach those listeners without searching
   * again.
   */
  private View policiesCheckBoxView;

  private View signUpBtnView;

  private View policiesView;

  @UiThread
  public CompleteAccountActivity_ViewBinding(CompleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteAccountActivity_ViewBinding(final CompleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type, and puts the quoted
    // description into the error message.
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.policiesCheckBox, "field 'policiesCheckBox' and method 'policiesClick'");
    target.policiesCheckBox = Utils.castView(view, R.id.policiesCheckBox, "field 'policiesCheckBox'", CheckBox.class);
    policiesCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.policiesClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'signUpClick'");
    target.signUpBtn = Utils.castView(view, R.id.signUpBtn, "field 'signUpBtn'", CircleButton.class);
    signUpBtnView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not call signUpClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick(p0);
      }
    });
    // The policies link has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.policies, "method 'policiesClick'");
    policiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policiesClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAccountActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.title = null;
    target.userName = null;
    target.password = null;
    target.email = null;
    target.policiesCheckBox = null;
    target.signUpBtn = null;

    ((CompoundButton) policiesCheckBoxView).setOnCheckedChangeListener(null);
    policiesCheckBoxView = null;
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
    policiesView.setOnClickListener(null);
    policiesView = null;
  }
}
