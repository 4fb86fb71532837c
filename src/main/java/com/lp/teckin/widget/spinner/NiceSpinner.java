package com.lp.teckin.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

/**
 * A spinner drawn as a text field: it shows the selected entry, and a tap opens a drop-down of the
 * other entries under it; picking one makes it the selected entry. Entries come from a list
 * (attachDataSource) or another adapter (setAdapter).
 */
public class NiceSpinner extends AppCompatTextView {

    private final SpinnerTextFormatter mFormatter = new SimpleSpinnerTextFormatter();
    private final ListPopupWindow mPopup;
    private NiceSpinnerBaseAdapter mAdapter;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drop-down leaves out the selected entry, so later rows sit one further on.
                setSelectedIndex(position >= mAdapter.getSelectedIndex() ? position + 1 : position);
                mPopup.dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    mPopup.show();
                }
            }
        });
    }

    public <T> void attachDataSource(List<T> items) {
        setAdapterInternal(new NiceSpinnerAdapter<>(getContext(), items, getCurrentTextColor(), 0, mFormatter));
    }

    public void setAdapter(ListAdapter adapter) {
        setAdapterInternal(new NiceSpinnerAdapterWrapper(getContext(), adapter, getCurrentTextColor(), 0, mFormatter));
    }

    public int getSelectedIndex() {
        return mAdapter == null ? -1 : mAdapter.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setSelectedIndex(index);
        mAdapter.notifyDataSetChanged();
        setText(mFormatter.format(String.valueOf(mAdapter.getItemInDataset(index))));
    }

    private void setAdapterInternal(NiceSpinnerBaseAdapter adapter) {
        mAdapter = adapter;
        mPopup.setAdapter(adapter);
        if (adapter.getCount() >= 0) {
            setSelectedIndex(0);
        }
    }
}
