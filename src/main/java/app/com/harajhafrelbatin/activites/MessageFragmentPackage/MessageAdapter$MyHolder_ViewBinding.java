/*
 * Wires a MessageAdapter.MyHolder to its row view. It looks up the five views the holder uses and
 * attaches a click listener to the delete view that calls deleteClick. unbind reverses this by
 * clearing the holder's fields and the listener, and it can succeed only once per binding.
 */
package app.com.harajhafrelbatin.activites.MessageFragmentPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

public class MessageAdapter$MyHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MyHolder target;

  private View view2131230850;

  @UiThread
  public MessageAdapter$MyHolder_ViewBinding(final MessageAdapter.MyHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // row or the view has a different type.
    target.itemId = Utils.findRequiredViewAsType(source, R.id.itemId, "field 'itemId'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.isRead = Utils.findRequiredViewAsType(source, R.id.isRead, "field 'isRead'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'deleteClick'");
    view2131230850 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not post two
    // deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MyHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.user = null;
    target.time = null;
    target.isRead = null;
    target.swipeLayout = null;

    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
