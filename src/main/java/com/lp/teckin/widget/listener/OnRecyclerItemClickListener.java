/*
 * Item-click callback with a Calendar, optionally also a repeat flag and alarm id.
 */
package com.lp.teckin.widget.listener;

import java.util.Calendar;

public interface OnRecyclerItemClickListener {

    void onClickItem(Calendar calendar, boolean isRepeat, long alarmId);

    void onClickItem(Calendar calendar);
}
