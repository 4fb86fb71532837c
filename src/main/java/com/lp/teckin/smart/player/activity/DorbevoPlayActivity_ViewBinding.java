/*
 * Resolves the activity's views from one root in a fixed order, casting each to its field's type,
 * and wires a debouncing click listener onto the views that the activity reacts to. Portrait and
 * landscape versions of the title, controls, date picker and playback strip are all looked up in
 * the same pass, and every lookup is required, so the layout must contain both sets whatever the
 * orientation. Control runs one way: the constructor does all lookups and stops at the first
 * missing or mistyped view. unbind then clears the activity's fields and detaches the listeners
 * through the view references kept in this object, with target serving as the flag that the
 * binding is still live.
 */
package com.lp.teckin.smart.player.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lp.teckin.R;
import com.lp.teckin.widget.NormalTextAnimIconView;
import com.lp.teckin.widget.NormalTextIconView;
import com.lp.teckin.widget.UtcDateSelectView;
import com.scenery7f.timeaxis.view.UtcTimerShaft;

/**
 * Binds the views of DorbevoPlayActivity's layout to its fields and sends every bound click to the
 * one handler, target.onViewClicked(View). The binding is meant to be used once: after unbind()
 * every bound field is null and a second unbind() throws.
 */
public class DorbevoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set at the start of construction and cleared first in unbind; a null value is what unbind
     * reads as already unbound.
     */
    private DorbevoPlayActivity target;

    /**
     * Each view field keeps a view that received a click listener, so unbind can detach it later.
     * Some of these views, such as the ones bound only for clicks near the end of the constructor,
     * have no field on the activity, so this is the only reference to them.
     */
    private View view7f0a056f;
    private View view7f0a0c03;
    private View view7f0a05a1;
    private View view7f0a05d9;
    private View view7f0a0a93;
    private View view7f0a0a97;
    private View view7f0a0a94;
    private View view7f0a0a95;
    private View view7f0a0a91;
    private View view7f0a0520;
    private View view7f0a0a92;
    private View view7f0a0a90;
    private View view7f0a0595;
    private View view7f0a0594;
    private View view7f0a0597;
    private View view7f0a0598;
    private View view7f0a05ad;
    private View view7f0a0135;
    private View view7f0a05ce;
    private View view7f0a0591;
    private View view7f0a05ae;
    private View view7f0a059e;
    private View view7f0a05ba;
    private View view7f0a0519;
    private View view7f0a05d0;
    private View view7f0a051f;
    private View view7f0a0530;
    private View view7f0a0134;
    private View view7f0a0137;
    private View view7f0a0138;
    private View view7f0a0136;
    private View view7f0a0ada;
    private View view7f0a0330;
    private View view7f0a0570;
    private View view7f0a052f;
    private View view7f0a0596;
    private View view7f0a0139;
    private View view7f0a013a;
    private View view7f0a012a;
    private View view7f0a0b74;

    /**
     * Searches the window's decor view, so it can only succeed once the activity's content view
     * has been set; before that the first required lookup fails.
     */
    public DorbevoPlayActivity_ViewBinding(DorbevoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every findRequiredView call searches; any view outside its tree
     * counts as missing. The parameter is final because every anonymous listener below captures it
     * directly rather than reading this.target.
     */
    public DorbevoPlayActivity_ViewBinding(final DorbevoPlayActivity target, View source) {
        // Assigned before any lookup, so if a later lookup throws, target and the fields filled so
        // far stay set on a half-built binding.
        this.target = target;

        // One scratch variable reused for every view that needs both a field and a listener, so
        // each block must finish with it before the next lookup overwrites it.
        View view;
        // No cast is needed because playerMenuBar is typed as a plain View; a missing view makes
        // findRequiredView throw IllegalStateException whose message includes the description
        // string.
        view = Utils.findRequiredView(source, R.id.playerMenuBar, "field 'playerMenuBar'");
        target.playerMenuBar = view;
        // Lookup and cast are split here so the uncast view can also be stored in view7f0a056f and
        // given a listener. castView throws IllegalStateException if the view is not an ImageView,
        // and the description names both the field and the click method for that message.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        // Kept so unbind can remove this listener even after target.ivLeft has been set to null.
        view7f0a056f = view;
        // In ButterKnife, DebouncingOnClickListener shares one enabled flag across all its
        // instances: a click disables it and posts a re-enable to the view's message queue. A
        // second tap on any bound view before that post runs never reaches doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through unchanged, so onViewClicked has to tell the
                // sources apart itself, for example by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        // The title text is both stored and clickable, so it routes into the same onViewClicked
        // handler as the buttons.
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view7f0a0c03 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        view7f0a05a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTitleRightIcon, "field 'ivTitleRightIcon' and method 'onViewClicked'");
        target.ivTitleRightIcon = Utils.castView(view, R.id.ivTitleRightIcon, "field 'ivTitleRightIcon'", ImageView.class);
        view7f0a05d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call and is used for views
        // that get no listener; it fails the same way as the split form when the view is missing
        // or of another type.
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
        // Typed as plain View, so any widget class in the layout will do here.
        target.containerOperationPortrait = Utils.findRequiredView(source, R.id.containerOperationPortrait, "field 'containerOperationPortrait'");
        // Cast only to ViewGroup, so the layout may use any container class for this id.
        target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", ViewGroup.class);
        // The cast is to the app's NormalTextIconView, so a layout that declares a different class
        // for tivPhoto fails during binding rather than later when the field is used.
        view = Utils.findRequiredView(source, R.id.tivPhoto, "field 'tivPhoto' and method 'onViewClicked'");
        target.tivPhoto = Utils.castView(view, R.id.tivPhoto, "field 'tivPhoto'", NormalTextIconView.class);
        view7f0a0a93 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tivTalk, "field 'tivTalk' and method 'onViewClicked'");
        // tivTalk is cast to NormalTextAnimIconView, unlike its neighbours, so the layout must
        // declare that exact widget or a subclass of it.
        target.tivTalk = Utils.castView(view, R.id.tivTalk, "field 'tivTalk'", NormalTextAnimIconView.class);
        view7f0a0a97 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tivRecord, "field 'tivRecord' and method 'onViewClicked'");
        target.tivRecord = Utils.castView(view, R.id.tivRecord, "field 'tivRecord'", NormalTextIconView.class);
        view7f0a0a94 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tivSnapShot, "field 'tivSnapShot' and method 'onViewClicked'");
        target.tivSnapShot = Utils.castView(view, R.id.tivSnapShot, "field 'tivSnapShot'", NormalTextIconView.class);
        view7f0a0a95 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tivAudio, "field 'tivAudio' and method 'onViewClicked'");
        target.tivAudio = Utils.castView(view, R.id.tivAudio, "field 'tivAudio'", NormalTextIconView.class);
        view7f0a0a91 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A plain ImageView among the custom icon views of the portrait control area; it is still
        // wired to the shared click handler.
        view = Utils.findRequiredView(source, R.id.ivAudioPlaybackPortrait, "field 'ivAudioPlaybackPortrait' and method 'onViewClicked'");
        target.ivAudioPlaybackPortrait = Utils.castView(view, R.id.ivAudioPlaybackPortrait, "field 'ivAudioPlaybackPortrait'", ImageView.class);
        view7f0a0520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tivEvent, "field 'tivEvent' and method 'onViewClicked'");
        target.tivEvent = Utils.castView(view, R.id.tivEvent, "field 'tivEvent'", NormalTextIconView.class);
        view7f0a0a92 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tivAlarm, like tivTalk, needs NormalTextAnimIconView rather than NormalTextIconView.
        view = Utils.findRequiredView(source, R.id.tivAlarm, "field 'tivAlarm' and method 'onViewClicked'");
        target.tivAlarm = Utils.castView(view, R.id.tivAlarm, "field 'tivAlarm'", NormalTextAnimIconView.class);
        view7f0a0a90 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Requires a ConstraintLayout; a different container class here fails the cast even though
        // the landscape counterpart at containerDateTimeLand is typed as plain View.
        target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", ConstraintLayout.class);
        // No listener is attached; date selection on this view is not routed through onViewClicked
        // by this binding.
        target.dateSelectViewPortrait = Utils.findRequiredViewAsType(source, R.id.dateSelectViewPortrait, "field 'dateSelectViewPortrait'", UtcDateSelectView.class);
        // The portrait playback icon row starts here; each of these ImageViews gets a click
        // listener.
        view = Utils.findRequiredView(source, R.id.ivPlaybackIcon, "field 'ivPlaybackIcon' and method 'onViewClicked'");
        target.ivPlaybackIcon = Utils.castView(view, R.id.ivPlaybackIcon, "field 'ivPlaybackIcon'", ImageView.class);
        view7f0a0595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The layout id ivPlaybackFirst is stored in the field ivSwitchCloudSd, so renaming either
        // side means editing the id and the description string separately.
        view = Utils.findRequiredView(source, R.id.ivPlaybackFirst, "field 'ivSwitchCloudSd' and method 'onViewClicked'");
        target.ivSwitchCloudSd = Utils.castView(view, R.id.ivPlaybackFirst, "field 'ivSwitchCloudSd'", ImageView.class);
        view7f0a0594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The id ivPlaybackSecond feeds the field ivOtherPlayback; the names do not match.
        view = Utils.findRequiredView(source, R.id.ivPlaybackSecond, "field 'ivOtherPlayback' and method 'onViewClicked'");
        target.ivOtherPlayback = Utils.castView(view, R.id.ivPlaybackSecond, "field 'ivOtherPlayback'", ImageView.class);
        view7f0a0597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The id ivPlaybackSwitchArrow feeds the field ivNextPlayback and, unlike its landscape
        // counterpart, gets a click listener.
        view = Utils.findRequiredView(source, R.id.ivPlaybackSwitchArrow, "field 'ivNextPlayback' and method 'onViewClicked'");
        target.ivNextPlayback = Utils.castView(view, R.id.ivPlaybackSwitchArrow, "field 'ivNextPlayback'", ImageView.class);
        view7f0a0598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The id playbackSwitchContainer is stored as containerOtherPlayback, typed as plain View
        // and given no listener.
        target.containerOtherPlayback = Utils.findRequiredView(source, R.id.playbackSwitchContainer, "field 'containerOtherPlayback'");
        // Clickable image next to the tvSeeHistory text; the text itself gets no listener.
        view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud' and method 'onViewClicked'");
        target.ivSeeHistoryBuyCloud = Utils.castView(view, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud'", ImageView.class);
        view7f0a05ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSeeHistory = Utils.findRequiredViewAsType(source, R.id.tvSeeHistory, "field 'tvSeeHistory'", TextView.class);
        target.containerCloudTipPortrait = Utils.findRequiredView(source, R.id.containerCloudTipPortrait, "field 'containerCloudTipPortrait'");
        // Portrait full-screen button; the landscape-area btnPlayFullScreen is bound separately
        // below with its own listener.
        view = Utils.findRequiredView(source, R.id.btnPlayFullScreenPortrait, "field 'btnPlayFullScreenPortrait' and method 'onViewClicked'");
        target.btnPlayFullScreenPortrait = Utils.castView(view, R.id.btnPlayFullScreenPortrait, "field 'btnPlayFullScreenPortrait'", ImageView.class);
        view7f0a0135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.containerPlaybackPortrait = Utils.findRequiredView(source, R.id.containerPlaybackPortrait, "field 'containerPlaybackPortrait'");
        // The view with id swipe_target becomes rcvPlaybackDetection and must be a RecyclerView.
        target.rcvPlaybackDetection = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rcvPlaybackDetection'", RecyclerView.class);
        // UtcTimerShaft comes from an external time-axis library; the cast fails if the layout
        // uses any other class for this id.
        target.timerShaftPortrait = Utils.findRequiredViewAsType(source, R.id.timerShaftPortrait, "field 'timerShaftPortrait'", UtcTimerShaft.class);
        // The id sl_device_list is stored as swtllPlaybackDetection and must be a
        // SwipeToLoadLayout.
        target.swtllPlaybackDetection = Utils.findRequiredViewAsType(source, R.id.sl_device_list, "field 'swtllPlaybackDetection'", SwipeToLoadLayout.class);
        // rvDeviceList has a landscape counterpart, rvDeviceListLand, bound later; both are
        // required.
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
        // The landscape block starts here; these views are bound in the same pass as the portrait
        // ones above.
        target.containerDateAndPlaybackLand = Utils.findRequiredView(source, R.id.containerDateAndPlaybackLand, "field 'containerDateAndPlaybackLand'");
        target.containerDateTimeLand = Utils.findRequiredView(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'");
        target.dateSelectViewLand = Utils.findRequiredViewAsType(source, R.id.dateSelectViewLand, "field 'dateSelectViewLand'", UtcDateSelectView.class);
        // Landscape counterpart of ivSwitchCloudSd; here the id and the field name match.
        view = Utils.findRequiredView(source, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand' and method 'onViewClicked'");
        target.ivSwitchCloudSdLand = Utils.castView(view, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand'", ImageView.class);
        view7f0a05ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Landscape counterpart of ivOtherPlayback, also clickable.
        view = Utils.findRequiredView(source, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand' and method 'onViewClicked'");
        target.ivOtherPlaybackLand = Utils.castView(view, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand'", ImageView.class);
        view7f0a0591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Unlike the portrait ivNextPlayback, this view is only stored and gets no click listener,
        // so taps on it do not reach onViewClicked through this binding.
        target.ivNextPlaybackLand = Utils.findRequiredViewAsType(source, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand'", ImageView.class);
        // Requires a LinearLayout, whereas the portrait containerOtherPlayback accepts any View.
        target.containerOtherPlaybackLand = Utils.findRequiredViewAsType(source, R.id.containerOtherPlaybackLand, "field 'containerOtherPlaybackLand'", LinearLayout.class);
        // Landscape counterpart of ivSeeHistoryBuyCloud, with its own debounced listener.
        view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand' and method 'onViewClicked'");
        target.ivSeeHistoryBuyCloudLand = Utils.castView(view, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand'", ImageView.class);
        view7f0a05ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSeeHistoryLand = Utils.findRequiredViewAsType(source, R.id.tvSeeHistoryLand, "field 'tvSeeHistoryLand'", TextView.class);
        target.containerPlaybackLand = Utils.findRequiredView(source, R.id.containerPlaybackLand, "field 'containerPlaybackLand'");
        // Second timer shaft for landscape; both timerShaftPortrait and timerShaftLand are held at
        // the same time.
        target.timerShaftLand = Utils.findRequiredViewAsType(source, R.id.timerShaftLand, "field 'timerShaftLand'", UtcTimerShaft.class);
        target.containerOperationLand = Utils.findRequiredView(source, R.id.containerOperationLand, "field 'containerOperationLand'");
        // As with containerCtrlPortrait, only ViewGroup is required.
        target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", ViewGroup.class);
        // Landscape controls are plain ImageViews, not the custom icon widgets used in portrait,
        // so they need different layout types.
        view = Utils.findRequiredView(source, R.id.ivRecordLand, "field 'ivRecordLand' and method 'onViewClicked'");
        target.ivRecordLand = Utils.castView(view, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
        view7f0a059e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSnapShotLand, "field 'ivSnapShotLand' and method 'onViewClicked'");
        target.ivSnapShotLand = Utils.castView(view, R.id.ivSnapShotLand, "field 'ivSnapShotLand'", ImageView.class);
        view7f0a05ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAlarmLand, "field 'ivAlarmLand' and method 'onViewClicked'");
        target.ivAlarmLand = Utils.castView(view, R.id.ivAlarmLand, "field 'ivAlarmLand'", ImageView.class);
        view7f0a0519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTalkLand, "field 'ivTalkLand' and method 'onViewClicked'");
        target.ivTalkLand = Utils.castView(view, R.id.ivTalkLand, "field 'ivTalkLand'", ImageView.class);
        view7f0a05d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAudioLand, "field 'ivAudioLand' and method 'onViewClicked'");
        target.ivAudioLand = Utils.castView(view, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
        view7f0a051f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ivCloudSaveLand has no portrait counterpart in this binding.
        view = Utils.findRequiredView(source, R.id.ivCloudSaveLand, "field 'ivCloudSaveLand' and method 'onViewClicked'");
        target.ivCloudSaveLand = Utils.castView(view, R.id.ivCloudSaveLand, "field 'ivCloudSaveLand'", ImageView.class);
        view7f0a0530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Stored without a listener; its close and save buttons are bound for clicks only, near
        // the end of the constructor.
        target.containerPlaybackSave = Utils.findRequiredView(source, R.id.containerPlaybackSave, "field 'containerPlaybackSave'");
        // Second full-screen button, separate from btnPlayFullScreenPortrait; both report to the
        // same handler, which sees different view objects.
        view = Utils.findRequiredView(source, R.id.btnPlayFullScreen, "field 'btnPlayFullScreen' and method 'onViewClicked'");
        target.btnPlayFullScreen = Utils.castView(view, R.id.btnPlayFullScreen, "field 'btnPlayFullScreen'", ImageView.class);
        view7f0a0134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The container is stored only; its three buttons below each get a listener.
        target.containerPlaybackController = Utils.findRequiredView(source, R.id.containerPlaybackController, "field 'containerPlaybackController'");
        // btnPlaybackPre, btnPlaybackRestartOrStop and btnPlaybackNext share the debounce flag, so
        // quick taps across them count as one.
        view = Utils.findRequiredView(source, R.id.btnPlaybackPre, "field 'btnPlaybackPre' and method 'onViewClicked'");
        target.btnPlaybackPre = Utils.castView(view, R.id.btnPlaybackPre, "field 'btnPlaybackPre'", ImageView.class);
        view7f0a0137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPlaybackRestartOrStop, "field 'btnPlaybackRestartOrStop' and method 'onViewClicked'");
        target.btnPlaybackRestartOrStop = Utils.castView(view, R.id.btnPlaybackRestartOrStop, "field 'btnPlaybackRestartOrStop'", ImageView.class);
        view7f0a0138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPlaybackNext, "field 'btnPlaybackNext' and method 'onViewClicked'");
        target.btnPlaybackNext = Utils.castView(view, R.id.btnPlaybackNext, "field 'btnPlaybackNext'", ImageView.class);
        view7f0a0136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A text view that is both stored and clickable.
        view = Utils.findRequiredView(source, R.id.tvCameraNameLand, "field 'tvCameraNameLand' and method 'onViewClicked'");
        target.tvCameraNameLand = Utils.castView(view, R.id.tvCameraNameLand, "field 'tvCameraNameLand'", TextView.class);
        view7f0a0ada = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Requires a RelativeLayout, and the whole container gets a click listener, not only its
        // children.
        view = Utils.findRequiredView(source, R.id.deviceListContainer, "field 'deviceListContainer' and method 'onViewClicked'");
        target.deviceListContainer = Utils.castView(view, R.id.deviceListContainer, "field 'deviceListContainer'", RelativeLayout.class);
        view7f0a0330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Stored only; text and list contents are filled by the activity.
        target.tvCurrentDeviceName = Utils.findRequiredViewAsType(source, R.id.tvCurrentDeviceName, "field 'tvCurrentDeviceName'", TextView.class);
        target.rvDeviceListLand = Utils.findRequiredViewAsType(source, R.id.rvDeviceListLand, "field 'rvDeviceListLand'", RecyclerView.class);
        // Typed as plain View, so any widget class is accepted.
        target.vPlayerBg = Utils.findRequiredView(source, R.id.vPlayerBg, "field 'vPlayerBg'");
        // Stored only, with no listener.
        target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
        target.tvBitrate = Utils.findRequiredViewAsType(source, R.id.tvBitrate, "field 'tvBitrate'", TextView.class);
        // Typed as plain View; btnLpDeviceRestart and tvLpDeviceRestartTip further down are bound
        // for clicks only.
        target.containerLpDeviceController = Utils.findRequiredView(source, R.id.containerLpDeviceController, "field 'containerLpDeviceController'");
        // From here down to the gesture arrows, views are stored with no listener.
        target.ivPanelComponent = Utils.findRequiredViewAsType(source, R.id.ivPanelComponent, "field 'ivPanelComponent'", ImageView.class);
        target.tvPanelTip = Utils.findRequiredViewAsType(source, R.id.tvPanelTip, "field 'tvPanelTip'", TextView.class);
        // The four gesture arrows are separate required views; missing any one of them fails
        // binding.
        target.ivGestureLeftArrow = Utils.findRequiredViewAsType(source, R.id.ivGestureLeftArrow, "field 'ivGestureLeftArrow'", ImageView.class);
        target.ivGestureTopArrow = Utils.findRequiredViewAsType(source, R.id.ivGestureTopArrow, "field 'ivGestureTopArrow'", ImageView.class);
        target.ivGestureRightArrow = Utils.findRequiredViewAsType(source, R.id.ivGestureRightArrow, "field 'ivGestureRightArrow'", ImageView.class);
        target.ivGestureBottomArrow = Utils.findRequiredViewAsType(source, R.id.ivGestureBottomArrow, "field 'ivGestureBottomArrow'", ImageView.class);
        // Bound for clicks only: the description names just the method, no activity field is set,
        // and the binding keeps the sole reference in view7f0a0570.
        view = Utils.findRequiredView(source, R.id.ivLeftLand, "method 'onViewClicked'");
        view7f0a0570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Click-only binding; unbind reaches this view through view7f0a052f alone.
        view = Utils.findRequiredView(source, R.id.ivCloseIcon, "method 'onViewClicked'");
        view7f0a052f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Click-only binding inside the save area.
        view = Utils.findRequiredView(source, R.id.ivPlaybackSaveClose, "method 'onViewClicked'");
        view7f0a0596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Click-only binding next to btnPlaybackSaveStory; the handler must tell the two apart
        // from the view it receives.
        view = Utils.findRequiredView(source, R.id.btnPlaybackSavePhoto, "method 'onViewClicked'");
        view7f0a0139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Click-only binding; the description string only affects the exception message if the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.btnPlaybackSaveStory, "method 'onViewClicked'");
        view7f0a013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Click-only binding; the activity has no field for this button.
        view = Utils.findRequiredView(source, R.id.btnLpDeviceRestart, "method 'onViewClicked'");
        view7f0a012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A text view bound for clicks only, reporting to the same handler as the button above it.
        view = Utils.findRequiredView(source, R.id.tvLpDeviceRestartTip, "method 'onViewClicked'");
        view7f0a0b74 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Must run at most once, and only on the thread that owns the views, since it changes their
     * listeners.
     */
    @Override
    public void unbind() {
        // Copied to a local so the instance field can be cleared at once while the activity's
        // fields are still reached through the copy.
        DorbevoPlayActivity target = this.target;
        // The only check against repeated calls; nothing else inspects target before it is used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a later call fails at the guard even if one of the
        // steps below throws.
        this.target = null;

        // Nulling the activity's fields drops its references to the views; code in the activity
        // that reads them afterwards gets null.
        target.playerMenuBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.ivTitleRightIcon = null;
        target.tvLive = null;
        target.containerOperationPortrait = null;
        target.containerCtrlPortrait = null;
        target.tivPhoto = null;
        target.tivTalk = null;
        target.tivRecord = null;
        target.tivSnapShot = null;
        target.tivAudio = null;
        target.ivAudioPlaybackPortrait = null;
        target.tivEvent = null;
        target.tivAlarm = null;
        target.containerDateTimePortrait = null;
        target.dateSelectViewPortrait = null;
        target.ivPlaybackIcon = null;
        // Fields whose names differ from their layout ids, such as ivSwitchCloudSd, are cleared by
        // field name.
        target.ivSwitchCloudSd = null;
        target.ivOtherPlayback = null;
        target.ivNextPlayback = null;
        target.containerOtherPlayback = null;
        target.ivSeeHistoryBuyCloud = null;
        target.tvSeeHistory = null;
        target.containerCloudTipPortrait = null;
        target.btnPlayFullScreenPortrait = null;
        target.containerPlaybackPortrait = null;
        target.rcvPlaybackDetection = null;
        target.timerShaftPortrait = null;
        target.swtllPlaybackDetection = null;
        target.rvDeviceList = null;
        target.containerDateAndPlaybackLand = null;
        target.containerDateTimeLand = null;
        target.dateSelectViewLand = null;
        target.ivSwitchCloudSdLand = null;
        target.ivOtherPlaybackLand = null;
        target.ivNextPlaybackLand = null;
        target.containerOtherPlaybackLand = null;
        target.ivSeeHistoryBuyCloudLand = null;
        target.tvSeeHistoryLand = null;
        target.containerPlaybackLand = null;
        target.timerShaftLand = null;
        target.containerOperationLand = null;
        target.containerCtrlLand = null;
        target.ivRecordLand = null;
        target.ivSnapShotLand = null;
        target.ivAlarmLand = null;
        target.ivTalkLand = null;
        target.ivAudioLand = null;
        target.ivCloudSaveLand = null;
        target.containerPlaybackSave = null;
        target.btnPlayFullScreen = null;
        target.containerPlaybackController = null;
        target.btnPlaybackPre = null;
        target.btnPlaybackRestartOrStop = null;
        target.btnPlaybackNext = null;
        target.tvCameraNameLand = null;
        // deviceListContainer is cleared here, but its listener is removed below through
        // view7f0a0330.
        target.deviceListContainer = null;
        target.tvCurrentDeviceName = null;
        target.rvDeviceListLand = null;
        target.vPlayerBg = null;
        target.tvFps = null;
        target.tvBitrate = null;
        target.containerLpDeviceController = null;
        target.ivPanelComponent = null;
        target.tvPanelTip = null;
        target.ivGestureLeftArrow = null;
        target.ivGestureTopArrow = null;
        target.ivGestureRightArrow = null;
        target.ivGestureBottomArrow = null;

        // The listeners capture the activity through the final constructor parameter, not through
        // this.target, so only removing them stops later clicks from calling onViewClicked on an
        // activity whose fields are now null. Removing them also drops the path from each view
        // back to the activity.
        view7f0a056f.setOnClickListener(null);
        // Each view field is nulled right after its listener is removed, so this object stops
        // holding the view.
        view7f0a056f = null;
        view7f0a0c03.setOnClickListener(null);
        view7f0a0c03 = null;
        view7f0a05a1.setOnClickListener(null);
        view7f0a05a1 = null;
        view7f0a05d9.setOnClickListener(null);
        view7f0a05d9 = null;
        view7f0a0a93.setOnClickListener(null);
        view7f0a0a93 = null;
        view7f0a0a97.setOnClickListener(null);
        view7f0a0a97 = null;
        view7f0a0a94.setOnClickListener(null);
        view7f0a0a94 = null;
        view7f0a0a95.setOnClickListener(null);
        view7f0a0a95 = null;
        view7f0a0a91.setOnClickListener(null);
        view7f0a0a91 = null;
        view7f0a0520.setOnClickListener(null);
        view7f0a0520 = null;
        view7f0a0a92.setOnClickListener(null);
        view7f0a0a92 = null;
        view7f0a0a90.setOnClickListener(null);
        view7f0a0a90 = null;
        // The four portrait playback icon listeners, from ivPlaybackIcon to the switch arrow, are
        // detached in the order they were attached.
        view7f0a0595.setOnClickListener(null);
        view7f0a0595 = null;
        view7f0a0594.setOnClickListener(null);
        view7f0a0594 = null;
        view7f0a0597.setOnClickListener(null);
        view7f0a0597 = null;
        view7f0a0598.setOnClickListener(null);
        view7f0a0598 = null;
        view7f0a05ad.setOnClickListener(null);
        view7f0a05ad = null;
        view7f0a0135.setOnClickListener(null);
        view7f0a0135 = null;
        // The landscape listeners are detached next, in the same order as in the constructor.
        view7f0a05ce.setOnClickListener(null);
        view7f0a05ce = null;
        view7f0a0591.setOnClickListener(null);
        view7f0a0591 = null;
        view7f0a05ae.setOnClickListener(null);
        view7f0a05ae = null;
        view7f0a059e.setOnClickListener(null);
        view7f0a059e = null;
        view7f0a05ba.setOnClickListener(null);
        view7f0a05ba = null;
        view7f0a0519.setOnClickListener(null);
        view7f0a0519 = null;
        view7f0a05d0.setOnClickListener(null);
        view7f0a05d0 = null;
        view7f0a051f.setOnClickListener(null);
        view7f0a051f = null;
        view7f0a0530.setOnClickListener(null);
        view7f0a0530 = null;
        view7f0a0134.setOnClickListener(null);
        view7f0a0134 = null;
        view7f0a0137.setOnClickListener(null);
        view7f0a0137 = null;
        view7f0a0138.setOnClickListener(null);
        view7f0a0138 = null;
        view7f0a0136.setOnClickListener(null);
        view7f0a0136 = null;
        view7f0a0ada.setOnClickListener(null);
        view7f0a0ada = null;
        view7f0a0330.setOnClickListener(null);
        view7f0a0330 = null;
        // Click-only views come last; with their view fields nulled, this binding holds no
        // reference to them.
        view7f0a0570.setOnClickListener(null);
        view7f0a0570 = null;
        view7f0a052f.setOnClickListener(null);
        view7f0a052f = null;
        view7f0a0596.setOnClickListener(null);
        view7f0a0596 = null;
        view7f0a0139.setOnClickListener(null);
        view7f0a0139 = null;
        view7f0a013a.setOnClickListener(null);
        view7f0a013a = null;
        view7f0a012a.setOnClickListener(null);
        view7f0a012a = null;
        // After this line the binding has no target and no views, so it cannot be reused.
        view7f0a0b74.setOnClickListener(null);
        view7f0a0b74 = null;
    }
}
