/*
 * Shows and controls a white-light lamp: two sliders set brightness and colour temperature, and an
 * image switches power. onCreateView binds the views, reads the device id from the arguments and
 * registers with LampMonitorHelper. onActivityCreated then builds the presenter and asks it for
 * device info, which comes back through notifyLoadDeviceInfo to set slider ranges and refresh the
 * UI. Status callbacks keep the online flag current, and any data-point update reloads the device
 * info. The shared fields isOpen, mIsOnline and mDpsMap together decide which controls are
 * enabled.
 */
package com.lp.teckin.lamp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.lamp.activity.LampScheduleActionActivity;
import com.lp.teckin.lamp.activity.LampScheduleActivity;
import com.lp.teckin.lamp.presenter.ILampWhitePresenter;
import com.lp.teckin.lamp.presenter.LampWhitePresenter;
import com.lp.teckin.lamp.view.ILampWhiteView;
import com.lp.teckin.tuya.device.LampMonitorHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.mivizo.base.utils.CollectionUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.Map;

public class LampWhiteFragment extends Fragment implements ILampWhiteView, LampMonitorHelper.ILampListener {
    private static volatile LampWhiteFragment mLampWhiteFragment;
    @BindView(R.id.llWhiteTemperature)
    View llWhiteTemperature;
    @BindView(R.id.ivLampToggle)
    ImageView ivLampToggle;
    @BindView(R.id.myWhiteBright)
    DorbevoProgressbar myWhiteBright;
    @BindView(R.id.myWhiteTemperature)
    DorbevoProgressbar myWhiteTemperature;
    /**
     * Created in onActivityCreated, and the slider and click handlers assume it exists by the time
     * they run; it is released in onDestroyView.
     */
    private ILampWhitePresenter mPresenter;
    /**
     * Read from the arguments in initData, then used both to load device info and to ignore status
     * callbacks meant for other devices.
     */
    private String mDevicveId;
    /**
     * Last known power state. The toggle sends the opposite of this value, so it must track the
     * device; updateUi refreshes it from each loaded bean.
     */
    private boolean isOpen;
    private boolean mIsOnline;
    private View mContentView;
    /**
     * Latest data-point map, taken from the device bean in notifyLoadDeviceInfo.
     */
    private Map<String, Object> mDpsMap;
    /**
     * Fetched once in initData and used only to choose which switch data point the toggle writes.
     */
    private DeviceBean mLampBean;

    /**
     * Each call creates a new instance and gives it a new Bundle that holds the device id
     * passed in.
     */
    public static Fragment newInstance(String deviceId){
        LampWhiteFragment fragment = new LampWhiteFragment();
        Bundle args = new Bundle();
        // This key must match the one initData reads back.
        args.putString("INTENT_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_lamp_white, container, false);
        // Binding has to happen before initListener, which dereferences the slider fields.
        ButterKnife.bind(this, mContentView);
        initView();
        initData();
        initListener();
        // Registers this fragment for device status and data-point callbacks until onDestroyView
        // clears the registration.
        LampMonitorHelper.getInstance().setLampWhiteListener(this);
        return mContentView;
    }

    private void initListener() {
        myWhiteBright.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {


            @Override
            public void onProgressChanged(int progress, float value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(int progress, float value) {

            }

            @Override
            public void onStopTrackingTouch(int progress, float value) {
                // A command is sent only when the finger lifts, so one drag produces a single
                // command carrying the final progress rather than one per step.
                mPresenter.controlLamp(PowerStripHelper.getInstance().getBright_value_id(), progress);
            }
        });

        myWhiteTemperature.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {


            @Override
            public void onProgressChanged(int progress, float value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(int progress, float value) {

            }

            @Override
            public void onStopTrackingTouch(int progress, float value) {
                mPresenter.controlLamp(PowerStripHelper.getInstance().getTemp_value_id(), progress);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here, after onCreateView has filled mDevicveId, because its
        // constructor needs the device id.
        initPresenter();
        mPresenter.loadDeviceInfo(mDevicveId);
    }

    private void initData() {
        // Expects the arguments that newInstance sets; there is no null check on getArguments.
        mDevicveId = getArguments().getString("INTENT_KEY_DEVICE_ID");
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevicveId);
    }

    private void initView() {

    }

    private void initPresenter() {
        mPresenter = new LampWhitePresenter(this, mDevicveId);
    }


    @OnClick({R.id.ivLampToggle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLampToggle:
                // Lamps on the older data-point scheme use a different switch id, so the id is
                // chosen per device; the value sent is the inverse of isOpen.
                if(PowerStripHelper.getInstance().isOldDPLamp(mLampBean)){
                    mPresenter.toggleLamp(PowerStripHelper.getInstance().getLed_switch_id(), !isOpen);
                } else {
                    mPresenter.toggleLamp(PowerStripHelper.getInstance().getSwitch_led_id(), !isOpen);
                }
                break;
            default: break;
        }
    }

    /**
     * Brightness and temperature are read from dps, while the power state is read from mDpsMap.
     * notifyLoadDeviceInfo assigns mDpsMap just before calling, so on that path both are the same
     * map.
     */
    public void updateUi(Map<String, Object> dps) {
        isOpen = PowerStripHelper.getInstance().isLampOpen(mDpsMap);
        int temp = PowerStripHelper.getInstance().getLampTempValue(dps);
        myWhiteTemperature.setProgress(temp, true);
        int value = PowerStripHelper.getInstance().getLampBrightValue(dps);
        myWhiteBright.setProgress(value, true);
        ivLampToggle.setImageResource(isOpen ? R.drawable.lamp_on : R.drawable.lamp_off);
        // Enabled state depends on isOpen, so it is recomputed after isOpen has been refreshed.
        setUiEnabled();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the monitor and then frees the presenter's models when the view goes
        // away.
        LampMonitorHelper.getInstance().setLampWhiteListener(null);
        mPresenter.release();
    }

    @Override
    public void notifyGetTimerWithLastTaskSuccess(TimerTask timerTask) {
        // Opens the schedule list when at least one timer exists; otherwise it goes straight to
        // the screen that creates a schedule action.
        if(CollectionUtil.isNotEmpty(timerTask.getTimerList())){
            LampScheduleActivity.toLampScheduleActivity(getActivity(), mDevicveId, "LAMP_SCHEDULE_LIST");
        } else {
            LampScheduleActionActivity.toLampScheduleActionActivity(getActivity(), mDevicveId, "LAMP_SCHEDULE_LIST");
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String code, String msg) {

    }

    @Override
    public void notifyLoadDeviceInfo(DeviceBean deviceBean) {
        // A null bean is ignored, which leaves the previous ranges and UI unchanged.
        if(deviceBean != null){
            // Slider ranges depend on the device type. Older lamps use 25 to 255 for brightness
            // and 0 to 255 for temperature. Light modulators use 10 to 1000 for brightness and
            // hide the temperature row. All other devices use 10 to 1000 and 0 to 1000.
            if(PowerStripHelper.getInstance().isOldDPLamp(deviceBean)){
                myWhiteBright.setProgressMax((float) 255.0);
                myWhiteBright.setProgressMin((float) 25.0);
                myWhiteTemperature.setProgressMax((float) 255.0);
                myWhiteTemperature.setProgressMin((float) 0.0);
            } else if(PowerStripHelper.getInstance().isLightModulator(deviceBean)){
                myWhiteBright.setProgressMax((float) 1000.0);
                myWhiteBright.setProgressMin((float) 10.0);
                llWhiteTemperature.setVisibility(View.GONE);
            } else {
                myWhiteBright.setProgressMax((float) 1000.0);
                myWhiteBright.setProgressMin((float) 10.0);
                myWhiteTemperature.setProgressMax((float) 1000.0);
                myWhiteTemperature.setProgressMin((float) 0.0);
            }

            mDpsMap = deviceBean.getDps();
            mIsOnline = deviceBean.getIsOnline();
            updateUi(mDpsMap);
        }
    }

    @Override
    public void notifycontrolOnOffState(String code) {

    }

    @Override
    public void notifyControlLampState(String code) {
        // Only a code other than "SUCCESS" produces a toast.
        if(!"SUCCESS".equals(code)){
            ErrorHandleUtil.toastTuyaError(getActivity(), code);
        }
    }

    @Override
    public void onDevInfoUpdate(String s) {

    }

    @Override
    public void onRemoved(String s) {

    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        // Callbacks for other devices are ignored. For this device the online flag is stored and
        // the enabled controls are re-evaluated.
        if(mDevicveId.equals(devId)){
            mIsOnline = online;
            setUiEnabled();
        }
    }

    @Override
    public void onNetworkStatusChanged(String s, boolean b) {

    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        // dpStr is not parsed. The whole bean is reloaded instead, which flows back through
        // notifyLoadDeviceInfo and updateUi.
        mPresenter.loadDeviceInfo(mDevicveId);
    }

    /**
     * There are three states. Offline disables both the sliders and the toggle. Online but off
     * disables only the sliders, so the lamp can still be switched on. Online and on enables
     * everything.
     */
    private void setUiEnabled() {
        if(!mIsOnline){
            setEnabled(false);
            setOfflineEnable(false);
        } else if(!isOpen){
            setEnabled(false);
            setOfflineEnable(true);
        } else {
            setEnabled(true);
            setOfflineEnable(true);
        }
    }

    private void setEnabled(boolean isEnable) {
        myWhiteBright.setEnabled(isEnable);
        myWhiteTemperature.setEnabled(isEnable);
        if(isEnable){
            // Enabled sliders get distinct theme modes, 0 and 1; disabled sliders share mode 4.
            myWhiteBright.setThemeMode(0, true);
            myWhiteTemperature.setThemeMode(1, true);
        } else {
            myWhiteBright.setThemeMode(4, true);
            myWhiteTemperature.setThemeMode(4, true);
        }
    }

    private void setOfflineEnable(boolean isEnable) {
        // Only the power image is gated by this flag, which setUiEnabled ties to the online state
        // alone.
        ivLampToggle.setEnabled(isEnable);
    }

}
