/*
 * Fills fifteen fields of DorbevoDeviceInfoActivity with views from the device-info screen and
 * attaches debounced click listeners to seven views. Three of those seven are bound only for the
 * click and never become activity fields. Construction has to happen once the activity's layout
 * holds every id, since each lookup is required and throws otherwise. unbind undoes both the
 * fields and the listeners in one pass, and that pass may run only once.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.LabelTextItemView;

/**
 * Binds the device-info views into DorbevoDeviceInfoActivity fields and sends every clickable row
 * and button to the single onViewClick, which has to tell them apart by view id.
 */
public class DorbevoDeviceInfoActivity_ViewBinding implements Unbinder {
  private DorbevoDeviceInfoActivity target;

  /**
   * Each clickable view is held here, whether or not the activity also has a field for it, because
   * unbind needs the exact View to detach its listener.
   */
  private View ivLeftView;

  private View containerFirmwareView;

  private View tvUpdateStateView;

  private View btnDeviceRestoreView;

  private View containerDeviceIdView;

  private View containerNameView;

  private View tvDeviceIdCopyView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity hierarchy and
   * not just one container.
   */
  public DorbevoDeviceInfoActivity_ViewBinding(DorbevoDeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DorbevoDeviceInfoActivity_ViewBinding(final DorbevoDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps. findRequiredView returns the raw View needed for the
    // listener, then castView checks that it is an ImageView and throws with the 'field' text if
    // the layout uses another type.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener passes the clicked View itself, so here onViewClick sees v.getId() equal to
    // R.id.ivLeft. The debounce drops a second tap that arrives before the main thread has handled
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tvIp, "field 'tvIp'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    // containerFirmware and tvUpdateState both lead to onViewClick, so the firmware row and its
    // state label can be told apart only by id.
    view = Utils.findRequiredView(source, R.id.containerFirmware, "field 'containerFirmware' and method 'onViewClick'");
    target.containerFirmware = Utils.castView(view, R.id.containerFirmware, "field 'containerFirmware'", ConstraintLayout.class);
    containerFirmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCameraAlias = Utils.findRequiredViewAsType(source, R.id.tvCameraAlias, "field 'tvCameraAlias'", TextView.class);
    target.tvFwVersion = Utils.findRequiredViewAsType(source, R.id.tvFwVersion, "field 'tvFwVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateState, "field 'tvUpdateState' and method 'onViewClick'");
    target.tvUpdateState = Utils.castView(view, R.id.tvUpdateState, "field 'tvUpdateState'", TextView.class);
    tvUpdateStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvUpdaterRetry = Utils.findRequiredViewAsType(source, R.id.tvUpdaterRetry, "field 'tvUpdaterRetry'", TextView.class);
    // livDeviceBattery must be a LabelTextItemView in the layout; findRequiredViewAsType throws on
    // any other type.
    target.livDeviceBattery = Utils.findRequiredViewAsType(source, R.id.livDeviceBattery, "field 'livDeviceBattery'", LabelTextItemView.class);
    view = Utils.findRequiredView(source, R.id.btnDeviceRestore, "field 'btnDeviceRestore' and method 'onViewClick'");
    target.btnDeviceRestore = Utils.castView(view, R.id.btnDeviceRestore, "field 'btnDeviceRestore'", TextView.class);
    btnDeviceRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ivNameNext = Utils.findRequiredViewAsType(source, R.id.ivNameNext, "field 'ivNameNext'", ImageView.class);
    // containerDeviceId, containerName and tvDeviceIdCopy are bound for the click only. The
    // activity has no field for them, so the error text names only the method, and unbind has
    // nothing to null on the activity for them.
    view = Utils.findRequiredView(source, R.id.containerDeviceId, "method 'onViewClick'");
    containerDeviceIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerName, "method 'onViewClick'");
    containerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeviceIdCopy, "method 'onViewClick'");
    tvDeviceIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling this.target first makes a repeated unbind fail at
    // once with the 'already cleared' exception.
    DorbevoDeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears only the fifteen bound fields; the three click-only views appear only in the
    // listener teardown below.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvOwner = null;
    target.tvModel = null;
    target.tvDeviceId = null;
    target.tvIp = null;
    target.tvMac = null;
    target.containerFirmware = null;
    target.tvCameraAlias = null;
    target.tvFwVersion = null;
    target.tvUpdateState = null;
    target.tvUpdaterRetry = null;
    target.livDeviceBattery = null;
    target.btnDeviceRestore = null;
    target.ivNameNext = null;

    // Listener removal runs after the fields are cleared and uses the private handles, which are
    // still set even though the activity's own references are already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    containerFirmwareView.setOnClickListener(null);
    containerFirmwareView = null;
    tvUpdateStateView.setOnClickListener(null);
    tvUpdateStateView = null;
    btnDeviceRestoreView.setOnClickListener(null);
    btnDeviceRestoreView = null;
    containerDeviceIdView.setOnClickListener(null);
    containerDeviceIdView = null;
    containerNameView.setOnClickListener(null);
    containerNameView = null;
    tvDeviceIdCopyView.setOnClickListener(null);
    tvDeviceIdCopyView = null;
  }
}
