/*
 * Coordinates the home screen. It loads the user profile, the homes, weather, the last active
 * message and ad settings. It sends on/off, brightness, colour and multi-property commands to
 * devices and groups, and reports the push token. Remote work runs either as RxJava chains
 * subscribed on the io scheduler and observed on the main thread, or through Tuya home SDK and
 * FamilyManager callbacks. Most results return through IHomeView, which each callback checks for
 * null first. Device and group models are created on first use, cached per id until release(), and
 * reused by later commands. createDefaultHome makes sure a current home is chosen, then chains
 * into loadHomeDetail and loadHomes.
 */
package com.lp.teckin.device.presenter;

import com.mivizo.base.utils.JsonConvertUtil;
import com.mivizo.logger.YRLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.ActiveMessage;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.teckin.account.model.IMyProfileModel;
import com.lp.teckin.account.model.ISignInModel;
import com.lp.teckin.account.model.MyProfileModel;
import com.lp.teckin.account.model.SignInModelImpl;
import com.lp.teckin.admod.api.AdModInfoModel;
import com.lp.teckin.admod.api.AdModService;
import com.lp.teckin.admod.utils.AppAdModHelper;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.SwitchBean;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.HomeModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.device.model.IHomeModel;
import com.lp.teckin.device.view.IHomeView;
import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.titlebar.DisplayHelper;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.configure.LanguageUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.NetworkUtil;
import com.dorbevo.common.utils.tool.ShellUtil;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class HomePresenter implements IHomePresenter {

    /**
     * Receives the results of every view-facing call; it is set only in the constructor, and each
     * callback checks it for null before calling it.
     */
    private IHomeView homeView;
    /**
     * Source of the last active message and of message status updates, created in the constructor.
     */
    private IHomeModel homeModel;
    /**
     * Sends the device and app report built by reportUserInfo.
     */
    private ISignInModel signInModel;
    /**
     * Supplies the profile read by loadUserInfo.
     */
    private IMyProfileModel myProfileModel;

    /**
     * Group models keyed by group id. controlGroup and controlLampGroup fill it on the first
     * command to a group, and release() empties it. A key mapped to null counts as absent and is
     * overwritten with a new model.
     */
    private Map<Long, IGroupModel> mGroupModels = new HashMap<>();
    /**
     * Device models keyed by device id. They are shared by every device command method, so on/off,
     * brightness, colour and multi-property commands to one device go through a single model until
     * release().
     */
    private Map<String, IDeviceModel> mDeviceModels = new HashMap<>();

    /**
     * Each presenter builds its own model instances, so two presenters never share the cached
     * device or group models.
     */
    public HomePresenter(IHomeView homeView) {
        this.homeView = homeView;
        this.homeModel = new HomeModel();
        this.signInModel = new SignInModelImpl();
        myProfileModel = new MyProfileModel();
    }

    @Override
    public void loadUserInfo() {
        // Fetches the profile off the main thread and handles the result on the main thread, so
        // UserCache and the view are touched from the main thread only.
        myProfileModel.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoResult> result) {
                        // A response counts as success only when it is non-null, its code equals
                        // StateCode.SUCCESS and it carries data. A SUCCESS code with null data
                        // takes the failure branch and reports that code as a string.
                        if (result != null && result.getCode() == StateCode.SUCCESS.code && result.getData() != null) {
                            if(homeView != null) {
                                UserInfoResult userInfo = result.getData();
                                // Caches account, nickname, photo, country and level before
                                // telling the view, so the view can read the fresh user from
                                // UserCache when it handles "SUCCESS".
                                UserCache.getCache().updateUser(userInfo.getAccount(), userInfo.getNickname(),
                                        userInfo.getPhoto(), userInfo.getCountry(), userInfo.getLevel(), true);
                                homeView.notifyLoadUserInfoState("SUCCESS");
                            }
                        } else {
                            if(homeView != null) {
                                // The view receives the server code as text, so a response with
                                // code 5 gives "5". A null response has no code and falls back to
                                // the fixed "100", which onError also uses.
                                String stateKey = result != null ? String.valueOf(result.getCode()) : "100";
                                homeView.notifyLoadUserInfoState(stateKey);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(homeView != null) {
                            String stateKey = "100";
                            homeView.notifyLoadUserInfoState(stateKey);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void createDefaultHome(int index) {
        // index counts attempts. The first call passes 0, and a failed home-list fetch retries
        // once with 1 before the failure reaches the view.
        FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // With no homes, one named "Home" with a single room "room" is created. On success
                // it is made current in both the biz-bundle family service and FamilyManager
                // before the list and its detail are reloaded.
                if(CollectionUtil.isEmpty(homeBeans)) {
                    List<String> roomsArray = new ArrayList<>();
                    roomsArray.add("room");
                    LogUtil.e("-----------> createDefaultHome ConstantValue.HOME_DEFALUT_NAME Home");
                    FamilyManager.getInstance().createHome("Home", roomsArray, new ITuyaHomeResultCallback() {
                        @Override
                        public void onSuccess(HomeBean bean) {
                            LogUtil.e("----------->createDefaultHome ConstantValue.HOME_DEFALUT_NAME onSuccess Home");
                            // The family service is looked up by its interface class name.
                            // Shifting it keeps the biz-bundle's notion of the current family in
                            // step with FamilyManager.
                            AbsBizBundleFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                            familyService.shiftCurrentFamily(bean.getHomeId(), bean.getName());
                            FamilyManager.getInstance().setCurrentHome(bean);
                            loadHomes();
                            loadHomeDetail(bean.getHomeId());
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            LogUtil.e("------->>>> createDefaultHome createHome onError  code " + errorCode + " msg " + errorMessage);
                            if(homeView != null) {
                                homeView.notifyLoadHomesFailed(errorMessage);
                            }
                        }
                    });
                } else {
                    LogUtil.e("----------->createDefaultHome FamilyManager.getInstance().getCurrentHomeId() " + FamilyManager.getInstance().getCurrentHomeId());
                    // A stored current home id of 0 means none was chosen yet. Any other id is
                    // searched for in the fresh list, so an id that no longer appears there is not
                    // kept.
                    if(FamilyManager.getInstance().getCurrentHomeId() != 0) {
                        boolean hasCurrentHome = false;
                        // On a match the stored home stays current. Only the family service is
                        // shifted, using the name from FamilyManager's stored bean, and
                        // loadHomeDetail's success replaces that bean with fresh detail.
                        for(HomeBean homeBean : homeBeans) {
                            if(homeBean.getHomeId() == FamilyManager.getInstance().getCurrentHomeId()) {
                                hasCurrentHome = true;
                                LogUtil.e("----------->createDefaultHome for FamilyManager.getInstance().getCurrentHomeId() " + FamilyManager.getInstance().getCurrentHomeId());
                                AbsBizBundleFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                                familyService.shiftCurrentFamily(FamilyManager.getInstance().getCurrentHomeId(), FamilyManager.getInstance().getCurrentHome().getName());
                                loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
                                loadHomes();
                                break;
                            }
                        }
                        // The stored id was not in the list, so the first home takes over. For
                        // example, stored id 7 with homes [3, 5] makes home 3 current. get(0) is
                        // valid because this branch runs only for a non-empty list.
                        if(!hasCurrentHome) {
                            LogUtil.e("----------->createDefaultHome list.get(0) " + homeBeans.get(0).getHomeId());
                            AbsBizBundleFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                            familyService.shiftCurrentFamily(homeBeans.get(0).getHomeId(), homeBeans.get(0).getName());
                            FamilyManager.getInstance().setCurrentHome(homeBeans.get(0));
                            loadHomeDetail(homeBeans.get(0).getHomeId());
                            loadHomes();
                        }
                    } else {
                        // No current home was stored, so the first home in the list becomes
                        // current in both the family service and FamilyManager.
                        LogUtil.e("----------->createDefaultHome  === list.get(0) " + homeBeans.get(0).getHomeId());
                        AbsBizBundleFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                        familyService.shiftCurrentFamily(homeBeans.get(0).getHomeId(), homeBeans.get(0).getName());
                        FamilyManager.getInstance().setCurrentHome(homeBeans.get(0));
                        loadHomeDetail(homeBeans.get(0).getHomeId());
                        loadHomes();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.e("------------->createDefaultHome errorCode " + errorCode + " errorMsg " + errorMsg);
                // Only the first failure retries. The retry runs with index 1, so a second failure
                // goes to notifyLoadHomesFailed with the error message rather than recursing
                // again.
                if(index == 0) {
                    createDefaultHome(1);
                } else {
                    if(homeView != null) {
                        homeView.notifyLoadHomesFailed(errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void loadHomeDetail(long homeId) {
        LogUtil.e("---------> loadHomeDetail  homeId " + homeId);
        // 0 is the no-home id. The method returns at once and the view gets no callback, neither
        // success nor failure.
        if(homeId == 0L) {
            return;
        }
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("---------> loadHomeDetail onSuccess homeId " + bean.getHomeId());
                // FamilyManager holds the new bean before the view is told, so a view reading the
                // current home during loadHomeDetailSuccess sees this detail.
                FamilyManager.getInstance().setCurrentHome(bean);
                if(homeView != null) {
                    homeView.loadHomeDetailSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if(homeView != null) {
                    LogUtil.e("------------->loadHomeDetail code " + errorCode + " msg " + error + "  homeId " + homeId);
                    homeView.loadHomeDetailFailed(error);
                }
            }
        });
    }

    @Override
    public void loadOnServerConnectHome(long homeId) {
        LogUtil.e("---------> loadOnServerConnectHome loadHomeDetail  homeId " + homeId);
        if(homeId == 0L) {
            return;
        }
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("---------> loadOnServerConnectHome loadHomeDetail onSuccess homeId " + bean.getHomeId());
                FamilyManager.getInstance().setCurrentHome(bean);
                if(homeView != null) {
                    homeView.loadHomeDetailSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if(homeView != null) {
                    LogUtil.e("------------->loadOnServerConnectHome code " + errorCode + " msg " + error + "  homeId " + homeId);
                }
            }
        });
    }

    @Override
    public void controlGroup(long groupId, boolean open) {
        // The dp id and the on/off value both come from a SwitchBean constructed with "1" and the
        // open flag. Only the dp is decided here; the actual send is left to the group model.
        SwitchBean switchBean = new SwitchBean("1");
        switchBean.setOpen(open);
        IGroupModel groupModel;
        // Reuses the cached model for this id when it holds one. Otherwise a new GroupModel is
        // built and stored, replacing a null entry. Every command method below follows the same
        // pattern, against the matching map.
        if(mGroupModels.containsKey(groupId) && mGroupModels.get(groupId) != null) {
            groupModel = mGroupModels.get(groupId);
        } else {
            groupModel = new GroupModel(groupId);
            mGroupModels.put(groupId, groupModel);
        }
        // The view learns only the result: the error code on failure or "SUCCESS". The error
        // message reaches the log but not the view.
        groupModel.sendCommand(switchBean.getDpId(), switchBean.isOpen(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("---------->>. controlGroup onError code " + code + " msg " + error);
                if(homeView != null) {
                    homeView.notifyControlGroupState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("---------->>. controlGroup onSuccess ");
                if(homeView != null) {
                    homeView.notifyControlGroupState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void controlLampGroup(long groupId, String dpCode, boolean open) {
        IGroupModel groupModel;
        if(mGroupModels.containsKey(groupId) && mGroupModels.get(groupId) != null) {
            groupModel = mGroupModels.get(groupId);
        } else {
            groupModel = new GroupModel(groupId);
            mGroupModels.put(groupId, groupModel);
        }
        groupModel.sendCommand(dpCode, open, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if(homeView != null) {
                    homeView.notifyControlGroupState(code);
                }
            }

            @Override
            public void onSuccess() {
                if(homeView != null) {
                    homeView.notifyControlGroupState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void controlDevice(String devId, boolean open) {
        SwitchBean switchBean = new SwitchBean("1");
        switchBean.setOpen(open);
        IDeviceModel deviceModel;
        if(mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        deviceModel.sendCommand(switchBean.getDpId(), switchBean.isOpen(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if(homeView != null) {
                    homeView.notifyControlDeviceState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if(homeView != null) {
                    homeView.notifyControlDeviceSuccess("SUCCESS");
                }
            }
        });
    }

    @Override
    public void controlPowerStrip(String devId, String dpId, boolean open) {
        IDeviceModel deviceModel;
        if(mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        deviceModel.sendCommand(dpId, open, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if(homeView != null) {
                    homeView.notifyControlDeviceState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if(homeView != null) {
                    homeView.notifyControlDeviceSuccess("SUCCESS");
                }
            }
        });
    }

    @Override
    public void controlLamp(String devId, String dpCode, boolean open) {
        IDeviceModel deviceModel;
        if(mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        deviceModel.sendCommand(dpCode, open, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>> code " + code + "  msg " + error);
                if(homeView != null) {
                    homeView.notifyControlDeviceState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>> onSuccess ");
                if(homeView != null) {
                    homeView.notifyControlDeviceSuccess("SUCCESS");
                }
            }
        });
    }

    @Override
    public void release() {
        // Each cached model gets release() before the maps are cleared. A command sent after this
        // builds fresh models instead of reusing released ones.
        for (Map.Entry<Long, IGroupModel> entry : mGroupModels.entrySet()) {
            if(entry != null && entry.getValue() != null) {
                entry.getValue().release();
            }
        }
        mGroupModels.clear();

        for (Map.Entry<String, IDeviceModel> entry : mDeviceModels.entrySet()) {
            if(entry != null && entry.getValue() != null) {
                entry.getValue().release();
            }
        }
        mDeviceModels.clear();
    }

    @Override
    public void loadHomes() {
        FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                if(homeView != null) {
                    homeView.notifyLoadHomesSuccess(list);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                LogUtil.e("------------->loadHomes error " + errorCode + " msg " + error);
                if(homeView != null) {
                    homeView.notifyLoadHomesFailed(error);
                }
            }
        });
    }

    @Override
    public void changeCurrentHome(long homeId) {
        LogUtil.e("---------> changeCurrentHome  homeId " + homeId);
        // The view gets only a state string: "SUCCESS", or the error message on failure. It does
        // not receive the resulting home bean.
        FamilyManager.getInstance().updateCurrentHomeById(homeId, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.e("---------> changeCurrentHome onSuccess homeId " + bean.getHomeId());
                if(homeView != null) {
                    homeView.notifyChangeHomeState("SUCCESS");
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                LogUtil.e("---------> changeCurrentHome onError code " + errorCode + " msg " + error + "  homeId " + homeId);
                if(homeView != null) {
                    homeView.notifyChangeHomeState(error);
                }
            }
        });
    }

    @Override
    public void sortDevice(long roomId, List<DeviceAndGroupInRoomBean> list) {
        // Saves the new order of devices and groups in the room. Results reuse
        // notifyChangeHomeState, so the view sees them through the same method as
        // changeCurrentHome. On failure the first callback argument s is passed, not s1.
        TuyaHomeSdk.newRoomInstance(roomId).sortDevInRoom(list, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                if(homeView != null) {
                    homeView.notifyChangeHomeState(s);
                }
            }

            @Override
            public void onSuccess() {
                if(homeView != null) {
                    homeView.notifyChangeHomeState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void loadDeviceBean(String devId) {
        // Reads the device from the SDK's local data instance without a network request, and hands
        // it to the view on the calling thread.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if(homeView != null) {
            homeView.notifyLoadDeviceSuccess(devId, deviceBean);
        }
    }

    @Override
    public void loadGroupBean(long groupId) {
        // Same synchronous local read as loadDeviceBean, but for a group id.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if(homeView != null) {
            homeView.notifyLoadGroupSuccess(groupId, groupBean);
        }
    }

    @Override
    public void controlBrightness(String devId, String dpId, int value) {
        IDeviceModel deviceModel;
        if(mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        if(deviceModel != null) {
            deviceModel.sendCommand(dpId, value, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    LogUtil.e("------>>>controlBrightness code " + code + "  msg " + error);
                    if(homeView != null) {
                        homeView.notifyControlDeviceState(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    LogUtil.e("------>>> onSuccess Control Brightness  " + value);
                    if(homeView != null) {
                        homeView.notifyControlDeviceSuccess("SUCCESS");
                    }
                }
            });
        }
    }

    @Override
    public void changeColor(String devId, String dpId, String color) {
        IDeviceModel deviceModel;
        if(mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        deviceModel.sendCommand(dpId, color, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(" changeColor onError ----->>. code " + code + " error " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(" changeColor onSuccess");
            }
        });
    }

    @Override
    public void getLastActiveMessage() {
        // Success needs a SUCCESS code and non-null data. Any failure passes null as the message,
        // with the server code as text, or "100" when there is no response or the stream errors.
        homeModel.getLastActiveMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ActiveMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ActiveMessage> response) {
                        if(response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            if(homeView != null) {
                                homeView.notifyLoadgetLastActiveMessage("SUCCESS", response.getData());
                            }
                        } else {
                            if(homeView != null) {
                                String errorCode = response != null ? String.valueOf(response.getCode()) : "100";
                                homeView.notifyLoadgetLastActiveMessage(errorCode, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(homeView != null) {
                            String errorCode = "100";
                            homeView.notifyLoadgetLastActiveMessage(errorCode, null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateMessageStatus(String messageId, int status) {
        // Sends the status change and ignores whatever comes back: the response, errors and
        // completion all have empty handlers.
        homeModel.updateMessageStatus(messageId, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void controlStrip(String devId, Map<String, Object> properties) {
        IDeviceModel deviceModel;
        if(mDeviceModels.containsKey(devId) && mDeviceModels.get(devId) != null) {
            deviceModel = mDeviceModels.get(devId);
        } else {
            deviceModel = new DeviceModel(devId);
            mDeviceModels.put(devId, deviceModel);
        }
        if(properties != null) {
            deviceModel.sendCommands(properties, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if(homeView != null) {
                        homeView.notifyControlDeviceState(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    if(homeView != null) {
                        homeView.notifyControlDeviceSuccess("SUCCESS");
                    }
                }
            });
        }
    }

    @Override
    public void getHomeList() {
        FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                if(homeView != null) {
                    homeView.notifyLoadHomeListSuccess("SUCCESS", list);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                LogUtil.e("------------->getHomeList errorCode " + errorCode + " errorMsg " + error);
                if(homeView != null) {
                    homeView.notifyLoadHomeListSuccess(error, null);
                }
            }
        });
    }

    @Override
    public void checkNetworkStatus() {
        // The single item only triggers the chain. Putting the work in flatMap lets the blocking
        // pings run on the io scheduler, since subscribeOn moves the whole upstream there.
        Observable.just(Integer.valueOf(1)).flatMap(new Function<Integer, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Integer integer) throws Exception {
                boolean isNetworkUsable;
                // Without a connection no ping is tried and the result is false.
                boolean isConnected = NetworkUtil.isConnected(TeckinApplication.mCtx);
                if(isConnected) {
                    // Connected is not enough: the network counts as usable once one well-known host answers a ping
                    ShellUtil.CommandResult result = null;
                    isNetworkUsable = false;
                    List<String> testDomains = new ArrayList<>();
                    testDomains.add("www.baidu.com");
                    testDomains.add("www.google.com");
                    // The hosts are tried in order and the loop stops at the first that answers.
                    // The second host is pinged only when the first fails. A result field of 0
                    // counts as an answer.
                    for(String address : CollectionUtil.safeFor(testDomains)) {
                        result = NetworkUtil.pingAddressResult(address, 1);
                        if(result != null && result.result == 0) {
                            isNetworkUsable = true;
                            break;
                        }
                    }
                } else {
                    isNetworkUsable = false;
                }
                DorbevoLog.d("-->> HomePresenter checkNetworkStatus isConnected=" + isConnected + " isNetworkUsable=" + isNetworkUsable);
                // A usable network and an unusable one both arrive as onNext with "SUCCESS". Only
                // an exception thrown here reaches onError, which reports "ERROR" and false.
                return Observable.just(isNetworkUsable);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isNetworkUsable) {
                        if(homeView != null) {
                            homeView.onCheckNetworkStatus("SUCCESS", isNetworkUsable.booleanValue());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(homeView != null) {
                            homeView.onCheckNetworkStatus("ERROR", false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setWeather(double latitude, double longitude) {
        // Without a current home, 0, the request is skipped and the view gets neither weather
        // callback.
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        if(homeId == 0L) {
            return;
        }

        TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId())
                .getHomeWeatherSketch(latitude, longitude, new IIGetHomeWetherSketchCallBack() {
            @Override
            public void onSuccess(WeatherBean bean) {
                if(homeView != null) {
                    homeView.onGetWeatherSuccess(bean);
                }
            }

            @Override
            public void onFailure(String error, String s) {
                if(homeView != null) {
                    homeView.onGetWeatherFail(error, s);
                }
            }
        });
    }

    @Override
    public void putUserInfo() {
        // Asks Firebase Messaging for the current registration token. The listener runs once the
        // task finishes, whether it succeeded or not.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the device report is still sent, with the literal "fcm" in
                        // place of a token. Registration with Tuya push is skipped.
                        if (!task.isSuccessful()) {
                            reportUserInfo(2, "fcm");
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        LogUtil.e("------------fcm token  received");
                        // Reports the token to the account backend, then registers it with Tuya
                        // push under the provider type "fcm". The two requests run independently.
                        reportUserInfo(2, token);
                        registerToTuya(token, "fcm");
                    }
                });
    }

    @Override
    public void refreshAdModInfo(Function1<Boolean, Object> function1) {
        // Requests ad configuration with argument 1. function1 is optional and is invoked exactly
        // once per response or error, with true only when the response code is SUCCESS.
        AdModService.INSTANCE.getAdModInfo(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<AdModInfoModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<AdModInfoModel>> listBaseResponse) {
                        boolean isSuccess = false;
                        YRLog.INSTANCE.i("TAG", "-->> debug HomePresenter refreshAdModInfo response " + JsonConvertUtil.INSTANCE.convertToJson(listBaseResponse));
                        // Only a SUCCESS code updates the cache, even when the data list is empty.
                        // The list is stored under the key "data" for the uid kept in GlobalPrefs.
                        if (listBaseResponse != null && listBaseResponse.getCode() == StateCode.SUCCESS.code) {
                            isSuccess = true;

                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put("data", CollectionUtil.safeFor(listBaseResponse.getData()));
                            AppAdModHelper.INSTANCE.updateAdConfigureCache(GlobalPrefs.getPreferences(TeckinApplication.mCtx).getUid(), dataMap);
                        }
                        if(function1 != null) {
                            function1.invoke(isSuccess);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        YRLog.INSTANCE.i("TAG", "-->> debug HomePresenter refreshAdModInfo e " + throwable.toString());
                        if(function1 != null) {
                            // An error leaves the cached ad configuration untouched and reports
                            // false.
                            function1.invoke(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Builds the device and app report from local state and passes it on. loginType is fixed at 1,
     * uid and account are sent as empty strings, and the screen size is width "x" height, so 1080
     * by 2340 gives "1080x2340".
     */
    private void reportUserInfo(int platform, String pushToken) {
        putUserInfo(
                platform,
                1,
                pushToken,
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneUuid(),
                CountryUtil.getCurrentCountry(TeckinApplication.mCtx),
                Float.valueOf(CountryUtil.getCurrentTimezone()),
                "",
                "",
                CommonUtil.getApVersion(),
                CommonUtil.getDeviceModel(),
                CommonUtil.getDeviceBrand(),
                String.valueOf(CommonUtil.getApVersionCode()),
                CommonUtil.getSystemVersion(),
                DisplayHelper.getScreenWidth(TeckinApplication.mCtx) + "x" + DisplayHelper.getScreenHeight(TeckinApplication.mCtx),
                LanguageUtil.getLocal(TeckinApplication.get()).getLanguage(),
                TeckinApplication.mCtx.getPackageName()
        );
    }

    /**
     * Forwards all sixteen values in order to signInModel. The outcome is only logged: the view is
     * never told, and an error is logged with its message.
     */
    public void putUserInfo(
            int platform, int loginType, String pushToken, String phoneUuid, String country, float timezone,
            String uid, String account, String appVersion, String deviceModel, String deviceBrand,
            String appVersionCode, String systemVersion, String screenSize, String language,
            String packageName) {
        signInModel.putUserInfo(platform,
                loginType,
                pushToken,
                phoneUuid,
                country,
                timezone,
                uid,
                account,
                appVersion,
                deviceModel,
                deviceBrand,
                appVersionCode,
                systemVersion,
                screenSize,
                language,
                packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.getCode() == StateCode.SUCCESS.code) {
                            LogUtil.e("-------------------->>>putUserInfo  SUCCESS language " + LanguageUtil.getLocal(TeckinApplication.get()).getLanguage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("------------>>>putUserInfo onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void registerToTuya(String pushToken, String type) {
        // Registers the push token with Tuya push under the given provider type. Both outcomes are
        // only logged.
        TuyaHomeSdk.getPushInstance().registerDevice(pushToken, type, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                DorbevoLog.e("---->>> registerDevice onError code " + errorCode + " error " + errorMessage);
            }

            @Override
            public void onSuccess() {
                DorbevoLog.e("---->>> registerDevice onSuccess pushProvider " + type);
            }
        });
    }


}
