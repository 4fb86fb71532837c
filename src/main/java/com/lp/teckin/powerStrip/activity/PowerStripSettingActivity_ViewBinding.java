/*
 * Builds and tears down the view wiring for the strip settings screen. The one-argument
 * constructor passes the window's decor view to the two-argument one. That constructor looks up
 * each id and stores the view in the activity's field. For the eleven clickable views it also
 * keeps the view in this binder and attaches a listener that calls onViewClick. The activity then
 * works only through its own fields; the binder's View fields exist for unbind, which nulls the
 * activity's fields and detaches listeners through the views it kept.
 */
package com.lp.teckin.powerStrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;
import com.suke.widget.SwitchButton;

/**
 * Wires the strip settings layout into PowerStripSettingActivity's fields and sends every click
 * to its single onViewClick. Every lookup is required, so a layout without one of these ids fails
 * here at bind time. unbind reverses each step and may run once.
 */
public class PowerStripSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that null is what marks
     * the bindings as cleared.
     */
    private PowerStripSettingActivity target;

    /** Views with a click listener, kept so unbind can remove the listeners. */
    private View containerNicknameView;
    private View containerInformationView;
    private View btnDeviceRemoveView;
    private View tvFirmwareView;
    private View containerFirmwareView;
    private View containerResetStateView;
    private View containerSharingView;
    private View ivLeftView;
    private View containerCreateGroupView;
    private View llSupportAlexaView;
    private View llSupportGoogleView;

    public PowerStripSettingActivity_ViewBinding(PowerStripSettingActivity target) {
        // The decor view is the window's root, so lookups search the whole window; setContentView
        // has to have run before this, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public PowerStripSettingActivity_ViewBinding(final PowerStripSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class; the quoted text names the field in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.btnChildLockSwitch = Utils.findRequiredViewAsType(source, R.id.btnChildLockSwitch, "field 'btnChildLockSwitch'", SwitchButton.class);
        // The local view is reused for each clickable id: the same object goes to the activity's
        // field and to the binder field that unbind later uses to remove the listener.
        view = Utils.findRequiredView(source, R.id.containerNickname, "field 'containerNickname' and method 'onViewClick'");
        target.containerNickname = view;
        containerNicknameView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and turns it back on with a post to the main loop, so two taps landing together, even on
        // different rows, give one onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same onViewClick and passes the clicked view, so
                // the activity has to tell the rows apart by the view's id.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerInformation, "field 'containerInformation' and method 'onViewClick'");
        target.containerInformation = view;
        containerInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDeviceRemove, "field 'btnDeviceRemove' and method 'onViewClick'");
        // Unlike the container rows, this field is typed FButton, so castView checks the found
        // view's class and throws if the layout holds a different widget under this id.
        target.btnDeviceRemove = Utils.castView(view, R.id.btnDeviceRemove, "field 'btnDeviceRemove'", FButton.class);
        btnDeviceRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFirmware, "field 'tvFirmware' and method 'onViewClick'");
        // Both tvFirmware and containerFirmware get listeners, so the firmware text and its row
        // each reach onViewClick with their own id.
        target.tvFirmware = Utils.castView(view, R.id.tvFirmware, "field 'tvFirmware'", TextView.class);
        tvFirmwareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.containerFirmware, "field 'containerFirmware' and method 'onViewClick'");
        target.containerFirmware = view;
        containerFirmwareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // containerChildrenLock, like containerLightState, containerThirdControl and the dividers,
        // gets a field only and no listener; such rows are held as plain View, so no class is
        // checked for them.
        target.containerChildrenLock = Utils.findRequiredView(source, R.id.containerChildrenLock, "field 'containerChildrenLock'");
        target.ivNickNameArrow = Utils.findRequiredViewAsType(source, R.id.ivNickNameArrow, "field 'ivNickNameArrow'", ImageView.class);
        target.containerLightState = Utils.findRequiredView(source, R.id.containerLightState, "field 'containerLightState'");
        target.btnLightStateSwitch = Utils.findRequiredViewAsType(source, R.id.btnLightStateSwitch, "field 'btnLightStateSwitch'", SwitchButton.class);
        target.tvCurrentFirmware = Utils.findRequiredViewAsType(source, R.id.tvCurrentFirmware, "field 'tvCurrentFirmware'", TextView.class);
        target.tvResetFactory = Utils.findRequiredViewAsType(source, R.id.tvResetFactory, "field 'tvResetFactory'", TextView.class);
        target.rvNameList = Utils.findRequiredViewAsType(source, R.id.rvNameList, "field 'rvNameList'", RecyclerView.class);
        target.tvResetState = Utils.findRequiredViewAsType(source, R.id.tvResetState, "field 'tvResetState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.containerResetState, "field 'containerResetState' and method 'onViewClick'");
        target.containerResetState = view;
        containerResetStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerSharing, "field 'containerSharing' and method 'onViewClick'");
        target.containerSharing = view;
        containerSharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.containerThirdControl = Utils.findRequiredView(source, R.id.containerThirdControl, "field 'containerThirdControl'");
        target.resetState_divider = Utils.findRequiredView(source, R.id.resetState_divider, "field 'resetState_divider'");
        // Field and id names differ on these lines: name_divider fills nameDivider, info_divider
        // infoDivider, share_divider shareDivider, and firmware_divider fills firwareDivider as
        // spelled; renaming a field or id means changing both sides here.
        target.nameDivider = Utils.findRequiredView(source, R.id.name_divider, "field 'nameDivider'");
        target.infoDivider = Utils.findRequiredView(source, R.id.info_divider, "field 'infoDivider'");
        target.shareDivider = Utils.findRequiredView(source, R.id.share_divider, "field 'shareDivider'");
        target.firwareDivider = Utils.findRequiredView(source, R.id.firmware_divider, "field 'firwareDivider'");
        target.childLock_divider = Utils.findRequiredView(source, R.id.childLock_divider, "field 'childLock_divider'");
        target.rv_divider = Utils.findRequiredView(source, R.id.rv_divider, "field 'rv_divider'");
        // The last four clickable ids have no field in the activity, only a listener, which is why
        // their lookup message mentions the method alone; the binder's own field is the only
        // reference kept.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
        ivLeftView = view;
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
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared before any other work, so a second
        // unbind finds null and throws instead of running on a half-cleared activity.
        PowerStripSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field goes back to null, so activity code that runs after unbind and touches these
        // views fails with a NullPointerException rather than working on a stale layout.
        target.tvTitle = null;
        target.tvNickName = null;
        target.btnChildLockSwitch = null;
        target.containerNickname = null;
        target.containerInformation = null;
        target.btnDeviceRemove = null;
        target.tvFirmware = null;
        target.ivRight = null;
        target.containerFirmware = null;
        target.containerChildrenLock = null;
        target.ivNickNameArrow = null;
        target.containerLightState = null;
        target.btnLightStateSwitch = null;
        target.tvCurrentFirmware = null;
        target.tvResetFactory = null;
        target.rvNameList = null;
        target.tvResetState = null;
        target.containerResetState = null;
        target.containerSharing = null;
        target.containerThirdControl = null;
        target.resetState_divider = null;
        target.nameDivider = null;
        target.infoDivider = null;
        target.shareDivider = null;
        target.firwareDivider = null;
        target.childLock_divider = null;
        target.rv_divider = null;

        // The listeners captured the activity itself, not this binder's field, so without
        // detaching them a late click would still call onViewClick on an activity whose fields are
        // now null.
        containerNicknameView.setOnClickListener(null);
        containerNicknameView = null;
        containerInformationView.setOnClickListener(null);
        containerInformationView = null;
        btnDeviceRemoveView.setOnClickListener(null);
        btnDeviceRemoveView = null;
        tvFirmwareView.setOnClickListener(null);
        tvFirmwareView = null;
        containerFirmwareView.setOnClickListener(null);
        containerFirmwareView = null;
        containerResetStateView.setOnClickListener(null);
        containerResetStateView = null;
        containerSharingView.setOnClickListener(null);
        containerSharingView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        containerCreateGroupView.setOnClickListener(null);
        containerCreateGroupView = null;
        llSupportAlexaView.setOnClickListener(null);
        llSupportAlexaView = null;
        llSupportGoogleView.setOnClickListener(null);
        llSupportGoogleView = null;
    }
}
