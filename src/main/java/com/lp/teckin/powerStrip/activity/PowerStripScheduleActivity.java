/*
 * Shows and edits the timer schedules of one power strip plug. The launcher passes a device id, a
 * data point id, a plug name and a delay flag, and initData reads them, builds the presenter and
 * asks it for the timers of the task named from those two ids, at once or after 1000 ms. The
 * presenter answers through the notify callbacks, which store the timers in mTimerList and rebuild
 * the adapter rows through PowerStripHelper.convertMixScheduleBean. Row clicks open edit screens,
 * and switches toggle timers or rewrite schedule hex strings. A two-tap swipe menu deletes
 * entries, and after a timer is removed the timers are fetched again.
 */
package com.lp.teckin.powerStrip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.PowerStripScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.powerStrip.adapter.PowerStripScheduleAdapter;
import com.lp.teckin.powerStrip.presenter.IPowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.view.IPowerStripScheduleView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;
import com.dorbevo.widget.OnItemMenuClickListener;
import com.dorbevo.widget.SwipeMenu;
import com.dorbevo.widget.SwipeMenuBridge;
import com.dorbevo.widget.SwipeMenuCreator;
import com.dorbevo.widget.SwipeMenuItem;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PowerStripScheduleActivity extends BaseActivity implements IPowerStripScheduleView {
    private final String TAG = PowerStripScheduleActivity.class.getSimpleName();
    /**
     * Static, so the 3000 ms throttle on the add button is shared by every instance of this screen
     * and is not reset when a new one opens.
     */
    private static long lastClickTime;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.tvDeviceScheduleName)
    TextView tvDeviceScheduleName;

    @BindView(R.id.btnDeviceScheduleOption)
    TextView btnDeviceScheduleOption;

    @BindView(R.id.rcvDeviceSchedule)
    DorbevoSwipeRecyclerView rcvDeviceSchedule;

    /**
     * Rows shown by the adapter, rebuilt from mTimerList on each updateUI(Map) call; swipe-menu
     * positions index into this list.
     */
    private List<PowerStripScheduleBean> schedulesList;
    private IPowerStripSchedulePresenter mPowerStripSchedulePresenter;
    private ITuyaDevice mTuyaDevice;
    private PowerStripScheduleAdapter mPowerStripScheduleAdapter;
    private String mDeviceId;
    private String mDpId;
    /**
     * Passed to updateUI(Map), which rebuilds the rows the same way whether it is null or not.
     */
    private Map<String, Object> mDpsMap;
    private String mPlugName;
    private boolean needDelay;
    /**
     * Used both as the option button's tag and as the swipe menu's flag; for the swipe menu,
     * DELETE means the next tap asks for confirmation and DONE means the next tap deletes.
     */
    public final int SCHEDULE_DELETE = 0;
    public final int SCHEDULE_DONE = 1;
    public final int FROM_INDEX_START = 4;
    public final int FROM_INDEX_END = 8;
    public final int TO_INDEX_START = 8;
    public final int TO_INDEX_END = 12;
    /**
     * Concatenated hex strings of cycle and random schedules; doItemDelete and doSwitchChange edit
     * them by substring replacement and send the base64 of the whole string.
     */
    private String mCycleTimesValue = "";
    private String mRandomTimesValue = "";
    /**
     * Timers of this plug's task, replaced after each successful fetch; it starts empty so
     * updateUI(Map) can build rows before the first answer arrives.
     */
    private List<Timer> mTimerList = new ArrayList<>();

    public PowerStripScheduleActivity() {
    }

    /**
     * The extra keys written here must match the ones initData and onNewIntent read back.
     */
    public static void toPowerStripScheduleActivity(Context context, String deviceId, String deviceDpId, String plugName, boolean needDelay) {
        Intent intent = new Intent(context, PowerStripScheduleActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", deviceDpId);
        intent.putExtra("INTENT_KEY_POWERSTRIP_PLUG_NAME", plugName);
        intent.putExtra("INTENT_KEY_SCHEDULE_NEEDDELAY", needDelay);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_power_strip_schedule);
        // Views must be bound before initView and initData touch tvTitle, the recycler and
        // tvDeviceScheduleName.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the device and data point ids are refreshed; the plug name and the delay flag keep
        // their earlier values. The null check skips the fetch when initData ended early without
        // creating a presenter.
        super.onNewIntent(intent);
        mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = intent.getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        tvDeviceScheduleName.setText(mPlugName);
        if (mPowerStripSchedulePresenter != null) {
            mPowerStripSchedulePresenter.getTimerWithTask(PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId), mDeviceId);
        }
        LogUtil.e("---------->>onNewIntent mDeviceId " + mDeviceId + " mDpId " + mDpId + "mPlugName " + mPlugName);
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.add_black);
        tvTitle.setText(R.string.schedule);
        setupScheduleView();
    }

    private void initData() {
        // Without an intent there are no ids, so the screen closes before any presenter or device
        // listener exists.
        if (getCurrentIntent() == null) {
            this.finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        mPlugName = getCurrentIntent().getStringExtra("INTENT_KEY_POWERSTRIP_PLUG_NAME");
        tvDeviceScheduleName.setText(mPlugName);
        LogUtil.e("---------->> mDeviceId " + mDeviceId + " mDpId " + mDpId + "mPlugName " + mPlugName);
        needDelay = getCurrentIntent().getBooleanExtra("INTENT_KEY_SCHEDULE_NEEDDELAY", false);
        // Created before updateUI, which calls it through getTimerWithTask.
        mPowerStripSchedulePresenter = new PowerStripSchedulePresenter(this, mDeviceId);
        // With needDelay set, the first fetch waits 1000 ms; the device listener below is
        // registered right away in both cases.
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


    private void registerDeviceListener() {
        // Kept in a field so onDestroy can unregister the listener and release this instance;
        // every callback is empty.
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {

            }

            @Override
            public void onRemoved(String s) {

            }

            @Override
            public void onStatusChanged(String s, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String s, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String s) {

            }
        });
    }


    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnDeviceScheduleOption})
    public void onViewClick(View view) {
        long currentTime;
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDeviceScheduleOption:
                toggleScheduleOption();
                break;
            case R.id.ivRight:
                // With lastClickTime at 10000, a click at 12000 (a gap of 2000) is ignored, while
                // one at 13500 (a gap of 3500) opens the add screen and becomes the new reference
                // time.
                currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 3000) {
                    lastClickTime = currentTime;
                    PsScheduleActionActivity.toPsScheduleActionActivity(this, mDeviceId, mDpId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the rows from mTimerList only, and both branches produce the same list, so dps does
     * not change the result. The adapter is cleared first so old rows never mix with new ones.
     */
    private void updateUI(Map<String, Object> dps) {
        mPowerStripScheduleAdapter.clearAll();
        if (dps == null) {
            schedulesList = PowerStripHelper.convertMixScheduleBean(mTimerList);
            mPowerStripScheduleAdapter.setData(schedulesList);
            return;
        }
        schedulesList = PowerStripHelper.convertMixScheduleBean(mTimerList);
        mPowerStripScheduleAdapter.setData(schedulesList);
    }

    /**
     * An empty id skips the request; otherwise the answer arrives later in
     * notifyGetTimerWithTaskSuccess or notifyGetTimerWithTaskFail, and both redraw the list.
     */
    private void updateUI(String devId) {
        if (!TextUtils.isEmpty(devId)) {
            mPowerStripSchedulePresenter.getTimerWithTask(PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId), mDeviceId);
        }
    }

    private void setupScheduleView() {
        // The option button starts in delete mode; toggleScheduleOption reads this tag back as an
        // int, so it is set before any click can happen.
        btnDeviceScheduleOption.setTag(SCHEDULE_DELETE);
        mPowerStripScheduleAdapter = new PowerStripScheduleAdapter();
        mPowerStripScheduleAdapter.setListener(new PowerStripScheduleAdapter.ScheduleAdapterListener() {

            @Override
            public void onItemClick(Schedule schedule) {
                // Cycle and random schedules have separate edit screens, and each receives the
                // schedule's hex string.
                if (schedule.isCycleTime()) {
                    PsScheduleCycleUpdateActivity.toPsScheduleCycleUpdateActivity(PowerStripScheduleActivity.this, mDeviceId, mDpId, schedule.getHexStr());
                } else {
                    PsScheduleRandomUpdateActivity.toPsScheduleRandomUpdateActivity(PowerStripScheduleActivity.this, mDeviceId, mDpId, schedule.getHexStr());
                }
            }

            @Override
            public void onItemTimerClick(int position, Timer timer) {
                doUpdateTimer(position, timer);

            }

            @Override
            public void onSwitchClick(Schedule schedule, String hex1, String hex0, boolean hasTrigger) {
                doSwitchChange(schedule, hex1, hex0);
            }

            @Override
            public void onTimerSwitchClick(Timer timer, boolean isChecked, int position) {
                // Uses the same task name as the fetch and remove calls, so all three address the
                // same group of timers.
                mPowerStripSchedulePresenter.updateTimerStatusWithTask(PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId), mDeviceId, timer.getTimerId(), isChecked, position, timer);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(PowerStripScheduleActivity.this, LinearLayoutManager.VERTICAL, false);
        rcvDeviceSchedule.setLayoutManager(layoutManager);
        rcvDeviceSchedule.setItemViewSwipeEnabled(false); // Do not pull items when sliding
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                                     int position) {
                // Each row gets a single delete item whose text starts empty.
                SwipeMenuItem byItem = new SwipeMenuItem(PowerStripScheduleActivity.this)
                        .setImage(R.drawable.delete_white)
                        .setText("")
                        .setBackground(R.drawable.lamp_schedule_operate_list_radius)
                        .setTextColor(Color.WHITE)
                        .setTextSize(10)
                        .setWidth(getResources().getDimensionPixelOffset(R.dimen.dp_86))
                        .setHeight(RecyclerView.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(byItem);
            }
        };
        rcvDeviceSchedule.setSwipeMenuCreator(swipeMenuCreator);

        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Only the first menu item is handled. On the first tap its label turns to confirm
                // and its flag to DONE; on the second tap the flag resets, the menu closes and the
                // row is deleted.
                if (menuBridge.getPosition() == 0) {
                    if (menuBridge.getFlag() == SCHEDULE_DELETE) {
                        menuBridge.setText(R.string.confirm_upper_case);
                        menuBridge.setFlag(SCHEDULE_DONE);
                    } else {
                        menuBridge.setFlag(SCHEDULE_DELETE);// Set the current position in the menu to the delete state
                        rcvDeviceSchedule.smoothCloseMenu();// Close the expanded menu
                        // Guards against a position past the end of the list as it stands now.
                        if (schedulesList != null && position < schedulesList.size()) {
                            PowerStripScheduleBean scheduleBean = schedulesList.get(position);
                            // Timer rows are removed through the presenter, whose success callback
                            // fetches the timers again; other rows are removed from the hex
                            // strings by doItemDelete.
                            if (scheduleBean != null && scheduleBean.isTimerBean()) {
                                mPowerStripSchedulePresenter.removeTimerWithTask(PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId), mDeviceId, scheduleBean.getTimerBean().getTimerId(), position);
                            } else {
                                doItemDelete(scheduleBean.getScheduleBean());
                            }
                        }
                    }
                }
            }
        };
        rcvDeviceSchedule.setOnItemMenuClickListener(onItemMenuClickListener);
        rcvDeviceSchedule.setAdapter(mPowerStripScheduleAdapter);
    }

    private void doUpdateTimer(int position, Timer timer) {
        // The timer reaches the edit screen as a Gson JSON string in the launch intent.
        String timerString = new Gson().toJson(timer);
        PsScheduleActionUpdateActivity.toPsScheduleActionUpdateActivity(PowerStripScheduleActivity.this, mDeviceId, mDpId, timerString);
    }

    private void doItemDelete(Schedule scheduleBean) {
        // Removes every occurrence of the schedule's hex from the matching string, so "AB12CD34"
        // with "CD34" removed becomes "AB12". The base64 of what remains is then written to the
        // cycle or random data point.
        if (scheduleBean.isCycleTime()) {
            mCycleTimesValue = mCycleTimesValue.replace(scheduleBean.getHexStr(), "");
            mPowerStripSchedulePresenter.setDeviceSchedule(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(mCycleTimesValue));
        }
        if (!scheduleBean.isCycleTime()) {
            mRandomTimesValue = mRandomTimesValue.replace(scheduleBean.getHexStr(), "");
            mPowerStripSchedulePresenter.setDeviceSchedule(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(mRandomTimesValue));
        }
    }

    private void doSwitchChange(Schedule scheduleBean, String oldHex, String newHex) {
        showLoadingDialog(false);
        if (scheduleBean.isCycleTime()) {
            // Every occurrence of oldHex becomes newHex, so toggling one schedule resends the
            // whole string base64-encoded.
            mCycleTimesValue = mCycleTimesValue.replace(oldHex, newHex);
            mPowerStripSchedulePresenter.setDeviceSchedule(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(mCycleTimesValue));
        }
        if (!scheduleBean.isCycleTime()) {
            mRandomTimesValue = mRandomTimesValue.replace(oldHex, newHex);
            mPowerStripSchedulePresenter.setDeviceSchedule(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(mRandomTimesValue));
        }
    }

    /**
     * Switch state (delete, complete)
     */
    private void toggleScheduleOption() {
        // Opens or closes every row's right menu at once, following the tag rather than the button
        // text.
        int state = (int) btnDeviceScheduleOption.getTag();
        if (state == SCHEDULE_DELETE) {
            btnDeviceScheduleOption.setTag(SCHEDULE_DONE);
            btnDeviceScheduleOption.setText(R.string.done_upper);

            for (int i = 0; i < mPowerStripScheduleAdapter.getItemCount(); i++) {
                rcvDeviceSchedule.smoothOpenRightMenu(i);
            }
            rcvDeviceSchedule.resetOldSwipedLayout();
        } else {
            btnDeviceScheduleOption.setTag(SCHEDULE_DELETE);
            btnDeviceScheduleOption.setText(R.string.delete_uppercase);

            for (int i = 0; i < mPowerStripScheduleAdapter.getItemCount(); i++) {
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
        // Releases the device listener registered in initData.
        unRegisterDevListener();
    }

    private void unRegisterDevListener() {
        if (mTuyaDevice != null) {
            mTuyaDevice.unRegisterDevListener();
            mTuyaDevice.onDestroy();
        }
    }


    @Override
    public void notifyCreateDeviceScheduleState(String state) {
        // Only a state equal to "SUCCESS", in any letter case, stays silent; anything else, null
        // included, shows a failure toast.
        hideLoadingDialog();
        if (!"SUCCESS".equalsIgnoreCase(state)) {
            ToastUtil.showToast(this, R.string.fail);
        }
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask timerTask) {
        // The list is emptied first, so a task with no timers leaves no timer rows, and a
        // non-empty list replaces it.
        mTimerList.clear();
        if (mTimerList != null && CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
            mTimerList = timerTask.getTimerList();
        }
        updateUI(mDpsMap);
    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
        // Redraws with the timers already held, then shows the error message.
        updateUI(mDpsMap);
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyRemoveTimerWithTaskSuccess(int timerId) {
        // Fetches the timers again instead of dropping the row locally, so the list shows what the
        // presenter returns after the deletion.
        mPowerStripSchedulePresenter.getTimerWithTask(PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId), mDeviceId);
    }

    @Override
    public void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg) {
        // The row stays in the list; only the error is shown.
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskSuccess(int timerId, Timer timer, boolean status) {

    }

    @Override
    public void notifyUpdateTimerStatusWithTaskFail(String errorCode, String errorMsg, int timerId, Timer timer) {
        // Only shows the error; this callback does not reset the row's switch.
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }
}
