/*
 * Looks up AdsActivity's view pager, page indicator, progress spinner, skip button and title by id
 * inside a root view, and stores them in the activity's fields. It then wires the skip button to
 * skipClick through a debouncing listener. The one-argument constructor uses the window's decor
 * view as that root. A missing view or a view of the wrong type throws during binding.
 */
package app.com.harajhafrelbatin.activites.AdsActivityPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds AdsActivity's fields and the skip click to its views. unbind reverses this.
 */
public class AdsActivity_ViewBinding implements Unbinder {
  private AdsActivity target;

  /**
   * Keeps the skip view so unbind can clear its click listener after the target fields are nulled.
   */
  private View view7f080141;

  @UiThread
  public AdsActivity_ViewBinding(AdsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdsActivity_ViewBinding(final AdsActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    // The skip view is found once and then cast, because it serves both the circleButton field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.skip, "field 'circleButton' and method 'skipClick'");
    target.circleButton = Utils.castView(view, R.id.skip, "field 'circleButton'", Button.class);
    view7f080141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.progress = null;
    target.circleButton = null;
    target.title = null;

    // Removing the listener drops the anonymous listener's reference to the activity it captured.
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
  }
}
