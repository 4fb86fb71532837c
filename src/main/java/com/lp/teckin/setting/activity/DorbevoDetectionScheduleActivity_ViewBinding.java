/*
 * Connects a DorbevoDetectionScheduleActivity's view fields and click handling to views found by
 * id under a root view, and later undoes it. The constructor fills each field from the layout and
 * sends clicks on ivRight and ivLeft to the activity's onViewClick through debouncing listeners.
 * unbind clears those fields and detaches both listeners, and works only once per binding.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DorbevoDetectionScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DorbevoDetectionScheduleActivity target;

    /**
     * Held only so unbind can detach the click listeners; ivLeft has no activity field of its own.
     */
    private View ivRightView;
    private View ivLeftView;

    public DorbevoDetectionScheduleActivity_ViewBinding(DorbevoDetectionScheduleActivity activity) {
        // Binds against the window's decor view, so every id below must exist in the activity's
        // current content.
        this(activity, activity.getWindow().getDecorView());
    }

    public DorbevoDetectionScheduleActivity_ViewBinding(DorbevoDetectionScheduleActivity target, View source) {
        this.target = target;

        // Throws if the id is missing, naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onViewClick, so it must tell the two buttons apart
                // by v.
                target.onViewClick(v);
            }
        });
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.btnDetectionScheduleOption = Utils.findRequiredViewAsType(source, R.id.btnDetectionScheduleOption, "field 'btnDetectionScheduleOption'", TextView.class);
        target.rcvDetectionSchedule = Utils.findRequiredViewAsType(source, R.id.rcvDetectionSchedule, "field 'rcvDetectionSchedule'", RecyclerView.class);
        target.tvDetectionScheduleTip = Utils.findRequiredViewAsType(source, R.id.tvDetectionScheduleTip, "field 'tvDetectionScheduleTip'", TextView.class);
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
        DorbevoDetectionScheduleActivity target = this.target;
        // A repeated unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.ivDeviceIcon = null;
        target.tvDeviceName = null;
        target.btnDetectionScheduleOption = null;
        target.rcvDetectionSchedule = null;
        target.tvDetectionScheduleTip = null;

        // Removing the listeners drops their captured reference to the activity.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
