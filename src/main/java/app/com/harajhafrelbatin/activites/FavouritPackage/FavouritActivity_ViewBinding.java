/*
 * On construction, fills four view fields of a FavouritActivity from its view tree; unbind sets
 * them back to null, so the activity must not use them after unbinding.
 */
package app.com.harajhafrelbatin.activites.FavouritPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds FavouritActivity's view fields by id and clears them on unbind.
 */
public class FavouritActivity_ViewBinding implements Unbinder {
  private FavouritActivity target;

  @UiThread
  public FavouritActivity_ViewBinding(FavouritActivity target) {
    // The one-argument form searches the activity's whole window, using its decor view as the
    // root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouritActivity_ViewBinding(FavouritActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it; the quoted text names the field
    // in the error raised when the view is missing or of the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.favRecycler = Utils.findRequiredViewAsType(source, R.id.favRecycler, "field 'favRecycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritActivity target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.favRecycler = null;
    target.progress = null;
    target.refreshLayout = null;
  }
}
