/*
 * Connects SystemMessageActivity's annotated fields and click handler to its layout. The
 * constructor finds each view in the source hierarchy, assigns it to the activity's field and
 * attaches a click listener that forwards to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may be called only once.
 */
package com.lp.teckin.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lp.teckin.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    /**
     * These views are kept only so unbind can detach their listeners. tvConfirm has no activity
     * field, so this reference is its only handle.
     */
    private View ivLeftView;
    private View ivRightView;
    private View tvRightView;
    private View tvCancelView;
    private View tvConfirmView;

    public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
        // The decor view is the source by default, so this constructor only finds the views once
        // setContentView has installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that names the field and method in the given text
        // if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding, so a double tap
        // does not, for example, toggle selection mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.llButtom = Utils.findRequiredViewAsType(source, R.id.llButtom, "field 'llButtom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only the click handler is bound here, because the activity declares no field for this
        // view.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SystemMessageActivity target = this.target;
        // A second call throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.llButtom = null;
        target.tvCancel = null;

        // Removing the listeners drops each view's reference to the activity through the
        // forwarding listener.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
