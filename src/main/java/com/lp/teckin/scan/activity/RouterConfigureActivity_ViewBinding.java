/*
 * Binds a RouterConfigureActivity's back icon, title, four text-and-image step rows and top and
 * bottom tip texts into its fields, and sends back-icon clicks to the activity's onViewClicked.
 * All binding happens in the constructor. unbind reverses it by clearing every field and detaching
 * the listener, and may run only once per binding.
 */
package com.lp.teckin.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class RouterConfigureActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private RouterConfigureActivity target;

  /**
   * Keeps the clickable back icon so unbind can still detach its listener after the activity's
   * fields are cleared.
   */
  private View view7f0a056f;

  /**
   * The window's decor view is the search root, so the activity's layout must already be set or
   * the required lookups fail.
   */
  public RouterConfigureActivity_ViewBinding(RouterConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RouterConfigureActivity_ViewBinding(final RouterConfigureActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the quoted text names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7f0a056f = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup below also checks the view's class, failing with the quoted field name on a
    // mismatch.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRouterConfigureTopTip_1 = Utils.findRequiredViewAsType(source, R.id.tvRouterConfigureTopTip_1, "field 'tvRouterConfigureTopTip_1'", TextView.class);
    target.tvRouterConfigureStep_1 = Utils.findRequiredViewAsType(source, R.id.tvRouterConfigureStep_1, "field 'tvRouterConfigureStep_1'", TextView.class);
    target.ivRouterConfigureStp_1 = Utils.findRequiredViewAsType(source, R.id.ivRouterConfigureStp_1, "field 'ivRouterConfigureStp_1'", ImageView.class);
    target.tvRouterConfigureStep_2 = Utils.findRequiredViewAsType(source, R.id.tvRouterConfigureStep_2, "field 'tvRouterConfigureStep_2'", TextView.class);
    target.ivRouterConfigureStp_2 = Utils.findRequiredViewAsType(source, R.id.ivRouterConfigureStp_2, "field 'ivRouterConfigureStp_2'", ImageView.class);
    target.tvRouterConfigureStep_3 = Utils.findRequiredViewAsType(source, R.id.tvRouterConfigureStep_3, "field 'tvRouterConfigureStep_3'", TextView.class);
    target.ivRouterConfigureStp_3 = Utils.findRequiredViewAsType(source, R.id.ivRouterConfigureStp_3, "field 'ivRouterConfigureStp_3'", ImageView.class);
    target.tvRouterConfigureStep_4 = Utils.findRequiredViewAsType(source, R.id.tvRouterConfigureStep_4, "field 'tvRouterConfigureStep_4'", TextView.class);
    target.ivRouterConfigureStp_4 = Utils.findRequiredViewAsType(source, R.id.ivRouterConfigureStp_4, "field 'ivRouterConfigureStp_4'", ImageView.class);
    target.tvRouterConfigureBottomTip_1 = Utils.findRequiredViewAsType(source, R.id.tvRouterConfigureBottomTip_1, "field 'tvRouterConfigureBottomTip_1'", TextView.class);
    target.tvRouterConfigureBottomTip_2 = Utils.findRequiredViewAsType(source, R.id.tvRouterConfigureBottomTip_2, "field 'tvRouterConfigureBottomTip_2'", TextView.class);
  }

  @Override
  public void unbind() {
    RouterConfigureActivity target = this.target;
    // A repeated call lands here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRouterConfigureTopTip_1 = null;
    target.tvRouterConfigureStep_1 = null;
    target.ivRouterConfigureStp_1 = null;
    target.tvRouterConfigureStep_2 = null;
    target.ivRouterConfigureStp_2 = null;
    target.tvRouterConfigureStep_3 = null;
    target.ivRouterConfigureStp_3 = null;
    target.tvRouterConfigureStep_4 = null;
    target.ivRouterConfigureStp_4 = null;
    target.tvRouterConfigureBottomTip_1 = null;
    target.tvRouterConfigureBottomTip_2 = null;

    // Goes through the saved view because target.ivLeft was just cleared; dropping the listener
    // releases the captured activity.
    view7f0a056f.setOnClickListener(null);
    view7f0a056f = null;

  }
}
