/*
 * Shows a device's timers as a swipeable list and lets the user delete or edit them. onCreateView
 * binds the views, builds the adapter and the swipe menu, then reads the device id from the
 * arguments. onActivityCreated then creates the presenter with that id and, if the device is
 * known, requests its timers, so initData must run before initPresenter. Presenter results arrive
 * in the notify methods: a timer fetch replaces mTimerList and rebuilds the adapter data through
 * updateUI, and a successful removal starts a fresh fetch. The header delete button opens or
 * closes every row's right menu at once.
 */
package com.lp.teckin.lamp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lp.teckin.R;
import com.lp.teckin.common.bean.PowerStripScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.lamp.activity.LampScheduleActionUpdateActivity;
import com.lp.teckin.lamp.adapter.LampScheduleAdapter;
import com.lp.teckin.powerStrip.presenter.IPowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.view.IPowerStripScheduleView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.widget.DorbevoSwipeRecyclerView;
import com.dorbevo.widget.OnItemMenuClickListener;
import com.dorbevo.widget.SwipeMenu;
import com.dorbevo.widget.SwipeMenuBridge;
import com.dorbevo.widget.SwipeMenuCreator;
import com.dorbevo.widget.SwipeMenuItem;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class LampScheduleFragment extends Fragment implements IPowerStripScheduleView {
    private static volatile LampScheduleFragment mLampScheduleFragment;

    @BindView(R.id.rcvDeviceSchedule)
    DorbevoSwipeRecyclerView rcvDeviceSchedule;

    @BindView(R.id.tvDeviceScheduleName)
    TextView tvDeviceScheduleName;

    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.ivDeviceScheduleIcon)
    ImageView ivDeviceScheduleIcon;

    private View mContentView;

    private LampScheduleAdapter mLampScheduleAdapter;
    private IPowerStripSchedulePresenter mPowerStripSchedulePresenter;
    /**
     * Tag values kept on tvDelete: 0 means the next tap opens every row's delete menu, 1 means it
     * closes them.
     */
    public final int SCHEDULE_DELETE  = 0;
    public final int SCHEDULE_DONE  = 1;
    private String mDeviceId;
    private DeviceBean mLampBean;
    /**
     * Raw timers from the last fetch; updateUI converts them into schedulesList, the list the
     * adapter shows.
     */
    private List<Timer> mTimerList = new ArrayList<>();

    /**
     * Null until the first updateUI runs; the delete handler indexes into it by adapter position,
     * so it must match the adapter's rows.
     */
    private List<PowerStripScheduleBean> schedulesList;

    /**
     * Returns a new instance whose arguments carry the given device id, which initData reads
     * later.
     */
    public static Fragment newInstance(String deviceId){
        LampScheduleFragment fragment = new LampScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_action_schedule, container, false);
        // Binding must come before initView and initData, because both touch the bound views.
        ButterKnife.bind(this, mContentView);
        initView();
        // initData sets mDeviceId, which initPresenter needs later in onActivityCreated.
        initData();
        return mContentView;
    }

    private void initView() {
        setupScheduleView();
    }

    private void setupScheduleView() {
        // Starts in delete mode; toggleScheduleOption unboxes this tag, so it has to be set before
        // the first click.
        tvDelete.setTag(SCHEDULE_DELETE);
        mLampScheduleAdapter = new LampScheduleAdapter();
        mLampScheduleAdapter.setListener(new LampScheduleAdapter.ScheduleAdapterListener() {
            @Override
            public void onItemClick(final Schedule schedule) {

            }

            @Override
            public void onSwitchClick(final Schedule schedule, String zoneId, String scheduler, boolean open) {

            }


            @Override
            public void onItemTimerClick(int position, Timer mTimer) {
                doUpdateTimer(position, mTimer);
            }

            @Override
            public void onTimerSwitchClick(Timer mTimer,boolean isOpen,int position) {
                // The outcome comes back through notifyUpdateTimerStatusWithTaskSuccess or
                // notifyUpdateTimerStatusWithTaskFail, and only the failure shows a message.
                mPowerStripSchedulePresenter.updateTimerStatusWithTask(mDeviceId, mDeviceId, mTimer.getTimerId(), isOpen, position, mTimer);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rcvDeviceSchedule.setLayoutManager(linearLayoutManager);
        rcvDeviceSchedule.setItemViewSwipeEnabled(false);
        // Right-side delete menu for each schedule item
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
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

        // First tap on the delete menu asks for confirmation, the second one removes the timer
        OnItemMenuClickListener swipeMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                int menuPosition = menuBridge.getPosition();
                // Only one menu item is added, so index 0 is the delete button.
                if (menuPosition == 0) {
                    // The bridge flag holds the confirm state. Flag 0 swaps in the confirm text
                    // and sets 1; a tap with flag 1 resets it and deletes. For example, the first
                    // tap on row 2 relabels its button, and the second removes row 2's timer.
                    if (menuBridge.getFlag() == 0) {
                        menuBridge.setText(R.string.confirm_upper_case);
                        menuBridge.setFlag(1);

                    } else {
                        menuBridge.setFlag(0);
                        rcvDeviceSchedule.smoothCloseMenu();

                        // Ignores taps that come before any fetch or after the list has shrunk,
                        // and skips rows that do not hold a timer.
                        if (schedulesList == null || position >= schedulesList.size()) {
                            return;
                        }
                        PowerStripScheduleBean powerStripScheduleBean = schedulesList.get(position);
                        if (powerStripScheduleBean == null || !powerStripScheduleBean.isTimerBean()) {
                            return;
                        }
                        showLoadingDialog(false);
                        // On success notifyRemoveTimerWithTaskSuccess refetches the whole list
                        // instead of removing the row locally.
                        mPowerStripSchedulePresenter.removeTimerWithTask(mDeviceId, mDeviceId, powerStripScheduleBean.getTimerBean().getTimerId(), position);
                    }
                }
            }
        };
        rcvDeviceSchedule.setOnItemMenuClickListener(swipeMenuItemClickListener);
        rcvDeviceSchedule.setAdapter(mLampScheduleAdapter);

    }

    private void updateUI() {
        // The adapter is cleared and then given the newly converted list, so schedulesList and the
        // adapter rows share the same positions.
        mLampScheduleAdapter.clearAll();
        schedulesList = PowerStripHelper.convertMixScheduleBean(mTimerList);
        mLampScheduleAdapter.setData(schedulesList);
    }

    @OnClick(R.id.tvDelete)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvDelete: {
                toggleScheduleOption();
                break;
            }
            default: {
            }
        }
    }

    private void toggleScheduleOption() {
        // The tag flips between 0 and 1. With tag 0 a tap shows the done label, stores 1 and opens
        // every row's menu; the next tap stores 0 and closes them again.
        int scheduleOption = (int) tvDelete.getTag();
        if (scheduleOption == SCHEDULE_DELETE) {
            tvDelete.setTag(SCHEDULE_DONE);
            tvDelete.setText(R.string.done_upper);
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

    private void doUpdateTimer(int position, Timer mTimer) {
        // The timer is serialized with Gson to pass to the edit screen, and the last argument
        // tells that screen which list started it.
        LampScheduleActionUpdateActivity.toScheduleActionUpdateActivity(getActivity(), mDeviceId,new Gson().toJson(mTimer), "LAMP_SCHEDULE_FRAGMENT_LIST");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
    }

    protected void initPresenter() {
        // Runs after onCreateView, so mDeviceId from initData is already set, or null if no
        // arguments were given.
        mPowerStripSchedulePresenter = new PowerStripSchedulePresenter(this, mDeviceId);
        updateLampUI(mDeviceId);
    }

    private void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments mDeviceId stays null; updateLampUI then returns early and no
            // timers load.
            mDeviceId = bundle.getString("INTENT_KEY_DEVICE_ID");
        }
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        // Only light strips change the icon; other devices keep the layout's default image.
        if(PowerStripHelper.getInstance().isLampStrip(mLampBean)){
            ivDeviceScheduleIcon.setImageResource(R.drawable.add_light_strip);
        }
    }

    private void updateLampUI(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        // A missing device, or one without data points, stops here, which leaves the name unset
        // and fetches nothing.
        if (deviceBean == null || deviceBean.getDps() == null) {
            return;
        }

        tvDeviceScheduleName.setText(deviceBean.getName());


        // The answer arrives in notifyGetTimerWithTaskSuccess or notifyGetTimerWithTaskFail.
        mPowerStripSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
    }

    @Override
    public void notifyCreateDeviceScheduleState(String status) {
        hideLoadingDialog();
        // Any status other than SUCCESS, compared case-insensitively, shows a failure toast.
        if (!"SUCCESS".equalsIgnoreCase(status)) {
            ToastUtil.showToast(getActivity(), R.string.fail);
            return;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(boolean touchCancelable) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask data) {
        // Cleared first so a result with no timers leaves an empty list; otherwise the result's
        // own list becomes mTimerList.
        mTimerList.clear();
        if (mTimerList != null && CollectionUtil.isNotEmpty(data.getTimerList())) {
            mTimerList = data.getTimerList();
        }
        updateUI();
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer mTimer,boolean result) {

    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
        // Redraws from whatever mTimerList already holds, then reports the error.
        updateUI();
        ErrorHandleUtil.toastTuyaError(getActivity(), errorMsg);
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskFail(String errorCode, String errorMsg, int position, Timer mTimer) {
        ErrorHandleUtil.toastTuyaError(getActivity(), errorMsg);
    }

    @Override
    public void notifyRemoveTimerWithTaskSuccess(int position) {
        // Reloads all timers so the row positions match the device's timers after the removal.
        mPowerStripSchedulePresenter.getTimerWithTask(mDeviceId, mDeviceId);
        hideLoadingDialog();
    }

    @Override
    public void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(getActivity(), errorMsg);
    }
}
