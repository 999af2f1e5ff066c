/*
 * Connects a SubMainCatsAdapter.MyHolder to its row view. The constructor finds the catTitle view
 * in the row and stores it in the holder, and unbind later clears that reference and drops the
 * holder.
 */
package app.com.harajhafrelbatin.activites.HomeFragmentPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubMainCatsAdapter$MyHolder_ViewBinding implements Unbinder {
  private SubMainCatsAdapter.MyHolder target;

  @UiThread
  public SubMainCatsAdapter$MyHolder_ViewBinding(SubMainCatsAdapter.MyHolder target, View source) {
    this.target = target;

    target.catTitle = Utils.findRequiredViewAsType(source, R.id.catTitle, "field 'catTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubMainCatsAdapter.MyHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catTitle = null;
  }
}
