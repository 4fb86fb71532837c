/*
 * Callback invoked with the clicked view plus its group and child positions.
 */
package com.lp.teckin.widget.adapter.listener;

import android.view.View;

/**
 * @Description 子项点击事件
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
