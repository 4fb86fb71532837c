/*
 * Connects the activity_lamp_group layout to LampGroupActivity: it looks up each view by id,
 * stores it in the matching activity field, and attaches click listeners. The colour, white and
 * theme rows call onScanceheViewClick, while the schedule, offline and return views call
 * onViewClick. unbind clears the fields, detaches every listener and then drops the target.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;

public class LampGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private LampGroupActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View llColorClickView;
  private View llWhiteClickView;
  private View llThemeClickView;
  private View llScheduleClickView;
  private View cslOffLineClickView;
  private View fbtReturnClickView;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding, as
   * onCreate does.
   */
  public LampGroupActivity_ViewBinding(LampGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted description if the id is missing from the layout
   * or the view has the wrong type.
   */
  public LampGroupActivity_ViewBinding(final LampGroupActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CanScrollViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ivSchedule = Utils.findRequiredViewAsType(source, R.id.ivSchedule, "field 'ivSchedule'", ImageView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    // The row is looked up once and then cast, so the same view serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.llColor, "field 'llColor' and method 'onScanceheViewClick'");
    target.llColor = Utils.castView(view, R.id.llColor, "field 'llColor'", LinearLayout.class);
    llColorClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanceheViewClick(p0);
      }
    });
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", ImageView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWhite, "field 'llWhite' and method 'onScanceheViewClick'");
    target.llWhite = Utils.castView(view, R.id.llWhite, "field 'llWhite'", LinearLayout.class);
    llWhiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanceheViewClick(p0);
      }
    });
    target.ivWhite = Utils.findRequiredViewAsType(source, R.id.ivWhite, "field 'ivWhite'", ImageView.class);
    target.tvWhite = Utils.findRequiredViewAsType(source, R.id.tvWhite, "field 'tvWhite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onScanceheViewClick'");
    target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
    llThemeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanceheViewClick(p0);
      }
    });
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", ImageView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.VBottom = Utils.findRequiredView(source, R.id.VBottom, "field 'VBottom'");
    // The schedule, offline and return views get no field; they are kept only to hold their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.llSchedule, "method 'onViewClick'");
    llScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cslOffLine, "method 'onViewClick'");
    cslOffLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbtReturn, "method 'onViewClick'");
    fbtReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws, because the target is cleared on the first call.
   */
  @Override
  public void unbind() {
    LampGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mViewPager = null;
    target.llBottom = null;
    target.ivSchedule = null;
    target.tvSchedule = null;
    target.llColor = null;
    target.ivColor = null;
    target.tvColor = null;
    target.llWhite = null;
    target.ivWhite = null;
    target.tvWhite = null;
    target.llTheme = null;
    target.ivTheme = null;
    target.tvTheme = null;
    target.VBottom = null;

    // Listeners are removed so the views no longer forward clicks to the activity.
    llColorClickView.setOnClickListener(null);
    llColorClickView = null;
    llWhiteClickView.setOnClickListener(null);
    llWhiteClickView = null;
    llThemeClickView.setOnClickListener(null);
    llThemeClickView = null;
    llScheduleClickView.setOnClickListener(null);
    llScheduleClickView = null;
    cslOffLineClickView.setOnClickListener(null);
    cslOffLineClickView = null;
    fbtReturnClickView.setOnClickListener(null);
    fbtReturnClickView = null;
  }
}
