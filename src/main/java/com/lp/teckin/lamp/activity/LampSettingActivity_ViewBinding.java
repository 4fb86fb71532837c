/*
 * Binds the views of a lamp settings screen to fields of a LampSettingActivity and routes their
 * clicks to that activity's single onViewClick method. The constructor looks up each view by id
 * under one root view, stores it on the activity, and for clickable views also keeps its own
 * reference and attaches a debouncing click listener. The unbind method reverses this: it clears
 * the activity's fields, detaches every listener and drops the stored views. Construction must
 * come first, and unbind may run only once per instance.
 */
package com.lp.teckin.lamp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.FButton;

/**
 * Holds the only link from the clickable views back to the activity, through the listeners it
 * attaches, so unbind is what breaks that link.
 */
public class LampSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its marker that bindings
     * were already cleared.
     */
    private LampSettingActivity target;

    /**
     * Each of these fields keeps a view that received a listener, so unbind can detach it later,
     * including views the activity has no field for.
     */
    private View view7f0a02ba;
    private View view7f0a02d0;
    private View view7f0a02b0;
    private View view7f0a0b28;
    private View view7f0a010c;
    private View view7f0a056f;
    private View view7f0a06db;
    private View view7f0a06dc;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the required lookups fail.
     */
    public LampSettingActivity_ViewBinding(LampSettingActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source, with the quoted description
     * naming the field or method, so one missing view stops the whole binding.
     */
    public LampSettingActivity_ViewBinding(final LampSettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View containerNickname = Utils.findRequiredView(source, R.id.containerNickname, "field 'containerNickname' and method 'onViewClick'");
        target.containerNickname = containerNickname;
        view7f0a02ba = containerNickname;
        // Every listener here calls the same onViewClick, so that method has to tell the clicked
        // view apart by the view it is passed.
        containerNickname.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.nameDivider = Utils.findRequiredView(source, R.id.name_divider, "field 'nameDivider'");
        View containerSharing = Utils.findRequiredView(source, R.id.containerSharing, "field 'containerSharing' and method 'onViewClick'");
        target.containerSharing = containerSharing;
        view7f0a02d0 = containerSharing;
        containerSharing.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.shareDivider = Utils.findRequiredView(source, R.id.share_divider, "field 'shareDivider'");
        View containerInformation = Utils.findRequiredView(source, R.id.containerInformation, "field 'containerInformation' and method 'onViewClick'");
        target.containerInformation = containerInformation;
        view7f0a02b0 = containerInformation;
        containerInformation.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.infoDivider = Utils.findRequiredView(source, R.id.info_divider, "field 'infoDivider'");
        // The firmware container gets no listener; the click for the firmware row is wired on
        // tvFirmware below.
        target.containerFirmware = Utils.findRequiredView(source, R.id.containerFirmware, "field 'containerFirmware'");
        // Looked up as a plain View first and then cast, so the same object can be stored as a
        // TextView and also get the listener; a view of the wrong type fails in the cast.
        View tvFirmware = Utils.findRequiredView(source, R.id.tvFirmware, "field 'tvFirmware' and method 'onViewClick'");
        target.tvFirmware = Utils.castView(tvFirmware, R.id.tvFirmware, "field 'tvFirmware'", TextView.class);
        view7f0a0b28 = tvFirmware;
        tvFirmware.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvCurrentFirmware = Utils.findRequiredViewAsType(source, R.id.tvCurrentFirmware, "field 'tvCurrentFirmware'", TextView.class);
        target.firwareDivider = Utils.findRequiredView(source, R.id.firmware_divider, "field 'firwareDivider'");
        View btnDeviceRemove = Utils.findRequiredView(source, R.id.btnDeviceRemove, "field 'btnDeviceRemove' and method 'onViewClick'");
        target.btnDeviceRemove = Utils.castView(btnDeviceRemove, R.id.btnDeviceRemove, "field 'btnDeviceRemove'", FButton.class);
        view7f0a010c = btnDeviceRemove;
        btnDeviceRemove.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvResetFactory = Utils.findRequiredViewAsType(source, R.id.tvResetFactory, "field 'tvResetFactory'", TextView.class);
        // ivLeft and the next views only get a click handler and are never stored on the activity,
        // so the field below is their sole holder here.
        View ivLeft = Utils.findRequiredView(source,R.id.ivLeft,"method 'onViewClick'");
        view7f0a056f = ivLeft;
        ivLeft.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View llSupportAlexa = Utils.findRequiredView(source,R.id.llSupportAlexa,"method 'onViewClick'");
        view7f0a06db = llSupportAlexa;
        llSupportAlexa.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View llSupportGoogle = Utils.findRequiredView(source,R.id.llSupportGoogle,"method 'onViewClick'");
        view7f0a06dc = llSupportGoogle;
        llSupportGoogle.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View llCreateGroup = Utils.findRequiredView(source,R.id.containerCreateGroup,"method 'onViewClick'");
        // The field view7f0a0299 is declared after the constructor, which Java allows; it is set
        // and cleared like the other listener fields.
        view7f0a0299 = llCreateGroup;
        llCreateGroup.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

    }
    private View view7f0a0299;

    @Override
    public void unbind() {
        LampSettingActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if(target!=null){
            this.target = null;
            // Nulling the activity's fields lets the view tree be released even while the activity
            // object lives on.
            target.tvTitle = null;
            target.containerNickname = null;
            target.tvNickName = null;
            target.nameDivider = null;
            target.containerSharing = null;
            target.shareDivider = null;
            target.containerInformation = null;
            target.infoDivider = null;
            target.containerFirmware = null;
            target.tvFirmware = null;
            target.tvCurrentFirmware = null;
            target.firwareDivider = null;
            target.btnDeviceRemove = null;
            target.tvResetFactory = null;

            // Listeners are removed before each reference is dropped because each anonymous
            // listener captures target and would otherwise keep it reachable from the view.
            view7f0a02ba.setOnClickListener(null);
            view7f0a02ba = null;
            view7f0a02d0.setOnClickListener(null);
            view7f0a02d0 = null;
            view7f0a02b0.setOnClickListener(null);
            view7f0a02b0 = null;
            view7f0a0b28.setOnClickListener(null);
            view7f0a0b28 = null;
            view7f0a010c.setOnClickListener(null);
            view7f0a010c = null;
            view7f0a056f.setOnClickListener(null);
            view7f0a056f = null;
            view7f0a06db.setOnClickListener(null);
            view7f0a06db = null;
            view7f0a06dc.setOnClickListener(null);
            view7f0a06dc = null;
            view7f0a0299.setOnClickListener(null);
            view7f0a0299 = null;
        }else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
