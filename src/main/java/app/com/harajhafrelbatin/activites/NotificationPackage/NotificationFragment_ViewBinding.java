/*
 * Attaches a NotificationFragment to five views under a supplied root and later detaches them. The
 * constructor resolves each id, checks its type and writes it to the fragment's field. unbind
 * nulls every field so the fragment no longer holds the views. A binding is meant for one view and
 * one unbind.
 */
package app.com.harajhafrelbatin.activites.NotificationPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds NotificationFragment's view fields by id and clears them on unbind.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or names a view of a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificationRecycler = Utils.findRequiredViewAsType(source, R.id.notificationRecycler, "field 'notificationRecycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // Calling unbind twice fails here; nulling target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, so none is left pointing at the old views.
    target.title = null;
    target.toolbar = null;
    target.notificationRecycler = null;
    target.progress = null;
    target.refreshLayout = null;
  }
}
