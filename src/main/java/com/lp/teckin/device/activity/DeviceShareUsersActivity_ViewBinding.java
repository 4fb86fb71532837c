/*
 * Binds the share-users screen: the title, the RecyclerView of users and the add-share button from
 * DeviceShareUsersActivity's layout go into the activity's fields. Clicks on the add button and on
 * ivLeft reach the activity's onViewClick through debouncing listeners. unbind clears the three
 * fields and then detaches both listeners; a second call throws.
 */
package com.lp.teckin.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class DeviceShareUsersActivity_ViewBinding implements Unbinder {
    private DeviceShareUsersActivity target;

    private View btnAddDeviceShareView;
    /**
     * ivLeft has no activity field, so this reference is the only way unbind can reach it to
     * remove its listener.
     */
    private View ivLeftView;

    public DeviceShareUsersActivity_ViewBinding(DeviceShareUsersActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceShareUsersActivity_ViewBinding(final DeviceShareUsersActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rcvShareUsers = Utils.findRequiredViewAsType(source, R.id.rcvShareUsers, "field 'rcvShareUsers'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAddDeviceShare, "field 'btnAddDeviceShare' and method 'onViewClick'");
        // Found as a raw view and then cast to Button for the field; the uncast view is kept so
        // unbind can detach its listener.
        target.btnAddDeviceShare = Utils.castView(view, R.id.btnAddDeviceShare, "field 'btnAddDeviceShare'", Button.class);
        btnAddDeviceShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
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
        DeviceShareUsersActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcvShareUsers = null;
        target.btnAddDeviceShare = null;

        btnAddDeviceShareView.setOnClickListener(null);
        btnAddDeviceShareView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
