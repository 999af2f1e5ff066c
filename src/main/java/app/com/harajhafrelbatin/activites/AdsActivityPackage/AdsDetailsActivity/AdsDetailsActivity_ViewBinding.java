/*
 * Connects AdsDetailsActivity to its views. The constructor finds each view by id under source and
 * stores it in the activity's field. It then attaches click listeners that forward taps on the
 * image, call and whats views to adsImage, callClick and whatsClick. Those three views are also
 * kept in this object's own fields so unbind can detach their listeners. unbind clears everything
 * exactly once.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage.AdsDetailsActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdsDetailsActivity_ViewBinding implements Unbinder {
  private AdsDetailsActivity target;

  private View view2131230784;

  private View view2131230797;

  private View view2131231154;

  @UiThread
  public AdsDetailsActivity_ViewBinding(AdsDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdsDetailsActivity_ViewBinding(final AdsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.adsImage, "field 'adsImage' and method 'adsImage'");
    target.adsImage = Utils.castView(view, R.id.adsImage, "field 'adsImage'", ImageView.class);
    view2131230784 = view;
    // Taps pass through DebouncingOnClickListener, which filters rapid repeat clicks before
    // doClick forwards the tapped view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adsImage(p0);
      }
    });
    // adsTitle has no click handler, so it is looked up and cast in one step and no view reference
    // is kept for it.
    target.adsTitle = Utils.findRequiredViewAsType(source, R.id.adsTitle, "field 'adsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'callImage' and method 'callClick'");
    target.callImage = Utils.castView(view, R.id.call, "field 'callImage'", ImageView.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.whats, "field 'whatsImage' and method 'whatsClick'");
    target.whatsImage = Utils.castView(view, R.id.whats, "field 'whatsImage'", ImageView.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call fail the check above instead
    // of clearing twice.
    this.target = null;

    target.adsImage = null;
    target.adsTitle = null;
    target.callImage = null;
    target.whatsImage = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at the activity after unbinding.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
