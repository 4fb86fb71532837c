package com.lp.teckin.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lp.teckin.group.presenter.CreateGroupPresenter;
import com.lp.teckin.group.presenter.GroupSettingPresenter;
import com.lp.teckin.group.presenter.ManageDevicePresenter;
import com.lp.teckin.group.presenter.NameGroupPresenter;
import com.lp.teckin.group.view.ICreateGroupView;
import com.lp.teckin.group.view.IGroupSettingView;
import com.lp.teckin.group.view.IManageDeviceView;
import com.lp.teckin.group.view.INameGroupView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.standin.Cloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J25 and J27 as the group screens drive them: the plug tab's devices grouped and named, the group
 * renamed, its members changed, and the group removed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlugGroupTest {

    private final StringBuilder events = new StringBuilder();
    private List<GroupDeviceBean> offered;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signInToTheFixtureHome() {
        System.setProperty("tuya.fixture", "stubs/tuya/fixture-example.json");
        Cloud.reset();
        TuyaHomeSdk.getUserInstance().loginWithUid("1", "group-user", "secret", new ILoginCallback() {
            public void onSuccess(User user) { }
            public void onError(String code, String error) { throw new AssertionError(error); }
        });
        idle();
        FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            public void onSuccess(List<HomeBean> homeBeans) { FamilyManager.getInstance().setCurrentHome(homeBeans.get(0)); }
            public void onError(String errorCode, String error) { throw new AssertionError(error); }
        });
        idle();
    }

    private final INameGroupView nameView = new INameGroupView() {
        public void notifyNameGroupState(String state) { events.append("name ").append(state).append(';'); }
        public void showLoadingDialog() { }
        public void hideLoadingDialog() { }
        public void showLoadingDialog(boolean canCancel) { }
    };

    @Test
    public void aPlugGroupIsMadeRenamedChangedAndRemoved() {
        signInToTheFixtureHome();
        // The plug tab asks for the devices of its product.
        new CreateGroupPresenter(new ICreateGroupView() {
            public void notifyLoadDevicesSuccess(List<GroupDeviceBean> beans) { offered = beans; }
            public void notifyDevicesFailed(String errorInfo) { throw new AssertionError(errorInfo); }
            public void showLoadingDialog() { }
            public void hideLoadingDialog() { }
            public void showLoadingDialog(boolean canCancel) { }
        }).loadDevices("octeoqhuayzof69q");
        idle();
        List<String> ids = new ArrayList<>();
        for (DeviceBean device : DeviceHelper.covertDeviceBean(offered)) {
            ids.add(device.getDevId());
        }
        assertEquals(2, ids.size());

        new NameGroupPresenter(nameView).createGroup("Kitchen plugs", "octeoqhuayzof69q", ids);
        idle();
        assertEquals("name SUCCESS;", events.toString());
        GroupBean group = null;
        for (GroupBean each : FamilyManager.getInstance().getCurrentHome().getGroupList()) {
            if ("Kitchen plugs".equals(each.getName())) group = each;
        }
        assertEquals(2, group.getDeviceNum());

        new NameGroupPresenter(nameView).renameGroup(group.getId(), "Plugs");
        idle();
        assertEquals("Plugs", TuyaHomeSdk.getDataInstance().getGroupBean(group.getId()).getName());

        // The members screen offers the product's devices with the members ticked, and keeps the ticked ones.
        offered = null;
        IManageDeviceView manageView = new IManageDeviceView() {
            public void notifyLoadDevicesSuccess(List<GroupDeviceBean> deviceBeans) { offered = deviceBeans; }
            public void notifyLoadGroupSuccess(GroupBean groupBean) { }
            public void notifyDevicesFailed(String errorInfo) { events.append("devices failed;"); }
            public void notifyUpdateDeviceState(String state) { events.append("members ").append(state).append(';'); }
            public void showLoadingDialog() { }
            public void hideLoadingDialog() { }
            public void showLoadingDialog(boolean canCancel) { }
        };
        ManageDevicePresenter manage = new ManageDevicePresenter(manageView);
        manage.loadSelectDevices(group.getId(), "GROUP_TYPE_PLUG");
        idle();
        assertEquals(2, offered.size());
        assertEquals(true, offered.get(0).isChecked());
        manage.updateDeviceList(group.getId(), Collections.singletonList(ids.get(0)));
        idle();
        assertEquals(1, TuyaHomeSdk.getDataInstance().getGroupBean(group.getId()).getDeviceNum());

        new GroupSettingPresenter(new IGroupSettingView() {
            public void notifyOnGroupInfoUpdate(GroupBean groupBean) { }
            public void notifyGetTimerWithTaskSuccess(TimerTask task) { }
            public void notifyGetTimerWithTaskFail(String code, String error) { }
            public void notifyRemoveGroupState(String state) { events.append("removed ").append(state).append(';'); }
            public void showLoadingDialog() { }
            public void hideLoadingDialog() { }
            public void showLoadingDialog(boolean canCancel) { }
        }).removeGroup(group.getId());
        idle();
        assertEquals("name SUCCESS;name SUCCESS;members SUCCESS;removed SUCCESS;", events.toString());
        assertNull(TuyaHomeSdk.getDataInstance().getGroupBean(group.getId()));
    }
}
