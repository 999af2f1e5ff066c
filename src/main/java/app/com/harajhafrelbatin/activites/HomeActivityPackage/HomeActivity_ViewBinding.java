/*
 * Butter Knife binding for HomeActivity. The constructor finds the two counter text views and five
 * bar icons inside source, then sends each icon's click to barIconClick with the tapped view, so
 * that one handler tells the icons apart by the view it gets. Each icon is kept in a field so
 * unbind can remove its listener. unbind may run once, after which the activity's bound fields are
 * null.
 */
package app.com.harajhafrelbatin.activites.HomeActivityPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view2131230977;

  private View view2131230961;

  private View view2131231139;

  private View view2131231037;

  private View view2131230898;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Defaults to the window's decor view, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
    target.notiCount = Utils.findRequiredViewAsType(source, R.id.notiCount, "field 'notiCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification, "method 'barIconClick'");
    view2131230977 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls barIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messages, "method 'barIconClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_add, "method 'barIconClick'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'barIconClick'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'barIconClick'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barIconClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgCount = null;
    target.notiCount = null;

    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
