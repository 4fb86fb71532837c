/*
 * Shows and edits one group's settings, for lamp and plug groups alike, chosen by the type extra.
 * onResume asks GroupSettingPresenter for the group, whose name and device count fill two rows,
 * and for its timer task, whose size fills the schedule row; the group listener re-reads the group
 * on info changes. The isOpenSchedule flag lets one timer request serve two ends: filling the
 * count, or, after a tap on a lamp group's schedule row, choosing which lamp schedule screen to
 * open. The remove button confirms through a dialog before calling removeGroup, and its answer
 * arrives in notifyRemoveGroupState.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.group.presenter.GroupSettingPresenter;
import com.lp.teckin.group.view.IGroupSettingView;
import com.lp.teckin.lamp.activity.LampScheduleActionActivity;
import com.lp.teckin.lamp.activity.LampScheduleActivity;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Settings of a group: its name (renamed through NameGroupActivity), its devices, its schedules
 * and its removal. Lamp groups ("GROUP_TYPE_LAMP") keep their schedules on the lamp schedule
 * screens, plug groups on GroupScheduleActivity.
 */
public class GroupSettingActivity extends BaseActivity implements IGroupSettingView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvGroupDeviceNum)
    TextView tvGroupDeviceNum;
    @BindView(R.id.tvGroupSchedule)
    TextView tvGroupSchedule;

    /**
     * Values of the type extra; only GROUP_TYPE_LAMP is compared, so any other value, null
     * included, takes the plug paths.
     */
    public static final String GROUP_TYPE_LAMP = "GROUP_TYPE_LAMP";
    public static final String GROUP_TYPE_PLUG = "GROUP_TYPE_PLUG";
    private static final String INTENT_KEY_GROUP_ID = "INTENT_KEY_GROUP_ID";
    /**
     * Extra key for the group type, read in initData.
     */
    private static final String INTENT_KEY_GROUP_TYPE = "INTENT_KEY_GROUP_TYPE";

    private GroupSettingPresenter mPresenter;
    private long mGroupId;
    private String mGroupType;
    /**
     * Group handle kept so onDestroy can unregister its listener.
     */
    private ITuyaGroup mGroup;
    /** Whether the next timer list opens the schedule screens (a tap) or only fills the row. */
    private boolean isOpenSchedule;

    /**
     * requestCode is handed to startActivityForResult; groupType is GROUP_TYPE_LAMP or
     * GROUP_TYPE_PLUG.
     */
    public static void toGroupSettingActivity(Activity activity, int requestCode, long groupId, String groupType) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        intent.putExtra(INTENT_KEY_GROUP_TYPE, groupType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideable(false);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mGroupId = getCurrentIntent().getLongExtra(INTENT_KEY_GROUP_ID, 0);
        // Null when the caller gave no type, which is then handled as a plug group.
        mGroupType = getCurrentIntent().getStringExtra(INTENT_KEY_GROUP_TYPE);
        tvTitle.setText(R.string.group_settings);
        mPresenter = new GroupSettingPresenter(this);
        // Registered after mPresenter is set, because onGroupInfoUpdate calls into it.
        registerGroupListener();
    }

    /** Names, members and schedules may have changed on the screens this one opens. */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onGroupInfoUpdate(mGroupId);
        // Cleared before the fetch, so this answer only updates the count and never opens a
        // schedule screen.
        isOpenSchedule = false;
        mPresenter.getTimerWithTask(String.valueOf(mGroupId), String.valueOf(mGroupId));
    }

    private void registerGroupListener() {
        mGroup = TuyaHomeSdk.newGroupInstance(mGroupId);
        mGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long groupId, String dps) {
            }

            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap) {
            }

            @Override
            public void onGroupInfoUpdate(long groupId) {
                mPresenter.onGroupInfoUpdate(groupId);
            }

            @Override
            public void onGroupRemoved(long groupId) {
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.containerGroupName, R.id.containerGroupManageDevice, R.id.containerGroupSchedule,
            R.id.btnGroupRemove})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.containerGroupName:
                // Passes the name currently shown, so the rename screen starts from it.
                NameGroupActivity.toNameGroupActivity(this, mGroupId, tvGroupName.getText().toString());
                break;
            case R.id.containerGroupManageDevice:
                // Lamp groups use the list manager; any other type goes to the grid manager with
                // the type passed on.
                if (GROUP_TYPE_LAMP.equals(mGroupType)) {
                    ManageLampDeviceActivity.toManageLampDeviceActivity(this, mGroupId);
                } else {
                    ManageDeviceActivity.toManageDeviceActivity(this, mGroupId, mGroupType);
                }
                break;
            case R.id.containerGroupSchedule:
                if (GROUP_TYPE_LAMP.equals(mGroupType)) {
                    // The answer decides between the list and the add form.
                    isOpenSchedule = true;
                    mPresenter.getTimerWithTask(String.valueOf(mGroupId), String.valueOf(mGroupId));
                } else {
                    GroupScheduleActivity.toGroupScheduleActivity(this, mGroupId);
                }
                break;
            case R.id.btnGroupRemove:
                // The dialog's message is the remove tip formatted with the name shown; only the
                // right button removes.
                DialogUtil.showConfirmWithSubMsgDialog(this, R.string.remove_group,
                        String.format(getString(R.string.group_remove_tip), tvGroupName.getText().toString()),
                        R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                            @Override
                            public void onClickRight() {
                                mPresenter.removeGroup(mGroupId);
                            }

                            @Override
                            public void onClickLeft() {
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyOnGroupInfoUpdate(GroupBean groupBean) {
        // A null bean keeps the name and count already shown.
        if (groupBean == null) return;
        tvGroupName.setText(groupBean.getName());
        tvGroupDeviceNum.setText(String.valueOf(groupBean.getDeviceNum()));
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask task) {
        // A null task or timer list counts as 0 schedules.
        List<?> timers = task == null ? null : task.getTimerList();
        int count = timers == null ? 0 : timers.size();
        tvGroupSchedule.setText(String.valueOf(count));
        // Count-only requests, such as the one from onResume, stop here.
        if (!isOpenSchedule) return;
        // Cleared before navigating, so the next answer, for example from onResume on return, does
        // not open another screen.
        isOpenSchedule = false;
        // With timers the lamp schedule list opens, otherwise its add form; both get the group id
        // string and the "LAMP_GROUP_SCHEDULE_LIST" tag.
        if (CollectionUtil.isNotEmpty(timers)) {
            LampScheduleActivity.toLampScheduleActivity(this, String.valueOf(mGroupId), "LAMP_GROUP_SCHEDULE_LIST");
        } else {
            LampScheduleActionActivity.toLampScheduleActionActivity(this, String.valueOf(mGroupId), "LAMP_GROUP_SCHEDULE_LIST");
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String code, String error) {
        // The error is shown only for a tap; a failed background count leaves the row as it was.
        if (isOpenSchedule) {
            isOpenSchedule = false;
            ErrorHandleUtil.toastTuyaError(this, error);
        }
    }

    /** A removed group takes its own screens with it and goes home, where the list reloads. */
    @Override
    public void notifyRemoveGroupState(String state) {
        // Any state other than "SUCCESS" is shown as the error text.
        if (!"SUCCESS".equals(state)) {
            ErrorHandleUtil.toastRequestError(this, state);
            return;
        }
        // Iterates over a copy so removing from the stack inside the loop does not disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(ActivityStack.instance().getActivityList())) {
            // Removes lamp group, plug group and plug schedule screens; this screen is not among
            // them and closes through finish below.
            if (activity instanceof LampGroupActivity || activity instanceof GroupActivity
                    || activity instanceof GroupScheduleActivity) {
                ActivityStack.instance().remove(activity);
            }
        }
        // The result reaches whichever screen started this one for a result.
        setResult(RESULT_OK);
        HomeActivity.toHomeActivity(this, HomeActivity.TYPE_REMOVE_GROUP);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData returned early for a missing intent.
        if (mGroup != null) {
            mGroup.unRegisterGroupListener();
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}
