/*
 * Binds ItemDetailsActivity's view fields to views found by id in a layout and attaches click
 * listeners that forward each click to a handler method on the activity. The constructor does all
 * lookups up front, and stores each clickable view in its own view field so unbind can later
 * detach the listener. unbind clears the activity's fields and those listeners, and it may run
 * only once per binding. Every lookup here is a required one, so the layout must contain every id
 * used.
 */
package app.com.harajhafrelbatin.activites.ItemDetailsPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public class ItemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here marks a binding that is already
   * cleared, which makes a second unbind call throw.
   */
  private ItemDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The same holds for the other
   * view fields below.
   */
  private View view2131230959;

  private View view2131230798;

  private View view2131230882;

  private View view2131230889;

  private View view2131231021;

  private View view2131230783;

  private View view2131231144;

  @UiThread
  public ItemDetailsActivity_ViewBinding(ItemDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemDetailsActivity_ViewBinding(final ItemDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: the view is found once as
    // a plain View, cast for the field, stored in its view field, and then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.itemId = Utils.findRequiredViewAsType(source, R.id.itemId, "field 'itemId'", TextView.class);
    target.phoneRelative = Utils.findRequiredViewAsType(source, R.id.phoneRelative, "field 'phoneRelative'", RelativeLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    // The description string goes into the exception that ButterKnife's required-view lookup
    // throws when the id is absent, so the error names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.messageLin, "field 'messageLin' and method 'chatClick'");
    target.messageLin = Utils.castView(view, R.id.messageLin, "field 'messageLin'", LinearLayout.class);
    view2131230959 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap calls chatClick once. The same applies to every listener
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callLin, "field 'callLin' and method 'callClick'");
    target.callLin = Utils.castView(view, R.id.callLin, "field 'callLin'", LinearLayout.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favLin, "field 'favLin' and method 'favClick'");
    target.favLin = Utils.castView(view, R.id.favLin, "field 'favLin'", LinearLayout.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favClick(p0);
      }
    });
    target.favImage = Utils.findRequiredViewAsType(source, R.id.favImage, "field 'favImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.followLin, "field 'followLin' and method 'followClick'");
    target.followLin = Utils.castView(view, R.id.followLin, "field 'followLin'", LinearLayout.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLin, "field 'reportLin' and method 'reportAds'");
    target.reportLin = Utils.castView(view, R.id.reportLin, "field 'reportLin'", LinearLayout.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportAds(p0);
      }
    });
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.itemPhone, "field 'itemPhone'", TextView.class);
    target.itemDetails = Utils.findRequiredViewAsType(source, R.id.itemDetails, "field 'itemDetails'", TextView.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    target.tagsRecycler = Utils.findRequiredViewAsType(source, R.id.tagsRecycler, "field 'tagsRecycler'", RecyclerView.class);
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.commentsRecycler, "field 'commentsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addCommentBtn, "field 'addCommentBtn' and method 'addComment'");
    target.addCommentBtn = Utils.castView(view, R.id.addCommentBtn, "field 'addCommentBtn'", Button.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment(p0);
      }
    });
    target.relatedRecycler = Utils.findRequiredViewAsType(source, R.id.relatedRecycler, "field 'relatedRecycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.followImage = Utils.findRequiredViewAsType(source, R.id.followImage, "field 'followImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullRefreshLayout.class);
    // userRev has no field on the activity and is bound only for its click to openProfile. unbind
    // therefore removes its listener but has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.userRev, "method 'openProfile'");
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfile(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before this.target is nulled, so the activity's fields can still
    // be cleared below. A second call finds null and throws.
    ItemDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.itemId = null;
    target.phoneRelative = null;
    target.itemTitle = null;
    target.time = null;
    target.city = null;
    target.user = null;
    target.messageLin = null;
    target.callLin = null;
    target.favLin = null;
    target.favImage = null;
    target.followLin = null;
    target.reportLin = null;
    target.itemPhone = null;
    target.itemDetails = null;
    target.imagesRecycler = null;
    target.tagsRecycler = null;
    target.commentsRecycler = null;
    target.addCommentBtn = null;
    target.relatedRecycler = null;
    target.progress = null;
    target.followImage = null;
    target.refreshLayout = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping the activity reachable.
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
  }
}
