/*
 * Links a PageContentActivity to its web view, title and progress spinner. The constructor finds
 * each view in the given root, casts it and stores it on the activity. unbind clears those fields
 * so the activity no longer holds the views.
 */
package app.com.harajhafrelbatin.activites.PageContentPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.com.harajhafrelbatin.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds PageContentActivity's view fields by id and clears them on unbind.
 */
public class PageContentActivity_ViewBinding implements Unbinder {
  private PageContentActivity target;

  @UiThread
  public PageContentActivity_ViewBinding(PageContentActivity target) {
    // The one-argument form searches the activity's whole window, so it must run after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageContentActivity_ViewBinding(PageContentActivity target, View source) {
    this.target = target;

    // The field is webView but the id is webview, so the layout must use the lowercase id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageContentActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.progress = null;
  }
}
