/*
 * Binds the device settings screen's views onto DeviceSettingActivity's fields and sends clicks on
 * eleven of those views to the activity's onViewClick. The constructor looks up each view by
 * resource id under a root view and writes it into the activity. For each clickable view it
 * installs a debouncing listener and keeps its own reference to the view. unbind later clears the
 * activity's fields and detaches those listeners. Binding needs the layout to exist already, and
 * unbind may run only once per binder.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.suke.widget.SwitchButton;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private DeviceSettingActivity target;

    /**
     * Click sources are kept here, apart from the activity's fields, so unbind can still reach
     * them. Four of them (ivLeft, llSupportAlexa, llSupportGoogle, containerCreateGroup) have no
     * field on the activity at all.
     */
    private View containerNicknameView;
    private View containerSharingView;
    private View containerResetStateView;
    private View containerThirdControlView;
    private View containerInformationView;
    private View tvFirmwareView;
    private View btnDeviceRemoveView;
    private View ivLeftView;
    private View llSupportAlexaView;
    private View llSupportGoogleView;
    private View containerCreateGroupView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set;
     * otherwise the first required lookup finds nothing and throws.
     */
    public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each id is looked up under source in the order below. A missing id throws
     * IllegalStateException whose message carries the quoted description, and listeners installed
     * before the failing lookup stay attached.
     */
    public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        View view;
        // The description names both the field and the method, so an error about a missing view
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.containerNickname, "field 'containerNickname' and method 'onViewClick'");
        target.containerNickname = view;
        containerNicknameView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
        // then calls doClick. Every listener here calls the same onViewClick with the clicked
        // view, so the activity has only v to tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.ivNickNameArrow = Utils.findRequiredViewAsType(source, R.id.ivNickNameArrow, "field 'ivNickNameArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.containerSharing, "field 'containerSharing' and method 'onViewClick'");
        target.containerSharing = view;
        containerSharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerResetState, "field 'containerResetState' and method 'onViewClick'");
        target.containerResetState = view;
        containerResetStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Dividers and plain containers are bound as View with no type check, so any view class in
        // the layout is accepted for them.
        target.resetState_divider = Utils.findRequiredView(source, R.id.resetState_divider, "field 'resetState_divider'");
        target.tvResetState = Utils.findRequiredViewAsType(source, R.id.tvResetState, "field 'tvResetState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.containerThirdControl, "field 'containerThirdControl' and method 'onViewClick'");
        target.containerThirdControl = view;
        containerThirdControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The switches must be SwitchButton instances in the layout, or the typed lookup throws
        // with the quoted description.
        target.btnLightStateSwitch = Utils.findRequiredViewAsType(source, R.id.btnLightStateSwitch, "field 'btnLightStateSwitch'", SwitchButton.class);
        target.containerChildrenLock = Utils.findRequiredView(source, R.id.containerChildrenLock, "field 'containerChildrenLock'");
        target.btnChildLockSwitch = Utils.findRequiredViewAsType(source, R.id.btnChildLockSwitch, "field 'btnChildLockSwitch'", SwitchButton.class);
        target.childLock_divider = Utils.findRequiredView(source, R.id.childLock_divider, "field 'childLock_divider'");
        target.containerLightState = Utils.findRequiredView(source, R.id.containerLightState, "field 'containerLightState'");
        view = Utils.findRequiredView(source, R.id.containerInformation, "field 'containerInformation' and method 'onViewClick'");
        target.containerInformation = view;
        containerInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.containerFirmware = Utils.findRequiredView(source, R.id.containerFirmware, "field 'containerFirmware'");
        // tvFirmware is both a field and a click source. The raw view is found once and cast to
        // TextView for the activity field, and the uncast reference is kept for unbind; a view
        // that is not a TextView makes castView throw.
        view = Utils.findRequiredView(source, R.id.tvFirmware, "field 'tvFirmware' and method 'onViewClick'");
        target.tvFirmware = Utils.castView(view, R.id.tvFirmware, "field 'tvFirmware'", TextView.class);
        tvFirmwareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvCurrentFirmware = Utils.findRequiredViewAsType(source, R.id.tvCurrentFirmware, "field 'tvCurrentFirmware'", TextView.class);
        target.nameDivider = Utils.findRequiredView(source, R.id.name_divider, "field 'nameDivider'");
        target.shareDivider = Utils.findRequiredView(source, R.id.share_divider, "field 'shareDivider'");
        target.infoDivider = Utils.findRequiredView(source, R.id.info_divider, "field 'infoDivider'");
        target.firwareDivider = Utils.findRequiredView(source, R.id.firmware_divider, "field 'firwareDivider'");
        view = Utils.findRequiredView(source, R.id.btnDeviceRemove, "field 'btnDeviceRemove' and method 'onViewClick'");
        // Same pattern as tvFirmware: the field gets the view cast to FButton, and the binder
        // keeps the plain View so it can remove the listener later.
        target.btnDeviceRemove = Utils.castView(view, R.id.btnDeviceRemove, "field 'btnDeviceRemove'", FButton.class);
        btnDeviceRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvResetFactory = Utils.findRequiredViewAsType(source, R.id.tvResetFactory, "field 'tvResetFactory'", TextView.class);
        // Bound only for its click; the description names no field, and the activity gets no
        // reference to this view.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSupportAlexa, "method 'onViewClick'");
        llSupportAlexaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSupportGoogle, "method 'onViewClick'");
        llSupportGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerCreateGroup, "method 'onViewClick'");
        containerCreateGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references into the view hierarchy.
        target.tvTitle = null;
        target.ivRight = null;
        target.containerNickname = null;
        target.tvNickName = null;
        target.ivNickNameArrow = null;
        target.containerSharing = null;
        target.containerResetState = null;
        target.resetState_divider = null;
        target.tvResetState = null;
        target.containerLightState = null;
        target.btnLightStateSwitch = null;
        target.containerChildrenLock = null;
        target.btnChildLockSwitch = null;
        target.childLock_divider = null;
        target.containerThirdControl = null;
        target.containerInformation = null;
        target.containerFirmware = null;
        target.tvFirmware = null;
        target.tvCurrentFirmware = null;
        target.nameDivider = null;
        target.shareDivider = null;
        target.infoDivider = null;
        target.firwareDivider = null;
        target.btnDeviceRemove = null;
        target.tvResetFactory = null;

        // The anonymous listeners captured the activity at binding time. Setting each listener to
        // null breaks that link from the views back to the activity, which clearing the fields
        // alone would not do.
        containerNicknameView.setOnClickListener(null);
        containerNicknameView = null;
        containerSharingView.setOnClickListener(null);
        containerSharingView = null;
        containerResetStateView.setOnClickListener(null);
        containerResetStateView = null;
        containerThirdControlView.setOnClickListener(null);
        containerThirdControlView = null;
        containerInformationView.setOnClickListener(null);
        containerInformationView = null;
        tvFirmwareView.setOnClickListener(null);
        tvFirmwareView = null;
        btnDeviceRemoveView.setOnClickListener(null);
        btnDeviceRemoveView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        llSupportAlexaView.setOnClickListener(null);
        llSupportAlexaView = null;
        llSupportGoogleView.setOnClickListener(null);
        llSupportGoogleView = null;
        containerCreateGroupView.setOnClickListener(null);
        containerCreateGroupView = null;
    }
}
