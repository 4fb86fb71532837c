package com.lp.teckin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of seven day buttons, Sunday to Saturday, each toggled by a tap. The days are handed over
 * as day numbers, 0 Sunday to 6 Saturday: getSelectedDays gives the chosen ones, and
 * setScheduleTimerSelectedDays reads them from a schedule's week byte written as two hex digits,
 * whose bit n is day n (days 6 to 0 from the top, as ScheduleHelper writes it). No day selected
 * means a one-time schedule.
 */
public class SelectWeekView extends LinearLayout {

    @BindView(R.id.btnSelectSun)
    TextView btnSelectSun;
    @BindView(R.id.btnSelectMon)
    TextView btnSelectMon;
    @BindView(R.id.btnSelectTues)
    TextView btnSelectTues;
    @BindView(R.id.btnSelectWed)
    TextView btnSelectWed;
    @BindView(R.id.btnSelectThur)
    TextView btnSelectThur;
    @BindView(R.id.btnSelectFri)
    TextView btnSelectFri;
    @BindView(R.id.btnSelectSat)
    TextView btnSelectSat;

    public SelectWeekView(Context context) {
        this(context, null);
    }

    public SelectWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_select_week, this, true);
        ButterKnife.bind(this);
    }

    /** Sunday first. */
    private TextView[] getDayViews() {
        return new TextView[]{btnSelectSun, btnSelectMon, btnSelectTues, btnSelectWed,
                btnSelectThur, btnSelectFri, btnSelectSat};
    }

    void onViewClick(View clickedView) {
        clickedView.setSelected(!clickedView.isSelected());
    }

    /**
     * The selected days, 0 Sunday to 6 Saturday.
     */
    public List<Integer> getSelectedDays() {
        List<Integer> days = new ArrayList<>();
        TextView[] views = getDayViews();
        for (int i = 0; i < views.length; i++) {
            if (views[i].isSelected()) {
                days.add(i);
            }
        }
        return days;
    }

    /**
     * Selects the days of a week byte given as two hex digits, for example "41" for Sunday and
     * Saturday; "00" selects none.
     */
    public void setScheduleTimerSelectedDays(String weekHex) {
        int week = Integer.parseInt(weekHex, 16);
        TextView[] days = getDayViews();
        for (int i = 0; i < days.length; i++) {
            days[i].setSelected((week & (1 << i)) != 0);
        }
    }

    /** Selects every day. */
    public void setSelectedAll() {
        for (TextView day : getDayViews()) {
            day.setSelected(true);
        }
    }
}
