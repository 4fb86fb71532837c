/*
 * Extends BasePopupWindows by supplying the layout id and wiring the views in bindView. The wheels
 * and adapters are created there, so these fields are null until bindView runs. On confirm, each
 * wheel's current index is turned into a value through its adapter and the two values are combined
 * into seconds.
 */
package com.lp.teckin.widget;

import android.app.Activity;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.widget.base.BasePopupWindows;

/**
 * Bottom sheet for a custom timer length: an hour wheel and a minute wheel. Confirm hands the
 * length in seconds to the listener (a length of 0 is not handed on) and closes; Cancel closes.
 */
public class CustomTimerPopupWindows extends BasePopupWindows {

    private WheelView wheelTimerHour;
    private WheelView wheelTimerMinutes;
    private HourWheelAdapter mHourWheelAdapter;
    private MinutesWheelAdapter mMinutesWheelAdapter;
    private OnCustomTimeListener mListener;

    public CustomTimerPopupWindows(Activity context, OnCustomTimeListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_custom_timer;
    }

    @Override
    public void bindView(View view) {
        wheelTimerHour = view.findViewById(R.id.wheelTimerHour);
        wheelTimerMinutes = view.findViewById(R.id.wheelTimerMinutes);
        mHourWheelAdapter = new HourWheelAdapter();
        mMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelTimerHour.setAdapter(mHourWheelAdapter);
        wheelTimerMinutes.setAdapter(mMinutesWheelAdapter);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: an hour value of 1 and a minute value of 30 give 1*3600 + 30*60
                // = 5400 seconds; the adapters decide which value each wheel index stands for.
                int seconds = mHourWheelAdapter.getValue(wheelTimerHour.getCurrentItem()) * 3600
                        + mMinutesWheelAdapter.getValue(wheelTimerMinutes.getCurrentItem()) * 60;
                // A zero length closes the sheet without calling the listener, so callers never
                // receive a timer of 0; a null listener is skipped the same way.
                if (seconds > 0 && mListener != null) {
                    mListener.onConfirmClick(seconds);
                }
                dismiss();
            }
        });
    }

    public interface OnCustomTimeListener {
        /** @param time the picked length in seconds */
        void onConfirmClick(int time);
    }
}
