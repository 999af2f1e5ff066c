/*
 * Connects HomeFragment's view fields to the views in its inflated layout and sends taps on the
 * menu view to menuClick. The constructor looks up each id in source and fails if a view is
 * missing or has another type. unbind clears every field and the click listener, and can run only
 * once per binding.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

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

import com.airbnb.lottie.LottieAnimationView;
import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View menuView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error thrown when the id is missing or has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The menu view is looked up once and used both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'menuClick'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    menuView = view;
    // The debouncing listener ignores a repeated click until it re-arms, so a quick double tap
    // calls menuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(p0);
      }
    });
    target.mainCatsRecycler = Utils.findRequiredViewAsType(source, R.id.mainCatsRecycler, "field 'mainCatsRecycler'", RecyclerView.class);
    target.subMainCatsRecycler = Utils.findRequiredViewAsType(source, R.id.subMainCatsRecycler, "field 'subMainCatsRecycler'", RecyclerView.class);
    target.tagsRecycler = Utils.findRequiredViewAsType(source, R.id.tagsRecycler, "field 'tagsRecycler'", RecyclerView.class);
    target.yearsRecycler = Utils.findRequiredViewAsType(source, R.id.yearsRecycler, "field 'yearsRecycler'", RecyclerView.class);
    target.itemsRecycler = Utils.findRequiredViewAsType(source, R.id.itemsRecycler, "field 'itemsRecycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LottieAnimationView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.menu = null;
    target.mainCatsRecycler = null;
    target.subMainCatsRecycler = null;
    target.tagsRecycler = null;
    target.yearsRecycler = null;
    target.itemsRecycler = null;
    target.progress = null;
    target.empty = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
