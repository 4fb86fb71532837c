/*
 * Shows the timers of one lamp device or one lamp group in a swipeable list and lets the user add,
 * edit, toggle and delete them. The device id and a list type arrive as intent extras. initData
 * and onNewIntent read them, pick the header icon and name, and ask the presenter for the timers.
 * The presenter answers through the IPowerStripScheduleView callbacks, which refill mTimerList and
 * rebuild the adapter rows in updateUI. Adding and editing open other activities, while deleting
 * goes through a two-tap swipe menu and then fetches the list again.
 */
package com.lp.teckin.lamp.activity;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.PowerStripScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.lamp.adapter.LampScheduleAdapter;
import com.lp.teckin.powerStrip.presenter.IPowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.view.IPowerStripScheduleView;
import com.lp.teckin.tuya.device.PowerStripHelper;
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
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the schedule presenter, so each presenter result ends in one of the
 * notify methods at the bottom of the class.
 */
public class LampScheduleActivity extends BaseActivity implements IPowerStripScheduleView {

    private final String TAG = LampScheduleActivity.class.getSimpleName();

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvDeviceScheduleName)
    TextView tvDeviceScheduleName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.ivDeviceScheduleIcon)
    ImageView ivDeviceScheduleIcon;
    @BindView(R.id.rcvDeviceSchedule)
    DorbevoSwipeRecyclerView rcvDeviceSchedule;

    /**
     * Two values kept as the tag of tvDelete. SCHEDULE_DELETE means the row menus are closed and
     * the button reads delete; SCHEDULE_DONE means the menus were opened and it reads done.
     * setupScheduleView sets the starting value.
     */
    public final int SCHEDULE_DELETE = 0;
    public final int SCHEDULE_DONE = 1;
    /**
     * Extra keys shared by toLampScheduleActivity and the readers in initData and onNewIntent.
     */
    private static final String INTENT_KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    private static final String INTENT_KEY_SCHEDULE_LAMP_TYPE = "INTENT_KEY_SCHEDULE_LAMP_TYPE";

    private String mDeviceId;
    private LampScheduleAdapter mLampScheduleAdapter;
    private IPowerStripSchedulePresenter mPowerStripSchedulePresenter;
    /**
     * Adapter rows built from mTimerList by updateUI. The delete menu indexes this list by row
     * position, so it has to hold the same rows the adapter shows.
     */
    private List<PowerStripScheduleBean> schedulesList;
    private List<Timer> mTimerList;

    /**
     * Static, so the three-second throttle on the add button holds across every instance of this
     * activity for the life of the process.
     */
    private static long lastClickTime; // 上次点击时的时间
    private String mScheduleType;

    /**
     * The scheduleType value chooses the mode: LAMP_SCHEDULE_LIST for a single device, or
     * LAMP_GROUP_SCHEDULE_LIST for a group, where deviceId then carries the numeric group id.
     */
    public static void toLampScheduleActivity(Context context, String deviceId, String scheduleType) {
        Intent intent = new Intent(context, LampScheduleActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE_ID, deviceId);
        intent.putExtra(INTENT_KEY_SCHEDULE_LAMP_TYPE, scheduleType);
        context.startActivity(intent);
    }

    /**
     * Created empty so that the clear() in notifyGetTimerWithTaskSuccess has a list to act on
     * before any fetch has replaced it.
     */
    public LampScheduleActivity() {
        mTimerList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_lamp_schedule);
        // Views must be bound before initView and initData touch them. initView also installs the
        // adapter that the later callbacks write into.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Handles a relaunch that reuses this instance. It re-reads both extras and repeats the icon
     * and title refresh, using the presenter built in initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mDeviceId = intent.getStringExtra(INTENT_KEY_DEVICE_ID);
        mScheduleType = intent.getStringExtra(INTENT_KEY_SCHEDULE_LAMP_TYPE);

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);

        boolean isFloorLamp = PowerStripHelper.getInstance().isFloorLamp(deviceBean);
        boolean isLampStrip = PowerStripHelper.getInstance().isLampStrip(deviceBean);
        boolean isLightModulator = PowerStripHelper.getInstance().isLightModulator(deviceBean);

        // The checks run in this order, so a device matching several types gets the floor lamp
        // icon. If none matches, the icon from the layout stays.
        if(isFloorLamp){
            ivDeviceScheduleIcon.setImageResource(R.drawable.add_floorlamp);
        }else if(isLampStrip){
            ivDeviceScheduleIcon.setImageResource(R.drawable.add_light_strip);
        }else if(isLightModulator){
            ivDeviceScheduleIcon.setImageResource(R.drawable.add_modulator);
        }

        if (mScheduleType.equals("LAMP_SCHEDULE_LIST")) {
            updateLampUI(mDeviceId);
        }else if (mScheduleType.equals("LAMP_GROUP_SCHEDULE_LIST")) {
            updateLampGroupUI();
        }

        LogUtil.e("---------->>onNewIntent mDeviceId " + mDeviceId);
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.add_black);
        tvTitle.setText(R.string.schedule);
        setupScheduleView();
    }

    private void initData() {
        // Without a launch intent there is no id to show, so the screen closes.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }

        mDeviceId = getCurrentIntent().getStringExtra(INTENT_KEY_DEVICE_ID);
        mScheduleType = getCurrentIntent().getStringExtra(INTENT_KEY_SCHEDULE_LAMP_TYPE);

        LogUtil.e("---------->> mDeviceId " + mDeviceId);
        // The presenter is created only here and is handed the id read at this point.
        mPowerStripSchedulePresenter = new PowerStripSchedulePresenter(this, mDeviceId);

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);

        boolean isFloorLamp = PowerStripHelper.getInstance().isFloorLamp(deviceBean);
        boolean isLampStrip = PowerStripHelper.getInstance().isLampStrip(deviceBean);
        boolean isLightModulator = PowerStripHelper.getInstance().isLightModulator(deviceBean);

        if(isFloorLamp){
            ivDeviceScheduleIcon.setImageResource(R.drawable.add_floorlamp);
        }else if(isLampStrip){
            ivDeviceScheduleIcon.setImageResource(R.drawable.add_light_strip);
        }else if(isLightModulator){
            ivDeviceScheduleIcon.setImageResource(R.drawable.add_modulator);
        }

        if (mScheduleType.equals("LAMP_SCHEDULE_LIST")) {
            updateLampUI(mDeviceId);
        }else if (mScheduleType.equals("LAMP_GROUP_SCHEDULE_LIST")) {
            updateLampGroupUI();
        }

    }

    /**
     * Rebuilds the rows from scratch: it clears the adapter, converts the current timers and hands
     * over the new list. When mTimerList is empty, the list shown ends up empty.
     */
    private void updateUI() {
        mLampScheduleAdapter.clearAll();
        schedulesList = PowerStripHelper.convertMixScheduleBean(mTimerList);
        mLampScheduleAdapter.setData(schedulesList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.tvDelete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                long curClickTime = System.currentTimeMillis();
                // Ignores taps within 3000 ms of the last accepted one. For example, taps at 10000
                // and 12500 open the add screen once, and a third tap at 13100 opens it again.
                if (curClickTime - lastClickTime > 3000) {
                    lastClickTime = curClickTime;
                    LampScheduleActionActivity.toLampScheduleActionActivity(this, mDeviceId, mScheduleType);
                }
                break;
            case R.id.tvDelete:
                toggleScheduleOption();
                break;
            default:
                break;

        }
    }

    private void toggleScheduleOption() {
        // Unboxes the tag set in setupScheduleView. Each tap flips the tag between the two
        // constants, so it holds one of them whenever a tap arrives.
        int tag = (int) tvDelete.getTag();
        if (tag == SCHEDULE_DELETE) {
            tvDelete.setTag(SCHEDULE_DONE);
            tvDelete.setText(R.string.done_upper);

            // Opens the right-hand delete menu on each row the adapter currently holds.
            for (int i = 0; i < mLampScheduleAdapter.getItemCount(); i++) {
                rcvDeviceSchedule.smoothOpenRightMenu(i);
            }
            rcvDeviceSchedule.resetOldSwipedLayout();
        } else {
            tvDelete.setTag(SCHEDULE_DELETE);
            tvDelete.setText(R.string.delete_uppercase);

            for (int i = 0; i < mLampScheduleAdapter.getItemCount(); i++) {
                rcvDeviceSchedule.smoothCloseRightMenu(i);
            }
        }
    }

    /**
     * Leaves the screen unchanged when the id is empty, or when the SDK cache has no device or no
     * data points for it. Otherwise it shows the name and starts the timer fetch, whose result
     * arrives in the notifyGetTimerWithTask callbacks.
     */
    private void updateLampUI(final String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean == null || deviceBean.getDps() == null) {
            return;
        }

        tvDeviceScheduleName.setText(deviceBean.getName());
        mPowerStripSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
    }

    private void updateLampGroupUI() {
        // In group mode the id extra must be a decimal number, because Long.parseLong throws
        // NumberFormatException otherwise.
        long lampGroupId = Long.parseLong(mDeviceId);
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(lampGroupId);
        if (groupBean == null) {
            return;
        }

        tvDeviceScheduleName.setText(groupBean.getName());
        mPowerStripSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
    }

    private void setupScheduleView() {
        // Sets the delete/done state before any click can read the tag.
        tvDelete.setTag(SCHEDULE_DELETE);
        mLampScheduleAdapter = new LampScheduleAdapter();
        mLampScheduleAdapter.setListener(new LampScheduleAdapter.ScheduleAdapterListener() {
            @Override
            public void onItemClick(Schedule schedule) {

            }

            @Override
            public void onSwitchClick(Schedule schedule, String switchCode, String value, boolean isLongClick) {

            }

            @Override
            public void onItemTimerClick(int position, Timer timer) {
                doUpdateTimer(position, timer);
            }

            @Override
            public void onTimerSwitchClick(Timer timer, boolean status, int position) {
                // The position and timer are passed along so the result callbacks receive them
                // back with the outcome.
                mPowerStripSchedulePresenter.updateTimerStatusWithTask(mDeviceId, mDeviceId,
                        timer.getTimerId(), status, position, timer);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvDeviceSchedule.setLayoutManager(linearLayoutManager);
        rcvDeviceSchedule.setItemViewSwipeEnabled(false);


        /** 侧滑按钮创建*/
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                SwipeMenuItem itemDelete = new SwipeMenuItem(LampScheduleActivity.this);

                // Each row gets this single delete item, so the click listener below only needs to
                // handle menu item position 0.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_86);
                itemDelete.setImage(R.drawable.delete_white).setText("").setBackground(R.drawable.lamp_schedule_operate_list_radius)
                        .setTextColor(Color.WHITE).setTextSize(10).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(itemDelete);// 添加一个按钮到右侧
            }
        };


        rcvDeviceSchedule.setSwipeMenuCreator(mSwipeMenuCreator); // 设置创建器
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 第一次点击显示确认，再次点击才删除
                if (menuBridge.getPosition() == 0) {
                    // The flag lives on the menu item. At 0 the item shows the delete icon. The
                    // first tap swaps in the confirm text and sets 1, and the second tap resets it
                    // to 0 and performs the delete.
                    if (menuBridge.getFlag() == 0) {
                        menuBridge.setText(R.string.confirm_upper_case);
                        menuBridge.setFlag(1);
                    } else {
                        menuBridge.setFlag(0);
                        //删除确认侧滑菜单消失画面后再删除列表中当前数据
                        rcvDeviceSchedule.smoothCloseMenu();
                        // Returns early for a position past the end of the current list and for
                        // rows that are not timer entries, since only a timer bean supplies a
                        // timer id to remove.
                        if (schedulesList == null || position >= schedulesList.size()) {
                            return;
                        }

                        PowerStripScheduleBean schedule = schedulesList.get(position);
                        if (schedule == null || !schedule.isTimerBean()) {
                            return;
                        }
                        // Either remove callback hides this loading dialog.
                        showLoadingDialog(false);
                        mPowerStripSchedulePresenter.removeTimerWithTask(mDeviceId, mDeviceId, schedule.getTimerBean().getTimerId(), position);
                    }
                }
            }
        };
        rcvDeviceSchedule.setOnItemMenuClickListener(mMenuItemClickListener); // 菜单点击监听。
        rcvDeviceSchedule.setAdapter(mLampScheduleAdapter);
    }

    private void doUpdateTimer(int position, Timer timer) {
        // The timer travels to the edit screen as a Gson JSON string in a String extra.
        LampScheduleActionUpdateActivity.toScheduleActionUpdateActivity(this, mDeviceId,
                new Gson().toJson(timer), mScheduleType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void notifyCreateDeviceScheduleState(String state) {
        hideLoadingDialog();
        // The comparison ignores case, so any other value, including null, shows the failure
        // toast.
        if (!"SUCCESS".equalsIgnoreCase(state)) {
            ToastUtil.showToast(this, R.string.fail);
        }
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask timerTask) {
        // Empties the list first, so a response with no timers clears the screen. A non-empty
        // response replaces the reference with the list from the response.
        mTimerList.clear();
        if (mTimerList != null && CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
            mTimerList = timerTask.getTimerList();
        }
        updateUI();
    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
        // Still rebuilds the rows from the current mTimerList before reporting the error.
        updateUI();
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean status) {

    }

    @Override
    public void notifyUpdateTimerStatusWithTaskFail(String errorCode, String errorMsg, int position, Timer timer) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyRemoveTimerWithTaskSuccess(int position) {
        // Rather than removing the row locally, the whole timer list is fetched again, and the
        // rows are derived from that fresh result.
        mPowerStripSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
        hideLoadingDialog();
    }

    @Override
    public void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg) {
        // Only hides the loading dialog and reports the error; the list and the menu flag reset
        // earlier stay as they are.
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }
}
