/*
 * Drives a colour control screen for a lamp group: a colour wheel with an on/off click, brightness
 * and saturation sliders, and three preset colour buttons. User actions become presenter calls
 * that send hex colour strings or switch values under data point ids taken from GroupHelper.
 * Whether the group counts as an old data-point lamp chooses the string format and the slider
 * scale. Incoming state flows the other way: loadGroupInfo answers through notifyLoadGroupInfo,
 * which repaints every control, and each data point update from LampGroupMonitorHelper triggers
 * that load again. The shared colorHsv array carries the current hue, saturation and value between
 * the wheel, the sliders and the loaded state.
 */
package com.lp.teckin.group.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.group.presenter.ILampColourPresenter;
import com.lp.teckin.group.presenter.LampColourPresenter;
import com.lp.teckin.group.view.ILampColorView;
import com.lp.teckin.lamp.activity.LampScheduleActionActivity;
import com.lp.teckin.lamp.activity.LampScheduleActivity;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.tuya.group.LampGroupMonitorHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.Map;

/**
 * Serves both as the presenter's view, receiving group info and timer results, and as the monitor
 * helper's group listener, of whose callbacks only data point updates are acted on.
 */
public class GroupColourFragment extends Fragment implements ILampColorView, LampGroupMonitorHelper.ILampGroupListener {

    private static final String TAG = "GroupColourFragment";
    @BindView(R.id.ivColourLeft)
    ImageView ivColourLeft;
    @BindView(R.id.ivColourCenter)
    ImageView ivColourCenter;
    @BindView(R.id.ivColourRight)
    ImageView ivColourRight;
    @BindView(R.id.colorPicker)
    ColorWheelPalette colorPicker;
    @BindView(R.id.myColorBright)
    DorbevoProgressbar myColorBright;
    @BindView(R.id.myColorSaturation)
    DorbevoProgressbar myColorSaturation;

    private View mContentView;
    private long mGroupId;
    /**
     * Starts true and decides, together with mIsOpen, which controls setUiEnabled turns on.
     */
    private boolean mIsOnline = true;
    /**
     * Lamp on/off as read from the last loaded data points; while false, the sliders and preset
     * buttons are disabled.
     */
    private boolean mIsOpen;
    private String mColorHexStr;
    /**
     * Group record read once from the SDK data cache in initData; every isOldDPLamp check passes
     * it to choose between the two colour formats and slider scales.
     */
    private GroupBean mLampGroupBean;
    /**
     * Data points of the last loaded group; null until notifyLoadGroupInfo first runs, and checked
     * on each wheel move to decide whether a live control_data command is also sent.
     */
    private Map<String, Object> mDpsMap;
    private ILampColourPresenter mPresenter;
    /**
     * Hue (0–360), saturation and value (0–1) in the layout used by android.graphics.Color. The
     * wheel overwrites all three, the sliders overwrite index 1 or 2, and each group load replaces
     * the whole array, so a slider command carries the hue last picked or loaded.
     */
    private float[] colorHsv = new float[3];

    /**
     * Every call returns a new instance carrying its own group id argument.
     */
    public static Fragment newInstance(long groupId) {
        GroupColourFragment fragment = new GroupColourFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("INTENT_KEY_GROUP_ID", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_lamp_colour, container, false);
        // Fills the annotated view fields; every later method in this class reads them, so binding
        // runs first.
        ButterKnife.bind(this, mContentView);

        initView();
        initData();

        // Registered after initData, so by the time updates can arrive and onDpUpdate calls
        // mPresenter, the presenter exists.
        LampGroupMonitorHelper.getInstance().setLampColourListener(this);

        initListener();

        return mContentView;
    }

    private void initListener() {
        colorPicker.setOnClickChangeListener(new ColorWheelPalette.OnClickChangeListener() {
            @Override
            public void onClickChanged(boolean isOpen) {
                // Old data-point lamps are switched through the led_switch id, others through the
                // switch_led id; isOpen is the new state the wheel reports.
                if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                    mPresenter.toggleLamp(GroupHelper.getInstance().getLed_switch_id(), isOpen);
                } else {
                    mPresenter.toggleLamp(GroupHelper.getInstance().getSwitch_led_id(), isOpen);
                }
            }
        });

        colorPicker.setOnColorChangedListener(new ColorWheelPalette.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, boolean isOnTouchEventUp, boolean isfromUser) {

                LogUtil.e("-------color  " + color);

                // Changes not flagged as coming from the user are only logged, so colour set on
                // the wheel from code sends nothing.
                if (isfromUser) {
                    Color.colorToHSV(color, colorHsv);

                    // While dragging, groups whose data points include control data get each
                    // intermediate colour through the control_data id, in the gradual format.
                    if (GroupHelper.getInstance().isHaveControlData(mDpsMap)) {

                        String controlColor = GroupHelper.getInstance().getGraduallyColorHexByIntColor(color);
                        mPresenter.changeColor(GroupHelper.getInstance().getControl_data_id(), controlColor);
                    }

                    LogUtil.e("-------color  " + color + "  ---colorHsv  " + colorHsv[0] + "  " + colorHsv[1] + " " + colorHsv[2]);

                    // The lasting colour goes out only when the finger lifts, under the
                    // colour_data id; old lamps build the string from both the int colour and the
                    // HSV, others from the HSV alone.
                    if (isOnTouchEventUp) {
                        String colorHexString ;
                        if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                            LogUtil.e("------- isOnTouchEventUp color  " + color + "  ---colorHsv  " + colorHsv[0] + "  " + colorHsv[1] + " " + colorHsv[2] );
                            colorHexString = GroupHelper.getInstance().getOldColorHexByHVS(color, colorHsv);
                        } else {
                            colorHexString = GroupHelper.getInstance().getColorHexByHVS(colorHsv);
                        }
                        mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), colorHexString);
                    }
                }
            }
        });


        myColorBright.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float nowProgress, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(int newProgress, float nowProgress) {

            }

            @Override
            public void onStopTrackingTouch(int newProgress, float nowProgress) {

                String colorHexString ;
                // Old lamps use a 0–255 slider and others a 0–1000 slider, so progress is divided
                // by that maximum to get the HSV value: 128 gives 128 / 255 ≈ 0.502, and 500 gives
                // 0.5. The wheel is moved to the new value before the command is built.
                if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                    colorHsv[2] = newProgress / 255f;
                    colorPicker.setColorHsv2(colorHsv[2]);

                    // Old-format strings also need the packed colour, rebuilt here from the
                    // updated HSV.
                    int color = Color.HSVToColor(colorHsv);

                    colorHexString = GroupHelper.getInstance().getOldColorHexByHVS(color, colorHsv);
                    mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), colorHexString);
                } else {
                    colorHsv[2] = newProgress / 1000f;
                    colorPicker.setColorHsv2(colorHsv[2]);

                    colorHexString = GroupHelper.getInstance().getColorHexByHVS(colorHsv);
                    mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), colorHexString);
                }

            }
        });

        myColorSaturation.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float nowProgress, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(int newProgress, float nowProgress) {

            }

            @Override
            public void onStopTrackingTouch(int newProgress, float nowProgress) {
                String colorHexString;

                // Same scaling as the brightness slider, but the result goes to saturation: on a
                // newer lamp, progress 250 gives 0.25.
                if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                    colorHsv[1] = newProgress / 255f;

                    int color = Color.HSVToColor(colorHsv);
                    colorHexString = GroupHelper.getInstance().getOldColorHexByHVS(color, colorHsv);

                    mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), colorHexString);
                } else {
                    colorHsv[1] = newProgress / 1000f;

                    colorHexString = GroupHelper.getInstance().getColorHexByHVS(colorHsv);

                    mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), colorHexString);
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Makes a presenter once the host activity exists, unless initData already made one.
        if (mPresenter == null) {
            initPresenter();
        }

    }

    @OnClick({R.id.ivColourLeft, R.id.ivColourCenter, R.id.ivColourRight})
    public void onViewClick(View view) {
        // A tap on a preset that is already highlighted does nothing, so the same preset is not
        // resent.
        switch (view.getId()) {
            case R.id.ivColourLeft:
                if (!ivColourLeft.isSelected()) {
                    setSelected(0, true);
                }
                break;

            case R.id.ivColourCenter:
                if (!ivColourCenter.isSelected()) {
                    setSelected(1, true);
                }
                break;

            case R.id.ivColourRight:
                if (!ivColourRight.isSelected()) {
                    setSelected(2,true);
                }
                break;
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Reads the key that newInstance writes.
        mGroupId = bundle.getLong("INTENT_KEY_GROUP_ID");

        // Must be set before any isOldDPLamp call, since every format choice in this class depends
        // on it.
        mLampGroupBean =  TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);

        initPresenter();
        // The result comes back through notifyLoadGroupInfo.
        mPresenter.loadGroupInfo(mGroupId);
    }

    protected void initPresenter() {
        // Each call replaces the presenter, with this fragment passed as its view.
        mPresenter = new LampColourPresenter(this, mGroupId);
        LogUtil.e("----- groupId " + mGroupId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releasing the presenter and clearing the listener keeps either of them from calling into
        // this fragment after its views are gone.
        mPresenter.release();
        LampGroupMonitorHelper.getInstance().setLampColourListener(null);
    }

    @Override
    public void notifyLoadGroupInfo(GroupBean groupBean) {
        // A null group leaves every control as it was.
        if(groupBean != null) {
            mDpsMap = groupBean.getDps();
            mIsOpen = GroupHelper.getInstance().isLampOpen(mDpsMap);
            mColorHexStr = GroupHelper.getInstance().getLampColorHexstr(mDpsMap);

            LogUtil.e("---------->> mColorHexStr " + mColorHexStr);

            // The on/off state is applied whether or not a colour string is stored.
            colorPicker.setSwitchOnOff(mIsOpen, true);
            if (!TextUtils.isEmpty(mColorHexStr)) {
                // A stored colour highlights its matching preset without sending anything.
                initSelected(mColorHexStr);

                if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                    // Limits are set before progress so the progress lands in the right range. A
                    // loaded value of 0.5 becomes brightness 127 on an old lamp (0.5 × 255,
                    // truncated) or 500 on others. The brightness floors are 25 and 10
                    // respectively.
                    myColorBright.setProgressMax(255f);
                    myColorBright.setProgressMin(25f);

                    myColorSaturation.setProgressMax(255f);
                    myColorSaturation.setProgressMin(0f);

                    colorHsv = GroupHelper.getInstance().getOldHsvByColorHexStr(mColorHexStr);
                    colorPicker.setColor(colorHsv[0], colorHsv[1], colorHsv[2], mIsOpen, true);
                    myColorBright.setProgress((int) (colorHsv[2] * 255f), true);
                    myColorSaturation.setProgress((int) (colorHsv[1] * 255f), true);

                    // Tints the saturation slider with the loaded colour.
                    myColorSaturation.setThemeColorSaturation(GroupHelper.getInstance().getColorByHSV(colorHsv));
                } else {
                    myColorBright.setProgressMax(1000f);
                    myColorBright.setProgressMin(10f);

                    myColorSaturation.setProgressMax(1000f);
                    myColorSaturation.setProgressMin(0f);

                    colorHsv = GroupHelper.getInstance().getHsvByColorHexStr(mColorHexStr);
                    colorPicker.setColor(colorHsv[0], colorHsv[1], colorHsv[2], mIsOpen, true);
                    myColorBright.setProgress((int) (colorHsv[2] * 1000f), true);
                    myColorSaturation.setProgress((int) (colorHsv[1] * 1000f), true);

                    myColorSaturation.setThemeColorSaturation(GroupHelper.getInstance().getColorByHSV(colorHsv));
                }

            } else {
                // With no stored colour, the preset highlight is left untouched. The same slider
                // setup runs, and the controls take whatever HSV the converters return for the
                // missing string.
                if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                    myColorBright.setProgressMax(255f);
                    myColorBright.setProgressMin(25f);

                    myColorSaturation.setProgressMax(255f);
                    myColorSaturation.setProgressMin(0f);

                    colorHsv = GroupHelper.getInstance().getOldHsvByColorHexStr(mColorHexStr);
                    colorPicker.setColor(colorHsv[0], colorHsv[1], colorHsv[2], mIsOpen, true);
                    myColorBright.setProgress((int) (colorHsv[2] * 255f), true);
                    myColorSaturation.setProgress((int) (colorHsv[1] * 255f), true);

                    myColorSaturation.setThemeColorSaturation(GroupHelper.getInstance().getColorByHSV(colorHsv));
                } else {
                    myColorBright.setProgressMax(1000f);
                    myColorBright.setProgressMin(10f);

                    myColorSaturation.setProgressMax(1000f);
                    myColorSaturation.setProgressMin(0f);

                    colorHsv = GroupHelper.getInstance().getHsvByColorHexStr(mColorHexStr);
                    colorPicker.setColor(colorHsv[0], colorHsv[1], colorHsv[2], mIsOpen, true);
                    myColorBright.setProgress((int) (colorHsv[2] * 1000f), true);
                    myColorSaturation.setProgress((int) (colorHsv[1] * 1000f), true);

                    myColorSaturation.setThemeColorSaturation(GroupHelper.getInstance().getColorByHSV(colorHsv));
                }
            }

            // Enablement is recomputed last, from the on/off state just read.
            setUiEnabled();
        }
    }

    @Override
    public void notifyGetTimerWithLastTaskSuccess(TimerTask timerTask) {
        // A non-empty timer list opens the schedule list screen; otherwise the schedule action
        // screen opens. Both receive the group id as text and the same list tag.
        if (CollectionUtil.isNotEmpty(timerTask.getTimerList())) {
            LampScheduleActivity.toLampScheduleActivity(getActivity(), String.valueOf(mGroupId), "LAMP_GROUP_SCHEDULE_LIST");
        } else {
            LampScheduleActionActivity.toLampScheduleActionActivity(getActivity(), String.valueOf(mGroupId), "LAMP_GROUP_SCHEDULE_LIST");
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
        // Only the error code is used to choose the toast.
        ErrorHandleUtil.toastTuyaError(getActivity(), errorCode);
    }

    @Override
    public void onGroupRemoved(long groupId) { }

    @Override
    public void onGroupInfoUpdate(long groupId) { }

    @Override
    public void onDpUpdate(long groupId, String dpStr) {
        LogUtil.e("--------->>> onDpUpdate groupId " + groupId + " dps " + dpStr);
        // Any data point update reloads this fragment's whole group, which repaints all controls
        // through notifyLoadGroupInfo.
        mPresenter.loadGroupInfo(mGroupId);
    }

    private void initSelected(String colorHexStr) {
        // Exact, case-sensitive match against the strings setSelected sends for either lamp
        // generation. Any other string clears all three buttons.
        if (colorHexStr.equals("EB0028015EFFEA") || colorHexStr.equals("015e03e80398")) {
            setSelected(0, false);
        } else if (colorHexStr.equals("FFCC000030FFFF") || colorHexStr.equals("003003e803e8")) {
            setSelected(1, false);
        } else if (colorHexStr.equals("02A2F500C8FCF4") || colorHexStr.equals("00c803de03c0")) {
            setSelected(2, false);
        } else {
            setSelected(3, false);
        }
    }

    /**
     * For index 0–2, highlights exactly one preset button; index 3 clears all three, and any other
     * index changes nothing. With toSet true, it also sends that preset's string under the
     * colour_data id, in the old or new format. The load path passes false, so restoring a
     * highlight sends no command.
     */
    private void setSelected(int index, boolean toSet) {
        switch (index) {
            case 0:
                ivColourLeft.setSelected(true);
                ivColourCenter.setSelected(false);
                ivColourRight.setSelected(false);
                if(toSet) {
                    if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                        mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), "EB0028015EFFEA");
                    } else {
                        mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), "015e03e80398");
                    }
                }

                break;

            case 1:
                ivColourLeft.setSelected(false);
                ivColourCenter.setSelected(true);
                ivColourRight.setSelected(false);
                if(toSet) {
                    if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                        mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), "FFCC000030FFFF");
                    } else {
                        mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), "003003e803e8");
                    }
                }
                break;

            case 2:
                ivColourLeft.setSelected(false);
                ivColourCenter.setSelected(false);
                ivColourRight.setSelected(true);
                if(toSet) {
                    if(GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                        mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), "02A2F500C8FCF4");
                    } else {
                        mPresenter.changeColor(GroupHelper.getInstance().getColour_data_id(), "00c803de03c0");
                    }
                }
                break;

            case 3:
                ivColourLeft.setSelected(false);
                ivColourCenter.setSelected(false);
                ivColourRight.setSelected(false);
                break;

        }
    }


    /**
     * Offline disables everything, including the wheel. Online but switched off disables the
     * presets and sliders but keeps the wheel enabled. Online and on enables all controls.
     */
    private void setUiEnabled() {
        if (!mIsOnline) {
            setEnabled(false);
            setOfflineEnable(false);
        } else {
            if (!mIsOpen) {
                setEnabled(false);
                setOfflineEnable(true);
            } else {
                setEnabled(true);
                setOfflineEnable(true);
            }
        }
    }

    private void setEnabled(boolean isEnabled) {
        ivColourLeft.setEnabled(isEnabled);
        ivColourCenter.setEnabled(isEnabled);
        ivColourRight.setEnabled(isEnabled);
        myColorBright.setEnabled(isEnabled);
        myColorSaturation.setEnabled(isEnabled);

        // theme modes: 2 brightness, 3 saturation, 4 disabled
        if (isEnabled) {
            myColorBright.setThemeMode(2, true);
            myColorSaturation.setThemeMode(3, true);
        } else {
            myColorBright.setThemeMode(4, true);
            myColorSaturation.setThemeMode(4, true);
        }
    }

    private void setOfflineEnable(boolean isEnabled) {
        colorPicker.setEnabled(isEnabled);
    }

    private void initView() {
    }

}
