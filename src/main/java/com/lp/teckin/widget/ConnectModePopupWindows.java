/*
 * Builds a focusable PopupWindow around a RecyclerView whose adapter reads the shared mItems list,
 * so rows appear only after addMenuList. The chained setters only store options; showAsDropDown
 * applies the animation choice and the dim. The dismiss listener undoes the dim however the popup
 * closes. A tapped row passes its item's id to whatever listener is set at tap time.
 */
package com.lp.teckin.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lp.teckin.R;
import com.lp.teckin.widget.bean.ConnectModePopMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down list of connection modes shown under the add-device screen's title, one row per
 * ConnectModePopMenuItem. It is set up by a chain of setters; a tapped row hands its item id to the
 * listener.
 */
public class ConnectModePopupWindows {

    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    /**
     * Shared with the adapter; addMenuList appends and never clears, so two calls show both lists
     * one after the other.
     */
    private final List<ConnectModePopMenuItem> mItems = new ArrayList<>();
    private final MenuAdapter mAdapter = new MenuAdapter();
    private boolean mDimBackground = true;
    private boolean mNeedAnimationStyle = true;
    /**
     * Used only while mNeedAnimationStyle is true; otherwise showAsDropDown passes 0, which gives
     * the popup no animation.
     */
    private int mAnimationStyle = R.style.TRM_ANIM_STYLE;
    private OnMenuItemClickListener mListener;

    public ConnectModePopupWindows(Activity activity) {
        mActivity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.layout_pop_menu, null);
        RecyclerView rcvPopMenu = content.findViewById(R.id.rcvPopMenu);
        rcvPopMenu.setLayoutManager(new LinearLayoutManager(activity));
        rcvPopMenu.setAdapter(mAdapter);
        // The last argument makes the window focusable, so it takes back presses and key focus
        // while shown; width and height wrap the list until setWidth or setHeight changes them.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, not only those made through dismiss(), so the activity
                // does not stay dimmed at 0.7.
                setWindowAlpha(1f);
            }
        });
    }

    public ConnectModePopupWindows setHeight(int height) {
        mPopupWindow.setHeight(height);
        return this;
    }

    public ConnectModePopupWindows setWidth(int width) {
        mPopupWindow.setWidth(width);
        return this;
    }

    /** Whether the screen behind dims while the menu shows. */
    public ConnectModePopupWindows dimBackground(boolean dim) {
        mDimBackground = dim;
        return this;
    }

    public ConnectModePopupWindows needAnimationStyle(boolean need) {
        mNeedAnimationStyle = need;
        return this;
    }

    public ConnectModePopupWindows setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public ConnectModePopupWindows addMenuList(List<ConnectModePopMenuItem> items) {
        mItems.addAll(items);
        // Without this refresh, items added after the RecyclerView has laid out would not appear.
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public ConnectModePopupWindows setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // A call while the popup is open changes nothing, so the anchor and offsets of that call
        // are ignored until it closes.
        if (mPopupWindow.isShowing()) {
            return;
        }
        // The style is set before showing because a change on a shown PopupWindow takes effect
        // only on its next show or update.
        mPopupWindow.setAnimationStyle(mNeedAnimationStyle ? mAnimationStyle : 0);
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        if (mDimBackground) {
            setWindowAlpha(0.7f);
        }
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Changes the whole activity window's alpha, not a scrim; the comparison skips a needless
     * setAttributes, e.g. on dismiss after an undimmed show, when alpha is already 1.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        if (params.alpha != alpha) {
            params.alpha = alpha;
            mActivity.getWindow().setAttributes(params);
        }
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuHolder> {

        @NonNull
        @Override
        public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
            // Final local so that the click handler captures this row's item; a recycled holder
            // gets a new listener on each bind, so a tap reports the id of the row it shows.
            final ConnectModePopMenuItem item = mItems.get(position);
            holder.tvPopMenuTitle.setText(item.getTitle());
            holder.ivPopMenuIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMenuItemClick(item.getId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final ImageView ivPopMenuIcon;
        final TextView tvPopMenuTitle;

        MenuHolder(View itemView) {
            super(itemView);
            ivPopMenuIcon = itemView.findViewById(R.id.ivPopMenuIcon);
            tvPopMenuTitle = itemView.findViewById(R.id.tvPopMenuTitle);
        }
    }

    public interface OnMenuItemClickListener {
        /** @param clickId the id of the tapped item */
        void onMenuItemClick(int clickId);
    }
}
