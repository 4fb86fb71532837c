/*
 * Runs the screen for a single device whose id arrives in the launching intent. initData creates
 * the presenter and registers a Tuya device listener, then getDp asks the device to report data
 * point 9; either outcome asks the presenter to load the device bean, and the presenter's results
 * come back through the IDeviceView callbacks below. Live data-point pushes are merged into
 * mDpsMap and redraw the switch image and countdown. The countdown is shown by TimerHandler
 * reposting one message per tick, with a delay stretched toward the device's value. A timer chosen
 * in TimerSettingActivity is first checked against enabled cycle and random schedules, which are
 * switched off on confirmation before the timer is sent.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.SwitchBean;
import com.lp.teckin.device.presenter.DevicePresenter;
import com.lp.teckin.device.presenter.IDevicePresenter;
import com.lp.teckin.device.view.IDeviceView;
import com.lp.teckin.setting.activity.TimerSettingActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.StringUtil;
import com.lp.teckin.utils.TimeCountDownUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.listener.CustomClickListener;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceActivity extends BaseActivity implements IDeviceView {

    /**
     * Starts the screen for one device; the id travels under the key "INTENT_KEY_DEVICE_ID", which
     * initData reads back, so the two keys must stay identical.
     */
    public static void toDeviceActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, DeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @BindView(R.id.ivLeft) ImageView ivLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.ivRight) ImageView ivRight;
    @BindView(R.id.tvPower) TextView tvPower;
    @BindView(R.id.btnDeviceToggle) ImageView btnDeviceToggle;
    @BindView(R.id.btnDeviceTimer) View btnDeviceTimer;
    @BindView(R.id.btnDeviceSchedule) View btnDeviceSchedule;
    @BindView(R.id.btnDeviceScheduleNoTimer) View btnDeviceScheduleNoTimer;
    @BindView(R.id.btnDeviceCountDown) View btnDeviceCountDown;
    @BindView(R.id.tvDeviceCountdown) TextView tvDeviceCountdown;
    @BindView(R.id.cslOffLine) ConstraintLayout cslOffLine;
    @BindView(R.id.fbtReturn) FButton fbtReturn;
    @BindView(R.id.tvHelp) TextView tvHelp;

    private IDevicePresenter mDevicePresenter;

    /**
     * Timers last fetched by the presenter; it is replaced by the notifyGetTimerWith* callbacks
     * and its size steers gotoSchedule's routing.
     */
    private List<Timer> mTimerList = new ArrayList<>();
    /**
     * Enabled schedule records that overlap the requested timer, filled by doScheduleCheck; the
     * dialog's confirm callback reads these fields when clicked, not when the dialog was built.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    /**
     * Raw cycle and random schedule strings from the last check; the confirm callback rewrites
     * matching records in place before encoding and sending them.
     */
    private String mCycleTimeStr = "";
    private String mRandomTimeStr = "";
    private boolean isShare;
    private SwitchBean mSwitchBean;
    private String mDeviceId;
    private boolean isHaveScheduleCycle;
    private boolean isHaveScheduleRandom;
    /**
     * Seconds left on the countdown as shown locally; TimerHandler lowers it by one per message
     * and doCountdownTime resynchronises it with the device value.
     */
    private int mCountDownTime;
    /**
     * Relative drift between device and local countdown, computed in doCountdownTime to derive
     * delayMillis.
     */
    private double intervalTime;
    private TimeCountDownUtil mTimeCountDownUtil;
    private boolean isOnline;
    private ITuyaDevice mTuyaDevice;
    /**
     * Latest known data points keyed by dp id string; showDevice sets it from the bean and
     * onDpUpdate merges pushes into it.
     */
    private Map<String, Object> mDpsMap;
    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * constructs the activity.
     */
    private TimerHandler timerHandler = new TimerHandler(this);
    /**
     * Static with a weak reference so that delayed tick messages waiting in the queue do not hold
     * a strong reference to the activity.
     */
    public static class TimerHandler extends Handler {
        WeakReference<DeviceActivity> weakReference;
        public TimerHandler(DeviceActivity pActivity) {
            weakReference = new WeakReference<DeviceActivity>(pActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message is one countdown tick: lower the count, then either stop at zero or
            // redraw and queue the next tick. Example: with mCountDownTime 2 one message leaves 1
            // and reposts, the next leaves 0 and restores the timer button.
            if (msg.what == 8888) {/// time countdown
                weakReference.get().mCountDownTime--;
                // Reaching zero swaps back to the timer button and resets delayMillis to 1000 so a
                // later countdown starts at the normal pace.
                if (weakReference.get().mCountDownTime <= 0) {
                    LogUtil.e("-------------DeviceActivity handleMessage 11111");
                    weakReference.get().btnDeviceCountDown.setVisibility(View.GONE);
                    weakReference.get().btnDeviceTimer.setVisibility(View.VISIBLE);
                    weakReference.get().delayMillis = 1000L;
                    weakReference.get().timerHandler.removeMessages(weakReference.get().messageWhat);
                } else {
                    LogUtil.e("-------------DeviceActivity handleMessage 22222");
                    weakReference.get().btnDeviceCountDown.setVisibility(View.VISIBLE);
                    weakReference.get().btnDeviceTimer.setVisibility(View.GONE);
                    weakReference.get().tvDeviceCountdown.setText(DateTimeUtil.getTimeStrByTimeLen(weakReference.get().mCountDownTime));
                    // The message must carry messageWhat so that removeMessages(messageWhat) in
                    // doCountdownTime and onDestroy can cancel the pending tick.
                    Message message = Message.obtain();
                    message.what = weakReference.get().messageWhat;
                    LogUtil.e("------>mCountDownTime " + weakReference.get().mCountDownTime + " delayMillis " + weakReference.get().delayMillis);
                    weakReference.get().timerHandler.sendMessageDelayed(message, weakReference.get().delayMillis);
                }
            }
        }
    }

    /**
     * Listener on the timer button; a single click opens timer settings with request code 16,
     * which onActivityResult matches, and clicks routed to onFastClick do nothing.
     */
    final CustomClickListener mCustomClickListener = new CustomClickListener() {
        @Override
        protected void onSingleClick() {
            TimerSettingActivity.toTimerSettingActivity(DeviceActivity.this, 16);
        }

        @Override
        protected void onFastClick() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initView and initData because both touch the bound
        // view fields.
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_device);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setupHelpClickableTv();
        tvTitle.setText(R.string.device);
        ivRight.setImageResource(R.drawable.menu_setting_icon_state_list);
        // The timer button is wired here rather than in the @OnClick list, which leaves it out.
        btnDeviceTimer.setOnClickListener(mCustomClickListener);
    }

    /**
     * Order matters: registerDeviceListener creates mTuyaDevice, which getDp uses, and the
     * presenter must exist before any callback calls it. A missing intent finishes the screen
     * without loading anything.
     */
    private void initData(){
        if (null == getCurrentIntent()) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            mDevicePresenter = new DevicePresenter(this, mDeviceId);
            // The switch bean is keyed by the switch id from PowerStripHelper; toggling sends this
            // bean through the presenter.
            mSwitchBean = new SwitchBean(PowerStripHelper.getInstance().getSwitch_1_id());
            registerDeviceListener();
            getDp();
            mDevicePresenter.getTimerWithTask(mDeviceId, mDeviceId);///  get timer
        }
    }

    @OnClick({R.id.btnDeviceToggle, R.id.btnDeviceSchedule, R.id.tvPower, R.id.ivRight, R.id.ivLeft, R.id.fbtReturn, R.id.btnDeviceScheduleNoTimer, R.id.btnDeviceCountDown})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.btnDeviceToggle:
                if (isOnline) {
                    // The local state is flipped before the request; notifyToggleDeviceState keeps
                    // or reverts it depending on the result.
                    mSwitchBean.setOpen(!mSwitchBean.isOpen());
                    mDevicePresenter.toggleDevice(mSwitchBean);
                }
                break;
            case R.id.btnDeviceScheduleNoTimer:
            case R.id.btnDeviceSchedule:/// go to select schedule
                mDevicePresenter.getTimerWithLastTask(mDeviceId, mDeviceId);
                break;
            case R.id.tvPower:
                PowerManagerActivity.toPowerManagerActivity(DeviceActivity.this, mDeviceId);
                break;
            case R.id.ivRight:
                DeviceSettingActivity.toDeviceSettingActivity(DeviceActivity.this, mDeviceId, isShare, mDpsMap);
                break;
            case R.id.ivLeft:
            case R.id.fbtReturn:
                finish();
                break;
            case R.id.btnDeviceCountDown:
                if (isOnline) {
                    sendCountDownTime(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTuyaDevice.unRegisterDevListener();
        mTuyaDevice.onDestroy();
        releaseTimecountDown();
        timerHandler.removeMessages(messageWhat);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 16:
                    int deferMilliSecond = 0;
                    if (data != null) {
                        deferMilliSecond = data.getIntExtra("INTENT_KEY_CUSTOM_TIME_LEN", 0);
                    }
                    if (deferMilliSecond > 0) {
                        doScheduleCheck(deferMilliSecond);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Finds enabled cycle and random schedule records overlapping the window from now to now plus
     * the requested length, then either asks the user to disable them or sets the timer directly.
     * The length is added to seconds since midnight, so it is used as seconds.
     */
    private void doScheduleCheck(int deferMilliSecond){
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        // Current time as seconds since midnight. Example: 14:30:00 gives 52200, and a length of
        // 3600 makes timerEnd 55800.
        int timerBegin = DateUtil.getHour()*60*60+ DateUtil.getMinute()*60+ DateUtil.getSecond();
        int timerEnd = timerBegin + deferMilliSecond;

        if (DeviceHelper.getInstance().isHaveRandomTime(mDpsMap)) {
            mRandomTimeStr = DeviceHelper.getInstance().getRandomTime(mDpsMap);
            // The random schedule string is cut into 12-character records; a shorter trailing
            // piece is skipped by the length check.
            List<String> stringList = StringUtil.getStrList(mRandomTimeStr, 12);
            for (String timeStr : stringList) {
                if (timeStr.length() < 12) {
                    continue;
                }
                // Record bounds come back from DeviceHelper and are multiplied by 60 so they are
                // compared in seconds against timerBegin and timerEnd.
                int currentFrom = DeviceHelper.getInstance().getRandTimeFrom(timeStr)*60;
                int currentTo = DeviceHelper.getInstance().getRandTimeTo(timeStr)*60;
                if (ScheduleHelper.getInstance().haveIntersection(currentFrom, currentTo, timerBegin, timerEnd)) {
                    // Only records whose first two characters are "01" count; the confirm callback
                    // switches a record off by writing "00" there.
                    if (timeStr.substring(0, 2).equalsIgnoreCase("01")) {
                        // A record with "00" in characters 2 to 4 conflicts without a weekday
                        // check; otherwise today's weekday list is compared with the record's
                        // list.
                        if(timeStr.substring(2, 4).equals("00")) {
                            mRandomConflictTimes.add(timeStr);
                        } else {
                            List<String> todayWeeks = ScheduleHelper.getInstance().getTodayWeek();/// 1 to 7
                            List<String> weeks = new ArrayList<>();
                            if (timeStr.substring(2, 4).equals("00")) {
                                weeks = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                weeks = ScheduleHelper.getInstance().getWeekList(timeStr.substring(2, 4));///// 1 to 7
                            }
                            // Comparison starts at index 1; a record is added once for every index
                            // where both lists hold "1", so it can appear more than once.
                            for (int i = 1; i < todayWeeks.size(); i++) {
                                if (todayWeeks.get(i).equals("1") && weeks.get(i).equals("1")) {
                                    mRandomConflictTimes.add(timeStr);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (DeviceHelper.getInstance().isHaveCycleTime(mDpsMap)) {
            mCycleTimeStr = DeviceHelper.getInstance().getCycleTime(mDpsMap);
            // Cycle records are 20 characters long and go through the same overlap, enabled and
            // weekday tests as the random records above.
            List<String> stringList = StringUtil.getStrList(mCycleTimeStr, 20);
            for (String timeStr : stringList) {
                if (timeStr.length() < 20) {
                    continue;
                }
                int currentFrom = DeviceHelper.getInstance().getCycleTimeFrom(timeStr)*60;
                int currentTo = DeviceHelper.getInstance().getCycleTimeTo(timeStr)*60;
                if (ScheduleHelper.getInstance().haveIntersection(currentFrom, currentTo, timerBegin, timerEnd)) {
                    if (timeStr.substring(0, 2).equalsIgnoreCase("01")) {
                        if (timeStr.substring(2, 4).equals("00")) {
                            mCycleConflictTimes.add(timeStr);
                        } else {
                            List<String> todayWeeks = ScheduleHelper.getInstance().getTodayWeek();/// 1 to 7
                            List<String> weeks = new ArrayList<>();
                            if (timeStr.substring(2, 4).equals("00")) {
                                weeks = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                weeks = ScheduleHelper.getInstance().getWeekList(timeStr.substring(2, 4));///// 1 to 7
                            }
                            for (int i = 1; i < todayWeeks.size(); i++) {
                                if (todayWeeks.get(i).equals("1") && weeks.get(i).equals("1")) {
                                    mCycleConflictTimes.add(timeStr);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any conflict shows a dialog listing random conflicts first, then cycle conflicts; cancel
        // leaves schedules untouched and sends no timer.
        if (mCycleConflictTimes.size() > 0  || mRandomConflictTimes.size() > 0) {
            List<String> currentTimes = new ArrayList<>();
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    currentTimes.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    currentTimes.add(mCycleConflictTimes.get(i));
                }
            }
            DialogUtil.showRc(DeviceActivity.this, currentTimes, getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case),
                    getResources().getString(R.string.confirm_upper_case),
                    new DialogUtil.OnClickListConfirmButtonListener() {
                        @Override
                        public void onClickRight() {
                            // switch the conflicting schedules off ("00" prefix) before setting the timer
                            for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                                String timeStr = mCycleConflictTimes.get(i);
                                // String.replace rewrites every occurrence of the record text,
                                // changing only its first two characters, e.g. "01xx…" becomes
                                // "00xx…".
                                mCycleTimeStr = mCycleTimeStr.replace(timeStr, String.format("%s%s", "00", timeStr.substring(2)));
                            }
                            for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                                String timeStr = mRandomConflictTimes.get(i);
                                mRandomTimeStr = mRandomTimeStr.replace(timeStr, String.format("%s%s", "00", timeStr.substring(2)));
                            }

                            // Only the kinds of schedule that had conflicts are re-encoded in
                            // base64 and written back, and the timer is sent after both writes are
                            // issued.
                            if (mCycleConflictTimes.size() > 0) {
                                mDevicePresenter.setDeviceSchedule(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimeStr));
                            }

                            if (mRandomConflictTimes.size() > 0) {
                                mDevicePresenter.setDeviceSchedule(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimeStr));
                            }
                            mDevicePresenter.setDeviceTimer(deferMilliSecond);
                        }

                        @Override
                        public void onClickLeft() {
                        }
                    });
        } else {
            // No overlap: the timer is sent straight away.
            mDevicePresenter.setDeviceTimer(deferMilliSecond);
        }
    }

    /**
     * Creates the Tuya device instance for this id and listens for pushed data points, removal,
     * online status and info changes.
     */
    private void registerDeviceListener() {
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                LogUtil.e("------------> onDpUpdate devId " + devId + " dps " + dpStr);
                // convertDps parses the pushed JSON; the first push becomes the whole map, later
                // pushes only overwrite keys already present, so keys missing from the first map
                // are dropped.
                Map<String, Object> tempMap = DeviceHelper.getInstance().convertDps(dpStr);
                if (null != tempMap) {
                    if (mDpsMap == null) {
                        mDpsMap = tempMap;
                    } else {
                        Set<Map.Entry<String, Object>> entries = tempMap.entrySet();
                        for (Map.Entry<String, Object> entry : entries) {
                            if (mDpsMap.containsKey(entry.getKey())) {
                                mDpsMap.put(entry.getKey(), tempMap.get(entry.getKey()));
                            }
                        }
                    }
                }
                if (null != tempMap) {
                    // Pushed values always apply their countdown, unlike the bean in showDevice.
                    updateUI(mDpsMap, true);
                }
            }
            @Override
            public void onRemoved(String s) {
                // Removal leads back to the home screen only when this screen is not paused.
                if (!isPause()) {
                    HomeActivity.toHomeActivity(DeviceActivity.this, "TYPE_REMOVE_DEVICE");
                    finish();
                }
            }
            @Override
            public void onStatusChanged(String s, boolean online) {
                // Online state drives the offline overlay and gates the toggle, countdown and
                // schedule actions.
                isOnline = online;
                setOffline();
            }
            @Override
            public void onNetworkStatusChanged(String s, boolean b) {
            }
            @Override
            public void onDevInfoUpdate(String devId) {
                mDevicePresenter.onDevInfoUpdate(devId);
            }
        });
    }

    /**
     * Records whether the device answered the query for data point 9; showDevice uses it to decide
     * whether to apply the bean's countdown.
     */
    private boolean supooertDp = false;
    /**
     * Asks the device to report data point 9 while a loading dialog shows; success or error both
     * load the device bean, and showDevice hides the dialog.
     */
    private void getDp(){
        List<Integer> integers = new ArrayList<>();
        integers.add(9);
        showLoadingDialog(false);
        mTuyaDevice.getInitiativeQueryDpsInfoWithDpsArray(integers, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                supooertDp = false;
                mDevicePresenter.loadDeviceBean(mDeviceId);
            }

            @Override
            public void onSuccess() {
                supooertDp = true;
                mDevicePresenter.loadDeviceBean(mDeviceId);
            }
        });
    }

    /**
     * Keeps mSwitchBean in step with the displayed image so the next toggle flips from what the
     * user sees.
     */
    private void showDeviceState(boolean isOpen) {
        mSwitchBean.setOpen(isOpen);
        if (isOpen) {
            btnDeviceToggle.setImageResource(R.drawable.device_plug_turn_on);
        } else {
            btnDeviceToggle.setImageResource(R.drawable.device_plug_turn_off);
        }
    }


    /**
     * Positive values restart the countdown utility from scratch; zero or less cancels it and
     * brings the timer button back.
     */
    private void showTimer(long countdownTime){
        if (countdownTime > 0) {
            if (mTimeCountDownUtil == null) {
                doCountdown(countdownTime);
            } else {
                releaseTimecountDown();
                doCountdown(countdownTime);
            }
        } else {
            releaseTimecountDown();
            btnDeviceCountDown.setVisibility(View.GONE);
            btnDeviceTimer.setVisibility(View.VISIBLE);
        }
    }

    private void doCountdown(long countdownTime){
        // Seconds are turned into milliseconds for TimeCountDownUtil, with a tick interval of 1100
        // ms.
        mTimeCountDownUtil = new TimeCountDownUtil(countdownTime * 1000, 1100, tvDeviceCountdown);
        mTimeCountDownUtil.setListener(new TimeCountDownUtil.TimeCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick shows the whole seconds remaining.
                tvDeviceCountdown.setText(DateTimeUtil.getTimeStrByTimeLen((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                showTimer(0);
                releaseTimecountDown();
            }
        });
        mTimeCountDownUtil.start();
        btnDeviceCountDown.setVisibility(View.VISIBLE);
        btnDeviceTimer.setVisibility(View.GONE);
    }

    /**
     * Applies a data-point map to the screen: dp "1" is read as the on/off state, the countdown dp
     * is applied only when applayConutdown is true, and the schedule flags are refreshed for
     * gotoSchedule.
     */
    private void updateUI(Map<String, Object> dps, boolean applayConutdown) {
        if (dps != null) {
            if (dps.containsKey("1")) {
                if (null != dps.get("1")) {
                    showDeviceState((Boolean) dps.get("1"));
                }
            }

            if (DeviceHelper.getInstance().getCountDown_id() != null) {
                if (dps.containsKey(DeviceHelper.getInstance().getCountDown_id())) {
                    double countdownTime = 0;
                    // String.valueOf turns a null value into the text "null", which passes the
                    // empty check but fails parseDouble and is caught, so no countdown is applied.
                    String countTdownTime = String.valueOf(dps.get(DeviceHelper.getInstance().getCountDown_id()));
                    if (!TextUtils.isEmpty(countTdownTime) && applayConutdown) {
                        try {
                            countdownTime = Double.parseDouble(countTdownTime);
                            doCountdownTime((long) countdownTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            isHaveScheduleRandom = DeviceHelper.getInstance().isHaveRandomTime(dps);
            isHaveScheduleCycle = DeviceHelper.getInstance().isHaveCycleTime(dps);
        }
    }

    private void setOffline(){
        cslOffLine.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies the loaded bean: share flag, online state, title and data points. Power plugs
     * request today's power, and wall switches show the no-timer schedule button in place of the
     * schedule and timer buttons.
     */
    @Override
    public void showDevice(DeviceBean deviceBean) {
        if(null != deviceBean) {
            DeviceHelper.getInstance().getDPs(deviceBean);
            isShare = deviceBean.isShare;
            isOnline = deviceBean.getIsOnline();
            tvTitle.setText(deviceBean.getName());
            mDpsMap = deviceBean.getDps();
            if (DeviceHelper.getInstance().isPowerPlug(deviceBean)) {
                mDevicePresenter.getPowerToday(mDeviceId, DeviceHelper.getInstance().getAddEle_id());///get power
                tvPower.setVisibility(View.VISIBLE);
            } else {
                tvPower.setVisibility(View.GONE);
            }

            if (DeviceHelper.getInstance().isWallSwitch(deviceBean)) {
                btnDeviceScheduleNoTimer.setVisibility(View.VISIBLE);
                btnDeviceSchedule.setVisibility(View.GONE);
                btnDeviceTimer.setVisibility(View.GONE);
            }

            // When the dp 9 query succeeded the bean's countdown is skipped and left to
            // onDpUpdate; after a failed query the bean's value is used.
            updateUI(deviceBean.getDps(), !supooertDp);
            setOffline();
            hideLoadingDialog();
        }
    }

    @Override
    public void notifyToggleDeviceState(String result) {
        if ("SUCCESS".equals(result)) {
            showDeviceState(mSwitchBean.isOpen());
        } else {
            showDeviceState(!mSwitchBean.isOpen());
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }

    @Override
    public void notifySetDeviceTimerState(String state) {
        if (!"SUCCESS".equals(state)) {
            ErrorHandleUtil.toastRequestError(this);
        }
    }

    @Override
    public void notifyOnDevInfoUpdateState(DeviceBean deviceBean) {
        tvTitle.setText(deviceBean.getName());
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask timerTask) {
        // The list is cleared first so an empty result leaves no stale timers, and is replaced
        // only by a non-empty result.
        mTimerList.clear();
        if(null != mTimerList) {
            if(CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
                mTimerList = timerTask.getTimerList();
            }
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyGetTimerWithLastTaskSuccess(TimerTask timerTask) {
        mTimerList.clear();
        if(null != mTimerList) {
            if(CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
                mTimerList = timerTask.getTimerList();
            }
        }
        // Success and failure both continue to gotoSchedule; on failure the list keeps its
        // previous contents.
        gotoSchedule();
    }

    @Override
    public void notifyGetTimerWithLastTaskFail(String errorCode, String errorMsg) {
        gotoSchedule();
    }

    @Override
    public void notifyGetPowerTodaySuccess(PowerBean powerBean) {
        tvPower.setText(powerBean.getThisDay()+getResources().getString(R.string.kwh));
    }

    @Override
    public void notifyGetPowerTodayFail(String errorMsg) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    /**
     * Offline does nothing. Action plugs go to the action screen with no timers or to the schedule
     * list with timers; other devices go to the schedule list when any schedule or timer exists,
     * otherwise to schedule selection. The last condition is the complement of the one before it,
     * so online one screen always opens.
     */
    private void gotoSchedule() {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (isOnline) {
            if (mTimerList.size() <= 0 && PowerStripHelper.getInstance().isActionPlug(bean)) {
                ScheduleActionActivity.toScheduleActionActivity(this, mDeviceId, 0, "shedule_for_single_device");
            } else if (mTimerList.size() > 0 && PowerStripHelper.getInstance().isActionPlug(bean)) {
                DeviceScheduleActivity.toDeviceScheduleActivity(this, mDeviceId, false);
            } else if (isHaveScheduleCycle || isHaveScheduleRandom || mTimerList.size() > 0) {/// show Schedule List
                DeviceScheduleActivity.toDeviceScheduleActivity(this, mDeviceId, false);
            } else if (!isHaveScheduleCycle && !isHaveScheduleRandom && mTimerList.size() <= 0) {///select_schedule
                ScheduleSelectActivity.toScheduleSelectActivity(this, mDeviceId, "", "SCHEDULE_DEVICE_SELECT");
            }
        }
    }

    /**
     * Delay between TimerHandler ticks; doCountdownTime changes it to drift the local count toward
     * the device, and reaching zero resets it.
     */
    private long delayMillis = 1000L;

    private void releaseTimecountDown() {
        if (mTimeCountDownUtil != null) {
            mTimeCountDownUtil.cancel();
            mTimeCountDownUtil = null;
        }
    }

    /**
     * Only 0 is acted on: it sends a zero-length timer to the device and resets the local
     * countdown; other values do nothing.
     */
    private void sendCountDownTime(int deferSecond){
        if (deferSecond == 0) {///  cancel countdown
            mDevicePresenter.setDeviceTimer(deferSecond);
            doCountdownTime(0);
        }
    }

    /**
     * Must equal the literal 8888 that TimerHandler checks, or ticks are ignored.
     */
    public int messageWhat = 8888;
    /**
     * Synchronises the local countdown with a device value in seconds. Zero stops it: clears the
     * queue, zeroes the count and sends one message, which drops the count below zero and restores
     * the timer button. A positive value sends an immediate tick after adjusting the count and
     * delay.
     */
    private void doCountdownTime(long countdownTime) {
        LogUtil.e("----------------> mCountDownTime "+mCountDownTime+"  time "+countdownTime);
        if (countdownTime <= 0) {
            LogUtil.e("-------------DeviceActivity doCountdownTime 11111");
            btnDeviceCountDown.setVisibility(View.GONE);
            btnDeviceTimer.setVisibility(View.VISIBLE);
            timerHandler.removeMessages(messageWhat);
            mCountDownTime = 0;
            delayMillis = 1000L;
            Message message = timerHandler.obtainMessage();
            message.what = messageWhat;
            timerHandler.sendMessage(message);
        } else if (countdownTime > 0) {
            LogUtil.e("-------------DeviceActivity doCountdownTime 44444");
            // The device value is adopted outright when no countdown is running or the two differ
            // by more than 60 s, which leaves the drift at 0 and the delay at 1000 ms.
            if (mCountDownTime <= 0) {
                LogUtil.d("---> DeviceActivity mCountDownTime 0 ");
                mCountDownTime = (int) countdownTime;
            }
            int tempCountdown = (int)countdownTime;
            if (Math.abs(mCountDownTime - tempCountdown) > 60) {
                mCountDownTime = tempCountdown;
                LogUtil.d("--> DeviceActivity  Math.abs > 60 mCountDownTime "+mCountDownTime);
            }
            timerHandler.removeMessages(messageWhat);
            // stretch or shrink the tick interval so the local countdown drifts toward the device value
            intervalTime = (double)(countdownTime-mCountDownTime)/(double)mCountDownTime;
            delayMillis =  (long)(1000+intervalTime*1000);
            LogUtil.e("-------> DeviceActivity delayMillis "+delayMillis+" intervalTime "+intervalTime+"  tempTime "+tempCountdown);
            Message message = timerHandler.obtainMessage();
            message.what = messageWhat;
            timerHandler.sendMessage(message);
        }
    }

    /**
     * Makes the whole help text a blue link that opens the help screen; LinkMovementMethod is what
     * routes taps to the ClickableSpan, and the text is set again after the colour span so it
     * shows both spans.
     */
    private void setupHelpClickableTv() {
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        final String helpStr = getString(R.string.view_help);
        spanText.append(helpStr);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DeviceHelpActivity.toHelpActivity(DeviceActivity.this, "add_device");
            }
        }, 0, helpStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setText(spanText);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_style_blue));
        spanText.setSpan(blackSpan, 0, helpStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
        tvHelp.setText(spanText);
    }
}
