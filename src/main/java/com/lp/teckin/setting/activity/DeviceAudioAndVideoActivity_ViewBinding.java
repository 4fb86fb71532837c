/*
 * Connects the audio and video settings layout to the fields of DeviceAudioAndVideoActivity and
 * sends clicks on the left image and six night-vision options to that activity's single
 * onViewClick handler. The constructor looks up each id in the source view tree and assigns the
 * result to the matching activity field. It also keeps its own references to the clickable views.
 * unbind reverses this work once: it clears the activity's fields first, then detaches and drops
 * the listeners through the kept references.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.LabelSwItemView;
import com.suke.widget.SwitchButton;

public class DeviceAudioAndVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private DeviceAudioAndVideoActivity target;

  /**
   * Each clickable view is also held here so unbind can still reach it after the matching activity
   * field has been set to null.
   */
  private View ivLeftView;

  private View tvNightVisionOffView;

  private View tvNightVisionAutoView;

  private View tvNightVisionTsOffView;

  private View tvNightVisionTsColorView;

  private View tvNightVisionTsIRView;

  private View tvNightVisionTsAutoView;

  public DeviceAudioAndVideoActivity_ViewBinding(DeviceAudioAndVideoActivity target) {
    // Lookups run against the window's decor view, so the activity's content must already be set;
    // otherwise the first lookup, ivLeft, throws.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAudioAndVideoActivity_ViewBinding(final DeviceAudioAndVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message names this field and method
    // when the id is absent, so a layout without ivLeft fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
    // castView checks the found view against ImageView and throws if the layout uses another type
    // under this id.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound without a listener are only assigned; any switch or click handling for them must
    // be attached by the activity itself.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.switchAudioRecord = Utils.findRequiredViewAsType(source, R.id.switchAudioRecord, "field 'switchAudioRecord'", SwitchButton.class);
    target.switchRotateImg = Utils.findRequiredViewAsType(source, R.id.switchRotateImg, "field 'switchRotateImg'", SwitchButton.class);
    target.switchDesktopWidget = Utils.findRequiredViewAsType(source, R.id.switchDesktopWidget, "field 'switchDesktopWidget'", SwitchButton.class);
    // All night-vision options share onViewClick with the left image, so any per-option behaviour
    // depends on the View passed in.
    view = Utils.findRequiredView(source, R.id.tvNightVisionOff, "field 'tvNightVisionOff' and method 'onViewClick'");
    target.tvNightVisionOff = Utils.castView(view, R.id.tvNightVisionOff, "field 'tvNightVisionOff'", TextView.class);
    tvNightVisionOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNightVisionAuto, "field 'tvNightVisionAuto' and method 'onViewClick'");
    target.tvNightVisionAuto = Utils.castView(view, R.id.tvNightVisionAuto, "field 'tvNightVisionAuto'", TextView.class);
    tvNightVisionAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Containers are bound as plain View with no type check, so any view type under this id is
    // accepted.
    target.containerAudioRecord = Utils.findRequiredView(source, R.id.containerAudioRecord, "field 'containerAudioRecord'");
    target.livMotionTracking = Utils.findRequiredViewAsType(source, R.id.livMotionTracking, "field 'livMotionTracking'", LabelSwItemView.class);
    target.containerNightVision = Utils.findRequiredView(source, R.id.containerNightVision, "field 'containerNightVision'");
    // The field name and the id differ in case (TS200 versus Ts200); renaming either one must keep
    // this pairing.
    target.containerNightVisionTS200 = Utils.findRequiredView(source, R.id.containerNightVisionTs200, "field 'containerNightVisionTS200'");
    view = Utils.findRequiredView(source, R.id.tvNightVisionTsOff, "field 'tvNightVisionTsOff' and method 'onViewClick'");
    target.tvNightVisionTsOff = Utils.castView(view, R.id.tvNightVisionTsOff, "field 'tvNightVisionTsOff'", TextView.class);
    tvNightVisionTsOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNightVisionTsColor, "field 'tvNightVisionTsColor' and method 'onViewClick'");
    target.tvNightVisionTsColor = Utils.castView(view, R.id.tvNightVisionTsColor, "field 'tvNightVisionTsColor'", TextView.class);
    tvNightVisionTsColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNightVisionTsIR, "field 'tvNightVisionTsIR' and method 'onViewClick'");
    target.tvNightVisionTsIR = Utils.castView(view, R.id.tvNightVisionTsIR, "field 'tvNightVisionTsIR'", TextView.class);
    tvNightVisionTsIRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNightVisionTsAuto, "field 'tvNightVisionTsAuto' and method 'onViewClick'");
    target.tvNightVisionTsAuto = Utils.castView(view, R.id.tvNightVisionTsAuto, "field 'tvNightVisionTsAuto'", TextView.class);
    tvNightVisionTsAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAudioAndVideoActivity target = this.target;
    // Copying target into a local and nulling it before any other step makes a second call throw
    // here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.switchAudioRecord = null;
    target.switchRotateImg = null;
    target.switchDesktopWidget = null;
    target.tvNightVisionOff = null;
    target.tvNightVisionAuto = null;
    target.containerAudioRecord = null;
    target.livMotionTracking = null;
    target.containerNightVision = null;
    target.containerNightVisionTS200 = null;
    target.tvNightVisionTsOff = null;
    target.tvNightVisionTsColor = null;
    target.tvNightVisionTsIR = null;
    target.tvNightVisionTsAuto = null;

    // Listeners are removed through the kept views because the activity fields are already null;
    // each anonymous listener captures target, so a listener left attached would keep the activity
    // reachable from its view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvNightVisionOffView.setOnClickListener(null);
    tvNightVisionOffView = null;
    tvNightVisionAutoView.setOnClickListener(null);
    tvNightVisionAutoView = null;
    tvNightVisionTsOffView.setOnClickListener(null);
    tvNightVisionTsOffView = null;
    tvNightVisionTsColorView.setOnClickListener(null);
    tvNightVisionTsColorView = null;
    tvNightVisionTsIRView.setOnClickListener(null);
    tvNightVisionTsIRView = null;
    tvNightVisionTsAutoView.setOnClickListener(null);
    tvNightVisionTsAutoView = null;
  }
}
