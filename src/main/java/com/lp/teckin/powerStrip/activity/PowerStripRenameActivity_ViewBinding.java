/*
 * Binds PowerStripRenameActivity's title, icon, name and name-input views by id with ButterKnife.
 * Clicks on the rename button and the left icon go to the activity's onViewClick. unbind nulls the
 * fields and removes both listeners, and it may be called only once.
 */
package com.lp.teckin.powerStrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

public class PowerStripRenameActivity_ViewBinding implements Unbinder {
  private PowerStripRenameActivity target;

  private View btnRenameView;

  private View ivLeftView;

  /**
   * The decor view is the lookup root, so the activity's content view must be set before this
   * constructor runs.
   */
  public PowerStripRenameActivity_ViewBinding(PowerStripRenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerStripRenameActivity_ViewBinding(final PowerStripRenameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not the named type, so the layout
    // must contain all six ids used here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ipvDeviceName = Utils.findRequiredViewAsType(source, R.id.ipvDeviceName, "field 'ipvDeviceName'", InputFrameView.class);
    view = Utils.findRequiredView(source, R.id.btnRename, "field 'btnRename' and method 'onViewClick'");
    target.btnRename = Utils.castView(view, R.id.btnRename, "field 'btnRename'", FButton.class);
    btnRenameView = view;
    // Both listeners call the same onViewClick, which has to branch on the clicked view to tell
    // rename from back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ivLeft is only wired for clicks. The activity holds no field for it, so ivLeftView is the
    // only reference unbind has.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PowerStripRenameActivity target = this.target;
    // Because this.target is cleared first, a repeated unbind throws IllegalStateException instead
    // of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ipvDeviceName = null;
    target.btnRename = null;

    // Detaching the listeners drops the activity reference that each anonymous listener captured.
    btnRenameView.setOnClickListener(null);
    btnRenameView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
