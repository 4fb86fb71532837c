/*
 * Binds the activity's back icon, title text and web view from a root view, and routes debounced
 * clicks on the icon to the activity's onViewClicked; unbind later clears those fields and the
 * listener.
 */
package com.lp.teckin.smart.hybrid.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class HybridWebViewActivity_ViewBinding implements Unbinder {
  private HybridWebViewActivity target;

  private View view7f0a056f;

  public HybridWebViewActivity_ViewBinding(HybridWebViewActivity target) {
    // Searches the whole window decor view, so the ids must exist in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HybridWebViewActivity_ViewBinding(final HybridWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Keeps the clicked view so unbind can detach the listener after the activity's field is
    // nulled.
    view7f0a056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HybridWebViewActivity target = this.target;
    // A second unbind throws here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.webView = null;

    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;
  }
}
