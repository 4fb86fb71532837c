/*
 * The one-argument constructor looks the views up under the activity's decor view. The
 * two-argument one fills the activity's title and list fields and wires the back button. Every
 * lookup is required, so a layout missing one of the ids throws while binding. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.lp.teckin.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds the title, the country list and the back button to CountryListActivity. unbind undoes all
 * of it.
 */
public class CountryListActivity_ViewBinding implements Unbinder {
    private CountryListActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View viewIvLeft;

    public CountryListActivity_ViewBinding(CountryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CountryListActivity_ViewBinding(final CountryListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rcvCountry = Utils.findRequiredViewAsType(source, R.id.rcvCountry, "field 'rcvCountry'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        viewIvLeft = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps finishes the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CountryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, which is what makes a second unbind throw.
        this.target = null;

        target.tvTitle = null;
        target.rcvCountry = null;

        // Removing the listener drops its reference to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
