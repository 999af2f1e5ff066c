/*
 * Links ConfirmPoliciesActivity's annotated fields to its layout views, routes clicks on the
 * upload button to uploadItem, and undoes both in unbind.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage.ConfirmPoliciesPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class ConfirmPoliciesActivity_ViewBinding implements Unbinder {
  private ConfirmPoliciesActivity target;

  private View uploadItemView;

  @UiThread
  public ConfirmPoliciesActivity_ViewBinding(ConfirmPoliciesActivity target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPoliciesActivity_ViewBinding(final ConfirmPoliciesActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.policies1Toggle = Utils.findRequiredViewAsType(source, R.id.policies1Toggle, "field 'policies1Toggle'", ToggleSwitch.class);
    target.policies2Toggle = Utils.findRequiredViewAsType(source, R.id.policies2Toggle, "field 'policies2Toggle'", ToggleSwitch.class);
    target.policies3Toggle = Utils.findRequiredViewAsType(source, R.id.policies3Toggle, "field 'policies3Toggle'", ToggleSwitch.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    View view = Utils.findRequiredView(source, R.id.uploadItem, "method 'uploadItem'");
    uploadItemView = view;
    // The debouncing listener ignores a click that comes before the previous click's post back to
    // the main thread has run, so a fast double tap calls uploadItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPoliciesActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running against fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.policies1Toggle = null;
    target.policies2Toggle = null;
    target.policies3Toggle = null;
    target.progress = null;

    // Removing the listener means the button no longer holds a reference to the activity.
    uploadItemView.setOnClickListener(null);
    uploadItemView = null;
  }
}
