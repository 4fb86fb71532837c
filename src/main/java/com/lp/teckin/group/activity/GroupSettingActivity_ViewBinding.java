/*
 * Binds a GroupSettingActivity's layout to its fields and click handler, using ButterKnife's
 * Unbinder contract. The constructor looks up four TextViews and assigns them to the activity,
 * then gives five views debouncing click listeners that all call the activity's onViewClick. The
 * binding keeps the target and those five views so that unbind can detach the listeners and null
 * the fields. unbind works once; a second call throws.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which later uses the null to detect a repeated call.
     */
    private GroupSettingActivity target;

    /**
     * Kept only so unbind can remove this view's listener, like the other four view fields.
     */
    private View view7f0a056f;

    private View view7f0a02a6;

    private View view7f0a02a5;

    private View view7f0a02a7;

    private View view7f0a011a;

    public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
        // Searches the whole window's decor view, so the content view must already be set, or each
        // required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing or is not a TextView; the quoted description names the field
        // in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
        target.tvGroupDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvGroupDeviceNum, "field 'tvGroupDeviceNum'", TextView.class);
        target.tvGroupSchedule = Utils.findRequiredViewAsType(source, R.id.tvGroupSchedule, "field 'tvGroupSchedule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
        view7f0a056f = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap runs onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passing the clicked view lets one handler serve all five views.
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerGroupName, "method 'onViewClick'");
        view7f0a02a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerGroupManageDevice, "method 'onViewClick'");
        view7f0a02a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.containerGroupSchedule, "method 'onViewClick'");
        view7f0a02a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGroupRemove, "method 'onViewClick'");
        view7f0a011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GroupSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvGroupName = null;
        target.tvGroupDeviceNum = null;
        target.tvGroupSchedule = null;

        // Removing the listeners drops their references to the activity, so views that outlive it
        // do not keep it reachable.
        view7f0a056f.setOnClickListener(null);
        view7f0a056f = null;
        view7f0a02a6.setOnClickListener(null);
        view7f0a02a6 = null;
        view7f0a02a5.setOnClickListener(null);
        view7f0a02a5 = null;
        view7f0a02a7.setOnClickListener(null);
        view7f0a02a7 = null;
        view7f0a011a.setOnClickListener(null);
        view7f0a011a = null;
    }
}
