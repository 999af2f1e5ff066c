/*
 * Connects EditItemActivity's view fields and click handlers to the views in its layout, and
 * undoes that link on unbind. The one-argument constructor uses the activity window's decor view
 * as the search root and hands off to the two-argument one. That constructor looks up each view by
 * id, assigns it to the matching activity field, and attaches click listeners for the main image,
 * plus and send views. Construction must run on the UI thread after the layout is set, and unbind
 * may be called only once afterward.
 */
package app.com.harajhafrelbatin.activites.EditItemPackage;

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

import com.github.ybq.android.spinkit.SpinKitView;

import fr.ganfra.materialspinner.MaterialSpinner;

public class EditItemActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private EditItemActivity target;

    /**
     * Views that carry click listeners are kept here so unbind can detach those listeners, which
     * capture target.
     */
    private View view2131230948;

    private View view2131230997;

    private View view2131231055;

    @UiThread
    public EditItemActivity_ViewBinding(EditItemActivity target) {
        // Using the decor view means lookups search the whole window, so the activity's content
        // view must already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditItemActivity_ViewBinding(final EditItemActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws, with the quoted field description in its message, if the
        // id is missing from the layout. A layout edit that drops one of these ids therefore fails
        // here at bind time rather than later as a null field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", EditText.class);
        // This view is both a field and a click target, so it is found once as a plain View and
        // then cast to ImageView; a view of another type fails at the cast with the field name in
        // the message.
        view = Utils.findRequiredView(source, R.id.mainImage, "field 'mainImage' and method 'mainImageClick'");
        target.mainImage = Utils.castView(view, R.id.mainImage, "field 'mainImage'", ImageView.class);
        view2131230948 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap calls mainImageClick only once.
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
        // These three lines are bound as plain View, with no cast, so any view type is accepted.
        target.yearsLine = Utils.findRequiredView(source, R.id.yearsLine, "field 'yearsLine'");
        target.subCatsLine = Utils.findRequiredView(source, R.id.subCatsLine, "field 'subCatsLine'");
        target.tagLine = Utils.findRequiredView(source, R.id.tagsLine, "field 'tagLine'");
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
        // sendItem has no field on the activity; it is looked up only to receive the click handler
        // that calls sendItemClick.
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
        EditItemActivity target = this.target;
        // A second unbind call throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a failure later in this method still leaves the
        // binding marked as cleared.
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
        target.progress = null;

        // Removing the listeners drops the references these views hold back to the activity
        // through the anonymous listeners.
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230997.setOnClickListener(null);
        view2131230997 = null;
        view2131231055.setOnClickListener(null);
        view2131231055 = null;
    }
}
