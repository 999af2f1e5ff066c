/*
 * Connects an ItemsAdapter.MyHolder's fields to the views of one item row and sends taps on the
 * user view to userClick. unbind clears every field and the listener, and can run only once.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemsAdapter$MyHolder_ViewBinding implements Unbinder {
  private ItemsAdapter.MyHolder target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View userView;

  @UiThread
  public ItemsAdapter$MyHolder_ViewBinding(final ItemsAdapter.MyHolder target, View source) {
    this.target = target;

    View view;
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    // The user view is looked up once and serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'userClick'");
    target.user = Utils.castView(view, R.id.user, "field 'user'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    // The field itemBachground is bound to the view with id revItem; the field name and the id
    // differ.
    target.itemBachground = Utils.findRequiredViewAsType(source, R.id.revItem, "field 'itemBachground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsAdapter.MyHolder target = this.target;
    // Once the target is cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemTitle = null;
    target.time = null;
    target.city = null;
    target.user = null;
    target.itemBachground = null;

    // Detaching the listener drops its hold on the holder.
    userView.setOnClickListener(null);
    userView = null;
  }
}
