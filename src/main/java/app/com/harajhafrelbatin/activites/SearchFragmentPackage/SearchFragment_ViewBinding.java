/*
 * Connects SearchFragment's annotated fields and its button click to the inflated layout, and
 * clears them again in unbind. The constructor looks up each id in the given root view and assigns
 * the matching field. The button's listener forwards to searchClick(View).
 */
package app.com.harajhafrelbatin.activites.SearchFragmentPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View searchClickView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.searchClick, "field 'searchClick' and method 'searchClick'");
    target.searchClick = Utils.castView(view, R.id.searchClick, "field 'searchClick'", TextView.class);
    searchClickView = view;
    // Rapid repeat clicks are dropped until the main thread has finished handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    target.searchWord = Utils.findRequiredViewAsType(source, R.id.searchWord, "field 'searchWord'", AutoCompleteTextView.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchClick = null;
    target.searchWord = null;
    target.searchRecycler = null;
    target.progress = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
