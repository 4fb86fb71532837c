/*
 * Lets the user pick an on or off action, a time on two wheels and the weekdays, then asks a
 * presenter to create a timer for one device or for a group. newInstance stores a device id, a
 * group id and an operate type in the arguments. onCreateView binds the views, sets up the wheels
 * and buttons, then reads those arguments and builds the presenter. doSchedule formats the time,
 * builds a loop string and a one-entry switch map for the chosen operate type, shows a loading
 * dialog and calls the presenter. The presenter reports back through the two notify callbacks,
 * which hide the dialog and either navigate away or show a toast. The chosen action is kept as the
 * tag of btnCreateScheduleOn, which onViewClick writes and the three schedule methods read.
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
import com.lp.teckin.R;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.device.activity.DeviceScheduleActivity;
import com.lp.teckin.device.presenter.IScheduleActionPresenter;
import com.lp.teckin.device.presenter.ScheduleActionPresenter;
import com.lp.teckin.device.view.ISheduleActionView;
import com.lp.teckin.group.activity.GroupActivity;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScheduleActionFragment extends BaseFragment implements ISheduleActionView {
    private Unbinder unbinder;
    private View mContentView;

    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;
    @BindView(R.id.wheelStartHour)
    WheelView wheelStartHour;
    @BindView(R.id.wheelStartMinutes)
    WheelView wheelStartMinutes;
    @BindView(R.id.tvAtLabel)
    TextView tvAtLabel;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;

    /**
     * Tag values for btnCreateScheduleOn: the schedule methods treat tag 1 as switch on and any
     * other value as switch off.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;

    private String mDeviceId;
    private long mGroupId;
    /**
     * One of three strings compared in doSchedule to choose the schedule path, and in
     * notifyScheduleAtionSuccess to choose the screen to return to.
     */
    private String mOperateType;

    private HourWheelAdapter mHourWheelAdapter;
    private MinutesWheelAdapter mMinutesWheelAdapter;
    private IScheduleActionPresenter mScheduleActionPresenter;

    /**
     * Every call returns a new instance whose arguments carry the given ids and operate type,
     * which apply when the view is created.
     */
    public static Fragment newInstance(String deviceId,long groupId,String operate) {
        ScheduleActionFragment fragment = new ScheduleActionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_DEVICE_ID", deviceId);
        bundle.putLong("INTENT_KEY_GROUP_ID", groupId);
        bundle.putString("INTENT_KEY_SCHEDULE_GROUP_OPERATE", operate);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.schedule_action_fragment, container, false);
        // Binding must come before initView, which reads the bound wheels and buttons.
        unbinder = ButterKnife.bind(this,mContentView);
        initView();
        // Runs after initView, so mOperateType and the presenter only exist once the views are
        // ready; doSchedule needs both.
        initData();
        return mContentView;
    }

    private void initView() {
        setupSwitchBtn();

        setupFromAndToTime();
    }
    private void initData() {
        Bundle bundle = getArguments();
        mDeviceId = bundle.getString("INTENT_KEY_DEVICE_ID");
        mGroupId = bundle.getLong("INTENT_KEY_GROUP_ID");
        mOperateType = bundle.getString("INTENT_KEY_SCHEDULE_GROUP_OPERATE");
        mScheduleActionPresenter = new ScheduleActionPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife unbinding nulls the bound view fields; getCurrentH and getCurrentM check for
        // that and return 0.
        unbinder.unbind();
    }

    @OnClick({R.id.btnCreateScheduleOff,R.id.btnCreateScheduleOn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons share one case, and the choice is stored only on the On button's
                // tag, whichever button was tapped.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
        }
    }

    /**
     * The time is zero padded: hour 9 and minute 5 give "09:05".
     */
    public void doSchedule() {
        String time = String.format(Locale.US, "%02d:%02d", getCurrentH(), getCurrentM());
        //设置是只执行一次，每天，周一到周五，等
        String looper = ScheduleHelper.getInstance().getLooper(getSelectedWeekDays());
        //首先查询一下，设备是否是离线的
        DeviceBean mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        // When the device is known and offline, only an information dialog is shown; the request
        // below is still sent.
        if (mDeviceBean!=null && !mDeviceBean.getIsOnline()){
            DialogUtil.showInformationDialog(getActivity(),getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.device_off_line_tip));
        }

        // An operate type matching none of the three strings sends nothing and shows no loading
        // dialog.
        if(mOperateType.equals("shedule_for_single_device")) {
            doDeviceSchedule(time, looper);
        }else if(mOperateType.equals("group_shedule_for_plug")) {
            doGroupScheduleForPlug(time, looper);
        }else if(mOperateType.equals("group_shedule_for_lamp")) {
            doGroupScheduleForLamp(time, looper);
        }

    }

    /**
     * Lamp groups use the LED switch data point id from PowerStripHelper, and the group id as a
     * string for both ids passed to the presenter.
     */
    private void doGroupScheduleForLamp(String time,String looper) {
        Map<String, Object> map = new HashMap<>();
        // The cast unboxes the Integer tag set by setupSwitchBtn or onViewClick, so tag 1
        // (SWITCH_ON) maps to true.
        if ((int)btnCreateScheduleOn.getTag()== 1) {
            map.put(PowerStripHelper.getInstance().getLed_switch_id(), true);
        } else {
            map.put(PowerStripHelper.getInstance().getLed_switch_id(), false);
        }
        //显示加载框加载中
        showLoadingDialog(false);
        mScheduleActionPresenter.setScheduleAtion(String.valueOf(mGroupId), String.valueOf(mGroupId), looper, map, time);
    }

    /**
     * Plug groups use GroupHelper's switch_1 data point id, with the group id sent as a string for
     * both ids.
     */
    private void doGroupScheduleForPlug(String time, String looper) {
        Map<String, Object> map = new HashMap<>();
        if ((int)btnCreateScheduleOn.getTag()== 1) {
            map.put(GroupHelper.getInstance().getSwitch_1_id(), true);
        } else {
            map.put(GroupHelper.getInstance().getSwitch_1_id(), false);
        }
        //显示加载框加载中
        showLoadingDialog(false);
        mScheduleActionPresenter.setScheduleAtion(String.valueOf(mGroupId), String.valueOf(mGroupId), looper, map, time);
    }

    /**
     * A single device uses DeviceHelper's switch id, and mDeviceId is passed as both ids.
     */
    private void doDeviceSchedule(String time, String looper) {
        Map<String, Object> map = new HashMap<>();
        if ((int)btnCreateScheduleOn.getTag()== 1) {
            map.put(DeviceHelper.getInstance().getSwitch_id(), true);
        } else {
            map.put(DeviceHelper.getInstance().getSwitch_id(), false);
        }
        //显示加载框加载中
        showLoadingDialog(false);
        mScheduleActionPresenter.setScheduleAtion(mDeviceId, mDeviceId, looper, map, time);
    }

    /**
     * The tag is set before any tap, so a schedule saved without touching the buttons switches on.
     */
    private void setupSwitchBtn() {
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Text stays white either way; only the backgrounds swap, and the selected button gets the
     * "on" drawable.
     */
    private void switchBtnOnAndOff(boolean isOn){
        if(isOn) {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_schedule_action_on_radius_20);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_schedule_action_off_radius_20);
        }else {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_schedule_action_off_radius_20);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_schedule_action_on_radius_20);
        }
    }

    /**
     * 设置起始时间，当前时间
     */
    private void setupFromAndToTime() {
        mHourWheelAdapter = new HourWheelAdapter();
        mMinutesWheelAdapter = new MinutesWheelAdapter();

        wheelStartHour.setAdapter(mHourWheelAdapter);
        // Both wheels start on the current hour and minute as returned by DateUtil.
        wheelStartHour.setCurrentItem(DateUtil.getHour());
        wheelStartMinutes.setAdapter(mMinutesWheelAdapter);
        wheelStartMinutes.setCurrentItem(DateUtil.getMinute());
        // Posting defers the resize until the wheel has been laid out, so getItemHeight returns a
        // measured value.
        wheelStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateFromAndToView();
            }
        });
        wheelStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {

            }
        });
        wheelStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {

            }
        });
    }

    private void updateFromAndToView() {
        LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height=" + wheelStartHour.getItemHeight());
        // The labels are made as tall as one wheel item plus 2 pixels, so they line up with a row;
        // for example an item height of 40.5 gives (int)40.5 + 2 = 42.
        int viewHeight = (int)wheelStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams layoutParams = tvAtLabel.getLayoutParams();
        layoutParams.height = (int)wheelStartHour.getItemHeight() + 2;
        tvAtLabel.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = tvDay.getLayoutParams();
        layoutParams1.height = viewHeight;
        tvDay.setLayoutParams(layoutParams1);
    }

    /**
     * Converts the selected wheel index to an hour through the adapter; this value and
     * getCurrentM's are formatted in doSchedule.
     */
    private int getCurrentH() {
        if (wheelStartHour != null && mHourWheelAdapter != null) {
            return mHourWheelAdapter.getValue(wheelStartHour.getCurrentItem());
        }
        return 0;
    }

    private int getCurrentM() {
        if (wheelStartMinutes != null && mMinutesWheelAdapter != null) {
            return mMinutesWheelAdapter.getValue(wheelStartMinutes.getCurrentItem());
        }
        return 0;
    }

    /**
     * This list is what ScheduleHelper turns into the loop string in doSchedule.
     */
    private List<Integer> getSelectedWeekDays() {

        return swvCreateSchedule.getSelectedDays();
    }

    @Override
    public void notifyScheduleAtionSuccess() {
        // Navigation only happens while the fragment is attached, but the loading dialog is hidden
        // in every case.
        if(getActivity()!=null) {
            if (mOperateType.equals("shedule_for_single_device")) {
                // The single device type clears the device schedule screen from ActivityStack,
                // opens DeviceScheduleActivity for mDeviceId and finishes the host.
                ActivityStack.instance().removeDeviceScheduleActivity();
                DeviceScheduleActivity.toDeviceScheduleActivity(getActivity(), mDeviceId, false);
                getActivity().finish();
            } else {
                // Every other type, including the plug and lamp group types, reopens GroupActivity
                // with mGroupId instead.
                ActivityStack.instance().removeGroupActivity();
                GroupActivity.toGroupActivity(getActivity(), mGroupId);
                getActivity().finish();
            }
        }
        hideLoadingDialog();
    }

    @Override
    public void notifyScheduleActionFail(String err) {
        // The loading dialog shown before the request is hidden on this path too.
        hideLoadingDialog();
        hideInputMethod();
        // The presenter's error text is shown as given.
        ToastUtil.showToast(getActivity(),err);
    }
}
