/*
 * Shows three schedule-editing pages (fixed point, cycle timing and random timing) as tabs over a
 * ViewPager, and keeps the title bar text in step with the selected page. Launch values come from
 * intent extras written by toScheduleMixActivity: device id, group id, operate type and starting
 * page. These values are passed into the fragments created here. The title bar's right action
 * saves whichever page is current. Every activity result is forwarded to all fragments attached to
 * the activity.
 */
package com.lp.teckin.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.adapter.ScheduleTypeAdapter;
import com.lp.teckin.device.fragment.ScheduleActionFragment;
import com.lp.teckin.device.fragment.ScheduleCycleFragment;
import com.lp.teckin.device.fragment.ScheduleRandomFragment;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.dorbevo.common.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleMixActivity extends BaseActivity implements TitleBarView.TitleBarEventsListenter {

  @BindView(R.id.titlebar) TitleBarView mTitlebarView;
  @BindView(R.id.tlSwitchType) TabLayout tlScheduleType;
  @BindView(R.id.vpSwitchType) CanScrollViewPager vpSwitchType;

  private String mDeviceId;
  private long mGroupId;
  private String mOperateType;
  /**
   * Index of the starting page. Values 0, 1 and 2 match the order of the lists built in initData.
   */
  private int mPosition;
  private List<String> mScheduleType;
  private List<Fragment> mScheduleTypeFragment;
  private ScheduleActionFragment mScheduleActionFragment;
  private ScheduleCycleFragment mScheduleCycleFragment;
  private ScheduleRandomFragment mScheduleRandomFragment;
  private ScheduleTypeAdapter mScheduleTypeAdapter;

  /**
   * The extra keys written here must match the ones initData reads back.
   */
  public static void toScheduleMixActivity(Context context, String deviceId, long groupId, String operateType, int position) {
    Intent intent = new Intent(context, ScheduleMixActivity.class);
    intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
    intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
    intent.putExtra("INTENT_KEY_SCHEDULE_GROUP_OPERATE", operateType);
    intent.putExtra("INTENT_KEY_SCHEDULE_POSITION", position);
    context.startActivity(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // beforeSetContent runs before the layout is inflated. ButterKnife.bind must come after
    // setContentView, or the bound views would not exist yet.
    beforeSetContent();
    setContentView(R.layout.activity_mix_schedule);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    // Without an intent the activity finishes and returns early, leaving its fields and views
    // unset.
    if (null == getCurrentIntent()) {
      finish();
      return;
    }
    mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
    // Missing extras default to 0, so an absent position opens the first, fixed-point page.
    mGroupId = getCurrentIntent().getLongExtra("INTENT_KEY_GROUP_ID", 0);
    mOperateType = getCurrentIntent().getStringExtra("INTENT_KEY_SCHEDULE_GROUP_OPERATE");
    mPosition = getCurrentIntent().getIntExtra("INTENT_KEY_SCHEDULE_POSITION", 0);
    mScheduleType = new ArrayList<String>();
    mScheduleTypeFragment = new ArrayList<Fragment>();
    // When the activity is recreated, the FragmentManager already holds the restored pages.
    // Reusing them avoids a second instance of a page and means rightEvent acts on the fragments
    // that are actually attached.
    for (Fragment restored : getSupportFragmentManager().getFragments()) {
      if (restored instanceof ScheduleActionFragment) {
        mScheduleActionFragment = (ScheduleActionFragment) restored;
      } else if (restored instanceof ScheduleCycleFragment) {
        mScheduleCycleFragment = (ScheduleCycleFragment) restored;
      } else if (restored instanceof ScheduleRandomFragment) {
        mScheduleRandomFragment = (ScheduleRandomFragment) restored;
      }
    }
    if (mScheduleActionFragment == null) {
      // A page is created only when none was restored. Only the fixed-point page receives the
      // group id and operate type; the other two get just the device id.
      mScheduleActionFragment = (ScheduleActionFragment) ScheduleActionFragment.newInstance(mDeviceId, mGroupId, mOperateType);
    }
    if (mScheduleCycleFragment == null) {
      mScheduleCycleFragment = (ScheduleCycleFragment) ScheduleCycleFragment.newInstance(mDeviceId);
    }
    if (mScheduleRandomFragment == null) {
      mScheduleRandomFragment = (ScheduleRandomFragment) ScheduleRandomFragment.newInstance(mDeviceId);
    }

    // The titles and fragments are added in the same order. Index i of each list, the adapter page
    // i and the position checks in this class must all refer to the same page.
    mScheduleType.add(getResources().getString(R.string.fixed_point));
    mScheduleType.add(getResources().getString(R.string.cycle_timing));
    mScheduleType.add(getResources().getString(R.string.random_timing));
    mScheduleTypeFragment.add(mScheduleActionFragment);
    mScheduleTypeFragment.add(mScheduleCycleFragment);
    mScheduleTypeFragment.add(mScheduleRandomFragment);

    mScheduleTypeAdapter = new ScheduleTypeAdapter(getSupportFragmentManager(), mScheduleType, mScheduleTypeFragment);
    vpSwitchType.setAdapter(mScheduleTypeAdapter);
    // The current item is set before the page listener is added below, so that listener never
    // fires for the starting page.
    vpSwitchType.setCurrentItem(mPosition);
    vpSwitchType.setNoScroll(true);
    tlScheduleType.setupWithViewPager(vpSwitchType);
    mTitlebarView.setTitleBarEventsListenter(this);

    // The title is set by hand to cover the starting page. A position outside 0 to 2 leaves the
    // title bar text unchanged.
    if (mPosition == 0) {
      mTitlebarView.setTitleText(getResources().getString(R.string.normal_timer));
    } else if (mPosition == 1) {
      mTitlebarView.setTitleText(getResources().getString(R.string.cycle_timer));
    } else if (mPosition == 2) {
      mTitlebarView.setTitleText(getResources().getString(R.string.random_timer));
    }

    vpSwitchType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Uses the same mapping as the initial title so the text follows each later page change. For
      // example, position 1 shows the cycle_timer string.
      @Override public void onPageSelected(int position) {
        LogUtil.e("position " + position);
        if (position == 0) {
          mTitlebarView.setTitleText(getResources().getString(R.string.normal_timer));
        } else if (position == 1) {
          mTitlebarView.setTitleText(getResources().getString(R.string.cycle_timer));
        } else if (position == 2) {
          mTitlebarView.setTitleText(getResources().getString(R.string.random_timer));
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override public void backEvent() {
    finish();
  }

  /**
   * The save action depends on the current page. Page 0 saves directly. Page 1 calls validTime(1)
   * and page 2 calls validTime(29); when either returns false, setTimer is skipped and that page
   * shows its matching error tip instead.
   */
  @Override public void rightEvent() {
    if (vpSwitchType.getCurrentItem() == 0) {
      mScheduleActionFragment.doSchedule();
    } else if (vpSwitchType.getCurrentItem() == 1) {
      if (mScheduleCycleFragment.validTime(1)) {
        mScheduleCycleFragment.setTimer();
      } else {
        mScheduleCycleFragment.showErrorTip(getResources().getString(R.string.cycle_timer_one_minute));
      }
    } else if (vpSwitchType.getCurrentItem() == 2) {
      if (mScheduleRandomFragment.validTime(29)) {
        mScheduleRandomFragment.setTimer();
      } else {
        mScheduleRandomFragment.showErrorTip(getResources().getString(R.string.random_timer_thirty_minutes));
      }
    }
  }

  /**
   * The result goes to every attached fragment, not only the one that started the request, so each
   * fragment has to check requestCode itself. If the list is null or empty, nothing is forwarded.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (null != getSupportFragmentManager().getFragments() && getSupportFragmentManager().getFragments().size() > 0) {
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }
}
