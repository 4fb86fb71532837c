/*
 * Shows the controls for one white-light lamp group: a power toggle plus brightness and
 * colour-temperature bars. onCreateView binds the views, reads the group id from the arguments,
 * caches the group from the SDK data store and registers with LampGroupMonitorHelper.
 * onActivityCreated then builds the presenter and asks it for group info. The presenter answers
 * through notifyLoadGroupInfo, which sets the bar ranges for the lamp's data-point generation and
 * redraws. User actions go back out through the presenter, and each data-point update from the
 * monitor triggers a fresh group load, so the screen follows the lamp's reported state.
 */
package com.lp.teckin.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.group.presenter.ILampWhitePresenter;
import com.lp.teckin.group.presenter.LampWhitePresenter;
import com.lp.teckin.group.view.ILampWhiteView;
import com.lp.teckin.lamp.activity.LampScheduleActionActivity;
import com.lp.teckin.lamp.activity.LampScheduleActivity;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.tuya.group.LampGroupMonitorHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.mivizo.base.utils.CollectionUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.Map;

public class GroupWhiteFragment extends Fragment implements ILampWhiteView, LampGroupMonitorHelper.ILampGroupListener {

    /**
     * Power toggle; setOfflineEnable enables or disables it separately from the bars.
     */
    @BindView(R.id.ivLampToggle)
    ImageView ivLampToggle;

    @BindView(R.id.myWhiteBright)
    DorbevoProgressbar myWhiteBright;
    @BindView(R.id.myWhiteTemperature)
    DorbevoProgressbar myWhiteTemperature;

    private ILampWhitePresenter mPresenter;
    /**
     * mIsOpen holds the open state computed in the last updateUi. mIsOnline starts true and is
     * only read in setUiEnabled.
     */
    private boolean mIsOpen, mIsOnline = true;
    private long mGroupId;
    private View mContentView;
    private static volatile GroupWhiteFragment mLampWhiteFragment;
    /**
     * Fetched once in initData; onViewClick uses it to pick which switch data-point id to send.
     */
    private GroupBean mLampGroupBean;
    /**
     * Last data-point map delivered by notifyLoadGroupInfo; updateUi derives the open state from
     * it.
     */
    private Map<String, Object> mDpsMap;

    /**
     * Every call returns a new instance carrying its own group-id argument, which initData reads
     * later.
     */
    public static Fragment newInstance(long createGroupId) {
        GroupWhiteFragment fragment = new GroupWhiteFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("INTENT_KEY_GROUP_ID", createGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Preset temperature values; initSelected matches a bar value against them exactly.
     */
    private final int COLOUR_TEMPERATURE_250 = 250, COLOUR_TEMPERATURE_500 = 500, COLOUR_TEMPERATURE_750 = 750;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(R.layout.fragment_lamp_white, container, false);
        // Must run before initListener, which sets listeners on these bound fields and would
        // otherwise hit null views.
        ButterKnife.bind(this, mContentView);
        initView();
        initData();
        initListener();

        // Routes group events to onDpUpdate and the other listener methods; onDestroyView clears
        // it again.
        LampGroupMonitorHelper.getInstance().setLampWhiteListener(this);
        return mContentView;
    }

    private void initListener() {
        // Only onStopTrackingTouch sends anything, so a drag produces one command with the final
        // value instead of one per progress step.
        myWhiteBright.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onStartTrackingTouch(int nowMax, float offset) {
            }

            @Override
            public void onProgressChanged(int nowMax, float offset, boolean byUser) {
            }

            @Override
            public void onStopTrackingTouch(int nowMax, float offset) {
                mPresenter.controlLamp(GroupHelper.getInstance().getBright_value_id(), nowMax);
            }
        });

        myWhiteTemperature.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onStartTrackingTouch(int nowMax, float offset) {
            }

            @Override
            public void onProgressChanged(int nowMax, float offset, boolean byUser) {
            }

            @Override
            public void onStopTrackingTouch(int nowMax, float offset) {
                mPresenter.controlLamp(GroupHelper.getInstance().getTemp_value_id(), nowMax);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after onCreateView has installed listeners that call
        // mPresenter, so those listeners rely on this running before user input arrives.
        initPresenter();

        // The result comes back asynchronously through notifyLoadGroupInfo.
        mPresenter.loadGroupInfo(mGroupId);
    }

    private void initView() {
    }

    private void initData() {
        // The key must match the one written in newInstance; the arguments bundle exists only when
        // the fragment was built through it.
        mGroupId = getArguments().getLong("INTENT_KEY_GROUP_ID");
        mLampGroupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
    }

    private void initPresenter() {
        mPresenter = new LampWhitePresenter(this, mGroupId);
    }

    @OnClick({R.id.ivLampToggle})
    public void onViewClick(View view) {
        if (view.getId() == R.id.ivLampToggle) {
            // Older and newer lamps use different switch data-point ids. The value sent is the
            // inverse of mIsOpen, so the toggle flips whatever state the last data-point map
            // reported.
            boolean isOldDP = GroupHelper.getInstance().isOldDPLamp(mLampGroupBean);
            if( isOldDP) {
                mPresenter.toggleLamp(GroupHelper.getInstance().getLed_switch_id(), !mIsOpen);
            } else {
                mPresenter.toggleLamp(GroupHelper.getInstance().getSwitch_led_id(), !mIsOpen);
            }
        }
    }


    /**
     * The open state comes from mDpsMap while brightness and temperature come from dps; both shown
     * callers pass mDpsMap, so mDpsMap must be set before this runs.
     */
    public void updateUi(Map<String, Object> dps) {
        mIsOpen = GroupHelper.getInstance().isLampOpen(mDpsMap);

        int tempValue = GroupHelper.getInstance().getLampTempValue(dps);
        myWhiteTemperature.setProgress(tempValue, true);

        // Called with sync false, so matching a preset sends no command back to the lamp.
        initSelected(tempValue);

        int brightValue = GroupHelper.getInstance().getLampBrightValue(dps);
        myWhiteBright.setProgress(brightValue, true);

        ivLampToggle.setImageResource(mIsOpen ? R.drawable.lamp_on : R.drawable.lamp_off);
        // Runs last because it depends on the mIsOpen value computed above.
        setUiEnabled();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before release keeps a late data-point update from calling loadGroupInfo
        // on a released presenter.
        LampGroupMonitorHelper.getInstance().setLampWhiteListener(null);
        mPresenter.release();
    }

    @Override
    public void notifyControlLampState(String errorCode) {
        // Any code other than "SUCCESS", including null, is shown to the user as a toast.
        if (!"SUCCESS".equals(errorCode)) {
            ErrorHandleUtil.toastTuyaError(getActivity(), errorCode);
        }
    }

    @Override
    public void notifycontrolOnOffState(String errorCode) {

    }

    @Override
    public void notifyLoadGroupInfo(GroupBean groupBean) {
        // A null group is ignored, so the bars keep their previous range and values.
        if (groupBean != null) {
            boolean isOldDP = GroupHelper.getInstance().isOldDPLamp(groupBean);
            // Older lamps get brightness 25–255 and temperature 0–255; newer ones get brightness
            // 10–1000 and temperature 0–1000. The ranges are set before updateUi so that
            // setProgress lands on the right scale.
            if( isOldDP) {
                myWhiteBright.setProgressMax(255f);
                myWhiteBright.setProgressMin(25f);
                myWhiteTemperature.setProgressMax(255f);
                myWhiteTemperature.setProgressMin(0f);
            } else {
                myWhiteBright.setProgressMax(1000f);
                myWhiteBright.setProgressMin(10f);
                myWhiteTemperature.setProgressMax(1000f);
                myWhiteTemperature.setProgressMin(0f);
            }
            mDpsMap = groupBean.getDps();
            updateUi(mDpsMap);
        }
    }

    @Override
    public void notifyGetTimerWithLastTaskSuccess(TimerTask lastTask) {
        // lastTask must be non-null. If it has any timers the schedule list opens; otherwise the
        // screen for adding a schedule action opens. Both receive the group id as a string.
        if (CollectionUtil.isNotEmpty(lastTask.getTimerList())) {
            LampScheduleActivity.toLampScheduleActivity(getActivity(), String.valueOf(mGroupId), "LAMP_GROUP_SCHEDULE_LIST");
        } else {
            LampScheduleActionActivity.toLampScheduleActionActivity(getActivity(), String.valueOf(mGroupId), "LAMP_GROUP_SCHEDULE_LIST");
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String code, String error) {
    }

    @Override
    public void onDpUpdate(long groupId, String dpStr) {
        // Both arguments are ignored. Every update delivered here reloads the full info for this
        // fragment's own group.
        mPresenter.loadGroupInfo(mGroupId);
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
    }

    @Override
    public void onGroupRemoved(long groupId) {
    }


    /**
     * Exact match only. For example, 500 maps to index 1, while 300 falls through to index 3.
     */
    private void initSelected(int value) {
        if (value == COLOUR_TEMPERATURE_250) {
            setSelected(0, false);
        } else if (value == COLOUR_TEMPERATURE_500) {
            setSelected(1, false);
        } else if (value == COLOUR_TEMPERATURE_750) {
            setSelected(2, false);
        } else {
            setSelected(3, false);
        }
    }

    /**
     * With sync false nothing is sent. Index 3 has no case, so it does nothing either way.
     */
    private void setSelected(int selected, boolean sync) {
        switch (selected) {
            case 0:
                if (sync)
                    mPresenter.controlLamp(GroupHelper.getInstance().getTemp_value_id(), COLOUR_TEMPERATURE_250);
                break;
            case 1:
                if (sync)
                    mPresenter.controlLamp(GroupHelper.getInstance().getTemp_value_id(), COLOUR_TEMPERATURE_500);
                break;
            case 2:
                if (sync)
                    mPresenter.controlLamp(GroupHelper.getInstance().getTemp_value_id(), COLOUR_TEMPERATURE_750);
                break;
        }
    }

    /**
     * Offline disables everything. Online but off disables only the bars and leaves the toggle
     * usable so the lamp can be switched on. Online and on enables all controls.
     */
    private void setUiEnabled() {
        if (!mIsOnline) {
            // lamp offline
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

    /**
     * When enabled, the two bars get distinct theme modes 0 and 1; when disabled, both share mode
     * 4.
     */
    private void setEnabled(boolean enabled) {
        myWhiteBright.setEnabled(enabled);
        myWhiteTemperature.setEnabled(enabled);
        if (enabled) {
            myWhiteBright.setThemeMode(0, true);
            myWhiteTemperature.setThemeMode(1, true);
        } else {
            myWhiteBright.setThemeMode(4, true);
            myWhiteTemperature.setThemeMode(4, true);
        }
    }

    private void setOfflineEnable(boolean enabled) {
        ivLampToggle.setEnabled(enabled);
    }
}
