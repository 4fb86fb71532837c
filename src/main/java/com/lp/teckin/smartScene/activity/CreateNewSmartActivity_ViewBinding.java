/*
 * Looks up the views of a CreateNewSmartActivity layout, stores twelve of them in the activity's
 * fields, and sends clicks on nine views to the activity's single onViewClicked method, which gets
 * the clicked View so it can tell them apart. Every lookup is required, so the constructor has to
 * run after the activity's layout is in place. The view fields keep each view that was given a
 * listener, so unbind can detach every listener, including those on views that have no activity
 * field. unbind clears the fields and the listeners, and it works only once per instance.
 */
package com.lp.teckin.smartScene.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class CreateNewSmartActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind uses a null value to detect a second
     * call.
     */
    private CreateNewSmartActivity target;

    /**
     * Keeps every view that has a click listener, including ivAddTask, clName and clStyle, which
     * are not stored in the activity, so unbind can remove those listeners.
     */
    private View view7f0900a9;
    private View view7f0902d8;
    private View view7f090138;
    private View view7f090133;
    private View view7f09030e;
    private View view7f0901cf;
    private View view7f090121;
    private View view7f090128;
    private View view7f0a0245;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public CreateNewSmartActivity_ViewBinding(CreateNewSmartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, with its description string, when the id
     * is not in source. If a layout edit removes one of these ids, binding fails here and does not
     * leave a null field to fail later.
     */
    public CreateNewSmartActivity_ViewBinding(final CreateNewSmartActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view7f0900a9 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        view7f0902d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tvSceneName, "field 'tvSceneName'", TextView.class);
        target.ivStyle = Utils.findRequiredViewAsType(source, R.id.ivStyle, "field 'ivStyle'", ImageView.class);
        target.rcvCondition = Utils.findRequiredViewAsType(source, R.id.rcvCondition, "field 'rcvCondition'", RecyclerView.class);
        target.rcvTask = Utils.findRequiredViewAsType(source, R.id.rcvTask, "field 'rcvTask'", RecyclerView.class);
        // clEffective is assigned without castView, so the activity field must accept a plain
        // View.
        view = Utils.findRequiredView(source, R.id.clEffective, "field 'clEffective' and method 'onViewClicked'");
        target.clEffective = view;
        view7f090138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddCondition, "field 'ivAddCondition' and method 'onViewClicked'");
        target.ivAddCondition = Utils.castView(view, R.id.ivAddCondition, "field 'ivAddCondition'", ImageView.class);
        view7f0901cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMet, "field 'tvMet' and method 'onViewClicked'");
        target.tvMet = Utils.castView(view, R.id.tvMet, "field 'tvMet'", TextView.class);
        view7f09030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tvEffectiveTime, "field 'tvEffectiveTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivAddTask, clName and clStyle are looked up only to attach listeners; nothing is written
        // to the activity for them.
        view = Utils.findRequiredView(source, R.id.ivAddTask, "method 'onViewClicked'");
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clName, "method 'onViewClicked'");
        view7f090133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clStyle, "method 'onViewClicked'");
        view7f0a0245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateNewSmartActivity target = this.target;
        // A second call gets here with target already null and throws. That makes unbind a
        // one-shot operation.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree; the activity must
        // not use these fields after unbind.
        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvSceneName = null;
        target.ivStyle = null;
        target.rcvCondition = null;
        target.rcvTask = null;
        target.clEffective = null;
        target.ivAddCondition = null;
        target.tvMet = null;
        target.tvEffectiveTime = null;
        target.btnSave = null;

        // Each anonymous listener captures target. Removing the listeners before dropping the
        // references means no bound view keeps the activity reachable after unbind.
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f0902d8.setOnClickListener(null);
        view7f0902d8 = null;
        view7f090138.setOnClickListener(null);
        view7f090138 = null;
        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
        view7f090133.setOnClickListener(null);
        view7f090133 = null;
        view7f0a0245.setOnClickListener(null);
        view7f0a0245 = null;
    }
}
