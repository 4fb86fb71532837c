/*
 * Shows one device's schedules in a swipeable list that merges two hex-encoded schedule strings
 * from the device's data points (cycle blocks of 20 chars, random blocks of 12) with cloud timers
 * fetched through the presenter. Loading runs from updateUI(String) to presenter.getTimerWithTask,
 * then to notifyGetTimerWithTaskSuccess or Fail, and finally to updateUI(Map), which parses the
 * cached data points into rows and merges them with mTimerList. Hex schedules are edited by
 * rewriting the cached strings mCycleTimesValue and mRandomTimesValue with String.replace and
 * sending the base64 form back through the presenter, while timers are toggled or removed by timer
 * id. Switching a hex schedule on first runs doScheduleCheck, which finds enabled schedules and a
 * running countdown that overlap it in time and weekdays and offers to switch them off. A device
 * listener reloads the list whenever a data-point update mentions either schedule id.
 */
package com.lp.teckin.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.MixScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.device.adapter.MixScheduleAdapter;
import com.lp.teckin.device.presenter.DeviceSchedulePresenter;
import com.lp.teckin.device.presenter.IDeviceSchedulePresenter;
import com.lp.teckin.device.view.IDeviceScheduleView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.StringUtil;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;
import com.dorbevo.widget.OnItemMenuClickListener;
import com.dorbevo.widget.SwipeMenu;
import com.dorbevo.widget.SwipeMenuBridge;
import com.dorbevo.widget.SwipeMenuCreator;
import com.dorbevo.widget.SwipeMenuItem;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: the notify callbacks below receive each request's result, and most
 * of them hide the loading dialog shown before the request. A successful timer removal is the
 * exception; it keeps the dialog up while the list reloads.
 */
public class DeviceScheduleActivity extends BaseActivity implements IDeviceScheduleView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivDeviceScheduleIcon)
    ImageView ivDeviceScheduleIcon;
    @BindView(R.id.tvDeviceScheduleName)
    TextView tvDeviceScheduleName;
    @BindView(R.id.btnDeviceScheduleOption)
    TextView btnDeviceScheduleOption;
    @BindView(R.id.rcvDeviceSchedule)
    DorbevoSwipeRecyclerView rcvDeviceSchedule;

    private final String TAG = DeviceScheduleActivity.class.getSimpleName();

    /**
     * Character ranges of the begin time (4 to 8) and end time (8 to 12) inside one hex block,
     * passed to getBeginTimeDes and getEndTimeDes. Cycle and random blocks use the same offsets,
     * so a 12-char random block ends exactly at TO_INDEX_END.
     */
    public static final int FROM_INDEX_START = 4;
    public static final int FROM_INDEX_END = 8;
    public static final int TO_INDEX_START = 8;
    public static final int TO_INDEX_END = 12;

    /**
     * Values kept as the tag of btnDeviceScheduleOption, recording whether the next tap opens
     * (DELETE) or closes (DONE) the delete menu of every row.
     */
    public static final int SCHEDULE_DELETE = 0;
    public static final int SCHEDULE_DONE = 1;

    private String mDeviceId;
    /**
     * When true, the first load waits one second before reading the device; it is read only from
     * the starting intent in initData.
     */
    private boolean needDelay;
    /**
     * Both flags are set only by initDeviceValue and are read by doScheduleCheck to decide which
     * strings to scan.
     */
    private boolean isHaveCycleTime;
    private boolean isHaveRandomTime;
    /**
     * Raw concatenated hex strings as last read from the device. Edits change them in place with
     * replace and then send them base64-encoded; they start empty so replace never runs on null.
     */
    private String mCycleTimesValue = "";
    private String mRandomTimesValue = "";
    /**
     * Countdown length in seconds, or 0 when the device has no countdown data point. A value above
     * 0 makes doScheduleCheck test for overlap with the countdown.
     */
    private int mCountDownTime;
    /**
     * Cloud timers from the last getTimerWithTask result. They are kept between updateUI(Map)
     * calls, so a redraw from data points alone still shows them.
     */
    private List<Timer> mTimerList = new ArrayList<>();

    private MixScheduleAdapter mMixScheduleAdapter;
    private IDeviceSchedulePresenter mDeviceSchedulePresenter;

    /**
     * Latest data-point map of the device, passed to updateUI(Map). The conflict confirm callback
     * also writes new encoded values into it so the list shows the change at once.
     */
    private Map<String, Object> mDpsMap;
    /**
     * Blocks that doScheduleCheck found overlapping the schedule being enabled. They are cleared
     * at the start of each check and read again by the dialog's confirm callback.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    boolean isHaveCountDownConflict;
    /**
     * Rows currently shown, in adapter order; the swipe-delete handler looks rows up in it by
     * adapter position.
     */
    private List<MixScheduleBean> schedulesList;
    private ITuyaDevice mTuyaDevice;

    /**
     * Opens the screen for one device; needDelay postpones the first load by one second (see
     * initData).
     */
    public static void toDeviceScheduleActivity(Context context, String deviceId, boolean needDelay) {
        Intent intent = new Intent(context, DeviceScheduleActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_SCHEDULE_NEEDDELAY", needDelay);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_device_schedule);
        // Views must be bound, and the adapter built in initView, before initData runs, because
        // updateUI writes to both.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance only takes the new device id and reloads the timers. mDpsMap, the
        // header and the device listener keep their current values, and the timer callback redraws
        // from the existing mDpsMap.
        mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        // The presenter is null only before initData has run.
        if(mDeviceSchedulePresenter != null) {
            showLoadingDialog(false);
            mDeviceSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
        }
    }

    private void initView() {
        tvTitle.setText(R.string.schedule);
        ivRight.setImageResource(R.drawable.add_black);
        setupScheduleView();
    }

    private void initData() {
        // Without an intent there is no device id, so the screen closes before anything is loaded
        // or registered.
        if (null == getCurrentIntent()) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        needDelay = getCurrentIntent().getBooleanExtra("INTENT_KEY_SCHEDULE_NEEDDELAY", false);
        mDeviceSchedulePresenter = new DeviceSchedulePresenter(this, mDeviceId);

        // With needDelay, the first updateUI runs 1000 ms later through CommonUtil.delayAction;
        // otherwise it runs at once. The device listener is registered right away in both cases.
        if (needDelay) {
            CommonUtil.delayAction(1000, new CommonUtil.OnDelayTimeFinishListener() {
                @Override
                public void onFinish() {
                    updateUI(mDeviceId);
                }
            });
        } else {
            updateUI(mDeviceId);
        }

        registerDeviceListener();
    }

    /**
     * Keeps the SDK device handle in mTuyaDevice so onDestroy can unregister the listener and
     * destroy the handle.
     */
    private void registerDeviceListener() {
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // dpStr is matched by substring, so any update whose text contains either schedule
                // dp id reloads from the SDK's cached device bean. Updates to other data points
                // are ignored.
                if (dpStr.contains(DeviceHelper.getInstance().getCycleTime_id()) || dpStr.contains(DeviceHelper.getInstance().getRandomTime_id())) {
                    updateUI(mDeviceId);
                }
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnDeviceScheduleOption})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // Action plugs open the action editor for a new timer (id 0); other devices open
                // the schedule type picker.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
                if (PowerStripHelper.getInstance().isActionPlug(deviceBean)) {
                    // Taps within 3000 ms of the last accepted tap are ignored. lastClickTime is
                    // static, so this throttle also spans new instances of the screen in the same
                    // process.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastClickTime > 3000) {
                        lastClickTime = currentTimeMillis;
                        ScheduleActionActivity.toScheduleActionActivity(this, mDeviceId, 0L, "shedule_for_single_device");
                    }
                } else {
                    ScheduleSelectActivity.toScheduleSelectActivity(this, mDeviceId, "", "SCHEDULE_DEVICE_SELECT");
                }
                break;
            case R.id.btnDeviceScheduleOption:
                toggleScheduleOption();
                break;
            default:
                break;
        }
    }

    private static long lastClickTime;

    /**
     * Rebuilds the whole list from a data-point map plus mTimerList; a null map shows only the
     * timers. The cycle string is split into 20-char blocks and the random string into 12-char
     * blocks. For each block, chars 0-2 give the open flag, chars 2-4 the weekday text, and the
     * FROM/TO ranges the times. convertMixScheduleBean then merges these rows with the timers.
     */
    private void updateUI(final Map<String, Object> dpsValue) {
        mMixScheduleAdapter.clearAll();
        List<Schedule> schedules = new ArrayList<>();
        if (dpsValue == null) {
            schedulesList = ScheduleHelper.convertMixScheduleBean(mTimerList);
            mMixScheduleAdapter.setData(schedulesList);
            return;
        }
        // When present, the device's cycle string replaces the cached one, so later edits start
        // from the device's current value.
        if (DeviceHelper.getInstance().isHaveCycleTime(dpsValue)) {
            mCycleTimesValue = DeviceHelper.getInstance().getCycleTime(dpsValue);
            // Each cycle schedule is a 20-char hex block
            List<String> cycleTimeList = StringUtil.getStrList(mCycleTimesValue, 20);
            for (String hexStr : cycleTimeList) {
                // Cycle blocks under 10 chars are dropped; random blocks below use a 6-char
                // minimum instead.
                if (hexStr.length() < 10) {
                    continue;
                }
                String fromTime = DeviceHelper.getInstance().getBeginTimeDes(hexStr, FROM_INDEX_START, FROM_INDEX_END);
                String toTime = DeviceHelper.getInstance().getEndTimeDes(hexStr, TO_INDEX_START, TO_INDEX_END);

                Schedule schedule = new Schedule();
                schedule.setOpen(DeviceHelper.getInstance().isOpen(hexStr.substring(0, 2)));
                schedule.setDes(ScheduleHelper.getInstance().getLoopWeekDes(hexStr.substring(2, 4)));
                schedule.setTimeOn(fromTime);
                schedule.setTimeOff(toTime);
                // Only cycle rows carry this flag; onItemClick, onSwitchClick and doItemDelete use
                // it to choose between the cycle and random string.
                schedule.setCycleTime(true);
                schedule.setShowCycleTime(ScheduleHelper.getInstance().isShowCycleTime(hexStr));
                // The raw block is kept so later switches and deletes can find it in the cached
                // string with replace.
                schedule.setHexStr(hexStr);
                schedules.add(schedule);
            }
        }

        if (DeviceHelper.getInstance().isHaveRandomTime(dpsValue)) {
            mRandomTimesValue = DeviceHelper.getInstance().getRandomTime(dpsValue);
            // Each random schedule is a 12-char hex block
            List<String> randomTimeList = StringUtil.getStrList(mRandomTimesValue, 12);
            for (String hexStr : randomTimeList) {
                if (hexStr.length() < 6) {
                    continue;
                }
                String fromTime = DeviceHelper.getInstance().getBeginTimeDes(hexStr, FROM_INDEX_START, FROM_INDEX_END);
                String toTime = DeviceHelper.getInstance().getEndTimeDes(hexStr, TO_INDEX_START, TO_INDEX_END);

                Schedule schedule = new Schedule();
                schedule.setOpen(DeviceHelper.getInstance().isOpen(hexStr.substring(0, 2)));
                schedule.setDes(ScheduleHelper.getInstance().getLoopWeekDes(hexStr.substring(2, 4)));
                schedule.setTimeOn(fromTime);
                schedule.setTimeOff(toTime);
                schedule.setHexStr(hexStr);
                schedules.add(schedule);
            }
        }

        List<MixScheduleBean> mixScheduleBeans = ScheduleHelper.convertMixScheduleBean(schedules, mTimerList);
        schedulesList = mixScheduleBeans;
        mMixScheduleAdapter.setData(mixScheduleBeans);
    }

    /**
     * Shows the name and icon from the SDK's cached device bean, caches both schedule strings and
     * the dps map, then asks the presenter for timers. Rows are built only when the timer callback
     * calls updateUI(mDpsMap). Nothing loads if the bean or its dps map is null.
     */
    private void updateUI(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean != null) {
            tvDeviceScheduleName.setText(deviceBean.getName());
            if(PowerStripHelper.getInstance().isWallSwitch(deviceBean)) {
                ivDeviceScheduleIcon.setImageResource(R.drawable.device_setting_switch_icon);
            } else {
                ivDeviceScheduleIcon.setImageResource(R.drawable.device_setting_plug_icon);
            }
            if (deviceBean.getDps() != null) {
                if (DeviceHelper.getInstance().isHaveCycleTime(deviceBean.getDps())) {
                    mCycleTimesValue = DeviceHelper.getInstance().getCycleTime(deviceBean.getDps());
                }

                if (DeviceHelper.getInstance().isHaveRandomTime(deviceBean.getDps())) {
                    mRandomTimesValue = DeviceHelper.getInstance().getRandomTime(deviceBean.getDps());
                }
                mDpsMap = deviceBean.getDps();
                showLoadingDialog(false);
                mDeviceSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
            }
        }
    }

    private void setupScheduleView() {
        // The tag must be set here, because toggleScheduleOption unboxes it as an int.
        btnDeviceScheduleOption.setTag(SCHEDULE_DELETE);
        mMixScheduleAdapter = new MixScheduleAdapter();
        mMixScheduleAdapter.setListener(new MixScheduleAdapter.ScheduleAdapterListener() {

            @Override
            public void onItemClick(Schedule schedule) {
                // Cycle rows open the cycle editor and all other rows open the random editor; both
                // receive the raw hex block.
                if (schedule.isCycleTime()) {
                    ScheduleCycleUpdateActivity.toScheduleCycleUpdateActivity(DeviceScheduleActivity.this, mDeviceId, schedule.getHexStr());
                } else {
                    ScheduleRandomUpdateActivity.toScheduleRandomUpdateActivity(DeviceScheduleActivity.this, mDeviceId, schedule.getHexStr());
                }
            }

            @Override
            public void onItemTimerClick(int position, Timer timer) {
                doUpdateTimer(position, timer);
            }

            @Override
            public void onSwitchClick(Schedule schedule, String originTime, String newTime, boolean isOpen) {
                // Switching on goes through doScheduleCheck, using the from and to values read
                // from the block as ints. Switching off skips the check and writes at once.
                if (isOpen) {
                    int fromValue = ScheduleHelper.getInstance().getFromTimeInt(originTime);
                    int toValue = ScheduleHelper.getInstance().getToTimeInt(originTime);
                    doScheduleCheck(schedule, originTime, newTime, fromValue, toValue);
                } else {
                    showLoadingDialog(false);
                    if (schedule.isCycleTime()) {
                        // replace swaps originTime for newTime at every place it occurs in the
                        // cached string. The whole string is then sent base64-encoded under the
                        // cycle dp id.
                        mCycleTimesValue = mCycleTimesValue.replace(originTime, newTime);
                        mDeviceSchedulePresenter.setDeviceSchedule(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimesValue));
                    } else {
                        mRandomTimesValue = mRandomTimesValue.replace(originTime, newTime);
                        mDeviceSchedulePresenter.setDeviceSchedule(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimesValue));
                    }
                }
            }

            @Override
            public void onTimerSwitchClick(Timer timer, boolean isOn, int position) {
                showLoadingDialog(false);
                // Timers are toggled in the cloud by timer id; position and timer are handed back
                // to the result callbacks.
                mDeviceSchedulePresenter.updateTimerStatusWithTask(mDeviceId, mDeviceId, timer.getTimerId(), isOn, position, timer);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvDeviceSchedule.setLayoutManager(layoutManager);
        // Dragging a row to swipe it away is off; the delete menu opens by swipe or through
        // toggleScheduleOption.
        rcvDeviceSchedule.setItemViewSwipeEnabled(false);

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets a single right-side item, which the click handler sees as menu
                // position 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(DeviceScheduleActivity.this);
                deleteItem.setImage(R.drawable.delete_white)
                        .setText("")
                        .setBackground(R.drawable.lamp_schedule_operate_list_radius)
                        .setTextColor(Color.WHITE)
                        .setTextSize(10)
                        .setWidth(getResources().getDimensionPixelOffset(R.dimen.dp_86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        rcvDeviceSchedule.setSwipeMenuCreator(swipeMenuCreator);

        OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                switch (menuBridge.getPosition()) {
                    case 0:
                        // First tap asks for confirmation, second tap deletes
                        if (menuBridge.getFlag() == 0) {
                            menuBridge.setText(R.string.confirm_upper_case);
                            menuBridge.setFlag(1);
                        } else {
                            menuBridge.setFlag(0);
                            rcvDeviceSchedule.smoothCloseMenu();
                            // Positions past the end of schedulesList are ignored. Timer rows are
                            // removed through the presenter, and the success callback reloads the
                            // timers. Hex rows are removed from their string by doItemDelete.
                            if (schedulesList != null && adapterPosition < schedulesList.size()) {
                                MixScheduleBean bean = schedulesList.get(adapterPosition);
                                showLoadingDialog(false);
                                if (bean != null && bean.isTimerBean()) {
                                    mDeviceSchedulePresenter.removeTimerWithTask(mDeviceId, mDeviceId, bean.getTimerBean().getTimerId(), adapterPosition);
                                } else {
                                    doItemDelete(bean.getScheduleBean());
                                }
                            }
                        }
                        break;
                }
            }
        };
        rcvDeviceSchedule.setOnItemMenuClickListener(menuClickListener);
        rcvDeviceSchedule.setAdapter(mMixScheduleAdapter);
    }

    private void doUpdateTimer(int position, Timer timer) {
        Gson gson = new Gson();
        // The timer is serialized to a JSON string with Gson so the editor receives it as an
        // intent extra.
        ScheduleActionUpdateActivity.toScheduleActionUpdateActivity(DeviceScheduleActivity.this, mDeviceId, 0L, gson.toJson(timer), "shedule_for_single_device");
    }

    /**
     * Deletes a hex schedule by cutting its block out of the cached string and writing the rest.
     * For example, a cycle string holding blocks A then B, with A deleted, sends the base64 of B
     * alone. If the same block occurs twice, replace removes both copies.
     */
    private void doItemDelete(Schedule schedule) {
        if (schedule.isCycleTime()) {
            mCycleTimesValue = mCycleTimesValue.replace(schedule.getHexStr(), "");
            mDeviceSchedulePresenter.setDeviceSchedule(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimesValue));
        }

        if (!schedule.isCycleTime()) {
            mRandomTimesValue = mRandomTimesValue.replace(schedule.getHexStr(), "");
            mDeviceSchedulePresenter.setDeviceSchedule(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimesValue));
        }
    }

    /**
     * Re-reads the presence flags from mDpsMap. A missing data point resets its cached string to
     * empty, so the scan loops in doScheduleCheck see no blocks of that kind. The countdown
     * becomes 0 when that data point is absent.
     */
    private void initDeviceValue() {
        isHaveCycleTime = DeviceHelper.getInstance().isHaveCycleTime(mDpsMap);
        if (!isHaveCycleTime) {
            mCycleTimesValue = "";
        }
        isHaveRandomTime = DeviceHelper.getInstance().isHaveRandomTime(mDpsMap);
        if (!isHaveRandomTime) {
            mRandomTimesValue = "";
        }

        if (DeviceHelper.getInstance().isHaveCountDown(mDpsMap)) {
            mCountDownTime = DeviceHelper.getInstance().getCountDownTime(mDpsMap);
        } else {
            mCountDownTime = 0;
        }
    }

    /**
     * Runs when a hex schedule is switched on, with fromValue and toValue taken from originTime.
     * It first refreshes mDpsMap from the SDK. It then collects enabled random and cycle blocks
     * whose time range intersects and whose weekday lists share a set position, plus any overlap
     * with a running countdown. With no conflict the new block is written directly; otherwise a
     * dialog lists the conflicts, and confirming switches them all off and writes the new block in
     * one request.
     */
    private void doScheduleCheck(Schedule schedule, String originTime, String newTime, int fromValue, int toValue) {
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        String hexStr = schedule.getHexStr();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null) {
            // An offline device only gets an information dialog; the check and the write still go
            // ahead.
            if (!deviceBean.getIsOnline()) {

                DialogUtil.showInformationDialog(DeviceScheduleActivity.this, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.device_off_line_tip));
            }

            mDpsMap = deviceBean.getDps();
            initDeviceValue();
        }

        if (isHaveRandomTime) {
            List<String> strList = StringUtil.getStrList(this.mRandomTimesValue, 12);
            for (String random : strList) {
                // Only complete 12-char random blocks are checked.
                if (random.length() < 12) {
                    continue;
                }

                // When the schedule being enabled is itself random, its own block is skipped so it
                // cannot conflict with itself; the cycle loop does the same for cycle schedules.
                if (!schedule.isCycleTime() && random.equalsIgnoreCase(originTime)) {
                    continue;
                }
                int fromTimeInt = ScheduleHelper.getInstance().getFromTimeInt(random);
                int toTimeInt = ScheduleHelper.getInstance().getToTimeInt(random);
                if (ScheduleHelper.getInstance().haveIntersection(fromTimeInt, toTimeInt, fromValue, toValue)) {
                    // Only enabled schedules ("01" prefix) can conflict
                    if (random.substring(0, 2).equalsIgnoreCase("01")) {
                        // Two blocks whose loop byte is "00" conflict on time overlap alone.
                        // Otherwise both sides become weekday lists, a "00" side using
                        // getOnceWeekList, and the lists are compared.
                        if (random.substring(2, 4).equals("00") && hexStr.substring(2, 4).equals("00")) {
                            this.mRandomConflictTimes.add(random);
                        } else {
                            List<String> currentRandomLoopWeek = new ArrayList<>();
                            if (random.substring(2, 4).equals("00")) {
                                currentRandomLoopWeek = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                currentRandomLoopWeek = ScheduleHelper.getInstance().getWeekList(random.substring(2, 4));
                            }

                            List<String> loopWeekNeedCheck = new ArrayList<>();
                            if (hexStr.substring(2, 4).equals("00")) {
                                loopWeekNeedCheck = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                loopWeekNeedCheck = ScheduleHelper.getInstance().getWeekList(hexStr.substring(2, 4));
                            }
                            // Index 0 of the weekday lists is skipped. A conflict is any later
                            // index that holds "1" in both lists, and the block is added only once
                            // because the loop then breaks.
                            for (int i = 1; i < currentRandomLoopWeek.size(); i++) {
                                if (currentRandomLoopWeek.get(i).equals("1") && loopWeekNeedCheck.get(i).equals("1")) {
                                    this.mRandomConflictTimes.add(random);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isHaveCycleTime) {
            List<String> strList = StringUtil.getStrList(this.mCycleTimesValue, 20);
            for (String cycle : strList) {
                if (cycle.length() < 20) {
                    continue;
                }

                if (schedule.isCycleTime() && cycle.equalsIgnoreCase(originTime)) {
                    continue;
                }
                int fromTimeInt = ScheduleHelper.getInstance().getFromTimeInt(cycle);
                int toTimeInt = ScheduleHelper.getInstance().getToTimeInt(cycle);
                if (ScheduleHelper.getInstance().haveIntersection(fromTimeInt, toTimeInt, fromValue, toValue)) {
                    if (cycle.substring(0, 2).equalsIgnoreCase("01")) {
                        if (cycle.substring(2, 4).equals("00") && hexStr.substring(2, 4).equals("00")) {
                            this.mCycleConflictTimes.add(cycle);
                        } else {
                            List<String> currentCycleLoopWeek = new ArrayList<>();
                            if (cycle.substring(2, 4).equals("00")) {
                                currentCycleLoopWeek = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                currentCycleLoopWeek = ScheduleHelper.getInstance().getWeekList(cycle.substring(2, 4));
                            }

                            List<String> loopWeekNeedCheck = new ArrayList<>();
                            if (hexStr.substring(2, 4).equals("00")) {
                                // Unlike the random branch, the schedule's weekday list is built
                                // inline here. The loop byte is parsed in base 16, written in
                                // binary, brought to 8 chars by addZeroForNum and split into
                                // one-char entries; for example, "7F" gives 127 and then "1111111"
                                // before padding. The "00" case parses getOnceStr in base 10
                                // instead.
                                loopWeekNeedCheck = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(DeviceHelper.getInstance().getOnceStr())), 8), 1);
                            } else {

                                loopWeekNeedCheck = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(hexStr.substring(2, 4), 16)), 8), 1);
                            }
                            for (int i = 1; i < currentCycleLoopWeek.size(); i++) {
                                if (currentCycleLoopWeek.get(i).equals("1") && loopWeekNeedCheck.get(i).equals("1")) {
                                    this.mCycleConflictTimes.add(cycle);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (mCountDownTime > 0) {
            // Countdown range in seconds of the day, schedule range converted from minutes
            int nowTime = (DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond());
            int toTime = nowTime + mCountDownTime;

            boolean flag = ScheduleHelper.getInstance().haveIntersection(nowTime, toTime, fromValue * 60, toValue * 60);
            if (flag) {
                // A one-off schedule ("00") conflicts with the countdown on time overlap alone. A
                // repeating one conflicts only if its weekday list shares a set position with
                // getTodayWeek, again from index 1.
                if (hexStr.substring(2, 4).equals("00")) {
                    isHaveCountDownConflict = true;
                } else {
                    List<String> loopWeekNeedCheck = new ArrayList<>();
                    if (hexStr.substring(2, 4).equals("00")) {
                        loopWeekNeedCheck = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        loopWeekNeedCheck = ScheduleHelper.getInstance().getWeekList(hexStr.substring(2, 4));
                    }

                    List<String> todayWeek = ScheduleHelper.getInstance().getTodayWeek();

                    for (int i = 1; i < loopWeekNeedCheck.size(); i++) {
                        if (loopWeekNeedCheck.get(i).equals("1") && todayWeek.get(i).equals("1")) {
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }
                }
            }
        }

        // No conflict: write only the edited string, exactly as a plain switch-off does.
        if (mCycleConflictTimes.size() <= 0 && mRandomConflictTimes.size() <= 0 && !isHaveCountDownConflict) {
            showLoadingDialog(false);
            if (schedule.isCycleTime()) {
                mCycleTimesValue = mCycleTimesValue.replace(originTime, newTime);
                mDeviceSchedulePresenter.setDeviceSchedule(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimesValue));
            } else {
                mRandomTimesValue = mRandomTimesValue.replace(originTime, newTime);
                mDeviceSchedulePresenter.setDeviceSchedule(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimesValue));
            }
        } else {
            List<String> resultConflictTimes = new ArrayList<String>();
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    resultConflictTimes.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    resultConflictTimes.add(mCycleConflictTimes.get(i));
                }
            }

            if (isHaveCountDownConflict) {
                // The "COUNTDOWN" marker follows the random blocks and then the cycle blocks, so
                // the dialog can list the countdown among the conflicts.
                resultConflictTimes.add("COUNTDOWN");
            }
            DialogUtil.showRc(DeviceScheduleActivity.this, resultConflictTimes, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.cancel_upper_case), getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                @Override
                public void onClickRight() {
                    // On confirm, every conflicting block gets its first two chars set to "00";
                    // for example, "01" followed by the rest becomes "00" followed by the same
                    // rest. The edited schedule's block is then replaced. Only strings that
                    // changed go into the map, base64-encoded under their dp ids, and the
                    // countdown dp is set to 0 when it conflicted. Everything is sent in one
                    // setDeviceSchedules call.
                    boolean isHaveChangeRandom = false;
                    boolean isHaveChangeCycle = false;
                    Map<String, Object> map = new HashMap<>();
                    // Turn off conflicting schedules by setting their status prefix to "00"
                    for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                        String cycleHexOrigin = mCycleConflictTimes.get(i);
                        String cycleHexFinal = String.format("%s%s", "00", cycleHexOrigin.substring(2));

                        mCycleTimesValue = mCycleTimesValue.replace(cycleHexOrigin, cycleHexFinal);
                        isHaveChangeCycle = true;
                    }

                    for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                        String randomHexOrigin = mRandomConflictTimes.get(i);
                        String randomHexFinal = String.format("%s%s", "00", randomHexOrigin.substring(2));
                        mRandomTimesValue = mRandomTimesValue.replace(randomHexOrigin, randomHexFinal);
                        isHaveChangeRandom = true;
                    }

                    if (schedule.isCycleTime()) {
                        mCycleTimesValue = mCycleTimesValue.replace(originTime, newTime);
                        isHaveChangeCycle = true;
                    } else {
                        mRandomTimesValue = mRandomTimesValue.replace(originTime, newTime);
                        isHaveChangeRandom = true;
                    }

                    if (isHaveChangeRandom) {
                        map.put(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimesValue));
                        mDpsMap.put(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimesValue));
                    }
                    if (isHaveChangeCycle) {
                        map.put(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimesValue));
                        mDpsMap.put(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimesValue));
                    }

                    if (isHaveCountDownConflict) {
                        map.put(String.valueOf(DeviceHelper.getInstance().getCountDown_id()), 0);
                    }
                    showLoadingDialog(false);
                    mDeviceSchedulePresenter.setDeviceSchedules(map);
                    // Redraws at once from the locally edited mDpsMap rather than waiting for the
                    // device to report back.
                    updateUI(mDpsMap);
                }

                @Override
                public void onClickLeft() {
                    // Cancel leaves both strings untouched and rebinds every row from the
                    // unchanged data.
                    mMixScheduleAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void toggleScheduleOption() {
        // The tag flips between the two constants. Opening calls smoothOpenRightMenu on each
        // adapter position and then resetOldSwipedLayout; closing calls smoothCloseRightMenu on
        // each position.
        int tag = (int) btnDeviceScheduleOption.getTag();
        if (tag == SCHEDULE_DELETE) {
            btnDeviceScheduleOption.setTag(SCHEDULE_DONE);
            btnDeviceScheduleOption.setText(R.string.done_upper);
            for (int i = 0; i < mMixScheduleAdapter.getItemCount(); i++) {
                rcvDeviceSchedule.smoothOpenRightMenu(i);
            }
            rcvDeviceSchedule.resetOldSwipedLayout();
        } else {
            btnDeviceScheduleOption.setTag(SCHEDULE_DELETE);
            btnDeviceScheduleOption.setText(R.string.delete_uppercase);
            for (int i = 0; i < mMixScheduleAdapter.getItemCount(); i++) {
                rcvDeviceSchedule.smoothCloseRightMenu(i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterDevListener();
    }

    /**
     * Releases the SDK device handle created in registerDeviceListener: the listener is
     * unregistered first, then the handle is destroyed.
     */
    private void unRegisterDevListener() {
        mTuyaDevice.unRegisterDevListener();
        mTuyaDevice.onDestroy();
    }

    @Override
    public void notifyCreateDeviceScheduleState(String operateState) {
        hideLoadingDialog();
        // Any state other than "SUCCESS" (case-insensitive) shows a failure toast. The list is not
        // reloaded here; the device listener reloads it when an update mentioning a schedule dp
        // arrives.
        if (!"SUCCESS".equalsIgnoreCase(operateState)) {
            ToastUtil.showToast(this, R.string.fail);
        }
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask timerTask) {
        hideLoadingDialog();
        // The timer list is replaced only when the result holds timers and otherwise stays empty.
        // Rows are then rebuilt from mDpsMap.
        mTimerList.clear();
        if (mTimerList != null && CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
            mTimerList = timerTask.getTimerList();
        }
        updateUI(mDpsMap);
    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
        hideLoadingDialog();
        // On failure the list is still rebuilt from the data points, together with whatever timers
        // mTimerList holds.
        updateUI(mDpsMap);
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyRemoveTimerWithTaskSuccess(int position) {
        // The loading dialog from the delete tap stays up; the follow-up getTimerWithTask callback
        // hides it and redraws the list.
        mDeviceSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
    }

    @Override
    public void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean isOn) {
        hideLoadingDialog();
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskFail(String errorCode, String errorMsg, int position, Timer timer) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }
}
