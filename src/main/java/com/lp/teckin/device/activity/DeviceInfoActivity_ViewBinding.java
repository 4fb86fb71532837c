/*
 * Binds the views of a device-info screen to fields of its activity and sends clicks on two of
 * them to the activity's onViewClick. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches a given root by id. Views that get listeners are kept
 * in this object so unbind can detach them later. unbind is single-use: it clears target first, so
 * a second call throws.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  /**
   * Held only so unbind can clear its listener, because the activity has no field for this view.
   */
  private View containerInfoDeviceIdView;

  private View ivLeftView;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // The activity's content view must already be set, since all lookups run under the decor view
    // at construction time.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfoModel = Utils.findRequiredViewAsType(source, R.id.tvInfoModel, "field 'tvInfoModel'", TextView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tvInfoName, "field 'tvInfoName'", TextView.class);
    target.tvInfoOwner = Utils.findRequiredViewAsType(source, R.id.tvInfoOwner, "field 'tvInfoOwner'", TextView.class);
    target.tvInfoDeviceId = Utils.findRequiredViewAsType(source, R.id.tvInfoDeviceId, "field 'tvInfoDeviceId'", TextView.class);
    target.tvInfoIp = Utils.findRequiredViewAsType(source, R.id.tvInfoIp, "field 'tvInfoIp'", TextView.class);
    target.containerInfoModel = Utils.findRequiredViewAsType(source, R.id.containerInfoModel, "field 'containerInfoModel'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.modelThin = Utils.findRequiredView(source, R.id.model_thin, "field 'modelThin'");
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    view = Utils.findRequiredView(source, R.id.containerInfoDeviceId, "method 'onViewClick'");
    containerInfoDeviceIdView = view;
    // The debouncing listener drops a click that follows another too closely. Both bound views
    // call the same onViewClick and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // Reading and nulling target before touching fields makes unbind throw on any repeat call
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfoModel = null;
    target.tvInfoName = null;
    target.tvInfoOwner = null;
    target.tvInfoDeviceId = null;
    target.tvInfoIp = null;
    target.containerInfoModel = null;
    target.modelThin = null;
    target.tvMac = null;

    // Removing the anonymous listeners releases their captured reference to the activity.
    containerInfoDeviceIdView.setOnClickListener(null);
    containerInfoDeviceIdView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
