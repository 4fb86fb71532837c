/*
 * Hosts a two-page pager for one lamp device: page 0 is a schedule list and page 1 a countdown
 * timer, switched only through the bottom tabs. The device id arrives as an intent extra, both at
 * creation and through onNewIntent, and each time the pager and its adapter are rebuilt. The
 * right-hand title icon acts on the current page: on page 0 it opens the schedule-action screen at
 * most once every three seconds, and on page 1 it starts a countdown of the length last received
 * through a TimerEvent on the event bus. mPosition mirrors the visible page for other code.
 */
package com.lp.teckin.lamp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.eventBus.TimerEvent;
import com.lp.teckin.lamp.adapter.LampFragmentAdapter;
import com.lp.teckin.lamp.fragment.LampScheduleFragment;
import com.lp.teckin.lamp.fragment.LampTimerFragment;
import com.lp.teckin.widget.CanScrollViewPager;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LampClockActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    CanScrollViewPager mViewPager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSchedule)
    ImageView ivSchedule;
    @BindView(R.id.ivTimer)
    ImageView ivTimer;
    @BindView(R.id.ivRight)
    ImageView ivRight;


    /**
     * Index of the visible page, 0 or 1; kept in step by the tab clicks, by setupViewPager and by
     * the page-change listener.
     */
    private int mPosition;

    private DeviceBean mLampBean;

    private String mDeviceId;
    private LampFragmentAdapter mPagerAdapter;

    private LampTimerFragment mLampTimerFragment;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Countdown length from the most recent TimerEvent; stays 0 until one arrives, and then the
     * timer confirm click does nothing.
     */
    private int timeLen;

    /**
     * Static, so the three-second guard is shared by every instance of this activity, not kept per
     * screen.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two accepted add-schedule clicks.
     */
    private int CLICK_TIME = 3000;

    /**
     * The device id is passed under the same extra key that initData and onNewIntent read.
     */
    public static void toLampClockActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, LampClockActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_clock);
        // Binding must come before initView, which dereferences ivRight and tvTitle.
        ButterKnife.bind(this);
        // Registered before initData so TimerEvents posted while the pager is being built are
        // delivered; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the device id and rebuilds the whole pager for it.
        mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        setupViewPager();
    }

    public ImageView getRightIcon(){
        return ivRight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.add_black);
        tvTitle.setText(R.string.schedule);

    }

    private void initData() {
        // getCurrentIntent comes from the base class; when it returns null the screen closes
        // without building the pager.
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            setupViewPager();
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.llSchedule, R.id.llTimer})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                if (mViewPager.getCurrentItem() == 0) {
                    long curClickTime = System.currentTimeMillis();
                    // With lastClickTime 8000 and a click at 10000 the gap is 2000, not over 3000,
                    // so the click is ignored; a click at 11001 passes and becomes the new
                    // lastClickTime.
                    if ((curClickTime - lastClickTime) > CLICK_TIME) {
                        lastClickTime = curClickTime;
                        LampScheduleActionActivity.toLampScheduleActionActivity(this, mDeviceId, "LAMP_SCHEDULE_FRAGMENT_LIST");
                    }
                } else if (mViewPager.getCurrentItem() == 1) {
                    // A zero or negative length, including the initial 0, starts no countdown.
                    if (timeLen > 0) {
                        mLampTimerFragment.doCountDown(timeLen);
                    }
                }
                break;
            case R.id.llSchedule:
                if (mViewPager.getCurrentItem() != 0) {
                    // Jumps without animation; the page-change listener then updates the title and
                    // icon, since setCurrentItem fires onPageSelected when the item changes.
                    mViewPager.setCurrentItem(0, false);
                    setSelected(0);
                    mPosition = 0;
                }
                break;
            case R.id.llTimer:
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1, false);
                    setSelected(1);
                    mPosition = 1;
                }
                break;
        }
    }

    private void setSelected(int position) {
        // Any position other than 0 or 1 deselects both tab icons.
        ivSchedule.setSelected(position == 0);
        ivTimer.setSelected(position == 1);

    }

    public int getCurrentPostion() {
        return mPosition;
    }

    private void setupViewPager() {
        mPagerAdapter = new LampFragmentAdapter(getSupportFragmentManager());
        // The timer fragment is created on the first build and reused by later rebuilds, while a
        // new schedule fragment is made every time; the add order sets schedule at index 0 and
        // timer at index 1.
        if (mLampTimerFragment == null) {
            mLampTimerFragment = (LampTimerFragment) LampTimerFragment.newInstance(mDeviceId);
        }
        mPagerAdapter.addFragment(LampScheduleFragment.newInstance(mDeviceId), "");
        mPagerAdapter.addFragment(mLampTimerFragment, "");
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        setSelected(0);
        mPosition = 0;
        // Resets the title and icon to the schedule page to match the reset to item 0.
        initView();
        mViewPager.setNoScroll(true);
        // Removes the listener from any earlier build so repeated onNewIntent calls do not stack
        // listeners.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("position " + position);
                mPosition = position;
                if (position == 0) {
                    tvTitle.setText(R.string.schedule);
                    ivRight.setImageResource(R.drawable.add_black);
                    ivRight.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    tvTitle.setText(R.string.teckin_timer);
                    ivRight.setImageResource(R.drawable.define_black);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(TimerEvent event) {
       timeLen = event.getTimeLen();
        LogUtil.e("---------LampClock timeLen  " + timeLen);
    }
}
