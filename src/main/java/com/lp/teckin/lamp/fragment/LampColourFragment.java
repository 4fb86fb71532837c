/*
 * Shows and edits a lamp's colour through a colour wheel with an on/off control, brightness and
 * saturation sliders, and three preset buttons. On view creation it reads the device id from its
 * arguments and the device bean from the Tuya SDK cache, then registers with LampMonitorHelper.
 * Once the activity exists it builds a LampColourPresenter and asks it to load the device. The
 * presenter answers through notifyLoadDeviceInfo, which turns the lamp's colour hex into the
 * shared colorHsv array, sets slider ranges and positions, and enables controls. Each user edit
 * updates colorHsv and sends a hex string through the presenter, and PowerStripHelper picks per
 * lamp between an older data-point format (0-255 slider scale) and a newer one (0-1000) and
 * supplies the ids and encodings.
 */
package com.lp.teckin.lamp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lp.teckin.lamp.presenter.ILampColourPresenter;
import com.lp.teckin.lamp.presenter.LampColourPresenter;
import com.lp.teckin.lamp.view.ILampColorView;
import com.lp.teckin.tuya.device.LampMonitorHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.Map;

public class LampColourFragment
        extends Fragment
        implements ILampColorView, LampMonitorHelper.ILampListener {
    private static final String TAG = "GroupColourFragment";

    @BindView(R.id.colorPicker)
    ColorWheelPalette colorPicker;
    @BindView(R.id.ivColourLeft)
    ImageView ivColourLeft;
    @BindView(R.id.ivColourCenter)
    ImageView ivColourCenter;
    @BindView(R.id.ivColourRight)
    ImageView ivColourRight;
    @BindView(R.id.myColorBright)
    DorbevoProgressbar myColorBright;
    @BindView(R.id.myColorSaturation)
    DorbevoProgressbar myColorSaturation;

    private View mContentView;
    private static volatile LampColourFragment mLampColourFragment;

    /**
     * Open and online flags together decide, in setUiEnabled, which controls accept input.
     */
    private boolean mIsOpen;
    private boolean mIsOnline;
    private String mDevicveId;
    /**
     * Read once in initData from the SDK cache, and notifyLoadDeviceInfo does not replace it.
     * Every old/new format choice is made against it, and wheel colour changes are not sent while
     * it or its dps map is null.
     */
    private DeviceBean mLampBean;
    private Map<String,Object> mDpsMap;
    private String mColorHexStr;
    /**
     * Hue, saturation and value in Android's HSV layout (hue 0-360, the others 0-1). The wheel and
     * both sliders share it, so each edit sends the other two components as they last stood;
     * notifyLoadDeviceInfo replaces the array rather than filling it.
     */
    private float[] colorHsv = new float[3];
    private ILampColourPresenter mPresenter;

    /**
     * Each call returns a new instance whose arguments carry the given device id, which is the one
     * initData reads.
     */
    public static Fragment newInstance(final String deviceId) {
        LampColourFragment fragment = new LampColourFragment();

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters: views must be bound before initListener attaches to them, and initData must
     * set mDevicveId before onActivityCreated builds the presenter. The LampMonitorHelper
     * registration here is undone in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_lamp_colour, container, false);
        ButterKnife.bind(this,mContentView);
        initView();
        initData();
        LampMonitorHelper.getInstance().setLampColourListener(this);
        initListener();
        return mContentView;
    }

    private void initListener() {
        colorPicker.setOnClickChangeListener(new ColorWheelPalette.OnClickChangeListener() {
            @Override
            public void onClickChanged(boolean switchOn) {
                // The on/off write goes to a different switch data-point id depending on the
                // lamp's format.
                if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                    mPresenter.toggleLamp(PowerStripHelper.getInstance().getLed_switch_id(), switchOn);
                } else {
                    mPresenter.toggleLamp(PowerStripHelper.getInstance().getSwitch_led_id(), switchOn);
                }
            }

        });

        colorPicker.setOnColorChangedListener(new ColorWheelPalette.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, boolean upTouch, boolean currentTouch) {
                // Only changes flagged as a current touch are handled. While dragging, lamps with
                // a control data point get a live hex on every move; the colour data point is
                // written only when upTouch is set, so a drag ends in one lasting write.
                if (currentTouch) {
                    // Overwrites all three HSV components from the wheel colour, before the null
                    // check, so later slider writes start from this colour even when nothing was
                    // sent.
                    Color.colorToHSV(color,colorHsv);
                    if (mLampBean == null || mLampBean.getDps() == null) {
                        return;
                    }

                    if (PowerStripHelper.getInstance().isHaveControlData(mLampBean.getDps())) {
                        String controlHex = PowerStripHelper.getInstance().getGraduallyColorHexByIntColor(color);
                        mPresenter.changeColor(PowerStripHelper.getInstance().getControl_data_id(), controlHex);
                    }

                    if (upTouch) {
                        // The old-format encoding needs both the packed int colour and the HSV
                        // array, while the new one needs only HSV.
                        String colorStr = PowerStripHelper.getInstance().isOldDPLamp(mLampBean) ?
                                PowerStripHelper.getInstance().getOldColorHexByHVS(color, colorHsv) : PowerStripHelper.getInstance().getColorHexByHVS(colorHsv);
                        mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), colorStr);
                    }
                }
            }
        });

        myColorBright.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float intBits, boolean fromUser) { }

            @Override
            public void onStartTrackingTouch(int max, float min) { }

            @Override
            public void onStopTrackingTouch(int max, float min) {
                // The first argument is used as the slider position and divided by the format's
                // full scale to get value in 0-1. For example, 500 on a new-format lamp gives 0.5,
                // and 128 on an old-format lamp gives about 0.502; the wheel is then given the new
                // value so its display follows.
                if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                    colorHsv[2] = ((float) max)/255.0f;
                    colorPicker.setColorHsv2(colorHsv[2]);
                    // Old format also needs the packed colour, rebuilt from the updated HSV.
                    int color = getIntColorByHSV(colorHsv);
                    String colorHex = PowerStripHelper.getInstance().getOldColorHexByHVS(color, colorHsv);
                    mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), colorHex);
                } else {
                    colorHsv[2] = ((float) max) / 1000.0f;
                    colorPicker.setColorHsv2(colorHsv[2]);
                    String colorHex = PowerStripHelper.getInstance().getColorHexByHVS(colorHsv);
                    mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), colorHex);
                }
            }

        });
        myColorSaturation.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float intBits, boolean fromUser) { }

            @Override
            public void onStartTrackingTouch(int max, float min) { }

            @Override
            public void onStopTrackingTouch(int max, float min) {
                if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                    // Same scaling as brightness, but here the wheel is not given the new
                    // saturation.
                    colorHsv[1] = ((float) max)/255.0f;
                    int color = getIntColorByHSV(colorHsv);
                    String colorHex = PowerStripHelper.getInstance().getOldColorHexByHVS(color, colorHsv);
                    mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), colorHex);
                } else {
                    colorHsv[1] = ((float) max) / 1000.0f;
                    String colorHex = PowerStripHelper.getInstance().getColorHexByHVS(colorHsv);
                    mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), colorHex);
                }
            }

        });
    }

    /**
     * Color.HSVToColor returns an opaque ARGB int.
     */
    private int getIntColorByHSV(float[] hsv) {
        return Color.HSVToColor(hsv);
    }


    /**
     * The presenter is created here, after onCreateView, so the load callback finds bound views
     * and a set device id.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        mPresenter.loadDeviceInfo(mDevicveId);
    }

    /**
     * ButterKnife routes the three preset views here through a debouncing listener. Clicking a
     * preset that is already selected does nothing; otherwise setSelected highlights it and writes
     * its hex.
     */
    @OnClick({R.id.ivColourLeft, R.id.ivColourCenter, R.id.ivColourRight})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivColourLeft:
                if(!ivColourLeft.isSelected()) setSelected(0,true);
                break;

            case R.id.ivColourCenter:
                if(!ivColourCenter.isSelected()) setSelected(1,true);
                break;

            case R.id.ivColourRight:
                if(!ivColourRight.isSelected()) setSelected(2,true);
                break;
        }

    }

    /**
     * Relies on the arguments set by newInstance; the bean is null if the SDK has no cached device
     * for that id.
     */
    private void initData() {
        mDevicveId = getArguments().getString("INTENT_KEY_DEVICE_ID");
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevicveId);
    }

    protected void initPresenter() {
        mPresenter = new LampColourPresenter(this, mDevicveId);
    }

    private void initView() {

    }

    /**
     * Unregistering stops monitor callbacks from touching views that are gone, and the presenter
     * is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LampMonitorHelper.getInstance().setLampColourListener(null);
        mPresenter.release();
    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    @Override
    public void notifyLoadDeviceInfo(DeviceBean bean) {
        // A null bean leaves every control and flag as it was.
        if (bean != null) {
            mDpsMap = bean.getDps();
            mIsOnline = bean.getIsOnline();
            mIsOpen = PowerStripHelper.getInstance().isLampOpen(mDpsMap);
            colorPicker.setSwitchOnOff(mIsOpen, true);
            mColorHexStr = PowerStripHelper.getInstance().getLampColorHexstr(mDpsMap);
            LogUtil.e("---------->> mColorHexStr " + mColorHexStr);
            // With no colour hex the wheel colour, sliders and presets stay as they were, but the
            // enabled state below is still refreshed.
            if (!TextUtils.isEmpty(mColorHexStr)) {
                initSelected(mColorHexStr);
                // Slider ranges follow the format: brightness 25-255 or 10-1000, saturation from
                // 0. A value of 0.5 puts the brightness slider at (int)(0.5*255) = 127 on an old
                // lamp, or 500 on a new one; the cast truncates.
                if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                    myColorBright.setProgressMax(255);
                    myColorBright.setProgressMin(25);
                    myColorSaturation.setProgressMax(255);
                    myColorSaturation.setProgressMin(0);
                    this.colorHsv = PowerStripHelper.getInstance().getOldHsvByColorHexStr(mColorHexStr);
                    colorPicker.setColor(colorHsv[0],colorHsv[1],colorHsv[2],mIsOpen, true);
                    myColorBright.setProgress((int) (colorHsv[2] * 255), true);
                    myColorSaturation.setProgress((int) (colorHsv[1] * 255), true);
                    myColorSaturation.setThemeColorSaturation(PowerStripHelper.getInstance().getColorByHSV(colorHsv));
                } else {
                    myColorBright.setProgressMax(1000);
                    myColorBright.setProgressMin(10);
                    myColorSaturation.setProgressMax(1000);
                    myColorSaturation.setProgressMin(0);
                    this.colorHsv = PowerStripHelper.getInstance().getHsvByColorHexStr(mColorHexStr);
                    colorPicker.setColor(colorHsv[0],colorHsv[1],colorHsv[2],mIsOpen, true);
                    myColorBright.setProgress((int) (colorHsv[2] * 1000), true);
                    myColorSaturation.setProgress((int) (colorHsv[1] * 1000), true);
                    myColorSaturation.setThemeColorSaturation(PowerStripHelper.getInstance().getColorByHSV(colorHsv));
                }
            }
            setUiEnabled();
        }
    }

    /**
     * Only this fragment's device counts. Just the online flag changes here; mIsOpen keeps its
     * last loaded value.
     */
    @Override
    public void onStatusChanged(String devId, boolean online) {
        if (mDevicveId.equals(devId)) {
            mIsOnline = online;
            setUiEnabled();
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    /**
     * Any data-point report triggers a full reload of this fragment's device, which re-derives
     * every control from the fresh bean.
     */
    @Override
    public void onDpUpdate(String devId, String dpStr) {
        mPresenter.loadDeviceInfo(mDevicveId);
    }

    @Override
    public void onRemoved(String devId) {

    }

    /**
     * Exact, case-sensitive comparison against the strings that setSelected writes for either
     * lamp generation. Any other hex takes index 3, which clears all three presets.
     */
    private void initSelected(String currendHex){
        if(currendHex.equals("EB0028015EFFEA") || currendHex.equals("015e03e80398")){
            setSelected(0,false);
        } else if(currendHex.equals("FFCC000030FFFF") || currendHex.equals("003003e803e8")){
            setSelected(1,false);
        } else if(currendHex.equals("02A2F500C8FCF4") || currendHex.equals("00c803de03c0")){
            setSelected(2, false);
        } else {
            setSelected(3, false);
        }
    }

    /**
     * Index 0-2 highlights exactly one preset, 3 clears all three, and anything else changes
     * nothing. With write true it sends the preset's hex in the lamp's format to the colour data
     * point; these strings must match initSelected's so a reload highlights the same preset again.
     */
    private void setSelected(int index, boolean write) {
        switch(index){
            case 0:
                ivColourLeft.setSelected(true);
                ivColourCenter.setSelected(false);
                ivColourRight.setSelected(false);
                if(write) {
                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), "EB0028015EFFEA");
                    } else {
                        mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), "015e03e80398");
                    }
                }
                break;

            case 1:
                ivColourLeft.setSelected(false);
                ivColourCenter.setSelected(true);
                ivColourRight.setSelected(false);
                if(write) {
                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), "FFCC000030FFFF");
                    } else {
                        mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), "003003e803e8");
                    }
                }
                break;

            case 2:
                ivColourLeft.setSelected(false);
                ivColourCenter.setSelected(false);
                ivColourRight.setSelected(true);
                if(write) {
                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), "02A2F500C8FCF4");
                    } else {
                        mPresenter.changeColor(PowerStripHelper.getInstance().getColour_data_id(), "00c803de03c0");
                    }
                }
                break;

            case 3:
                ivColourLeft.setSelected(false);
                ivColourCenter.setSelected(false);
                ivColourRight.setSelected(false);
                break;

            default:
                break;
        }
    }

    /**
     * Offline disables everything. Online but switched off leaves only the wheel, which carries
     * the on/off control, enabled; online and on enables all controls.
     */
    private void setUiEnabled() {
        if(!mIsOnline) {
            setEnabled(false);
            setOfflineEnable(false);
        } else {
            if(!mIsOpen) {
                setEnabled(false);
                setOfflineEnable(true);
            } else{
                setEnabled(true);
                setOfflineEnable(true);
            }
        }
    }

    /**
     * Covers the presets and both sliders, with each slider's theme mode switched to match; the
     * wheel is handled separately by setOfflineEnable.
     */
    private void setEnabled(boolean enable) {
        ivColourLeft.setEnabled(enable);
        ivColourCenter.setEnabled(enable);
        ivColourRight.setEnabled(enable);
        myColorBright.setEnabled(enable);
        myColorSaturation.setEnabled(enable);
        if (enable) {
            myColorBright.setThemeMode(2, true);
            myColorSaturation.setThemeMode(3, true);
        } else {
            myColorBright.setThemeMode(4, true);
            myColorSaturation.setThemeMode(4, true);
        }
    }

    private void setOfflineEnable(boolean isEnable) {
        colorPicker.setEnabled(isEnable);
    }

    /**
     * A task with at least one timer opens the schedule list; an empty list opens the schedule
     * action screen instead.
     */
    @Override
    public void notifyGetTimerWithLastTaskSuccess(TimerTask timerTask) {
        if (CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
            LampScheduleActivity.toLampScheduleActivity(getActivity(), mDevicveId, "LAMP_SCHEDULE_LIST");
        } else {
            LampScheduleActionActivity.toLampScheduleActionActivity(getActivity(), mDevicveId, "LAMP_SCHEDULE_LIST");
        }

    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
        // Only the error code is used for the toast.
        ErrorHandleUtil.toastTuyaError(getActivity(), errorCode);
    }
}
