/*
 * Connects a LoginActivity to its layout: four views get both a field and a click handler, and
 * four more are only looked up into fields. Each clicked view is also kept in a field of its own
 * so unbind can remove its listener after clearing the activity's fields, which stops those views
 * from calling into the activity afterwards.
 */
package app.com.harajhafrelbatin.activites.LoginActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.com.harajhafrelbatin.CircleButton;
import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginActivity's fields and click methods to its views. unbind reverses this.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds loginBtn so unbind can detach its click listener; the next three fields do the same for
   * forgetPass, newAccount and policies.
   */
  private View view7f080101;

  private View view7f080102;

  private View view7f080103;

  private View view7f080104;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's decor view, so setContentView must have run before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // target is final in this constructor because each anonymous listener reads it when clicked.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'loginClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", CircleButton.class);
    view7f080101 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has handled the
    // previous one, so a fast double tap on login calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPass, "field 'forgetPass' and method 'forgetPassClick'");
    target.forgetPass = Utils.castView(view, R.id.forgetPass, "field 'forgetPass'", TextView.class);
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newAccount, "field 'newAccount' and method 'newAccountClick'");
    target.newAccount = Utils.castView(view, R.id.newAccount, "field 'newAccount'", TextView.class);
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAccountClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policies, "field 'policies' and method 'policiesClick'");
    target.policies = Utils.castView(view, R.id.policies, "field 'policies'", TextView.class);
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policiesClick(p0);
      }
    });
    // Views without listeners use findRequiredViewAsType, which fetches and casts in one call; a
    // missing or mismatched view fails the binding with the quoted field name.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.forgetPass = null;
    target.newAccount = null;
    target.policies = null;
    target.userName = null;
    target.password = null;
    target.textInputLayout = null;
    target.title = null;

    // The listeners are removed through the stored views, because the activity's fields are
    // already null and can no longer reach them.
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080103.setOnClickListener(null);
    view7f080103 = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
  }
}
