/*
 * Connects a CreateGroupActivity to its layout. It looks up the title text, right icon, tab strip
 * and pager by id and stores them in the activity's fields. Clicks on the left and right icons go
 * to the activity's onViewClick. unbind undoes this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lp.teckin.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * Kept here as well as on the activity so that unbind can detach the click listener.
   */
  private View ivRightView;

  private View ivLeftView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set
   * when this runs.
   */
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The tab field is filled from the tlSwitchType id, which does not match the field's name.
    target.tlGroupType = Utils.findRequiredViewAsType(source, R.id.tlSwitchType, "field 'tlGroupType'", TabLayout.class);
    target.vpSwitchType = Utils.findRequiredViewAsType(source, R.id.vpSwitchType, "field 'vpSwitchType'", ViewPager.class);
    // The left icon gets a click handler but is not stored in any field on the activity.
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
    CreateGroupActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tlGroupType = null;
    target.vpSwitchType = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
