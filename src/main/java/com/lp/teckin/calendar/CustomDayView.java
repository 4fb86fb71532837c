/*
 * Renders one day cell of a calendar widget: the day number and, when the cell's day carries a
 * non-empty power text, that text beneath it. refreshContent runs renderToday and then
 * renderSelect. The order matters because renderToday may show the power label and renderSelect
 * hides it again for days outside the shown month. The year and month given to the constructor are
 * carried into every copy the calendar makes.
 */
package com.lp.teckin.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.lp.teckin.R;
import com.dorbevo.common.utils.log.LogUtil;

public class CustomDayView extends DayView {
  private TextView tvDate;
  private TextView tvDayPower;
  /**
   * Only year is compared while rendering; month is kept only so copy() can pass it on.
   */
  private int year,month;

  public CustomDayView(Context context, int layoutResource,int year,int month) {
    super(context, layoutResource);
    this.year = year;
    this.month = month;
    tvDate = (TextView)findViewById(R.id.tvDate);
    tvDayPower = (TextView)findViewById(R.id.tvDayPower);
    LogUtil.e("---------CustomDayView year "+year+" month  "+month);
  }

  public void setupDayValues() {
    //render view content here
    refreshContent();
  }

  @Override
  public  void  refreshContent(){
    if(day!=null) {
      renderToday(day.getDate());
      renderSelect(day.getState());
    }
    super.refreshContent();
  }
  private void renderSelect(State state){
    // tvDate's visibility is set on every call, so a cell hidden as an adjacent-month day is shown
    // again when it later renders a current-month day.
    tvDate.setVisibility(View.VISIBLE);
    if(state==State.NEXT_MONTH||state==State.PAST_MONTH){
      tvDayPower.setVisibility(View.GONE);
      tvDate.setVisibility(View.INVISIBLE);
    }else{
      tvDate.setTextColor(getResources().getColor(R.color.teckin_text_black));
    }
  }

  private void renderToday(CalendarDate value) {
    Log.e("TAG","-------------renderToday  day "+day.toString());
    if(value!=null) {
      tvDate.setText(String.valueOf(value.day));
      // A cell whose date falls in a different year from the one given at construction shows no
      // power text, whatever its day holds.
      if(year!=value.year){
        tvDayPower.setVisibility(View.GONE);
        return;
      }
      if (!TextUtils.isEmpty(day.getPower())) {
        tvDayPower.setText(day.getPower());
        tvDayPower.setVisibility(View.VISIBLE);
      } else {
        tvDayPower.setVisibility(View.GONE);
      }
    }
  }

  @Override public IDayRenderer copy() {
    return new CustomDayView(context, layoutResource,year,month);
  }
}
