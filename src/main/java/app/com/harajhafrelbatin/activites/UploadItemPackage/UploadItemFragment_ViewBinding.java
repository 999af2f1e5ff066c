/*
 * Binds the upload fragment's views. The constructor finds each required view in the source
 * layout, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners that forward to the fragment's mainImageClick, plusClick and sendItemClick. The
 * clicked views are kept so that unbind can detach their listeners. unbind clears every bound
 * field and listener, and calling it a second time throws IllegalStateException.
 */
package app.com.harajhafrelbatin.activites.UploadItemPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

public class UploadItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UploadItemFragment target;

  /**
   * These three fields hold the views given click listeners (main image, plus, send) so unbind can
   * clear them later.
   */
  private View view2131230948;

  private View view2131230997;

  private View view2131231055;

  @UiThread
  public UploadItemFragment_ViewBinding(final UploadItemFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw with the quoted field name,
    // so the layout must contain every id bound here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", EditText.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both.
    view = Utils.findRequiredView(source, R.id.mainImage, "field 'mainImage' and method 'mainImageClick'");
    target.mainImage = Utils.castView(view, R.id.mainImage, "field 'mainImage'", ImageView.class);
    view2131230948 = view;
    // The debouncing listener filters rapid repeat clicks before it forwards one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'plusClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusClick(p0);
      }
    });
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    target.mainCatsSpinner = Utils.findRequiredViewAsType(source, R.id.mainCatSpinner, "field 'mainCatsSpinner'", MaterialSpinner.class);
    target.yearsSpinner = Utils.findRequiredViewAsType(source, R.id.carYearSpinner, "field 'yearsSpinner'", MaterialSpinner.class);
    target.tagsSpinner = Utils.findRequiredViewAsType(source, R.id.tagsSpinner, "field 'tagsSpinner'", MaterialSpinner.class);
    target.yearsFrame = Utils.findRequiredViewAsType(source, R.id.yearsFrame, "field 'yearsFrame'", FrameLayout.class);
    target.subCatsFrame = Utils.findRequiredViewAsType(source, R.id.subCatsFrame, "field 'subCatsFrame'", FrameLayout.class);
    target.tagsFrame = Utils.findRequiredViewAsType(source, R.id.tagsFrame, "field 'tagsFrame'", FrameLayout.class);
    target.subCatsSpinner = Utils.findRequiredViewAsType(source, R.id.subCatSpinner, "field 'subCatsSpinner'", MaterialSpinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.citySpinner, "field 'citySpinner'", MaterialSpinner.class);
    // The separator lines are bound as plain Views, with no cast.
    target.yearsLine = Utils.findRequiredView(source, R.id.yearsLine, "field 'yearsLine'");
    target.subCatsLine = Utils.findRequiredView(source, R.id.subCatsLine, "field 'subCatsLine'");
    target.tagLine = Utils.findRequiredView(source, R.id.tagsLine, "field 'tagLine'");
    // sendItem is bound only for its click; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.sendItem, "method 'sendItemClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadItemFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as unbound even if a later
    // step fails.
    this.target = null;

    target.title = null;
    target.itemTitle = null;
    target.phone = null;
    target.details = null;
    target.mainImage = null;
    target.plus = null;
    target.imagesRecycler = null;
    target.mainCatsSpinner = null;
    target.yearsSpinner = null;
    target.tagsSpinner = null;
    target.yearsFrame = null;
    target.subCatsFrame = null;
    target.tagsFrame = null;
    target.subCatsSpinner = null;
    target.citySpinner = null;
    target.yearsLine = null;
    target.subCatsLine = null;
    target.tagLine = null;

    // Removing the listeners stops these views from holding callbacks that reach the fragment.
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
