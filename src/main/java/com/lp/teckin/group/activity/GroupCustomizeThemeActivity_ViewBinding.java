/*
 * Sets GroupCustomizeThemeActivity's view fields and click handlers from a root view, and clears
 * them again. The constructor looks up each required view by id, casts it to the field's type, and
 * routes clicks on ivLeft, ivRight and cslRoot to onViewClick through DebouncingOnClickListener.
 * The views that get a click handler are kept in fields so that unbind can detach their listeners.
 */
package com.lp.teckin.group.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;

public class GroupCustomizeThemeActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private GroupCustomizeThemeActivity target;

    private View view7f0a056f;
    private View view7f0a05a1;
    private View view7f0a0306;

    public GroupCustomizeThemeActivity_ViewBinding(GroupCustomizeThemeActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public GroupCustomizeThemeActivity_ViewBinding(final GroupCustomizeThemeActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and the method in the error that is raised when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClick'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view7f0a056f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        view7f0a05a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorWheelPalette.class);
        target.npbBrightBar = Utils.findRequiredViewAsType(source, R.id.npbBrightBar, "field 'npbBrightBar'", DorbevoProgressbar.class);
        target.npbSaturationBar = Utils.findRequiredViewAsType(source, R.id.npbSaturationBar, "field 'npbSaturationBar'", DorbevoProgressbar.class);
        // cslRoot has a click handler but no field, so only its view reference is kept.
        view = Utils.findRequiredView(source, R.id.cslRoot, "method 'onViewClick'");
        view7f0a0306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupCustomizeThemeActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.etTitle = null;
        target.ivRight = null;
        target.colorPicker = null;
        target.npbBrightBar = null;
        target.npbSaturationBar = null;

        // Detaching the listeners drops the views' references to the activity through the click
        // handlers.
        view7f0a056f.setOnClickListener(null);
        view7f0a056f = null;
        view7f0a05a1.setOnClickListener(null);
        view7f0a05a1 = null;
        view7f0a0306.setOnClickListener(null);
        view7f0a0306 = null;
    }
}
