package com.lp.teckin.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lp.teckin.R;
import com.lp.teckin.widget.base.BasePopupWindows;

import java.util.Map;
import java.util.TreeMap;

/**
 * Bottom sheet that picks the state a device takes when power returns: one row per entry of the
 * item map (status code to label, in code order), the current one checked. Tapping a row checks
 * it; Confirm hands the checked code (-1 when none) to the listener, Cancel just closes.
 */
public class CustomResetStatePw extends BasePopupWindows {

    private LinearLayout llResetStateItems;
    private CustomResetStateListener mListener;
    private Map<Integer, String> mItems = new TreeMap<>();
    private int mSelected = -1;

    public CustomResetStatePw(Activity context, CustomResetStateListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_custom_reset_state;
    }

    @Override
    public void bindView(View view) {
        llResetStateItems = view.findViewById(R.id.llResetStateItems);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirmClick(mSelected);
                }
                dismiss();
            }
        });
    }

    /** The rows: status code to label. */
    public void setItemMap(Map<Integer, String> items) {
        mItems = new TreeMap<>(items);
        llResetStateItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(llResetStateItems.getContext());
        for (final Map.Entry<Integer, String> entry : mItems.entrySet()) {
            TextView row = (TextView) inflater.inflate(R.layout.item_reset_state, llResetStateItems, false);
            row.setText(entry.getValue());
            row.setTag(entry.getKey());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(entry.getKey());
                    if (mListener != null) {
                        mListener.onSelectedClick(entry.getKey());
                    }
                }
            });
            llResetStateItems.addView(row);
        }
        updateRows();
    }

    /** Checks the row of status. */
    public void setSelected(int status) {
        mSelected = status;
        updateRows();
    }

    private void updateRows() {
        for (int i = 0; i < llResetStateItems.getChildCount(); i++) {
            View row = llResetStateItems.getChildAt(i);
            row.setSelected(Integer.valueOf(mSelected).equals(row.getTag()));
        }
    }

    public interface CustomResetStateListener {
        /** @param status the checked status code, -1 when none */
        void onConfirmClick(int status);

        void onCancelClick();

        /** @param status the code of the tapped row */
        void onSelectedClick(int status);
    }
}
