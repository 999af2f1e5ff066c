/*
 * Binds EditProfileActivity's views and click handlers for ButterKnife; the binding is built when
 * the activity calls ButterKnife.bind(this). The constructor looks up each view by id under the
 * given root and stores it in the activity's field. It then attaches listeners that call the
 * activity's @OnClick methods. The four clicked views are kept in fields so unbind can detach
 * their listeners and null every reference, and unbind may run only once per binding.
 */
package app.com.harajhafrelbatin.activites.EditProfilePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zcw.togglebutton.ToggleButton;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View editPhoneView;

  private View imageFrameView;

  private View updateAccountView;

  private View updatePasswordView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup names the field or method that needs the view, and that text is used to
    // report a missing or wrong-typed view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.oldPass, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", EditText.class);
    target.updateDataPass = Utils.findRequiredViewAsType(source, R.id.updateDataPass, "field 'updateDataPass'", EditText.class);
    target.oldPassTextInput = Utils.findRequiredViewAsType(source, R.id.oldPassTextInput, "field 'oldPassTextInput'", TextInputLayout.class);
    target.newPassTextInput = Utils.findRequiredViewAsType(source, R.id.newPassTextInput, "field 'newPassTextInput'", TextInputLayout.class);
    target.updateProfilePassInputLayout = Utils.findRequiredViewAsType(source, R.id.updateProfilePassInputLayout, "field 'updateProfilePassInputLayout'", TextInputLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    // editPhone is both a field and a click target, so the one view found here is cast for the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.editPhone, "field 'editPhone' and method 'editPhoneClick'");
    target.editPhone = Utils.castView(view, R.id.editPhone, "field 'editPhone'", TextView.class);
    editPhoneView = view;
    // The debouncing listener ignores further clicks until it re-enables on a later main-thread
    // pass, so a quick double tap opens one phone dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhoneClick(p0);
      }
    });
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
    // imageFrame has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.imageFrame, "method 'imageFrameClick'");
    imageFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageFrameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateAccount, "method 'updateAccountClick'");
    updateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAccountClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatePassword, "method 'updatePasswordClick'");
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePasswordClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // target is nulled at once, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userName = null;
    target.email = null;
    target.phone = null;
    target.oldPass = null;
    target.newPass = null;
    target.updateDataPass = null;
    target.oldPassTextInput = null;
    target.newPassTextInput = null;
    target.updateProfilePassInputLayout = null;
    target.progress = null;
    target.profileImage = null;
    target.editPhone = null;
    target.toggleButton = null;

    // Listeners are removed before the views are dropped, so no later click can call back into the
    // unbound activity.
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    imageFrameView.setOnClickListener(null);
    imageFrameView = null;
    updateAccountView.setOnClickListener(null);
    updateAccountView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
  }
}
