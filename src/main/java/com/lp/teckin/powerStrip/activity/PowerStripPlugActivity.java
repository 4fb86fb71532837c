/*
 * Shows and controls one outlet (one switch data point) of a power strip through the Tuya SDK:
 * switching it on or off, setting or clearing its countdown, and opening the schedule screens.
 * initData reads the device id, dp id and starting switch state from the intent, registers a
 * device listener and has the presenter load switch names, timers and the device bean. The
 * presenter answers through the IPowerStripPlugView callbacks, and those callbacks refresh the
 * views. Both the listener and the loaded device bean deliver the dps map to updateUI, which picks
 * the countdown dp for the current outlet's code and passes its value to doCountdownTime. That
 * starts or adjusts a TimerHandler loop which ticks the displayed remaining time down.
 */
package com.lp.teckin.powerStrip.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.common.bean.SwitchBean;
import com.lp.teckin.device.activity.DeviceHelpActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.powerStrip.adapter.PlugNameListAdapter;
import com.lp.teckin.powerStrip.presenter.IPowerStripPlugPresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripPlugPresenter;
import com.lp.teckin.powerStrip.view.IPowerStripPlugView;
import com.lp.teckin.setting.activity.TimerSettingActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.StringUtil;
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

public class PowerStripPlugActivity extends BaseActivity implements IPowerStripPlugView {

    /**
     * Values stored as the tag of tvTitle to record whether the outlet picker list is shown;
     * toggleHomeList reads the tag back as an int.
     */
    private final static int NAME_LIST_CLOSE = 0;
    private final static int NAME_LIST_OPEN = 1;
    /**
     * What code of the countdown tick messages; TimerHandler also compares against the literal
     * 8888, so both must change together.
     */
    public static int messageWhat = 8888;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.btnDeviceToggle)
    ImageView btnDeviceToggle;
    @BindView(R.id.btnDeviceCountDown)
    View btnDeviceCountDown;
    @BindView(R.id.btnDeviceTimer)
    View btnDeviceTimer;
    @BindView(R.id.btnDeviceSchedule)
    View btnDeviceSchedule;
    @BindView(R.id.btnDeviceScheduleNoTimer)
    View btnDeviceScheduleNoTimer;
    @BindView(R.id.tvDeviceCountdown)
    TextView tvDeviceCountdown;
    @BindView(R.id.cslOffLine)
    ConstraintLayout cslOffLine;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.flPlugList)
    FrameLayout flPlugList;
    @BindView(R.id.rcvPlugList)
    RecyclerView rcvPlugList;

    /**
     * Dp id plus the desired on/off state sent by the toggle; it is flipped before the request and
     * flipped back in notifyToggleDeviceState if the request fails.
     */
    private SwitchBean mSwitchBean;
    private DeviceBean mDeviceBean;
    private ITuyaDevice mTuyaDevice;
    /**
     * Gates the toggle, countdown and timer buttons and the schedule navigation; set by
     * onStatusChanged and by showDevice.
     */
    private boolean isOnline;
    private String mDeviceId;
    private String mDpId;
    private boolean isOpen;
    private IPowerStripPlugPresenter mPowerStripPlugPresenter;
    private List<Timer> mTimerList = new ArrayList<>();
    /**
     * Remaining countdown shown on screen, decremented by one on each TimerHandler tick (nominally
     * once a second).
     */
    private int mCountDownTime;
    /**
     * Relative gap between a newly reported countdown and the local one, used only to derive
     * delayMillis.
     */
    private double intervalTime;
    /**
     * True while the local tick loop runs; it decides whether a reported positive countdown starts
     * the loop or only retunes its delay.
     */
    private boolean isCountDown;
    private List<PowerStripName> mPowerStripNameList = new ArrayList<>();
    private PowerStripName mPowerStripName;
    /**
     * Latest dps map, cached so doSetCountDownTime can read the random and cycle schedule dps.
     */
    private Map<String, Object> mDpsMap;
    private TimerHandler timerHandler = new TimerHandler(PowerStripPlugActivity.this);
    /**
     * Raw schedule strings read from mDpsMap; on confirming a conflict, the conflicting entries
     * are cut out of these and the result is written back to the device.
     */
    private String mCycleTimeStr = "";
    private String mRandomTimeStr = "";
    /**
     * Schedule entries whose time window overlaps a requested countdown, filled by
     * doSetCountDownTime.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    private PlugNameListAdapter mPlugNameListAdapter;

    /**
     * Set by getDp; when true, showDevice does not feed the countdown to updateUI, so only
     * onDpUpdate, which always passes true, drives it.
     */
    private boolean supooertDp = false;


    /**
     * Starts this screen with the three extras that initData reads back under the same keys.
     */
    public static void toPowerStripPlugActivity(Activity activity, String deviceId, String dpId, boolean isOpen) {
        Intent intent = new Intent(activity, PowerStripPlugActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        intent.putExtra("INTENT_PLUG_SWITCH", isOpen);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_power_strip_plug);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Tag starts closed so the first toggleHomeList call opens the list.
        tvTitle.setTag(NAME_LIST_CLOSE);
        setupHelpClickableTv();
    }

    /**
     * The order matters: mSwitchBean must exist before showDeviceState calls setOpen on it. The
     * presenter and mTuyaDevice (created in registerDeviceListener) must exist before getDp, whose
     * callbacks use them. initPowerStripName runs before the device bean is loaded because
     * updateUI reads its code.
     */
    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        isOpen = getCurrentIntent().getBooleanExtra("INTENT_PLUG_SWITCH", false);
        mSwitchBean = new SwitchBean(mDpId);
        // Device bean from the SDK's local cache; showNoTimerSchedule uses it to pick the button
        // layout.
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        showDeviceState(isOpen);
        mPowerStripPlugPresenter = new PowerStripPlugPresenter(this, mDeviceId);
        registerDeviceListener();
        initPowerStripName();
        getDp();
        showNoTimerSchedule();
        mPowerStripPlugPresenter.loadSwitchName(mDeviceId);
        // Converts the outlet's dp id into the name its timers are stored under, which the
        // presenter needs to fetch them.
        String switchDpId = PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId);
        mPowerStripPlugPresenter.getTimerWithTask(switchDpId, mDeviceId);
    }

    /**
     * Asks the device to query countdown dps 1 and 2. Success or failure only changes supooertDp,
     * and both outcomes then load the device bean. Integer.parseInt throws if a countdown id is
     * not numeric.
     */
    private void getDp() {
        //判断插座支持 dp点
        List<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(PowerStripHelper.getInstance().getCountdown_1_id()));
        list.add(Integer.parseInt(PowerStripHelper.getInstance().getCountdown_2_id()));
        mTuyaDevice.getInitiativeQueryDpsInfoWithDpsArray(list, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                supooertDp = false;
                LogUtil.e("--------->onError supooertDp " + supooertDp + " code " + code + "  error " + error);
                mPowerStripPlugPresenter.loadDeviceBean(mDeviceId);
            }

            @Override
            public void onSuccess() {
                supooertDp = true;
                LogUtil.e("--------->onSuccess supooertDp " + supooertDp);
                mPowerStripPlugPresenter.loadDeviceBean(mDeviceId);
            }
        });
    }

    @OnClick({2131363183, 2131362810, 2131364867, 2131362067, 2131362062, 2131362063, 2131362066, 2131362054,
            2131362788})
    public void onViewClick(View view) {
        // Each device action is ignored while offline. Ids that match no case fall through to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.btnDeviceToggle:
                if (isOnline) {
                    // Flips the requested state first; notifyToggleDeviceState either shows it or
                    // flips it back.
                    mSwitchBean.setOpen(!mSwitchBean.isOpen());
                    this.mPowerStripPlugPresenter.toggleDevice(mSwitchBean);
                }
                break;
            case R.id.btnDeviceTimer:
                if (isOnline) {
                    // Request code 16 is what onActivityResult checks to pick up the chosen
                    // countdown length.
                    TimerSettingActivity.toTimerSettingActivity(PowerStripPlugActivity.this, 16);
                }
                break;
            case R.id.btnDeviceCountDown:
                if (isOnline) {
                    // Sending 0 clears the outlet's countdown; when 0 later comes back through
                    // updateUI, doCountdownTime stops the loop and restores the timer button.
                    doSetTeckinCountDownTime(0);
                }
                break;
            case R.id.btnDeviceSchedule:
            case R.id.btnDeviceScheduleNoTimer:
                // Only fetches the timers here; the navigation happens in
                // notifyGetTimerWithLastTaskSuccess through gotoSchedule.
                String switchDpId = PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId);
                mPowerStripPlugPresenter.getTimerWithLastTask(switchDpId, mDeviceId);
                break;
            case R.id.fbtReturn:
                finish();
                break;
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Releases the device listener and instance, and drops queued ticks so the handler does
        // not touch this activity's views after destruction.
        super.onDestroy();
        if (mTuyaDevice != null) {
            mTuyaDevice.unRegisterDevListener();
            mTuyaDevice.onDestroy();
        }
        timerHandler.removeMessages(messageWhat);
    }

    /**
     * Static handler holding the activity through a WeakReference, so queued tick messages do not
     * keep the activity strongly reachable.
     */
    public static class TimerHandler extends Handler {
        WeakReference<PowerStripPlugActivity> weakReference;

        public TimerHandler(PowerStripPlugActivity activity) {
            this.weakReference = new WeakReference<PowerStripPlugActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick decrements first and then decides. Example: a loop started at 3 shows 2,
            // then 1, and on the third tick reaches 0, hides the countdown and shows the timer
            // button again.
            if (msg.what == 8888) {
                weakReference.get().mCountDownTime--;
                if (weakReference.get().mCountDownTime <= 0) {
                    weakReference.get().btnDeviceCountDown.setVisibility(View.GONE);
                    weakReference.get().btnDeviceTimer.setVisibility(View.VISIBLE);
                    weakReference.get().isCountDown = false;
                    weakReference.get().intervalTime = 0;
                    // Resets the tick period to the default so the next countdown starts at one
                    // second.
                    weakReference.get().delayMillis = 1000;
                    weakReference.get().timerHandler.removeMessages(messageWhat);
                } else {
                    weakReference.get().btnDeviceCountDown.setVisibility(View.VISIBLE);
                    weakReference.get().btnDeviceTimer.setVisibility(View.GONE);
                    weakReference.get().tvDeviceCountdown.setText(DateTimeUtil.getTimeStrByTimeLen(weakReference.get().mCountDownTime));
                    // A fresh message for each tick; the loop keeps running only because each tick
                    // posts the next one after the current delayMillis.
                    Message message = Message.obtain();
                    message.what = messageWhat;
                    LogUtil.e("------>mCountDownTime " + weakReference.get().mCountDownTime + " delayMillis " + weakReference.get().delayMillis);
                    weakReference.get().timerHandler.sendMessageDelayed(message, weakReference.get().delayMillis);
                }
            }
        }
    }

    /**
     * Tick period in milliseconds, 1000 by default and stretched or shortened by doCountdownTime
     * to follow device reports.
     */
    private long delayMillis = 1000;

    private void showNoTimerSchedule() {
        // Five-hole strips get the schedule button that has no timer next to it, and the timer
        // button is hidden.
        if (PowerStripHelper.getInstance().isFiveHolesPowerStrip(mDeviceBean)) {
            btnDeviceScheduleNoTimer.setVisibility(View.VISIBLE);
            btnDeviceSchedule.setVisibility(View.GONE);
            btnDeviceTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the timer setting screen's result. When no data comes back the length stays 0,
        // which clears the countdown.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 16) {
                int timeLen = 0;
                if (data != null) {
                    timeLen = data.getIntExtra("INTENT_KEY_CUSTOM_TIME_LEN", 0);
                }
                LogUtil.e("------------->> timeLen " + timeLen);
                doSetTeckinCountDownTime(timeLen);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void registerDeviceListener() {
        // Creates mTuyaDevice, which getDp and onDestroy rely on.
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String s) {
                // Rereads the whole dps map from the SDK cache instead of parsing the update
                // string, so mDpsMap always holds the full state.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
                mDpsMap = deviceBean.getDps();
                updateUI(mDpsMap, true);
            }

            @Override
            public void onRemoved(String s) {
                // Only navigates home while the activity is in the foreground.
                if (!isPause()) {
                    HomeActivity.toHomeActivity(PowerStripPlugActivity.this, "TYPE_REMOVE_DEVICE");
                    finish();
                }
            }

            @Override
            public void onStatusChanged(String s, boolean isOnline) {
                // Qualified with the outer class because the parameter shadows the field.
                PowerStripPlugActivity.this.isOnline = isOnline;
                setOffline();
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {
            }

            @Override
            public void onDevInfoUpdate(String s) {
            }
        });
    }

    private void showDeviceState(boolean isOn) {
        // Keeps mSwitchBean in step with the icon, so the next toggle flips from the state the
        // user sees.
        this.mSwitchBean.setOpen(isOn);
        if (isOn) {
            btnDeviceToggle.setImageResource(R.drawable.device_plug_turn_on);
        } else {
            btnDeviceToggle.setImageResource(R.drawable.device_plug_turn_off);
        }
    }

    /**
     * The outlet's switch dp updates the icon. Then the countdown dp is chosen by the outlet's
     * code. Example: code switch_2 and the countdown_2 dp holding 120 gives "120" and
     * doCountdownTime(120). With no matching code or dp the string stays empty and the countdown
     * is untouched.
     */
    private void updateUI(Map<String, Object> dpStr, boolean isGetCountDown) {
        if (dpStr != null) {
            if (dpStr.containsKey(mDpId) && dpStr.get(mDpId) != null) {
                showDeviceState((Boolean) dpStr.get(mDpId));
            }
            String countDownTime = "";
            if (mPowerStripName.getCode().equals("switch_1") && dpStr.containsKey(PowerStripHelper.getInstance().getCountdown_1_id())) {
                countDownTime = String.valueOf(dpStr.get(PowerStripHelper.getInstance().getCountdown_1_id()));
            } else if (mPowerStripName.getCode().equals("switch_2") && dpStr.containsKey(PowerStripHelper.getInstance().getCountdown_2_id())) {
                countDownTime = String.valueOf(dpStr.get(PowerStripHelper.getInstance().getCountdown_2_id()));
            } else if (mPowerStripName.getCode().equals("switch_3") && dpStr.containsKey(PowerStripHelper.getInstance().getCountdown_3_id())) {
                countDownTime = String.valueOf(dpStr.get(PowerStripHelper.getInstance().getCountdown_3_id()));
            } else if (mPowerStripName.getCode().equals("switch_4") && dpStr.containsKey(PowerStripHelper.getInstance().getCountdown_4_id())) {
                countDownTime = String.valueOf(dpStr.get(PowerStripHelper.getInstance().getCountdown_4_id()));
            } else if (mPowerStripName.getCode().equals("switch_usb1") && dpStr.containsKey(PowerStripHelper.getInstance().getCountdown_usb1_id())) {
                countDownTime = String.valueOf(dpStr.get(PowerStripHelper.getInstance().getCountdown_usb1_id()));
            }
            if (!TextUtils.isEmpty(countDownTime) && isGetCountDown) {
                // Parsed as a double before narrowing, so a numeric value rendered with a decimal
                // part, such as "120.0", still converts.
                doCountdownTime((long) Double.parseDouble(countDownTime));
            }
        }
    }

    private void setOffline() {
        // The offline overlay covers the controls whenever isOnline is false.
        cslOffLine.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    public void notifyOnDevInfoUpdateState(DeviceBean deviceBean) {

    }

    @Override
    public void showDevice(DeviceBean deviceBean) {
        // Runs after each loadDeviceBean: after getDp finishes and after another outlet is picked
        // from the list.
        if (deviceBean != null) {
            DeviceHelper.getInstance().getDPs(deviceBean);
            isOnline = deviceBean.getIsOnline();
            this.mDpsMap = deviceBean.getDps();
            // The countdown is read from this bean only when the dp query failed; otherwise
            // onDpUpdate supplies it.
            updateUI(deviceBean.getDps(), !supooertDp);
            setOffline();
        }
    }

    @Override
    public void notifyToggleDeviceState(String result) {
        // On success the already flipped state is shown; otherwise the flip is undone so
        // mSwitchBean again matches the icon.
        if ("SUCCESS".equals(result)) {
            showDeviceState(mSwitchBean.isOpen());
        } else {
            mSwitchBean.setOpen(!mSwitchBean.isOpen());
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }

    @Override
    public void notifySetDeviceTimerState(String result) {
        if (!"SUCCESS".equals(result)) {
            ErrorHandleUtil.toastRequestError(this);
        }
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask timerTask) {
        // The list ends up empty unless the task has timers; gotoSchedule uses its size to choose
        // the destination screen.
        mTimerList.clear();
        if (mTimerList != null && CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
            mTimerList = timerTask.getTimerList();
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String code, String error) {
        ErrorHandleUtil.toastTuyaError(this, error);
    }

    @Override
    public void notifyGetTimerWithLastTaskSuccess(TimerTask timerTask) {
        mTimerList.clear();
        if (mTimerList != null && CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
            mTimerList = timerTask.getTimerList();
        }
        // Navigation waits for this callback so the choice between the schedule list and the
        // action screen uses fresh timers.
        gotoSchedule();
    }

    @Override
    public void notifyGetTimerWithLastTaskFail(String code, String error) {
        ErrorHandleUtil.toastTuyaError(this, code);
    }

    @Override
    public void notifyloadSwitchNameSuccess(List<PowerStripName> powerStripNameList) {
        // Keeps only codes containing "switch", and drops switch_all. Example: switch_1,
        // switch_all and countdown_1 leave only switch_1. The entry whose dp id equals mDpId is
        // marked selected and replaces the provisional mPowerStripName. It also gets a default
        // name if its own is empty, and its name becomes the title.
        mPowerStripNameList.clear();
        if (CollectionUtil.isNotEmpty(powerStripNameList)) {
            for (PowerStripName powerStripName : powerStripNameList) {
                if (!powerStripName.getCode().contains("switch") || powerStripName.getCode().equals("switch_all")) {
                    continue;
                }
                powerStripName.setSelected(powerStripName.getDpId().equals(mDpId));
                if (powerStripName.getDpId().equals(mDpId)) {
                    mPowerStripName = powerStripName;
                }
                if (powerStripName.getDpId().equals(mDpId)) {
                    if (TextUtils.isEmpty(powerStripName.getName())) {
                        powerStripName.setName(PowerStripHelper.getInstance().getDefalutNameByDpId(mDpId));
                    }
                    tvTitle.setText(powerStripName.getName());
                }
                mPowerStripNameList.add(powerStripName);
            }
        }
    }

    @Override
    public void notifyloadSwitchNameFail(String code, String error) {
        ErrorHandleUtil.toastTuyaError(this, error);
    }

    /**
     * Only navigates while online. Existing timers open the schedule list with the outlet's
     * current title; with none it opens the action screen to create one.
     */
    private void gotoSchedule() {
        LogUtil.e("----------> mdp " + mDpId);
        TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (isOnline) {
            if (mTimerList.size() > 0) {
                PowerStripScheduleActivity.toPowerStripScheduleActivity(PowerStripPlugActivity.this, mDeviceId, mDpId, tvTitle.getText().toString(), false);
            } else {
                PsScheduleActionActivity.toPsScheduleActionActivity(PowerStripPlugActivity.this, mDeviceId, mDpId);
            }
        }
    }

    /**
     * Flips the tag and shows the outlet list while hiding the back arrow, or the reverse.
     */
    public void toggleHomeList() {
        if ((int) tvTitle.getTag() == NAME_LIST_OPEN) {
            tvTitle.setTag(NAME_LIST_CLOSE);
            flPlugList.setVisibility(View.GONE);
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTag(NAME_LIST_OPEN);
            flPlugList.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Picking an outlet retargets the whole page: new dp id, a new SwitchBean, a new name and
     * title. It then reloads the device bean so showDevice redraws the switch state and countdown
     * for that outlet.
     */
    private void setupPowerStrpListView() {
        mPlugNameListAdapter = new PlugNameListAdapter();
        mPlugNameListAdapter.setListener(new PlugNameListAdapter.PowerStripListListener() {
            @Override
            public void onItemClick(PowerStripName name) {
                flPlugList.setVisibility(View.GONE);
                // The list is open when an item is clicked, so this flips the tag back to closed
                // and shows the back arrow again.
                toggleHomeList();
                mDpId = name.getDpId();
                mSwitchBean = new SwitchBean(mDpId);
                mPowerStripName = name;
                LogUtil.e("----------> mPowerStripName " + mPowerStripName.toString() + " mDpId " + mDpId);
                tvTitle.setText(name.getName());
                mPowerStripPlugPresenter.loadDeviceBean(mDeviceId);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvPlugList.setLayoutManager(linearLayoutManager);
        rcvPlugList.setAdapter(mPlugNameListAdapter);
    }

    /**
     * Checks whether a countdown overlaps this outlet's random or cycle schedules before sending
     * it. Times are seconds since midnight; example: 14:30:00 gives now = 14*3600 + 30*60 = 52200,
     * and a 3600 second countdown gives endTime 55800. Schedule times are multiplied by 60,
     * converting minutes to seconds, before the overlap test.
     */
    private void doSetCountDownTime(int timeLen) {
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        int now = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
        int endTime = now + timeLen;
        if (PowerStripHelper.getInstance().isHaveRandomTime(mDpsMap)) {
            mRandomTimeStr = PowerStripHelper.getInstance().getRandomTime(mDpsMap);
            // Random schedule entries are split into 12 character pieces and filtered to those for
            // this outlet's dp.
            List<String> randStrList = StringUtil.getStrList(mRandomTimeStr, 12);
            List<String> tmpRandList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, randStrList);
            for (String randStr : tmpRandList) {
                int conflictStartTime = DeviceHelper.getInstance().getRandTimeFrom(randStr) * 60;
                int conflictEndTime = DeviceHelper.getInstance().getRandTimeTo(randStr) * 60;
                boolean isConflict = ScheduleHelper.getInstance().haveIntersection(conflictStartTime, conflictEndTime, now, endTime);
                if (isConflict) {//有交集
                    if (randStr.substring(2, 4).equals("00")) {//一次性预约
                        mRandomConflictTimes.add(randStr);
                    } else {
                        List<String> todayWeek = ScheduleHelper.getInstance().getTodayWeek();
                        List<String> selectedWeek = new ArrayList<>();
                        if (randStr.substring(2, 4).equals("00")) {
                            selectedWeek = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            selectedWeek = ScheduleHelper.getInstance().getWeekList(randStr.substring(2, 4));
                        }
                        //判断星期时候有交集
                        for (int i = 1; i < todayWeek.size(); i++) {
                            if (todayWeek.get(i).equals("1") && selectedWeek.get(i).equals("1")) {
                                mRandomConflictTimes.add(randStr);
                            }
                        }
                    }
                }
            }
        }
        if (PowerStripHelper.getInstance().isHaveCycleTime(mDpsMap)) {
            mCycleTimeStr = PowerStripHelper.getInstance().getCycleTime(mDpsMap);
            // Cycle schedule entries are 20 characters long and are checked the same way as random
            // ones.
            List<String> cycleStrList = StringUtil.getStrList(mCycleTimeStr, 20);
            List<String> tmpCycleList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, cycleStrList);
            for (String cycleStr : tmpCycleList) {
                int conflictStartTime = DeviceHelper.getInstance().getCycleTimeFrom(cycleStr) * 60;
                int conflictEndTime = DeviceHelper.getInstance().getCycleTimeTo(cycleStr) * 60;
                boolean isConflict = ScheduleHelper.getInstance().haveIntersection(conflictStartTime, conflictEndTime, now, endTime);
                if (isConflict) {//有交集
                    if (cycleStr.substring(2, 4).equals("00")) {//一次性预约
                        mCycleConflictTimes.add(cycleStr);
                    } else {
                        List<String> todayWeek = ScheduleHelper.getInstance().getTodayWeek();
                        List<String> selectedWeek = new ArrayList<>();
                        if (cycleStr.substring(2, 4).equals("00")) {
                            selectedWeek = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            selectedWeek = ScheduleHelper.getInstance().getWeekList(cycleStr.substring(2, 4));
                        }
                        //判断星期时候有交集
                        for (int i = 1; i < todayWeek.size(); i++) {
                            if (todayWeek.get(i).equals("1") && selectedWeek.get(i).equals("1")) {
                                mCycleConflictTimes.add(cycleStr);
                            }
                        }
                    }
                }
            }
        }
        // With no overlap the countdown is sent at once; otherwise the merged list, random entries
        // first, is shown for the user to confirm.
        if (mCycleConflictTimes.size() <= 0 && mRandomConflictTimes.size() <= 0) {
            sendCountDownTime(timeLen);
        } else {
            List<String> conflictTimes = new ArrayList<>();
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    conflictTimes.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    conflictTimes.add(mCycleConflictTimes.get(i));
                }
            }
            DialogUtil.showRc(this, conflictTimes, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.cancel_upper_case), getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                // Cancel leaves both the schedules and the countdown unchanged.
                @Override
                public void onClickLeft() {
                }

                @Override
                public void onClickRight() {
                    // String.replace removes every occurrence of each conflicting entry. Only
                    // schedule dps that actually lost entries are written back, base64 encoded,
                    // before the countdown is sent.
                    for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                        mCycleTimeStr = mCycleTimeStr.replace(mCycleConflictTimes.get(i), "");
                    }
                    for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                        mRandomTimeStr = mRandomTimeStr.replace(mRandomConflictTimes.get(i), "");
                    }
                    if (mCycleConflictTimes.size() > 0) {
                        mPowerStripPlugPresenter.setDeviceSchedule(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(mCycleTimeStr));
                    }
                    if (mRandomConflictTimes.size() > 0) {
                        mPowerStripPlugPresenter.setDeviceSchedule(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(mRandomTimeStr));
                    }
                    sendCountDownTime(timeLen);
                }
            });
        }
    }

    /**
     * Sends the countdown directly, with no schedule conflict check.
     */
    private void doSetTeckinCountDownTime(int timeLen) {
        sendCountDownTime(timeLen);
    }

    /**
     * Maps the outlet code to its countdown dp; any other code sends nothing.
     */
    private void sendCountDownTime(int timeLen) {
        if (mPowerStripName.getCode().equals("switch_1")) {
            this.mPowerStripPlugPresenter.setDeviceTimer(PowerStripHelper.getInstance().getCountdown_1_id(), timeLen);
        } else if (mPowerStripName.getCode().equals("switch_2")) {
            this.mPowerStripPlugPresenter.setDeviceTimer(PowerStripHelper.getInstance().getCountdown_2_id(), timeLen);
        } else if (mPowerStripName.getCode().equals("switch_3")) {
            this.mPowerStripPlugPresenter.setDeviceTimer(PowerStripHelper.getInstance().getCountdown_3_id(), timeLen);
        } else if (mPowerStripName.getCode().equals("switch_4")) {
            this.mPowerStripPlugPresenter.setDeviceTimer(PowerStripHelper.getInstance().getCountdown_4_id(), timeLen);
        } else if (mPowerStripName.getCode().equals("switch_usb1")) {
            this.mPowerStripPlugPresenter.setDeviceTimer(PowerStripHelper.getInstance().getCountdown_usb1_id(), timeLen);
        }
    }

    /**
     * Gives a provisional outlet code from the dp id before the names load. An unmatched dp id
     * leaves mPowerStripName unset.
     */
    private void initPowerStripName() {
        if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id())) {
            mPowerStripName = new PowerStripName("switch_1", Integer.parseInt(mDpId));
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id())) {
            mPowerStripName = new PowerStripName("switch_2", Integer.parseInt(mDpId));
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id())) {
            mPowerStripName = new PowerStripName("switch_3", Integer.parseInt(mDpId));
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id())) {
            mPowerStripName = new PowerStripName("switch_4", Integer.parseInt(mDpId));
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id())) {
            mPowerStripName = new PowerStripName("switch_usb1", Integer.parseInt(mDpId));
        }
    }

    /**
     * A report of 0 stops the loop and restores the timer button. The first positive report starts
     * the loop at one second per tick. Later positive reports only retune the tick period so the
     * display drifts toward the device. Example: local 100 and reported 110 give intervalTime 0.1
     * and delayMillis 1100; reported 90 gives 900.
     */
    private void doCountdownTime(long countdownTime) {
        LogUtil.e("----------------> mCountDownTime " + mCountDownTime + "  time " + countdownTime);
        if (countdownTime == 0) {
            btnDeviceCountDown.setVisibility(View.GONE);
            btnDeviceTimer.setVisibility(View.VISIBLE);
            isCountDown = false;
            intervalTime = 0;
            delayMillis = 1000;
            mCountDownTime = 0;
            timerHandler.removeMessages(messageWhat);
        } else if (!isCountDown && countdownTime > 0) {
            mCountDownTime = (int) countdownTime;
            isCountDown = true;
            intervalTime = 0;
            delayMillis = 1000;
            Message message = timerHandler.obtainMessage();
            message.what = messageWhat;
            // The first tick comes after one period, and the countdown button only becomes visible
            // on that tick.
            timerHandler.sendMessageDelayed(message, delayMillis);
        } else if (!isCountDown && countdownTime == 0) {
            btnDeviceCountDown.setVisibility(View.GONE);
            btnDeviceTimer.setVisibility(View.VISIBLE);
            isCountDown = false;
            intervalTime = 0;
            delayMillis = 1000;
            mCountDownTime = 0;
            timerHandler.removeMessages(messageWhat);
        } else if (isCountDown && countdownTime > 0) {
            intervalTime = (countdownTime - mCountDownTime) / (double) mCountDownTime;
            LogUtil.e("------->-->> ** intervalTime " + intervalTime);
            delayMillis = (long) (1000 + intervalTime * 1000);
            LogUtil.e("------->-->> delayMillis " + delayMillis);
        }
    }

    private void setupHelpClickableTv() {
        // Makes the whole help text one clickable span that opens the help page for
        // "add_powerstrip". LinkMovementMethod is required for a ClickableSpan to receive taps.
        // The text is set again after the colour span is added so the colour shows.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String viewHelp = getString(R.string.view_help);
        stringBuilder.append(viewHelp);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DeviceHelpActivity.toHelpActivity(PowerStripPlugActivity.this, "add_powerstrip");
            }
        }, 0, viewHelp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setText(stringBuilder);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_style_blue));
        stringBuilder.setSpan(foregroundColorSpan, 0, viewHelp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
        tvHelp.setText(stringBuilder);
    }
}
