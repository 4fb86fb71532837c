/*
 * Lets the user set a random-time schedule for one device: an on/off choice, the weekdays, and a
 * start and an end time picked on four hour and minute wheels. setTimer packs these into a
 * 12-character hex entry and hands it to doScheduleCheck. doScheduleCheck reads the device's
 * random, cycle and countdown values from its data points and finds enabled entries whose time
 * range and weekdays overlap the new one. If there are overlaps, a dialog lets the user turn those
 * entries off and clear the countdown before everything is written in one request. Otherwise the
 * new entry is added to the random list and sent alone. Presenter callbacks then open the schedule
 * screen or show the error.
 */
package com.lp.teckin.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.device.activity.DeviceScheduleActivity;
import com.lp.teckin.device.presenter.IScheduleRandomPresenter;
import com.lp.teckin.device.presenter.ScheduleRandomPresenter;
import com.lp.teckin.device.view.IScheduleRandomView;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.StringUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for ScheduleRandomPresenter. The state read from the device is cached in fields
 * and re-derived by initDeviceValue before each check.
 */
public class ScheduleRandomFragment extends BaseFragment implements IScheduleRandomView {
	@BindView(R.id.wheelCsFromStartHour)
	WheelView wheelCsFromStartHour;
	@BindView(R.id.wheelCsFromStartMinutes)
	WheelView wheelCsFromStartMinutes;
	@BindView(R.id.tvFromLabel)
	TextView tvFromLabel;
	@BindView(R.id.wheelCsToStartHour)
	WheelView wheelCsToStartHour;
	@BindView(R.id.wheelCsToStartMinutes)
	WheelView wheelCsToStartMinutes;
	@BindView(R.id.tvToLabel)
	TextView tvToLabel;
	@BindView(R.id.tvDay1)
	TextView tvDay1;
	@BindView(R.id.tvDay2)
	TextView tvDay2;
	@BindView(R.id.swvCreateSchedule)
	SelectWeekView swvCreateSchedule;
	@BindView(R.id.btnCreateScheduleOn)
	TextView btnCreateScheduleOn;
	@BindView(R.id.btnCreateScheduleOff)
	TextView btnCreateScheduleOff;

	/**
	 * Values stored as the tag of btnCreateScheduleOn. That one tag holds the on/off choice for
	 * both buttons, and setTimer reads it back.
	 */
	public static final int SWITCH_ON = 1;
	public static final int SWITCH_OFF = 0;

	/**
	 * Separate adapters for the start and end wheels, so the getters read each wheel through its
	 * own adapter.
	 */
	private HourWheelAdapter mFromHourWheelAdapter;
	private MinutesWheelAdapter mFromMinutesWheelAdapter;
	private HourWheelAdapter mToHourWheelAdapter;
	private MinutesWheelAdapter mToMinutesWheelAdapter;

	private Unbinder unbinder;
	private IScheduleRandomPresenter mScheduleRandomPresenter;
	private String mDeviceId;
	private Map<String, Object> mDpsMap;
	private View mContentView;

	/**
	 * Set by initDeviceValue from mDpsMap, which may be null until the device bean has been read.
	 */
	private boolean isHaveRandomTime;
	private boolean isHaveCycleTime;
	/**
	 * The random list is a run of 12-character entries and the cycle list a run of 20-character
	 * entries, as the device holds them; empty when the device has none.
	 */
	private String mCycleTimeStr = "";
	private String mRandomTimeStr = "";
	/**
	 * Filled by doScheduleCheck and read later by the dialog's confirm callback, so they must not
	 * be cleared between the check and that click.
	 */
	private List<String> mCycleConflictTimes = new ArrayList<>();
	private List<String> mRandomConflictTimes = new ArrayList<>();
	/**
	 * Countdown length taken from the device; doScheduleCheck treats it as seconds, and 0 means no
	 * countdown is running.
	 */
	private int mCountDownTime;
	boolean isHaveCountDownConflict;

	/**
	 * Every call returns a new instance whose arguments carry the given device id.
	 */
	public static Fragment newInstance(String deviceId) {
		ScheduleRandomFragment fragment = new ScheduleRandomFragment();
		Bundle bundle = new Bundle();
		bundle.putString("INTENT_KEY_DEVICE_ID", deviceId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The wheels need their adapters from initView before initData builds the presenter, and the
	 * bindings are released in onDestroyView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.schedule_random_fragment, container, false);
		unbinder = ButterKnife.bind(this, mContentView);
		initView();
		initData();
		return mContentView;
	}

	/**
	 * Starts with every weekday selected and the On button chosen. This also sets the tag that
	 * setTimer casts to int, so a null tag cannot reach that cast.
	 */
	private void initView() {
		swvCreateSchedule.setSelectedAll();
		setupSwitchBtn();
		setupFromAndToTime();
	}

	/**
	 * Expects arguments set by newInstance; a fragment made any other way has no arguments, and
	 * getArguments returns null here.
	 */
	private void initData() {
		mDeviceId = getArguments().getString("INTENT_KEY_DEVICE_ID");
		mScheduleRandomPresenter = new ScheduleRandomPresenter(this, mDeviceId);
	}

	@OnClick({R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.btnCreateScheduleOn:
			case R.id.btnCreateScheduleOff:
				boolean isOn = v.getId() == R.id.btnCreateScheduleOn;
				// Both buttons write to the same tag, which is the one setTimer reads.
				btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
				switchBtnOnAndOff(isOn);
				break;
		}
	}

	/**
	 * Runs from a post on the start-hour wheel, so the item height it reads has already been
	 * measured after layout.
	 */
	private void updateFromAndToView() {
		LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height=" + wheelCsFromStartHour.getItemHeight());
		// Each side label is made two pixels taller than one wheel row, so it lines up with the
		// wheel rows.
		int childHeight = (int)wheelCsFromStartHour.getItemHeight() + 2;
		ViewGroup.LayoutParams layoutParams = tvFromLabel.getLayoutParams();
		layoutParams.height = (int)wheelCsFromStartHour.getItemHeight() + 2;
		tvFromLabel.setLayoutParams(layoutParams);

		layoutParams = tvToLabel.getLayoutParams();
		layoutParams.height = childHeight;
		tvToLabel.setLayoutParams(layoutParams);

		layoutParams = tvDay1.getLayoutParams();
		layoutParams.height = childHeight;
		tvDay1.setLayoutParams(layoutParams);

		layoutParams = tvDay2.getLayoutParams();
		layoutParams.height = childHeight;
		tvDay2.setLayoutParams(layoutParams);
	}

	/**
	 * Builds one entry from the current UI: two characters for on/off, two hex characters for the
	 * weekday value, then four hex characters each for the start and end minute of the day.
	 */
	public void setTimer() {
		// Minutes since midnight in four hex digits, e.g. 08:30 is 510 minutes, written as 01fe.
		String fromCurrentHM = String.format("%04x", getFromCurrentH() * 60 + getFromCurrentM());
		String toCurrentHM = String.format("%04x", getToCurrentH() * 60 + getToCurrentM());
		StringBuffer valueBuffer = new StringBuffer();
		// Casts the tag to int, which relies on setupSwitchBtn having run in initView.
		if((int)btnCreateScheduleOn.getTag() == SWITCH_ON) {
			valueBuffer
					.append("01");
		} else {
			valueBuffer
					.append("00");
		}
		// The weekday value from ScheduleHelper in two hex digits, e.g. a value of 10 is written
		// 0a.
		valueBuffer.append(String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays())));
		valueBuffer.append(fromCurrentHM)
				.append(toCurrentHM);
		// Sends the entry with the start and end times as ScheduleHelper computes them for the
		// overlap test.
		doScheduleCheck(valueBuffer.toString(),
				ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM()),
				ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));
	}


	/**
	 * Compares the new entry with each enabled random and cycle entry and with any running
	 * countdown. If none overlap in both time and weekdays, it saves at once; if some do, it asks
	 * the user first.
	 */
	private void doScheduleCheck(String randomScheduleStr, int fromMinus, int toMinus) {
		// The lists and the countdown flag are reset on each call, so overlaps found by an earlier
		// attempt are not carried over.
		mRandomConflictTimes.clear();
		mCycleConflictTimes.clear();
		isHaveCountDownConflict = false;
		// Reads the latest data points from the SDK cache. If the device bean is missing, the map
		// from the last presenter callback stays in use.
		DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
		if(deviceBean != null) {
			boolean isOnline = deviceBean.getIsOnline();
			// An offline device only shows a notice here; the check and the save still go on.
			if (!isOnline) {
				DialogUtil.showInformationDialog(getActivity(), getResources().getString(R.string.timer_mutually_exclusive_tip),
						getResources().getString(R.string.device_off_line_tip));
			}
			mDpsMap = deviceBean.getDps();
		}
		// Re-derives the random, cycle and countdown values from the map just read.
		initDeviceValue();
		//随机定时
		if(isHaveRandomTime) {
			// Splits the stored string into 12-character entries and skips a shorter remainder at
			// the end, so substring calls cannot run past an entry.
			List<String> randomList = StringUtil.getStrList(mRandomTimeStr, 12);
			for(String tempObj : randomList) {
				if (tempObj.length() < 12) {
					continue;
				}
				int startHHmm = ScheduleHelper.getInstance().getFromTimeInt(tempObj);
				int endHHmm = ScheduleHelper.getInstance().getToTimeInt(tempObj);
				// Entries whose time range does not overlap are ignored whatever their weekdays
				// are.
				if(ScheduleHelper.getInstance().haveIntersection(startHHmm, endHHmm, fromMinus, toMinus)) {
					// Only entries whose first two characters are 01 count as conflicts, so
					// entries already turned off are never reported.
					if (tempObj.substring(0, 2).equalsIgnoreCase("01")) {
						List<String> tempList1 = new ArrayList<>();
						// A weekday byte of 00 is matched through the once week list, and any
						// other byte through its decoded weekday list; the new entry is decoded
						// the same way.
						if (tempObj.substring(2, 4).equals("00")) {
							tempList1 = ScheduleHelper.getInstance().getOnceWeekList();
						} else {
							tempList1 = ScheduleHelper.getInstance().getWeekList(tempObj.substring(2, 4));
						}
						List<String> tempList2 = new ArrayList<>();
						if (randomScheduleStr.substring(2, 4).equals("00")) {
							tempList2 = ScheduleHelper.getInstance().getOnceWeekList();
						} else {
							tempList2 = ScheduleHelper.getInstance().getWeekList(randomScheduleStr.substring(2, 4));
						}
						// Weekdays are compared from index 1 on, so index 0 of each list is not
						// compared. One shared day is enough to record the entry once.
						for (int i = 1; i < tempList1.size(); i++) {
							if (tempList1.get(i).equals("1") && tempList2.get(i).equals("1")) {
								mRandomConflictTimes.add(tempObj);
								break;
							}
						}
					}
				}
			}
		}

		//循环定时
		if(isHaveCycleTime) {
			// Same test as for random entries, but on 20-character cycle entries, skipping a
			// shorter remainder.
			List<String> cycleList = StringUtil.getStrList(mCycleTimeStr, 20);
			for(String tempObj : cycleList) {
				if (tempObj.length() < 20) {
					continue;
				}
				int startHHmm = ScheduleHelper.getInstance().getFromTimeInt(tempObj);
				int endHHmm = ScheduleHelper.getInstance().getToTimeInt(tempObj);
				if (ScheduleHelper.getInstance().haveIntersection(startHHmm, endHHmm, fromMinus, toMinus)) {
					if (tempObj.substring(0, 2).equalsIgnoreCase("01")) {
						List<String> tempList1 = new ArrayList<>();
						if (tempObj.substring(2, 4).equals("00")) {
							tempList1 = ScheduleHelper.getInstance().getOnceWeekList();
						} else {
							tempList1 = ScheduleHelper.getInstance().getWeekList(tempObj.substring(2, 4));
						}
						List<String> tempList2 = new ArrayList<>();
						if (randomScheduleStr.substring(2, 4).equals("00")) {
							tempList2 = ScheduleHelper.getInstance().getOnceWeekList();
						} else {
							tempList2 = ScheduleHelper.getInstance().getWeekList(randomScheduleStr.substring(2, 4));
						}
						for (int i = 1; i < tempList1.size(); i++) {
							if (tempList1.get(i).equals("1") && tempList2.get(i).equals("1")) {
								mCycleConflictTimes.add(tempObj);
								break;
							}
						}
					}
				}
			}
		}

		//倒计时
		if(mCountDownTime > 0) {
			// Seconds since midnight, because the countdown is in seconds. The schedule range is
			// therefore scaled by 60 on the next line.
			int nowTime = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
			int countDownTime = nowTime + mCountDownTime;
			if (ScheduleHelper.getInstance().haveIntersection(nowTime, countDownTime, fromMinus * 60, toMinus * 60)) {
				// A once-only new entry conflicts with any overlapping countdown. A repeating one
				// conflicts only when one of its weekdays is today.
				if (randomScheduleStr.substring(2, 4).equals("00")) {
					isHaveCountDownConflict = true;
				} else {
					List<String> tempList1 = new ArrayList<>();
					if (randomScheduleStr.substring(2, 4).equals("00")) {
						tempList1 = ScheduleHelper.getInstance().getOnceWeekList();
					} else {
						tempList1 = ScheduleHelper.getInstance().getWeekList(randomScheduleStr.substring(2, 4));
					}
					// Today's weekday list, so a repeating entry conflicts only if it also runs
					// today.
					List<String> tempList2 = ScheduleHelper.getInstance().getTodayWeek();
					for (int i = 1; i < tempList1.size(); i++) {
						if (tempList1.get(i).equals("1") && tempList2.get(i).equals("1")) {
							isHaveCountDownConflict = true;
							break;
						}
					}
				}
			}
		}
		// Conflicts are listed random first, then cycle, then the countdown.
		if(mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict) {
			List<String> conflictList = new ArrayList<>();
			if(mRandomConflictTimes.size() > 0) {
				for(int i = 0; i < mRandomConflictTimes.size(); i++) {
					conflictList.add(mRandomConflictTimes.get(i));
				}
			}
			if(mCycleConflictTimes.size() > 0) {
				for(int i = 0; i < mCycleConflictTimes.size(); i++) {
					conflictList.add(mCycleConflictTimes.get(i));
				}
			}
			if(isHaveCountDownConflict) {
				// A marker entry for the countdown, shown beside the entry strings.
				conflictList.add("COUNTDOWN");
			}
			// The cancel button does nothing, so nothing is sent and the device keeps its timers.
			DialogUtil.showRc(getActivity(), conflictList, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.cancel_upper_case),
					getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
						@Override
						public void onClickRight() {
							// Turns a conflicting entry off by changing its leading 01 to 00.
							// String.replace changes every identical copy of that entry in the
							// stored string.
							for(int i = 0; i < mCycleConflictTimes.size(); i++) {
								String tempStr = mCycleConflictTimes.get(i);
								mCycleTimeStr = mCycleTimeStr.replace(tempStr, String.format("%s%s", "00", tempStr.substring(2)));
							}
							for(int i = 0; i < mRandomConflictTimes.size(); i++) {
								String tempStr = mRandomConflictTimes.get(i);
								mRandomTimeStr = mRandomTimeStr.replace(tempStr, String.format("%s%s", "00", tempStr.substring(2)));
							}
							// The new entry goes at the end of the random list only after the
							// conflicting ones have been turned off.
							mRandomTimeStr = mRandomTimeStr + randomScheduleStr;
							// Setting the timer to 0 clears the overlapping countdown before the
							// schedule lists are written.
							if(isHaveCountDownConflict) {
								mScheduleRandomPresenter.setDeviceTimer(0);
							}
							// Both lists go in one request, so the turned-off cycle entries and
							// the new random list are saved together.
							Map<String, Object> map = new HashMap<>();
							map.put(DeviceHelper.getInstance().getRandomTime_id(), ScheduleHelper.getInstance().base64Encode(mRandomTimeStr));
							map.put(DeviceHelper.getInstance().getCycleTime_id(), ScheduleHelper.getInstance().base64Encode(mCycleTimeStr));
							mScheduleRandomPresenter.setDeviceSchedules(map);
							showLoadingDialog(false);
						}

						@Override
						public void onClickLeft() {
						}
					});
		} else {
			// With no conflicts, only the random list is written: the stored entries with the new
			// one added at the end.
			doSchedule(String.format("%s%s", mRandomTimeStr, randomScheduleStr));
		}
	}

	/**
	 * Sends the full random list, base64-encoded, under the device's random-time data point id.
	 * The result arrives through the notifyCreateDeviceSchedule callbacks.
	 */
	private void doSchedule(String randomScheduleStr) {
		showLoadingDialog(false);
		mScheduleRandomPresenter.setDeviceSchedule(DeviceHelper.getInstance().getRandomTime_id(), ScheduleHelper.getInstance().base64Encode(randomScheduleStr));
	}

	/**
	 * A value the map does not have resets to an empty string or 0, so data from an earlier read
	 * cannot linger.
	 */
	private void initDeviceValue(){
		isHaveCycleTime = DeviceHelper.getInstance().isHaveCycleTime(mDpsMap);
		if(isHaveCycleTime) {
			mCycleTimeStr = DeviceHelper.getInstance().getCycleTime(mDpsMap);
		} else {
			mCycleTimeStr = "";
		}
		isHaveRandomTime = DeviceHelper.getInstance().isHaveRandomTime(mDpsMap);
		if(isHaveRandomTime) {
			mRandomTimeStr = DeviceHelper.getInstance().getRandomTime(mDpsMap);
		} else {
			mRandomTimeStr = "";
		}
		if(DeviceHelper.getInstance().isHaveCountDown(mDpsMap)) {
			mCountDownTime = DeviceHelper.getInstance().getCountDownTime(mDpsMap);
		} else {
			mCountDownTime = 0;
		}
	}

	/**
	 * Both time pairs start at the current hour and minute. All four wheels share one listener
	 * action that refreshes the next-day label.
	 */
	private void setupFromAndToTime() {
		mFromHourWheelAdapter = new HourWheelAdapter();
		mFromMinutesWheelAdapter = new MinutesWheelAdapter();
		wheelCsFromStartHour.setAdapter(mFromHourWheelAdapter);
		wheelCsFromStartHour.setCurrentItem(DateUtil.getHour());
		wheelCsFromStartMinutes.setAdapter(mFromMinutesWheelAdapter);
		wheelCsFromStartMinutes.setCurrentItem(DateUtil.getMinute());

		mToHourWheelAdapter = new HourWheelAdapter();
		mToMinutesWheelAdapter = new MinutesWheelAdapter();
		wheelCsToStartHour.setAdapter(mToHourWheelAdapter);
		wheelCsToStartHour.setCurrentItem(DateUtil.getHour());
		wheelCsToStartMinutes.setAdapter(mToMinutesWheelAdapter);
		wheelCsToStartMinutes.setCurrentItem(DateUtil.getMinute());
		// Posting defers the label sizing until after layout, when the wheel item height is known.
		wheelCsFromStartHour.post(new Runnable() {
			@Override
			public void run() {
				updateFromAndToView();
			}
		});

		wheelCsFromStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				calculateOneDay();
			}
		});
		wheelCsFromStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				calculateOneDay();
			}
		});
		wheelCsToStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				calculateOneDay();
			}
		});
		wheelCsToStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				calculateOneDay();
			}
		});
	}

	/**
	 * Shows msg in a one-button dialog whose button has no action.
	 */
	public void showErrorTip(String msg) {
		DialogUtil.showSingleBtnDialog(getActivity(),
				getResources().getString(R.string.timer_mutually_exclusive_tip),
				msg,
				R.string.confirm,
				false,
				new DialogUtil.OnClickSingleButtonListener() {
					@Override
					public void onClick() {

					}
				});
	}

	/**
	 * An end time earlier than the start time means the range crosses midnight. Equal times do not
	 * count, e.g. 10:00 to 10:00 is not over a day.
	 */
	private boolean isOverOneDay() {
		int fromCurrentT = getFromCurrentH() * 60  + getFromCurrentM();
		int toCurrentT = getToCurrentH() * 60 + getToCurrentM();
		return fromCurrentT > toCurrentT;
	}

	/**
	 * Shows +1 Day beside the end time only while the range crosses midnight, and clears it
	 * otherwise.
	 */
	private void calculateOneDay() {
		tvDay2.setText(isOverOneDay() ? "+1 Day" : "");
	}

	private void setupSwitchBtn() {
		btnCreateScheduleOn.setTag(SWITCH_ON);
		switchBtnOnAndOff(true);
	}

	/**
	 * The chosen button gets the red background and white text, the other one white background and
	 * theme text.
	 */
	private void switchBtnOnAndOff(boolean isOn) {
		if(isOn) {
			btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
			btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_text));
			btnCreateScheduleOn.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
			btnCreateScheduleOff.setBackgroundResource(R.drawable.button_white_state_list_radius);
		} else {
			btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_text));
			btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
			btnCreateScheduleOn.setBackgroundResource(R.drawable.button_white_state_list_radius);
			btnCreateScheduleOff.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
		}

	}

	/**
	 * The four getters return 0 when a wheel is unbound or its adapter is not yet set.
	 */
	private int getFromCurrentH() {
		if(wheelCsFromStartHour != null && mFromHourWheelAdapter != null) {
			return mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
		}
		return 0;
	}

	private int getFromCurrentM() {
		if(wheelCsFromStartMinutes != null && mFromMinutesWheelAdapter != null) {
			return mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
		}
		return 0;
	}

	private int getToCurrentH() {
		if(wheelCsToStartHour != null && mToHourWheelAdapter != null) {
			return mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
		}
		return 0;
	}

	private int getToCurrentM() {
		if(wheelCsToStartMinutes != null && mToMinutesWheelAdapter != null) {
			return mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
		}
		return 0;
	}

	/**
	 * Returns true only when the span in minutes is strictly longer than minTimeDuration. A range
	 * that crosses midnight has 24 hours added to its end time.
	 */
	public boolean validTime(int minTimeDuration) {
		boolean isOverOneDay = isOverOneDay();
		int fromCurrentT = getFromCurrentH() * 60  + getFromCurrentM();
		// E.g. 23:00 to 01:00 gives from 1380 and to (1 + 24) * 60 = 1500, a span of 120 minutes.
		int toCurrentT = isOverOneDay ? (getToCurrentH() + 24) * 60 + getToCurrentM() : getToCurrentH() * 60 + getToCurrentM();
		return toCurrentT - fromCurrentT > minTimeDuration ? true : false;
	}

	private List<Integer> getSelectedWeekDays() {
		return swvCreateSchedule.getSelectedDays();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * The loading-dialog callbacks have empty bodies, so calls to them from this class show
	 * nothing.
	 */
	@Override
	public void showLoadingDialog() {

	}

	@Override
	public void showLoadingDialog(boolean isDim) {

	}

	@Override
	public void hideLoadingDialog() {

	}

	/**
	 * Refreshes the cached data points. A null bean keeps the old map, but the derived values are
	 * still recomputed from it.
	 */
	@Override
	public void notifyGetDeviceBeanSuccess(DeviceBean bean) {
		if(bean != null) {
			mDpsMap = bean.getDps();
		}
		initDeviceValue();
	}

	/**
	 * Skipped when the fragment is detached; otherwise the schedule screen is reopened and the
	 * host activity closed.
	 */
	@Override
	public void notifyCreateDeviceScheduleSuccess() {
		if(getActivity() != null) {
			// Removes the existing schedule screen first, so only the new one stays on the stack.
			ActivityStack.instance().removeDeviceScheduleActivity();
			DeviceScheduleActivity.toDeviceScheduleActivity(getActivity(), mDeviceId, false);
			getActivity().finish();
		}
		hideLoadingDialog();
	}

	/**
	 * An offline error is toasted by its code and any other error by its message. code must not be
	 * null.
	 */
	@Override
	public void notifyCreateDeviceScheduleFail(String code, String msg) {
		if(code.equals(String.valueOf(StateCode.TUYA_DEVICE_OFFLINE.code))) {
			ErrorHandleUtil.toastTuyaError(getActivity(), code);
		} else {
			ErrorHandleUtil.toastTuyaError(getActivity(), msg);
		}
		hideLoadingDialog();
	}

}
