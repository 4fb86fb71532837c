/*
 * Connects MemberActivity's view fields to views found under a root view, routes clicks on four
 * views to its onViewClick, and later undoes both in unbind. The constructor looks up each view by
 * id and casts it to the field's declared type. It also keeps its own reference to every clickable
 * view, so unbind can detach the listeners after the activity's fields are cleared. Construction
 * must come before unbind, and unbind may run only once per instance.
 */
package com.lp.teckin.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.dorbevo.common.widget.RoundedImageView.RoundedImageView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  /**
   * Kept separately from target.containerSharedDevice because unbind nulls the activity field
   * before it removes this view's listener.
   */
  private View containerSharedDeviceView;

  private View btnMemberRemoveView;

  private View containerNicknameView;

  private View ivLeftView;

  /**
   * Searches the activity's window decor view, so every bound id must already be in the activity's
   * content when this runs.
   */
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvMemberAccess = Utils.findRequiredViewAsType(source, R.id.tvMemberAccess, "field 'tvMemberAccess'", TextView.class);
    target.tvMemberSharedDevice = Utils.findRequiredViewAsType(source, R.id.tvMemberSharedDevice, "field 'tvMemberSharedDevice'", TextView.class);
    // Looked up untyped first so one View instance serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.containerSharedDevice, "field 'containerSharedDevice' and method 'onViewClick'");
    target.containerSharedDevice = Utils.castView(view, R.id.containerSharedDevice, "field 'containerSharedDevice'", LinearLayout.class);
    containerSharedDeviceView = view;
    // Debounced: a click that follows another too closely is ignored, so one double tap cannot run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ivNameArrow = Utils.findRequiredViewAsType(source, R.id.ivNameArrow, "field 'ivNameArrow'", ImageView.class);
    target.ivSharedArrow = Utils.findRequiredViewAsType(source, R.id.ivSharedArrow, "field 'ivSharedArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMemberRemove, "field 'btnMemberRemove' and method 'onViewClick'");
    target.btnMemberRemove = Utils.castView(view, R.id.btnMemberRemove, "field 'btnMemberRemove'", FButton.class);
    btnMemberRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // containerNickname and ivLeft have no activity field; only their clicks are wired, and all
    // four listeners call the same onViewClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.containerNickname, "method 'onViewClick'");
    containerNicknameView = view;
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
    MemberActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPortrait = null;
    target.tvNickName = null;
    target.tvAccount = null;
    target.tvMemberAccess = null;
    target.tvMemberSharedDevice = null;
    target.containerSharedDevice = null;
    target.ivNameArrow = null;
    target.ivSharedArrow = null;
    target.btnMemberRemove = null;

    // Each listener captured the constructor's target directly, not this.target, so removing it is
    // what stops clicks from reaching the activity after unbind.
    containerSharedDeviceView.setOnClickListener(null);
    containerSharedDeviceView = null;
    btnMemberRemoveView.setOnClickListener(null);
    btnMemberRemoveView = null;
    containerNicknameView.setOnClickListener(null);
    containerNicknameView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
