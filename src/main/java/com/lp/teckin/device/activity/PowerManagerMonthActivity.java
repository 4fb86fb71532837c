/*
 * Shows a month calendar of one device's daily power readings, along with today's total. The
 * launch extras carry the device id and the starting year and month. onCreate binds the views,
 * creates a presenter for that device, requests today's figure and the month's per-day figures,
 * and sets up a month pager with scrolling turned off. Month results arrive through the
 * IPowerManagerView callbacks and are merged into the shared day-to-value map, which is pushed to
 * the calendar adapter for the current date, or for today after the back-to-today click. The arrow
 * buttons move the pager one page, and each page change requests that month again.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.calendar.CustomDayView;
import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.PowerDayBean;
import com.lp.teckin.device.presenter.IPowerManagerPresenter;
import com.lp.teckin.device.presenter.PowerManagerPresenter;
import com.lp.teckin.device.view.IPowerManagerView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.listener.CustomClickListener;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerManagerMonthActivity extends BaseActivity implements IPowerManagerView {

    /**
     * Starts this screen. The year and month travel as int extras, and initData substitutes
     * defaults when either is missing.
     */
    public static void toPowerManagerMonthActivity(Activity from, String deviceId, int mYear, int mMonth) {
        Intent intent = new Intent(from, PowerManagerMonthActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_YEAR", mYear);
        intent.putExtra("INTENT_KEY_MONTH", mMonth);
        from.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPowerToady)
    TextView tvPowerToady;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.calendar_view)
    MonthPager mCalendarView;
    @BindView(R.id.back_today)
    TextView tvBackToday;

    /**
     * Created in initData from the device id. Every power request goes through it, and the answers
     * come back through the notify methods below.
     */
    private IPowerManagerPresenter mPowerManagerPresenter;
    private int mYear, mMonth;
    private String mDeviceId;

    private OnSelectDateListener onSelectDateListener;

    /**
     * Set only by refreshMonthPager, and used as the refresh target while returnToday is true.
     */
    private CalendarDate today;
    /**
     * Seed date of the last selected page. If no page change has happened before the first month
     * result, it becomes the first day of the launch month.
     */
    private CalendarDate currentDate;
    private CustomDayView customDayView;
    private CalendarViewAdapter mCalendarAdapter;
    /**
     * Replaced on every page change by the adapter's current pager list.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Set by the back-to-today click so that the next month result refreshes around today instead
     * of currentDate. It is cleared after every refresh.
     */
    private boolean returnToday = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_month_power_manager);
        // Views must be bound before initData, which attaches a listener to tvBackToday, and
        // initView relies on the presenter that initData creates.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mYear = getCurrentIntent().getIntExtra("INTENT_KEY_YEAR", 2020);
        mMonth = getCurrentIntent().getIntExtra("INTENT_KEY_MONTH", 4);
        LogUtil.e("------PowerManagerMonthActivity  " + mYear + "  month " + mMonth);
        mPowerManagerPresenter = new PowerManagerPresenter(this, mDeviceId);
        tvBackToday.setOnClickListener(mCustomClickListener);
    }

    private void initView() {
        tvTitle.setText(R.string.power_manager);
        mPowerManagerPresenter.getPowerToday(mDeviceId, DeviceHelper.getInstance().getAddEle_id());
        // The month key is the year's digits followed by the month string that addZeroForNum
        // returns for width 2. Today's total and the month are requested together, and each
        // answers through its own notify callback.
        mPowerManagerPresenter.getPowerMonth(mDeviceId, DeviceHelper.getInstance().getAddEle_id(), mYear
                + PowerStripHelper.getInstance().addZeroForNum(String.valueOf(mMonth), 2));

        // The height is fixed at 270 dp converted to pixels. With scrolling off, the arrow buttons
        // are the way this screen changes page.
        mCalendarView.setViewHeight(Utils.dpi2px(this, 270.0F));
        mCalendarView.setScrollable(false);

        initCalendarView(mYear, mMonth);
    }

    private void initListener() {
        // Both handlers are empty, so tapping a day or a cell from another month does nothing
        // here.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectOtherMonth(int offset) {
            }

            @Override
            public void onSelectDate(CalendarDate date) {
            }
        };
    }

    private void setupCalendarView() {
        // Skipped when the calendar has not been built yet. Otherwise the day view re-applies its
        // values after new month data arrives.
        if (customDayView != null) {
            customDayView.setupDayValues();
        }
    }

    private void initCalendarView(int mYear, int mMonth) {
        initListener();
        // The day view is given the launch year and month. The adapter starts with an empty map,
        // and power values reach it later through notifyDataChanged.
        customDayView = new CustomDayView(this, R.layout.custom_day, mYear, mMonth);
        mCalendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Sunday,
                customDayView, new HashMap<>());
        initMonthPager();
    }

    private void initMonthPager() {
        mCalendarView.setAdapter(mCalendarAdapter);
        // The pager opens on this page, and the arrow buttons step from it relative to
        // getCurrentPosition.
        mCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        mCalendarView.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades neighbouring pages: position 0 gives alpha 1, position ±0.75 gives
                // sqrt(0.25) = 0.5, and position ±1 is fully transparent.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        mCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = mCalendarAdapter.getPagers();
                // The adapter keeps a small ring of calendar pages, so the pager position is
                // reduced modulo the ring size. For example, with 3 pages, position 5 maps to
                // index 2.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    LogUtil.e("----date  onPageSelected  " + date.toString());
                    // The label is the year, a dot and the unpadded month, for example 2020.4.
                    tvCurrentMonth.setText(date.getYear() + "." + date.getMonth());
                    // Every page change re-queries the month it landed on, so the refresh in
                    // notifyGetPowerMonthSuccess centres on this new currentDate.
                    mPowerManagerPresenter.getPowerMonth(mDeviceId, DeviceHelper.getInstance().getAddEle_id(), currentDate.year
                            + PowerStripHelper.getInstance().addZeroForNum(String.valueOf(currentDate.month), 2));
                }
            }
        });
    }


    /**
     * Chooses the date the adapter re-centres on when applying the map. That is today after a
     * back-to-today click, otherwise currentDate, otherwise the first day of the launch month,
     * which also seeds currentDate. returnToday is reset on every path.
     */
    private void refreshCurrentDateMonthPager(Map<String, String> map) {
        if (returnToday) {
            if (today != null) {
                LogUtil.e("----date refreshCurrentDateMonthPager  " + today.toString());
                mCalendarAdapter.notifyDataChanged(today, map);
                tvCurrentMonth.setText(today.getYear() + "." + today.getMonth());
            }
        } else {
            if (currentDate != null) {
                LogUtil.e("----date refreshCurrentDateMonthPager  " + currentDate.toString());
                mCalendarAdapter.notifyDataChanged(currentDate, map);
                tvCurrentMonth.setText(currentDate.getYear() + "." + currentDate.getMonth());
            } else {
                currentDate = new CalendarDate(mYear, mMonth, 1);
                LogUtil.e("----date refreshCurrentDateMonthPager  null " + currentDate.toString());
                mCalendarAdapter.notifyDataChanged(currentDate, map);
                tvCurrentMonth.setText(currentDate.getYear() + "." + currentDate.getMonth());
            }
        }
        returnToday = false;
    }

    private void refreshMonthPager() {
        // Moves the adapter to today's date at once, then asks for today's month. The click
        // handler sets returnToday after this call, and the refresh that consumes it runs when the
        // month result is delivered.
        today = new CalendarDate();
        mCalendarAdapter.notifyDataChanged(today);
        mPowerManagerPresenter.getPowerMonth(mDeviceId, DeviceHelper.getInstance().getAddEle_id(), today.year
                + PowerStripHelper.getInstance().addZeroForNum(String.valueOf(today.month), 2));
    }

    @OnClick({R.id.ivLastMonth, R.id.ivNextMonth, R.id.ivLeft})
    public void onViewClick(View view) {
        // ivLeft closes the screen. Each arrow steps the pager by one page, which fires
        // onPageSelected and so requests the new month.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivLastMonth:
                mCalendarView.setCurrentItem(mCalendarView.getCurrentPosition() - 1);
                break;
            case R.id.ivNextMonth:
                mCalendarView.setCurrentItem(mCalendarView.getCurrentPosition() + 1);
                break;
        }
    }

    @Override
    public void showDevice(DeviceBean device) {

    }

    @Override
    public void notifyGetPowerTodaySuccess(PowerBean powerBean) {
        // Shows the day figure exactly as the bean returns it.
        tvPowerToady.setText(powerBean.getThisDay());
    }

    @Override
    public void notifyGetPowerTodayFail(String powerToady) {
        // A failure only shows a toast, and the previous label stays.
        ErrorHandleUtil.toastTuyaError(this, powerToady);
    }

    @Override
    public void notifyGetPowerMonthSuccess(PowerDayBean powerDayBean) {
        // A null result still refreshes the calendar with the existing map, so the page and label
        // follow the chosen date.
        if (powerDayBean == null) {
            refreshCurrentDateMonthPager(map);
            return;
        }
        List<String> values = powerDayBean.getValues();
        List<String> days = powerDayBean.getDays();
        // Days and values are paired by index only when both lists exist and have the same length.
        // Otherwise nothing is merged, but the refresh still runs. The map is never cleared, so
        // entries from earlier months stay, and a repeated day key takes the newer value.
        if (days != null && values != null && days.size() == values.size()) {
            for (int i = 0; i < days.size(); i++) {
                LogUtil.e("---------notifyGetPowerMonthSuccess days " + days.get(i) + "  values  " + values.get(i));
                map.put(days.get(i), values.get(i));
            }
        }
        refreshCurrentDateMonthPager(map);
        setupCalendarView();
    }

    @Override
    public void notifyGetPowerMonthFail(String powerMonth) {
        ErrorHandleUtil.toastTuyaError(this, powerMonth);
    }

    /**
     * Shared map from day key to power value. Month results fill it, and it is handed to the
     * adapter on every refresh.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * CustomClickListener separates single clicks from fast repeated clicks, and the fast ones are
     * ignored here.
     */
    final CustomClickListener mCustomClickListener = new CustomClickListener() {
        @Override
        protected void onSingleClick() {
            refreshMonthPager();
            returnToday = true;
        }

        @Override
        protected void onFastClick() { }
    };
}
