/*
 * Backs a home-screen widget: it picks or creates the current home, loads home and home-list data,
 * and turns widget taps into on/off or data-point commands for devices and groups. Every outcome
 * reaches the view through IAppWidgetView callbacks, each guarded by a null check on mView. Home
 * state is shared through the FamilyManager singleton: createDefaultHome, loadHomeDetail and
 * loadOnServerConnectHome all set its current home, and changeCurrentHome asks it to switch.
 * Device and group models are built on first use, cached per id, and must be let go through
 * release.
 */
package com.lp.teckin.device.presenter;

import com.lp.teckin.common.bean.SwitchBean;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.view.IAppWidgetView;
import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.tuya.family.FamilyManager;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppWidgetPresenter implements IAppWidgetPresenter{

    private IAppWidgetView mView;

    /**
     * Group models keyed by group id, filled on first use by controlGroup and controlLampGroup so
     * repeated commands to one group reuse one model until release empties the map.
     */
    private Map<Long, IGroupModel> mGroupModels = new HashMap<>();


    /**
     * Device models keyed by device id, filled on first use by controlDevice, controlStrip and
     * controlLamp, and emptied by release in the same way as the group map.
     */
    private Map<String, IDeviceModel> mDeviceModels = new HashMap<>();

    public AppWidgetPresenter(IAppWidgetView view) {
        mView = view;
    }

    /**
     * Makes sure a current home exists and is loaded: with no homes it creates one; otherwise it
     * keeps the saved current home if it is still in the list, else falls back to the first home.
     * Each path then starts both loadHomeDetail and loadHomes.
     */
    @Override
    public void createDefaultHome() {
        FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // An empty or missing list means the account has no home, so a default named
                // "Home" with one room named "room" is created.
                if (CollectionUtil.isEmpty(homeBeans)) {
                    List<String> rooms = new ArrayList<>();
                    rooms.add("room");
                    LogUtil.e("------------->AppWidgetPresenter createDefaultHome " +
                            "ConstantValue.HOME_DEFALUT_NAME " + "Home");
                    FamilyManager.getInstance().createHome("Home", rooms, new ITuyaHomeResultCallback() {
                        @Override
                        public void onSuccess(HomeBean bean) {
                            LogUtil.e("------------->AppWidgetPresenter createDefaultHome " +
                                    "ConstantValue.HOME_DEFALUT_NAME onSuccess " + "Home");
                            // The new home becomes current before loading, so FamilyManager's
                            // current id matches the id passed to loadHomeDetail.
                            FamilyManager.getInstance().setCurrentHome(bean);
                            loadHomes();
                            loadHomeDetail(bean.getHomeId());
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            // A failed creation is reported through loadHomeDetailFailed, the same
                            // path a failed detail load uses.
                            LogUtil.e("------------->AppWidgetPresenter createDefaultHome createHome errorCode " + errorCode + " errorMsg " + errorMsg);
                            if (mView != null) {
                                mView.loadHomeDetailFailed(errorMsg);
                            }
                        }
                    });
                } else {
                    LogUtil.e("------------->AppWidgetPresenter createDefaultHome " +
                            "FamilyManager.getInstance().getCurrentHomeId() " + FamilyManager.getInstance().getCurrentHomeId());
                    // A current id of 0 means none is saved, and the else branch goes straight to
                    // the first home.
                    if (FamilyManager.getInstance().getCurrentHomeId() != 0) {
                        for (HomeBean bean : homeBeans) {
                            // The saved id is kept only when it still matches a home in the fresh
                            // list; for example, saved 42 with homes 7 and 42 loads 42, while
                            // saved 42 with homes 7 and 9 falls through to 7.
                            if (bean.getHomeId() == FamilyManager.getInstance().getCurrentHomeId()) {
                                LogUtil.e("------------->AppWidgetPresenter createDefaultHome for " +
                                        "FamilyManager.getInstance().getCurrentHomeId() " + FamilyManager.getInstance().getCurrentHomeId());
                                loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
                                loadHomes();
                                // Returning here skips the first-home fallback below, which runs
                                // only when the loop finds no match.
                                return;
                            }
                        }
                        LogUtil.e("------------->AppWidgetPresenter createDefaultHome " +
                                "list.get(0) " + homeBeans.get(0).getHomeId());
                        // Home 0 is made current before the detail load, so a later
                        // getCurrentHomeId sees it even if that load fails.
                        FamilyManager.getInstance().setCurrentHome(homeBeans.get(0));
                        loadHomeDetail(homeBeans.get(0).getHomeId());
                        loadHomes();
                    } else {
                        LogUtil.e("------------->AppWidgetPresenter createDefaultHome " +
                                " === list.get(0) " + homeBeans.get(0).getHomeId());
                        FamilyManager.getInstance().setCurrentHome(homeBeans.get(0));
                        loadHomeDetail(homeBeans.get(0).getHomeId());
                        loadHomes();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failed home-list request is only logged; the view gets no callback on this
                // path.
                LogUtil.e("------------->AppWidgetPresenter errorCode " + errorCode + " errorMsg " + errorMsg);
            }
        });
    }

    /**
     * Fetches the full detail of one home, stores it as FamilyManager's current home, and hands it
     * to the view; a failure is passed on as the error message.
     */
    @Override
    public void loadHomeDetail(long idHome) {
        LogUtil.e("------------->AppWidgetPresenter loadHomeDetail  homeId " + idHome);
        // An id of 0 returns at once with no request and no view callback, so a caller waiting on
        // loadHomeDetailSuccess or loadHomeDetailFailed gets neither.
        if (idHome == 0) return;
        TuyaHomeSdk.newHomeInstance(idHome).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("------------->AppWidgetPresenter loadHomeDetail onSuccess homeId " + bean.getHomeId());
                // Setting the current home on success means whichever home loads last becomes
                // current.
                FamilyManager.getInstance().setCurrentHome(bean);
                if (mView != null) {
                    mView.loadHomeDetailSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    LogUtil.e("------------->AppWidgetPresenter code " + errorCode + " msg " + errorMsg + "  homeId " + idHome);
                    mView.loadHomeDetailFailed(errorMsg);
                }
            }
        });
    }

    /**
     * Works like loadHomeDetail, including the early return on id 0, except that a failure is only
     * logged and loadHomeDetailFailed is never called.
     */
    @Override
    public void loadOnServerConnectHome(long idHome) {
        LogUtil.e("---------> loadOnServerConnectHome loadHomeDetail  homeId " + idHome);
        if (idHome == 0) return;
        TuyaHomeSdk.newHomeInstance(idHome).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("---------> loadOnServerConnectHome loadHomeDetail onSuccess homeId " + bean.getHomeId());
                FamilyManager.getInstance().setCurrentHome(bean);
                if (mView != null) {
                    mView.loadHomeDetailSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    LogUtil.e("------------->AppWidgetPresenter code " + errorCode + " msg " + errorMsg + "  homeId " + idHome);
                }
            }
        });
    }

    /**
     * Turns one group on or off through the switch data point held by a fresh SwitchBean; the
     * result goes to notifyControlGroupState, either "SUCCESS" or the SDK error code.
     */
    @Override
    public void controlGroup(long groupId, boolean isOpen) {
        SwitchBean switchBean = new SwitchBean("1");
        switchBean.setOpen(isOpen);
        IGroupModel groupModel = null;
        // Both checks are needed because a key can map to null; in that case a new GroupModel
        // replaces the null entry.
        if (mGroupModels.containsKey(groupId) && mGroupModels.get(groupId) != null) {
            groupModel = mGroupModels.get(groupId);
        } else {
            groupModel = new GroupModel(groupId);
            mGroupModels.put(groupId, groupModel);
        }
        groupModel.sendCommand(switchBean.getDpId(), switchBean.isOpen(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------------->AppWidgetPresenter controlGroup " +
                        "onError code " + code + " msg " + error);
                if (mView != null) {
                    // Only the error code reaches the view here, not the message, so the view must
                    // tell codes apart from the literal "SUCCESS".
                    mView.notifyControlGroupState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------------->AppWidgetPresenter controlGroup onSuccess ");
                if (mView != null) {
                    mView.notifyControlGroupState("SUCCESS");
                }
            }
        });
    }

    /**
     * Same caching and reporting as controlGroup, but the caller picks the data point, so one lamp
     * group can switch different points.
     */
    @Override
    public void controlLampGroup(long groupId, String dpId, boolean isOpen) {

        IGroupModel groupModel = null;
        if (mGroupModels.containsKey(groupId) && mGroupModels.get(groupId) != null) {
            groupModel = mGroupModels.get(groupId);
        } else {
            groupModel = new GroupModel(groupId);
            mGroupModels.put(groupId, groupModel);
        }
        groupModel.sendCommand(dpId, isOpen, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------------->AppWidgetPresenter controlLampGroup " +
                        "onError code " + code + " msg " + error);
                if (mView != null) {
                    mView.notifyControlGroupState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------------->AppWidgetPresenter controlLampGroup onSuccess ");
                if (mView != null) {
                    mView.notifyControlGroupState("SUCCESS");
                }
            }
        });
    }

    /**
     * Device form of controlGroup: it reuses or creates the cached DeviceModel and sends the
     * SwitchBean's data point with the open flag.
     */
    @Override
    public void controlDevice(String devId, boolean isOpen) {
        SwitchBean switchBean = new SwitchBean("1");
        switchBean.setOpen(isOpen);
        IDeviceModel deviceModel = null;
        if (mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        deviceModel.sendCommand(switchBean.getDpId(), switchBean.isOpen(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------------->AppWidgetPresenter controlDevice " +
                        "onError code " + code + " msg " + error);
                if (mView != null) {
                    // Device failures pass both code and message, and success goes to a separate
                    // notifyControlDeviceSuccess rather than a state callback.
                    mView.notifyControlDeviceState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------------->AppWidgetPresenter controlDevice onSuccess ");
                if (mView != null) {
                    mView.notifyControlDeviceSuccess("SUCCESS");
                }
            }
        });
    }

    /**
     * Sends several data points in one request through sendCommands, using the same device cache
     * and the same view callbacks as controlDevice.
     */
    @Override
    public void controlStrip(String devId, Map<String, Object> params) {
        IDeviceModel deviceModel = null;
        if (mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        // With null params the model is still created and cached, but nothing is sent and the view
        // gets no callback.
        if (params != null) {
            deviceModel.sendCommands(params, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    LogUtil.e("------------->AppWidgetPresenter controlStrip " +
                            "onError code " + code + " error " + error);
                    if (mView != null) {
                        mView.notifyControlDeviceState(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    LogUtil.e("------------->AppWidgetPresenter controlStrip onSuccess ");
                    if (mView != null) {
                        mView.notifyControlDeviceSuccess("SUCCESS");
                    }
                }
            });
        }
    }

    /**
     * Like controlDevice, but the caller chooses the data point instead of the SwitchBean's
     * default.
     */
    @Override
    public void controlLamp(String devId, String dpId, boolean isOpen) {
        IDeviceModel deviceModel = null;
        if (mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        deviceModel.sendCommand(dpId, isOpen, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------------->AppWidgetPresenter controlLamp " +
                        "onError code " + code + " msg " + error);
                if (mView != null) {
                    mView.notifyControlDeviceState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------------->AppWidgetPresenter controlLamp onSuccess ");
                if (mView != null) {
                    mView.notifyControlDeviceSuccess("SUCCESS");
                }
            }
        });
    }

    /**
     * Releases each cached group and device model, then empties both maps; a later control call
     * builds fresh models.
     */
    @Override
    public void release() {
        if (mGroupModels != null) {
            for (Map.Entry<Long, IGroupModel> item : mGroupModels.entrySet()) {
                // Entries with a null value are skipped, so a null model left in either map never
                // reaches release().
                if (item != null && item.getValue() != null) {
                    item.getValue().release();
                }
            }
            mGroupModels.clear();
        }
        if (mDeviceModels != null) {
            for (Map.Entry<String, IDeviceModel> item : mDeviceModels.entrySet()) {
                if (item != null && item.getValue() != null) {
                    item.getValue().release();
                }
            }
            mDeviceModels.clear();
        }
    }

    /**
     * Fetches the home list and passes it unchanged to the view; failures pass only the error
     * message.
     */
    @Override
    public void loadHomes() {

        FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (mView != null) {
                    mView.notifyLoadHomesSuccess(homeBeans);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e("-------------> error " + errorCode + " msg " + errorMsg);
                if (mView != null) {
                    mView.notifyLoadHomesFailed(errorMsg);
                }
            }
        });
    }

    /**
     * Asks FamilyManager to switch the current home to homeId and reports "SUCCESS" or the error
     * message; the loaded HomeBean itself is not handed to the view.
     */
    @Override
    public void changeCurrentHome(long homeId) {
        LogUtil.e("---------> changeCurrentHome  homeId " + homeId);
        FamilyManager.getInstance().updateCurrentHomeById(homeId, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("---------> changeCurrentHome onSuccess homeId " + bean.getHomeId());
                if (mView != null) {
                    mView.notifyChangeHomeState("SUCCESS");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e("---------> changeCurrentHome onError code " + errorCode + " msg " + errorMsg + "  homeId " + homeId);
                if (mView != null) {
                    mView.notifyChangeHomeState(errorMsg);
                }
            }
        });
    }

    /**
     * Reads the device from the SDK's local data instance without a network request and passes
     * whatever comes back to the view in the same call.
     */
    @Override
    public void loadDeviceBean(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mView != null) {
            mView.notifyLoadDeviceSuccess(devId, deviceBean);
        }
    }

    /**
     * Group form of loadDeviceBean, reading the GroupBean from the same local data instance.
     */
    @Override
    public void loadGroupBean(long groupId) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (mView != null) {
            mView.notifyLoadGroupSuccess(groupId, groupBean);
        }
    }
}
