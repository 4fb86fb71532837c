/*
 * Shows a grid of preset countdown lengths for one lamp device and a running countdown panel in
 * its place while a device timer is active. Picking a length only posts a TimerEvent on EventBus,
 * and a custom choice first opens a popup. The cancel button asks the presenter to set the device
 * timer to 0. Remaining time is read from the device's data points through the Tuya SDK when the
 * presenter starts and on every data update from LampMonitorHelper. A local Handler then ticks it
 * down, with its tick length nudged so it keeps pace with the device. onCreateView must run before
 * onActivityCreated so mDeviceId is set before the presenter is built.
 */
package com.lp.teckin.lamp.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.TimerSelect;
import com.lp.teckin.common.bean.eventBus.TimerEvent;
import com.lp.teckin.lamp.activity.LampClockActivity;
import com.lp.teckin.lamp.presenter.ILampTimerPresenter;
import com.lp.teckin.lamp.presenter.LampTimerPresenter;
import com.lp.teckin.lamp.view.ILampTimerView;
import com.lp.teckin.setting.adapter.TimerSelectAdapter;
import com.lp.teckin.tuya.device.LampMonitorHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.CustomTimerPopupWindows;
import com.lp.teckin.widget.titlebar.DisplayHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LampTimerFragment extends Fragment implements ILampTimerView, LampMonitorHelper.ILampListener {
    /**
     * Not used by newInstance, which builds a new fragment for each call with its own device id.
     */
    private static volatile LampTimerFragment mLampTimerFragment;

    private ILampTimerPresenter mPresenter;
    private String mDeviceId;
    private TimerSelectAdapter mTimerSelectAdapter;
    /**
     * Drives the on-screen countdown; it keeps only a weak reference back to this fragment.
     */
    private TimerHandler timerHandler = new TimerHandler(this);
    private CustomTimerPopupWindows mPopWin;
    private View mContentView;
    /**
     * Last chosen timer length, from either a preset tile or the custom popup.
     */
    private int mCustomTimeLen = 0;
    private LampClockActivity lampClockActivity;
    /**
     * Delay between countdown ticks, stretched or shrunk by doCountdownTime to stay in step with
     * the device.
     */
    private long delayMillis = 1000;
    private int mCountDownTime; // 倒计时时间
    private double intervalTime;
    /**
     * Must equal the 8888 literal that TimerHandler.handleMessage checks, or ticks are ignored.
     */
    public int messageWhat = 8888;

    @BindView(R.id.rcvSelectTimer)
    RecyclerView rcvSelectTimer;
    @BindView(R.id.cslTimer)
    View cslTimer;
    @BindView(R.id.tvLampCountdown)
    TextView tvLampCountdown;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    public LampTimerFragment() {
    }

    public static Fragment newInstance(String deviceId) {
        // The device id is passed under the same key that initData reads back in onCreateView.
        LampTimerFragment fragment = new LampTimerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_timer, container, false);
        ButterKnife.bind(this, mContentView);

        initView();
        initData();

        // Registers for data point updates; onDestroyView unregisters, so updates only arrive
        // while the view exists.
        LampMonitorHelper.getInstance().setLampTimerListener(this);

        return mContentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so mDeviceId from the arguments is already available to the
        // presenter and the cached device lookup.
        initPresenter();
    }

    protected void initPresenter() {
        mPresenter = new LampTimerPresenter(this, mDeviceId);
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if(deviceBean != null && deviceBean.getDps() != null) {
            LogUtil.e("-------------LampTimerFragment dps " + deviceBean.getDps());

            // Applies any countdown the device already reports, so a running timer is shown as
            // soon as the page opens.
            updateUI(deviceBean.getDps());
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            mDeviceId = bundle.getString("INTENT_KEY_DEVICE_ID");
        }
    }

    private void initView() {
        setupTimerSelectView();
        lampClockActivity = (LampClockActivity) getActivity();
    }

    public void setupTimerSelectView() {
        mTimerSelectAdapter = new TimerSelectAdapter();
        mTimerSelectAdapter.setListener(new TimerSelectAdapter.OnTimerItemSelectListener() {
            @Override
            public void onItemSelect(int time, boolean clickCustom) {
                // Selection is only broadcast here; no device timer is set from this listener.
                mCustomTimeLen = time;

                EventBus.getDefault().post(new TimerEvent(mCustomTimeLen));
                if(clickCustom) {
                    showPopWin();
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        int width = DisplayHelper.getScreenWidth(TeckinApplication.mCtx);
        int size = getResources().getDimensionPixelSize(R.dimen.dp_72);
        // Splits the width left over by three 72dp cells into four equal gaps: two at the edges
        // and two between cells. For example, a width of 1080 px with 216 px cells gives (1080 -
        // 648) / 4 = 108 px.
        int personSpace = (width - 3 * size) / 4;
        int lineSpace = getResources().getDimensionPixelSize(R.dimen.dp_36);
        rcvSelectTimer.addItemDecoration(new SpaceItemDecoration( personSpace, lineSpace));
        rcvSelectTimer.setLayoutManager(layoutManager);
        rcvSelectTimer.setAdapter(mTimerSelectAdapter);

        List<TimerSelect> timerSelectList = new ArrayList<>();
        TimerSelect timerSelect = new TimerSelect();
        // This object is built but never added; the list below holds the real entries.
        timerSelect.setTime(5*60);
        timerSelect.setSelected(false);
        // Lengths are in seconds, matching the countdown that drops by one on each tick of about
        // 1000 ms. The final entry has a length of 0.
        timerSelectList.add(new TimerSelect(false, 5 * 60));
        timerSelectList.add(new TimerSelect(false, 10 * 60));
        timerSelectList.add(new TimerSelect(false, 15 * 60));
        timerSelectList.add(new TimerSelect(false, 20 * 60));
        timerSelectList.add(new TimerSelect(false, 60 * 60));
        timerSelectList.add(new TimerSelect(false, 2 * 60 * 60));
        timerSelectList.add(new TimerSelect(false, 0));
        mTimerSelectAdapter.setData(timerSelectList);
    }


    public void showPopWin() {
        mPopWin = new CustomTimerPopupWindows(getActivity(), new CustomTimerPopupWindows.OnCustomTimeListener() {
            @Override
            public void onConfirmClick(int time) {
                mCustomTimeLen = time;

                EventBus.getDefault().post(new TimerEvent(mCustomTimeLen));
                if(mTimerSelectAdapter != null) {
                    // Lets the adapter show the confirmed custom length on its tile.
                    mTimerSelectAdapter.setCustomTime(mCustomTimeLen);
                }
            }
        });

        mPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Drops the reference once closed, so the next custom click builds a fresh popup.
                mPopWin = null;
            }
        });

        // The popup is anchored to a view in the host activity, so it is only shown while
        // attached.
        if(getActivity() != null) {
            mPopWin.showAtLocation((View) getActivity().findViewById(R.id.containerTimerSetting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick({R.id.btnCancel})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            // Only requests the change; the panel switches back to the grid when the device
            // reports a countdown of 0 through onDpUpdate.
            mPresenter.setDeviceTimer(0);
        }
    }

    @Override
    public void notifySetLampTimerState(String result) {
        // Any other result, including null, shows the generic request error toast.
        if("SUCCESS".equals(result)) {
            LogUtil.e("-------lamp setTimer Success");
        } else {
            ErrorHandleUtil.toastRequestError(getActivity());
        }
    }

    public void doCountDown(int time) {
        mPresenter.setDeviceTimer(time);
    }

    private void updateUI(Map<String, Object> dps) {
        // Nothing happens when the countdown data point id is unknown or absent from the map.
        if(PowerStripHelper.getInstance().getCountdown_id() != null && dps.containsKey(PowerStripHelper.getInstance().getCountdown_id())) {
            // The value may arrive as a number object, so it is turned into text and parsed. For
            // example, 125.0 becomes the string "125.0" and then 125 seconds. A null value becomes
            // "null" and is caught as a parse failure.
            String countDown = String.valueOf(dps.get(PowerStripHelper.getInstance().getCountdown_id()));
            if(!TextUtils.isEmpty(countDown)) {
                try {
                    double cdTime = Double.parseDouble(countDown);
                    long countdown = (long) cdTime;
                    doCountdownTime(countdown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDevInfoUpdate(String devId) {

    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        LogUtil.e("-------------LampTimerFragment devId " + devId + " dpStr " + dpStr);

        // The devId and dpStr arguments are only logged; the cached bean for this fragment's own
        // device is re-read instead.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if(deviceBean != null && deviceBean.getDps() != null) {
            updateUI(deviceBean.getDps());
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the activity's right icon hidden when the page becomes visible while a countdown
        // is running.
        if (isVisibleToUser && mCountDownTime > 0 && lampClockActivity != null) {
            lampClockActivity.getRightIcon().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示倒计时
     *
     * @param countdownTime
     */
    private void doCountdownTime(long countdownTime) {
        LogUtil.e("----------------> mCountDownTime " + mCountDownTime + "  time " + countdownTime);

        // A zero or negative remaining time clears the local count and returns to the selection
        // grid.
        if (countdownTime <= 0) {
            LogUtil.e("-------------LampTimerFragment doCountdownTime 11111");

            cslTimer.setVisibility(View.GONE);
            if (lampClockActivity != null) {
                lampClockActivity.getRightIcon().setVisibility(View.VISIBLE);
            }
            rcvSelectTimer.setVisibility(View.VISIBLE);
            // Removes pending ticks so no older tick chain keeps decrementing.
            timerHandler.removeMessages(messageWhat);
            mCountDownTime = 0;
            delayMillis = 1000;
            Message message = timerHandler.obtainMessage();
            message.what = messageWhat;
            // This extra tick takes the count to -1, so the handler runs its stop branch and
            // schedules nothing further.
            timerHandler.sendMessage(message);
        } else if (countdownTime > 0) {
            LogUtil.e("-------------LampTimerFragment doCountdownTime 44444");
            // A local count that is not running adopts the device value directly. This also
            // ensures mCountDownTime is positive before the division below.
            if (mCountDownTime <= 0) {
                LogUtil.d("---> DeviceActivity mCountDownTime 0 ");
                mCountDownTime = (int) countdownTime;
            }

            int tempTime = (int) countdownTime;
            // A gap of more than a minute, such as a new timer being set, resyncs to the device
            // value instead of easing toward it.
            if (Math.abs(mCountDownTime - tempTime) > 60) {
                mCountDownTime = tempTime;
                LogUtil.d("--> DeviceActivity  Math.abs > 60 mCountDownTime " + mCountDownTime);
            }

            // Clearing earlier ticks first keeps a single chain alive; two chains would drop the
            // count twice per second.
            timerHandler.removeMessages(messageWhat);
            // Scales the tick by how far the device is ahead of or behind the local count. For
            // example, with a local count of 100 and a device value of 110, intervalTime is 0.1
            // and the delay is 1100 ms. With a device value of 90, the delay is 900 ms.
            intervalTime = (double) (countdownTime - mCountDownTime) / mCountDownTime;
            delayMillis = (long) (1000 + 1000 * intervalTime);
            LogUtil.e("-------> DeviceActivity delayMillis " + delayMillis + " intervalTime " + intervalTime + "  tempTime " + tempTime);

            Message message = timerHandler.obtainMessage();
            message.what = messageWhat;
            timerHandler.sendMessage(message);
        }
    }


    public static class TimerHandler extends Handler {
        WeakReference<LampTimerFragment> weakReference;

        public TimerHandler(LampTimerFragment context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 8888) {
                // Each message is one tick, lowering the remaining seconds by one.
                weakReference.get().mCountDownTime--;

                if (weakReference.get().mCountDownTime <= 0) {
                    LogUtil.e("-------------LampTimerFragment handleMessage 11111");
                    weakReference.get().cslTimer.setVisibility(View.GONE);
                    if (weakReference.get().lampClockActivity != null) {
                        weakReference.get().lampClockActivity.getRightIcon().setVisibility(View.VISIBLE);
                    }
                    weakReference.get().rcvSelectTimer.setVisibility(View.VISIBLE);

                    weakReference.get().delayMillis = 1000;
                    // Ends the chain; no new tick is scheduled once the count reaches zero.
                    weakReference.get().timerHandler.removeMessages(weakReference.get().messageWhat);
                } else {
                    LogUtil.e("-------------LampTimerFragment handleMessage 22222");
                    weakReference.get().cslTimer.setVisibility(View.VISIBLE);
                    // The right icon is only hidden while the activity is showing page 1.
                    if (weakReference.get().lampClockActivity != null && weakReference.get().lampClockActivity.getCurrentPostion() == 1) {
                        weakReference.get().lampClockActivity.getRightIcon().setVisibility(View.INVISIBLE);
                    }
                    weakReference.get().rcvSelectTimer.setVisibility(View.GONE);
                    weakReference.get().tvLampCountdown.setText(DateTimeUtil.getTimeStrByTimeLen(weakReference.get().mCountDownTime)); //刷新UI
                    Message msgMessage = Message.obtain();
                    msgMessage.what = weakReference.get().messageWhat;
                    LogUtil.e("------>mCountDownTime " + weakReference.get().mCountDownTime + " delayMillis " + weakReference.get().delayMillis);
                    // Schedules the next tick with the current delay, which doCountdownTime may
                    // have adjusted.
                    weakReference.get().timerHandler.sendMessageDelayed(msgMessage, weakReference.get().delayMillis);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LampMonitorHelper.getInstance().setLampTimerListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("-------------LampTimerFragment onDestroy");
        if(timerHandler != null) { //倒计时
            // Stops pending ticks so none reach this fragment after it is destroyed.
            timerHandler.removeMessages(messageWhat);
        }
    }

    /**
     * item边距
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int leftRight;
        private int topBottom;

        public SpaceItemDecoration(int leftRight, int topBottom) {
            this.leftRight = leftRight;
            this.topBottom = topBottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Assumes the RecyclerView uses a GridLayoutManager, as set in setupTimerSelectView.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int column;
            int row;
            // 当前view的位置
            int itemPosition = parent.getChildAdapterPosition(view);
            // 总列数
            int spanCount = layoutManager.getSpanCount();
            // 当前view的列数
            column = params.getSpanIndex();
            if(layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // 当前view所在行
                row = layoutManager.getSpanSizeLookup().getSpanGroupIndex(itemPosition, spanCount);
                // Only the first row gets top space, so rows below it are separated by their
                // bottom space alone.
                if (row == 0) {
                    outRect.top = topBottom;
                }
                // 设置下边距
                outRect.bottom = topBottom;
                // 设置左右边距
                if (params.getSpanSize() == spanCount) {
                    // An item spanning every column gets the full gap on both sides.
                    outRect.left = leftRight;
                    outRect.right = leftRight;
                } else {
                    outRect.left = (int) (((float) (spanCount - column) / spanCount) * (leftRight));
                    outRect.right = (int) (((float) (spanCount + 1) / spanCount) * leftRight - outRect.left);
                }
            } else {
                // 当前view所在列组
                row = layoutManager.getSpanSizeLookup().getSpanGroupIndex(itemPosition, spanCount);
                if (row == 0) {
                    outRect.left = leftRight;
                }
                // 设置右边距
                outRect.right = leftRight;
                // 设置上下边距
                if (params.getSpanSize() == spanCount) {
                    outRect.top = topBottom;
                    outRect.bottom = topBottom;
                } else {
                    outRect.top = (int) (((float) (spanCount - column) / spanCount) * (topBottom));
                    outRect.bottom = (int) (((float) (spanCount + 1) / spanCount) * topBottom - outRect.top);
                }
            }
        }
    }
}
