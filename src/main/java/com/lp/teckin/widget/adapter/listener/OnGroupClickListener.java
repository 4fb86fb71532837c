/*
 * Callback invoked with the clicked group view and that group's position.
 */
package com.lp.teckin.widget.adapter.listener;

import android.view.View;

public interface OnGroupClickListener {
    void onGroupItemClick(View view, int groupPosition);
}
