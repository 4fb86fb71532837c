/*
 * Connects the camera-settings screen's views to DorbevoDeviceSettingActivity in three ways: plain
 * typed fields, fields that also get a debounced click listener, and click-only bindings with no
 * field. Several fields are stored as bare View with no cast, so any View type in the layout
 * satisfies them: the containers, lineMotionTracking, containerSyncTime and containerThirdControl.
 * The binding can only be created once the activity's layout is in place, because every id is
 * required. unbind reverses all of it in one call that throws if repeated.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.LabelActionItemView;
import com.lp.teckin.widget.LabelSwItemView;
import com.suke.widget.SwitchButton;

/**
 * Binds the camera settings screen into DorbevoDeviceSettingActivity and routes all fifteen
 * clickable views to onViewClicked, so that method must branch on the clicked view's id.
 */
public class DorbevoDeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private DorbevoDeviceSettingActivity target;

  /**
   * Holds each of the fifteen views that carry a listener, so unbind can detach exactly those;
   * views without listeners get no handle here.
   */
  private View ivLeftView;

  private View containerStatusLightView;

  private View containerMotionTrackingView;

  private View containerVideoAndAudioView;

  private View containerHomeAwayView;

  private View containerMotionDetectionView;

  private View containerSoundDetectionView;

  private View containerStorageView;

  private View containerShareView;

  private View btnSyncTimeView;

  private View btnRemoveCameraView;

  private View livPIRDetectionView;

  private View containerInfoView;

  private View llSupportGoogleView;

  private View llSupportAlexaView;

  /**
   * Passes the decor view as the root, so the whole window is searched for the ids below.
   */
  public DorbevoDeviceSettingActivity_ViewBinding(DorbevoDeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DorbevoDeviceSettingActivity_ViewBinding(final DorbevoDeviceSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks ivLeft, findRequiredView throws, and the quoted 'field ... and method
    // ...' text identifies what is missing.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener passes the tapped view through, so for this one onViewClicked receives v with
    // v.getId() == R.id.ivLeft. Butter Knife's shared debounce ignores another tap on any bound
    // view until the main thread has processed this click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // This binding gives switchStatusLight no listener, so toggling it does not reach
    // onViewClicked; only its container row does.
    target.switchStatusLight = Utils.findRequiredViewAsType(source, R.id.switchStatusLight, "field 'switchStatusLight'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.containerStatusLight, "field 'containerStatusLight' and method 'onViewClicked'");
    // Assigned without castView because the field accepts any View; the container row, not the
    // switch, is what gets the click listener.
    target.containerStatusLight = view;
    containerStatusLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchMotionTracking = Utils.findRequiredViewAsType(source, R.id.switchMotionTracking, "field 'switchMotionTracking'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.containerMotionTracking, "field 'containerMotionTracking' and method 'onViewClicked'");
    target.containerMotionTracking = view;
    containerMotionTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lineMotionTracking is bound with findRequiredView and no type, so the layout may use any
    // View for it, but it must still exist.
    target.lineMotionTracking = Utils.findRequiredView(source, R.id.lineMotionTracking, "field 'lineMotionTracking'");
    view = Utils.findRequiredView(source, R.id.containerVideoAndAudio, "field 'containerVideoAndAudio' and method 'onViewClicked'");
    target.containerVideoAndAudio = view;
    containerVideoAndAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerHomeAway, "field 'containerHomeAway' and method 'onViewClicked'");
    target.containerHomeAway = view;
    containerHomeAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerMotionDetection, "field 'containerMotionDetection' and method 'onViewClicked'");
    target.containerMotionDetection = view;
    containerMotionDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerSoundDetection, "field 'containerSoundDetection' and method 'onViewClicked'");
    target.containerSoundDetection = view;
    containerSoundDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerStorage, "field 'containerStorage' and method 'onViewClicked'");
    target.containerStorage = view;
    containerStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerShare, "field 'containerShare' and method 'onViewClicked'");
    target.containerShare = view;
    containerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // containerSyncTime is a plain field with no listener, while btnSyncTime carries the click.
    target.containerSyncTime = Utils.findRequiredView(source, R.id.containerSyncTime, "field 'containerSyncTime'");
    view = Utils.findRequiredView(source, R.id.btnSyncTime, "field 'btnSyncTime' and method 'onViewClicked'");
    target.btnSyncTime = Utils.castView(view, R.id.btnSyncTime, "field 'btnSyncTime'", TextView.class);
    btnSyncTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveCamera, "field 'btnRemoveCamera' and method 'onViewClicked'");
    // btnRemoveCamera must be an FButton; castView throws if the layout declares another class
    // under that id.
    target.btnRemoveCamera = Utils.castView(view, R.id.btnRemoveCamera, "field 'btnRemoveCamera'", FButton.class);
    btnRemoveCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCamReset = Utils.findRequiredViewAsType(source, R.id.tvCamReset, "field 'tvCamReset'", TextView.class);
    // The three LabelSwItemView rows get no listener here. livPIRDetection, a LabelActionItemView,
    // does route to onViewClicked.
    target.livFaceDetection = Utils.findRequiredViewAsType(source, R.id.livFaceDetection, "field 'livFaceDetection'", LabelSwItemView.class);
    target.livHumanDetection = Utils.findRequiredViewAsType(source, R.id.livHumanDetection, "field 'livHumanDetection'", LabelSwItemView.class);
    view = Utils.findRequiredView(source, R.id.livPIRDetection, "field 'livPIRDetection' and method 'onViewClicked'");
    target.livPIRDetection = Utils.castView(view, R.id.livPIRDetection, "field 'livPIRDetection'", LabelActionItemView.class);
    livPIRDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.livDetectionNotification = Utils.findRequiredViewAsType(source, R.id.livDetectionNotification, "field 'livDetectionNotification'", LabelSwItemView.class);
    // containerThirdControl is a field only, with no listener; the clickable llSupportGoogle and
    // llSupportAlexa rows are bound separately below.
    target.containerThirdControl = Utils.findRequiredView(source, R.id.containerThirdControl, "field 'containerThirdControl'");
    // containerInfo, llSupportGoogle and llSupportAlexa are click-only. The activity has no field
    // for them, so onViewClicked must match them by id, and unbind clears only their listeners.
    view = Utils.findRequiredView(source, R.id.containerInfo, "method 'onViewClicked'");
    containerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSupportGoogle, "method 'onViewClicked'");
    llSupportGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSupportAlexa, "method 'onViewClicked'");
    llSupportAlexaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the member first means a second unbind throws
    // 'Bindings already cleared.' instead of clearing null references.
    DorbevoDeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Twenty-two activity fields are cleared, one for each field assignment in the constructor;
    // the click-only views never had fields.
    target.ivLeft = null;
    target.tvTitle = null;
    target.switchStatusLight = null;
    target.containerStatusLight = null;
    target.switchMotionTracking = null;
    target.containerMotionTracking = null;
    target.lineMotionTracking = null;
    target.containerVideoAndAudio = null;
    target.containerHomeAway = null;
    target.containerMotionDetection = null;
    target.containerSoundDetection = null;
    target.containerStorage = null;
    target.containerShare = null;
    target.containerSyncTime = null;
    target.btnSyncTime = null;
    target.btnRemoveCamera = null;
    target.tvCamReset = null;
    target.livFaceDetection = null;
    target.livHumanDetection = null;
    target.livPIRDetection = null;
    target.livDetectionNotification = null;
    target.containerThirdControl = null;

    // Each stored view loses its listener, so the anonymous listeners, which capture the activity,
    // can no longer be reached from views that might outlive it. The handles are then nulled so
    // this binding holds no views either.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    containerStatusLightView.setOnClickListener(null);
    containerStatusLightView = null;
    containerMotionTrackingView.setOnClickListener(null);
    containerMotionTrackingView = null;
    containerVideoAndAudioView.setOnClickListener(null);
    containerVideoAndAudioView = null;
    containerHomeAwayView.setOnClickListener(null);
    containerHomeAwayView = null;
    containerMotionDetectionView.setOnClickListener(null);
    containerMotionDetectionView = null;
    containerSoundDetectionView.setOnClickListener(null);
    containerSoundDetectionView = null;
    containerStorageView.setOnClickListener(null);
    containerStorageView = null;
    containerShareView.setOnClickListener(null);
    containerShareView = null;
    btnSyncTimeView.setOnClickListener(null);
    btnSyncTimeView = null;
    btnRemoveCameraView.setOnClickListener(null);
    btnRemoveCameraView = null;
    livPIRDetectionView.setOnClickListener(null);
    livPIRDetectionView = null;
    containerInfoView.setOnClickListener(null);
    containerInfoView = null;
    llSupportGoogleView.setOnClickListener(null);
    llSupportGoogleView = null;
    llSupportAlexaView.setOnClickListener(null);
    llSupportAlexaView = null;
  }
}
