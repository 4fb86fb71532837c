/*
 * Wires the power strip activity to its layout: it finds each view by resource id under a root
 * view, stores it in the activity's field, and gives clickable views a debounced listener that
 * calls the activity's onViewClick. The constructor must run once the layout is in place, because
 * every lookup is required and fails if the id is missing or the view has the wrong type. The
 * binding keeps its own references to the eight views that have listeners, so unbind can detach
 * them even where the activity has no field for that view. After unbind clears the activity's
 * fields and the listeners, a second call throws.
 */
package com.lp.teckin.powerStrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.suke.widget.SwitchButton;

public class TeckinPowerStripActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TeckinPowerStripActivity target;

    /**
     * These eight fields are the only references to the click views kept here; ivLeft and
     * fbtReturn have no field in the activity, so unbind can reach them only through leftClickView
     * and returnClickView.
     */
    private View rightClickView;
    private View stripOneClickView;
    private View stripTwoClickView;
    private View stripThreeClickView;
    private View stripFourClickView;
    private View stripUsbClickView;
    private View leftClickView;
    private View returnClickView;

    /**
     * Searches from the window's decor view, so any view in the activity's layout can be found;
     * call it only after the content view is set.
     */
    public TeckinPowerStripActivity_ViewBinding(TeckinPowerStripActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeckinPowerStripActivity_ViewBinding(final TeckinPowerStripActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or the view is not a TextView; the quoted text names the
        // field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the listener, and castView then checks that the
        // view really is an ImageView.
        View view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        rightClickView = view;
        // The debouncing listener drops a click that arrives before its posted re-enable has run,
        // so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this single handler, with the clicked view passed
                // in as p0.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vStripOne, "field 'vStripOne' and method 'onViewClick'");
        target.vStripOne = view;
        stripOneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vStripTwo, "field 'vStripTwo' and method 'onViewClick'");
        target.vStripTwo = view;
        stripTwoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vStripThree, "field 'vStripThree' and method 'onViewClick'");
        target.vStripThree = view;
        stripThreeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vStripFour, "field 'vStripFour' and method 'onViewClick'");
        target.vStripFour = view;
        stripFourClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vStripUsb, "field 'vStripUsb' and method 'onViewClick'");
        target.vStripUsb = view;
        stripUsbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // These views are only displayed and updated by the activity, so they get no listener.
        target.ivStripOne = Utils.findRequiredViewAsType(source, R.id.ivStripOne, "field 'ivStripOne'", ImageView.class);
        target.ivStripTwo = Utils.findRequiredViewAsType(source, R.id.ivStripTwo, "field 'ivStripTwo'", ImageView.class);
        target.ivStripThree = Utils.findRequiredViewAsType(source, R.id.ivStripThree, "field 'ivStripThree'", ImageView.class);
        target.ivStripFour = Utils.findRequiredViewAsType(source, R.id.ivStripFour, "field 'ivStripFour'", ImageView.class);
        target.ivStripUsb = Utils.findRequiredViewAsType(source, R.id.ivStripUsb, "field 'ivStripUsb'", ImageView.class);
        // The field names tvPlug1 to tvPlug4 and tvUsb differ from their ids tvStripOne to
        // tvStripUsb; the error text uses the field name.
        target.tvPlug1 = Utils.findRequiredViewAsType(source, R.id.tvStripOne, "field 'tvPlug1'", TextView.class);
        target.tvPlug2 = Utils.findRequiredViewAsType(source, R.id.tvStripTwo, "field 'tvPlug2'", TextView.class);
        target.tvPlug3 = Utils.findRequiredViewAsType(source, R.id.tvStripThree, "field 'tvPlug3'", TextView.class);
        target.tvPlug4 = Utils.findRequiredViewAsType(source, R.id.tvStripFour, "field 'tvPlug4'", TextView.class);
        target.tvUsb = Utils.findRequiredViewAsType(source, R.id.tvStripUsb, "field 'tvUsb'", TextView.class);
        target.btnPlugSwitch1 = Utils.findRequiredViewAsType(source, R.id.btnStripSwitchOne, "field 'btnPlugSwitch1'", SwitchButton.class);
        target.btnPlugSwitch2 = Utils.findRequiredViewAsType(source, R.id.btnStripSwitchTwo, "field 'btnPlugSwitch2'", SwitchButton.class);
        target.btnPlugSwitch3 = Utils.findRequiredViewAsType(source, R.id.btnStripSwitchThree, "field 'btnPlugSwitch3'", SwitchButton.class);
        target.btnPlugSwitch4 = Utils.findRequiredViewAsType(source, R.id.btnStripSwitchFour, "field 'btnPlugSwitch4'", SwitchButton.class);
        target.btnUsbSwitch = Utils.findRequiredViewAsType(source, R.id.btnStripSwitchUsb, "field 'btnUsbSwitch'", SwitchButton.class);
        target.cslOffLine = Utils.findRequiredViewAsType(source, R.id.cslOffLine, "field 'cslOffLine'", ConstraintLayout.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        // Bound only for its click, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
        leftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fbtReturn, "method 'onViewClick'");
        returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before anything else, so a repeated
        // unbind fails fast instead of touching null fields.
        TeckinPowerStripActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's references so it holds no views after unbinding.
        target.tvTitle = null;
        target.ivRight = null;
        target.vStripOne = null;
        target.vStripTwo = null;
        target.vStripThree = null;
        target.vStripFour = null;
        target.vStripUsb = null;

        target.ivStripOne = null;
        target.ivStripTwo = null;
        target.ivStripThree = null;
        target.ivStripFour = null;
        target.ivStripUsb = null;
        target.tvPlug1 = null;
        target.tvPlug2 = null;
        target.tvPlug3 = null;
        target.tvPlug4 = null;
        target.tvUsb = null;
        target.btnPlugSwitch1 = null;
        target.btnPlugSwitch2 = null;
        target.btnPlugSwitch3 = null;
        target.btnPlugSwitch4 = null;
        target.btnUsbSwitch = null;
        target.cslOffLine = null;
        target.tvHelp = null;

        // Removing each listener drops the anonymous listener that refers to the activity, so a
        // view kept alive elsewhere no longer holds it.
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        stripOneClickView.setOnClickListener(null);
        stripOneClickView = null;
        stripTwoClickView.setOnClickListener(null);
        stripTwoClickView = null;
        stripThreeClickView.setOnClickListener(null);
        stripThreeClickView = null;
        stripFourClickView.setOnClickListener(null);
        stripFourClickView = null;
        stripUsbClickView.setOnClickListener(null);
        stripUsbClickView = null;
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        returnClickView.setOnClickListener(null);
        returnClickView = null;
    }
}
