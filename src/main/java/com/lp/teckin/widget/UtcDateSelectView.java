package com.lp.teckin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lp.teckin.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Picks a day for playback: the day (in UTC) between two arrows that step one day back or
 * forward, today at the latest. It starts on today and tells the listener of each day picked, as
 * the day's start in UTC milliseconds.
 */
public class UtcDateSelectView extends LinearLayout {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final TextView tvUtcDate;
    private final ImageView ivUtcDateNext;
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private long mSelectedDay;
    private OnDateSelectedListener mListener;

    public UtcDateSelectView(Context context) {
        this(context, null);
    }

    public UtcDateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_utc_date_select, this, true);
        tvUtcDate = findViewById(R.id.tvUtcDate);
        ivUtcDateNext = findViewById(R.id.ivUtcDateNext);
        mFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        findViewById(R.id.ivUtcDatePrevious).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(mSelectedDay - DAY_MS);
            }
        });
        ivUtcDateNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDay(mSelectedDay + DAY_MS);
            }
        });
        mSelectedDay = today();
        updateView();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /** Shows the day (its start in UTC milliseconds) without telling the listener. */
    public void setSelectedDay(long dayStartUtc) {
        mSelectedDay = Math.min(dayStartUtc, today());
        updateView();
    }

    private void selectDay(long dayStart) {
        if (dayStart > today()) {
            return;
        }
        mSelectedDay = dayStart;
        updateView();
        if (mListener != null) {
            mListener.onDateSelected(mSelectedDay);
        }
    }

    private void updateView() {
        tvUtcDate.setText(mFormat.format(mSelectedDay));
        ivUtcDateNext.setEnabled(mSelectedDay < today());
    }

    /** The start of the current day in UTC. */
    private static long today() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public interface OnDateSelectedListener {
        /** @param dayStartUtc the picked day's start, in UTC milliseconds */
        void onDateSelected(long dayStartUtc);
    }
}
