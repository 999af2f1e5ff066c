/*
 * Binds the four view fields of MyItemsActivity to views found by ID under a root view, and sets
 * them back to null on unbind.
 */
package app.com.harajhafrelbatin.activites.MyItemsPackage;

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

public class MyItemsActivity_ViewBinding implements Unbinder {
  private MyItemsActivity target;

  @UiThread
  public MyItemsActivity_ViewBinding(MyItemsActivity target) {
    // The window's decor view is used as the root, so the ID lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyItemsActivity_ViewBinding(MyItemsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view is not of the given
    // class, so a layout change fails fast here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.myItemsRecycler = Utils.findRequiredViewAsType(source, R.id.myItemsRecycler, "field 'myItemsRecycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItemsActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.myItemsRecycler = null;
    target.progress = null;
    target.refreshLayout = null;
  }
}
