/*
 * Attaches a ProfileActivity to its views. Six fields are found and cast, and two clickable views
 * are wired to the activity's callClick and reportUser. Those two views are kept in this binding
 * rather than on the activity so that unbind can remove their listeners as well as null the
 * fields. Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks before
 * calling the activity.
 */
package app.com.harajhafrelbatin.activites.ProfileActivityPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds ProfileActivity's fields and its call and report clicks to its views. unbind reverses
 * this.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * The view whose clicks call callClick, kept only so unbind can take its listener off.
   */
  private View view7f080151;

  /**
   * The view whose clicks call reportUser, held for the same reason.
   */
  private View view7f080152;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Binds against the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.itemsRecycler = Utils.findRequiredViewAsType(source, R.id.itemsRecycler, "field 'itemsRecycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    // findRequiredView checks only that the id exists, not its type, since only a click listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.callClick, "method 'callClick'");
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can capture it, and the clicked view is passed through
        // to the activity.
        target.callClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportUser, "method 'reportUser'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportUser(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userName = null;
    target.time = null;
    target.profileImage = null;
    target.itemsRecycler = null;
    target.progress = null;

    // Listeners are removed before their views are dropped; otherwise a click after unbind would
    // still call into the activity.
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
  }
}
