/*
 * Binds the views of a CreateSceneActivity layout. Only three views are stored in activity fields.
 * Eight other views get debounced click listeners that all forward to the activity's
 * onViewClicked, passing the clicked View. Those eight views are kept here only so unbind can
 * detach their listeners, and unbind can be called once.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class CreateSceneActivity_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already run; a later call to unbind then throws.
     */
    private CreateSceneActivity target;
    /**
     * Each of these holds a view that has a listener but no activity field, so unbind can reach
     * it.
     */
    private View view7f0900a9;
    private View view7f090134;
    private View view7f090182;
    private View view7f09017b;
    private View view7f090162;
    private View view7f09014b;
    private View view7f09019f;
    private View view7f090126;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run first.
     */
    public CreateSceneActivity_ViewBinding(CreateSceneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id makes a required lookup throw IllegalStateException that quotes the description
     * string. Binding therefore fails at once if the layout lacks any of these views.
     */
    public CreateSceneActivity_ViewBinding(final CreateSceneActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // clSetCondition and clSetTask are stored as plain Views, with no cast and no listener;
        // unbind only nulls them.
        target.clSetCondition = Utils.findRequiredView(source, R.id.clSetCondition, "field 'clSetCondition'");
        target.clSetTask = Utils.findRequiredView(source, R.id.clSetTask, "field 'clSetTask'");
        // ivLeft is looked up here only to attach a listener; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        view7f0900a9 = view;
        // All eight listeners call the same onViewClicked, so that method has to tell the views
        // apart from the View it receives. A new clickable view added here needs matching handling
        // there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clLaunch, "method 'onViewClicked'");
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clWeather, "method 'onViewClicked'");
        view7f090182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clSchedule, "method 'onViewClicked'");
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clDeviceChange, "method 'onViewClicked'");
        view7f090162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clRunDevice, "method 'onViewClicked'");
        view7f09014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clSelectSmart, "method 'onViewClicked'");
        view7f09019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clDelay, "method 'onViewClicked'");
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateSceneActivity target = this.target;
        // Reached on a repeated call, after the first call has cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not read these three fields after unbind.
        target.tvTitle = null;
        target.clSetCondition = null;
        target.clSetTask = null;

        // The listeners capture target, so they are removed before the view references are
        // dropped; otherwise the views would keep the activity reachable.
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f090182.setOnClickListener(null);
        view7f090182 = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090162.setOnClickListener(null);
        view7f090162 = null;
        view7f09014b.setOnClickListener(null);
        view7f09014b = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
    }
}
