/*
 * Shows one plug group's name and member devices and keeps them current while the screen is open.
 * onCreate reads the group id from the launch intent, builds the presenter and the list adapter,
 * primes GroupHelper with the dp schema of the group's product, and subscribes to the group's
 * events. onResume and every dp or info event ask GroupPresenter for the group again, and its
 * answer arrives in notifyOnGroupInfoUpdate, which fills the title and the device list. The timer
 * callbacks of IGroupView are left empty because this screen lists no schedules. onDestroy drops
 * the listener and releases the presenter, both made in onCreate.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.group.adapter.GroupDeviceAdapter;
import com.lp.teckin.group.presenter.GroupPresenter;
import com.lp.teckin.group.view.IGroupView;
import com.lp.teckin.tuya.group.GroupHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.Map;

/**
 * The page of a plug group: its name and its devices with their state, kept current from the
 * group's events. The bar's settings icon opens GroupSettingActivity (rename, devices, schedules,
 * removal). A schedule added for the group comes back to a fresh one of these.
 */
public class GroupActivity extends BaseActivity implements IGroupView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.rcvGroupDevice)
    RecyclerView rcvGroupDevice;

    /**
     * Extra key written by toGroupActivity and read in onCreate; both sides must use the same
     * string.
     */
    private static final String INTENT_KEY_GROUP_ID = "INTENT_KEY_GROUP_ID";
    /**
     * Request code handed to GroupSettingActivity, which starts itself with
     * startActivityForResult.
     */
    private static final int REQUEST_GROUP_SETTING = 22;

    private GroupPresenter mPresenter;
    private GroupDeviceAdapter mDeviceAdapter;
    /**
     * Group handle from newGroupInstance, kept so onDestroy can unregister the listener set on it.
     */
    private ITuyaGroup mGroup;
    /**
     * Group id from the intent, 0 when the extra is missing.
     */
    private long mGroupId;

    /**
     * Starts this screen with a plain startActivity, so no result comes back to the caller.
     */
    public static void toGroupActivity(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        // With no intent there is no group id, so the screen closes before the presenter or
        // listener exist; onResume and onDestroy check for null for this reason.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mGroupId = getCurrentIntent().getLongExtra(INTENT_KEY_GROUP_ID, 0);
        mPresenter = new GroupPresenter(this);
        ivRight.setImageResource(R.drawable.menu_setting_icon_state_list);
        mDeviceAdapter = new GroupDeviceAdapter();
        rcvGroupDevice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvGroupDevice.setAdapter(mDeviceAdapter);
        // The group's dp ids, which its schedule forms send, come from its product's schema.
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        // Either lookup may give null, for an unknown group or product; GroupHelper is then not
        // primed here.
        ProductBean product = group == null ? null : TuyaHomeSdk.getDataInstance().getProductBean(group.getProductId());
        if (product != null && product.getSchemaInfo() != null) {
            GroupHelper.getInstance().getDPs(product.getSchemaInfo().getSchema());
        }
        // Registered last, once mPresenter exists, because the callbacks call into it.
        registerGroupListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Refreshes on every return, for example after a rename or member change on the
            // settings screen; the answer arrives in notifyOnGroupInfoUpdate.
            mPresenter.onGroupInfoUpdate(mGroupId);
        }
    }

    private void registerGroupListener() {
        mGroup = TuyaHomeSdk.newGroupInstance(mGroupId);
        mGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long groupId, String dps) {
                // A dp change re-reads the whole group instead of parsing dps, so the device
                // states come from a fresh GroupBean.
                mPresenter.onGroupInfoUpdate(groupId);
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
                // A group removed while this screen is open closes it.
                finish();
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // Passes GROUP_TYPE_PLUG so the settings screen takes the plug paths for devices
                // and schedules.
                GroupSettingActivity.toGroupSettingActivity(this, REQUEST_GROUP_SETTING, mGroupId,
                        GroupSettingActivity.GROUP_TYPE_PLUG);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyOnGroupInfoUpdate(GroupBean groupBean) {
        // A null bean leaves the last title and list on screen.
        if (groupBean == null) return;
        tvTitle.setText(groupBean.getName());
        mDeviceAdapter.setData(groupBean.getDeviceBeans());
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask task) {
    }

    @Override
    public void notifyGetTimerWithTaskFail(String code, String error) {
    }

    @Override
    public void notifyRemoveTimerWithTaskSuccess(int position) {
    }

    @Override
    public void notifyRemoveTimerWithTaskFail(String code, String error) {
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean isOn) {
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskFail(String code, String error, int position, Timer timer) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a missing intent.
        if (mGroup != null) {
            mGroup.unRegisterGroupListener();
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}
