/*
 * Presenter for a camera live and playback screen. It fetches a device's cloud plan and SD card
 * state, lists cloud, SD card and event-message recordings for a day, checks firmware and upgrade
 * status, sets alarm sound and device time, and copies saved media into the media store. Server
 * calls run as RxJava chains on the io scheduler and deliver on the Android main thread, while
 * device commands report through listener callbacks from the device command service. Storage state
 * arrives in stages: cached configuration first, then the cloud pack result, then the live SD card
 * query, with a keyed cache carrying the last known cloud and SD flags between stages. Every call
 * into the view is guarded by a null check, so results that arrive after destroy are dropped.
 */
package com.lp.teckin.smart.player.presenter;

import android.text.TextUtils;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.AppVersionResult;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.DeviceMessage;
import com.lp.network.base.bean.entity.DeviceUpdateStatusResult;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.network.base.bean.entity.aws.AwsFileInfo;
import com.lp.network.base.bean.entity.aws.AwsFileListResult;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.cloud.CloudService;
import com.lp.network.device.DeviceService;
import com.lp.network.message.MessageService;
import com.lp.network.pack.PackService;
import com.lp.network.setting.SettingService;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.CloudFileBean;
import com.lp.teckin.common.bean.CloudRecordInfo;
import com.lp.teckin.common.bean.DeviceInfo;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.smart.cache.DeviceConfigureCache;
import com.lp.teckin.smart.db.dao.DeviceCacheService;
import com.lp.teckin.smart.db.dao.DeviceConfigureService;
import com.lp.teckin.smart.db.dao.DeviceGuideService;
import com.lp.teckin.smart.db.entity.DeviceConfigureEntity;
import com.lp.teckin.smart.db.entity.DeviceEntity;
import com.lp.teckin.smart.db.entity.DeviceGuideEntity;
import com.lp.teckin.smart.device.helper.DorbevoCloudHelper;
import com.lp.teckin.utils.FileUtil;
import com.lp.teckin.utils.MediaStoreUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.bean.DataEffect;
import com.dorbevo.common.bean.DataEffectCache;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.common.utils.data.DataHelper;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.AlarmSoundRequest;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SpeakerInfo;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnGetFormatInfoListener;
import com.dorbevo.sdk.listener.OnGetRecDatesListener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;
import com.dorbevo.sdk.listener.OnGetSpeakerInfoListener;
import com.scenery7f.timeaxis.model.RecordType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds one view and several pending RxJava subscriptions. The cloud-record, message and timer
 * loads store their Disposable so that starting a new load, or calling stopLoadRecordTask, can
 * cancel the one in flight.
 */
public class LivePlayerPresenter implements PlayContract.Presenter {

    /**
     * Set in the constructor and cleared in destroy; every callback reads it fresh rather than
     * capturing it, which is what lets late results be ignored.
     */
    private PlayContract.View mPlayerView;

    /**
     * Subscription of the paged message load; stopLoadMoreDeviceMsgTask disposes it and resets the
     * paging guard.
     */
    private Disposable mLoadMoreDeviceMsgTask = null;
    /**
     * Paging cursor in seconds: seeded from the caller's timestamp on the first page, then moved
     * to just before the oldest message of each response.
     */
    private int mNextPage = 0;
    /**
     * Cursor value of the last page request issued; a follow-up call is refused while mNextPage
     * still equals it, which stops the same page being requested twice before a response moves the
     * cursor.
     */
    private int mLastLoadMoreTime = 0;

    /**
     * Subscription of the first-page message load, replaced on each loadDeviceMsgByTime call.
     */
    private Disposable mLoadDeviceMsgTask = null;

    /**
     * Keyed store of the latest cloud and SD flags, each marked effective when written; readers
     * fall back to the configuration cache or false when a key is not effective.
     */
    private DataEffectCache mDataEffectCache;
    private static final String DE_KEY_CLOUD = "cloud";
    private static final String DE_KEY_SD = "sd";

    /**
     * Pending 240-second timer started by startLpCameraPlayTask; non-null and not disposed means
     * the timer is still counting.
     */
    private Disposable mLpCameraPlayTask;

    /**
     * Fixed length of the recording-day array handed to the view for sub-devices; shorter device
     * answers are zero-padded up to it and longer ones cut to it.
     */
    private static final int SD_REC_DATE_LENGTH = 92;

    /**
     * Attempt counter for setSyncTime; it starts at 1 and is only ever increased, so together with
     * SYNC_TIME_COUNT it allows one retry after a failed time set over the presenter's life.
     */
    private int mSyncTimeCount = 1;
    /**
     * Upper bound for mSyncTimeCount: a retry happens only while the counter is below 2.
     */
    private static final int SYNC_TIME_COUNT = 2;

    /**
     * Subscription of the cloud file-list request, disposed by stopLoadCloudRecordList before a
     * new list is requested.
     */
    private Disposable mLoadCloudRecordListTask;

    /**
     * Registers itself on the view right away, so the view can call back into the presenter as
     * soon as construction finishes.
     */
    public LivePlayerPresenter(PlayContract.View playerView) {
        mPlayerView = playerView;
        mPlayerView.setPresenter(this);

        setupDataEffectCache();
    }

    /**
     * Detaches in both directions: the view loses its presenter and the presenter stops
     * delivering; requests already in flight still run but their results are discarded by the null
     * checks.
     */
    @Override
    public void destroy() {
        if (mPlayerView != null) {
            mPlayerView.setPresenter(null);
            mPlayerView = null;
        }
    }

    private void setupDataEffectCache() {
        mDataEffectCache = new DataEffectCache();
    }

    /**
     * Clearing makes both flags non-effective, so the next storage query falls back to the
     * configuration cache or to false until fresh values are stored.
     */
    @Override
    public void resetDataEffectCache() {
        if (mDataEffectCache != null) {
            mDataEffectCache.clear();
        }
    }

    /**
     * Records the latest cloud state as effective so later stages of the storage query, or a
     * failed pack request, can reuse it.
     */
    private void updateCloudDe(boolean isOpenCloud) {
        DataEffect dataEffect = new DataEffect<>();
        dataEffect.setKey(DE_KEY_CLOUD);
        dataEffect.setValue(isOpenCloud);
        dataEffect.setEffective(true);
        mDataEffectCache.put(dataEffect.getKey(), dataEffect);
    }

    private void updateSdDe(boolean isSdEnabled) {
        DataEffect dataEffect = new DataEffect<>();
        dataEffect.setKey(DE_KEY_SD);
        dataEffect.setValue(isSdEnabled);
        dataEffect.setEffective(true);
        mDataEffectCache.put(dataEffect.getKey(), dataEffect);
    }

    /**
     * Entry point of the storage query. It may notify the view several times: once from cached
     * configuration, once after the pack request, and again after the SD card query that always
     * follows.
     */
    @Override
    public void getDeviceStorageState(String userId, String deviceId, boolean isRequsetSd, boolean isSubDevice, int nApPerm, int packType) {
        // With nApPerm equal to 3 the pack and cache steps are skipped entirely and the SD query
        // runs with cloud reported off and status 0.
        if (nApPerm == 3) {
            getDeviceSdCardState(userId, deviceId, false, 0, isRequsetSd, isSubDevice);
            return;
        }
        // Shows cached storage state immediately so the screen has values before the network
        // answers; this also seeds the effect cache read in onNext below.
        getStorageInfoFromConfigure(deviceId, isRequsetSd);
        // Pack info for the device and plan type; whatever the outcome, the chain continues into
        // getDeviceSdCardState.
        PackService.getService().getPackInfo(deviceId, packType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<PackInfoResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PackInfoResult> response) {
                        int state = 0;
                        // Starts from the last known cloud state, so a failed response keeps
                        // reporting it.
                        boolean isCloudOpen = mDataEffectCache != null && mDataEffectCache.isDataEffective(DE_KEY_CLOUD) ? (boolean) mDataEffectCache.get(DE_KEY_CLOUD).getValue() : false;
                        // On success the pack data is saved to the configuration store and the
                        // cloud state is recomputed from its end time, replacing any cached value.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            DeviceConfigureCache.getInstance().updateDeviceInfoInDb(userId, deviceId, response.getData(), null);
                            DeviceInfo deviceInfo = DorbevoDeviceHelper.getDeviceInfoById(deviceId);
                            // The device's own time zone is preferred for the expiry check, with
                            // the phone's current zone as the fallback when the device or its
                            // inner device object is unknown.
                            float timezone = deviceInfo != null && deviceInfo.getDorbevoDevice() != null ? deviceInfo.getDorbevoDevice().getZone() : CountryUtil.getCurrentTimeZone();
                            isCloudOpen = DorbevoCloudHelper.isOpenCloud(response.getData().getEnd_time(), timezone);
                            updateCloudDe(isCloudOpen);
                            if (mPlayerView != null) {
                                mPlayerView.onLoadPackInfoSuccess(response.getData());
                            }
                            state = response.getData().getStatus();
                        } else if (response != null && response.getCode() == StateCode.DEVICE_UNSUBSCRIBE_CLOUD.code) {
                            // A not-subscribed code stores a default pack record and forces cloud
                            // off, so the cache cannot keep reporting an old subscription.
                            DeviceConfigureCache.getInstance().updateDeviceInfoInDb(userId, deviceId, DorbevoCloudHelper.createPackInfoResult(), null);
                            isCloudOpen = false;
                            updateCloudDe(false);
                        }
                        // The SD flag comes from the effect cache here; the live SD query started
                        // on the next lines may replace it a moment later.
                        boolean isSdEnabled = mDataEffectCache != null && mDataEffectCache.isDataEffective(DE_KEY_SD) ? (boolean) mDataEffectCache.get(DE_KEY_SD).getValue() : false;
                        if (mPlayerView != null) {
                            mPlayerView.notifyGetDeviceStorageState(isCloudOpen, isSdEnabled, state);
                        }
                        // Passes the resolved cloud state and pack status along, so the SD step
                        // can report both together with its own result.
                        getDeviceSdCardState(userId, deviceId, isCloudOpen, state, isRequsetSd, isSubDevice);
                    }

                    // On a network error the SD query still runs, but only while a view is
                    // attached, using the last effective cloud state and status 0.
                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            boolean isCloudOpen = mDataEffectCache != null && mDataEffectCache.isDataEffective(DE_KEY_CLOUD) ? (boolean) mDataEffectCache.get(DE_KEY_CLOUD).getValue() : false;
                            getDeviceSdCardState(userId, deviceId, isCloudOpen, 0, isRequsetSd, isSubDevice);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports SD state from the device, or from cached values when the device does not answer with
     * result 0, and starts loading the recording days when a card is present.
     */
    private void getDeviceSdCardState(String userId, String deviceId, boolean isOpenCloud, int state, boolean isRequsetSd, boolean isSubDevice) {
        // When SD is not requested the view gets a storage result of 0 and SD disabled, and no
        // device command is sent.
        if (!isRequsetSd) {
            if (mPlayerView != null) {
                mPlayerView.onLoadStorageResult(0L);
                mPlayerView.notifyGetDeviceStorageState(isOpenCloud, false, state);
            }
            return;
        }
        // Asks the device for its storage format info; the answer arrives on the SDK's callback.
        getDeviceCmdService().getFormatInfo(deviceId, new OnDeviceFormatInfoListener() {
            @Override
            public void onDeviceFormatInfo(int result, FormatInfo formatInfo) {
                if (result == 0 && mPlayerView != null && formatInfo != null) {
                    DorbevoLog.d("-->> LivePlayerPresenter getDeviceSdCardState free=" + formatInfo.getFree()
                            + " total=" + formatInfo.getTotal() + " status=" + formatInfo.getFormatStatus()
                            + " progress=" + formatInfo.getProgress());
                    // Card presence is derived from the reported format status, stored as
                    // effective, reported, and written to the configuration store.
                    boolean isSdEnabled = DorbevoDeviceHelper.isHasSdCard(formatInfo.getFormatStatus());
                    updateSdDe(isSdEnabled);
                    mPlayerView.notifyGetDeviceStorageState(isOpenCloud, isSdEnabled, state);
                    DeviceConfigureCache.getInstance().updateDeviceInfoInDb(userId, deviceId, formatInfo, null);
                } else if (mPlayerView != null) {
                    // Fallback order: the effective cached SD flag first, otherwise the format
                    // status stored in the configuration cache for this device.
                    boolean isSdEnabled = mDataEffectCache != null && mDataEffectCache.isDataEffective(DE_KEY_SD) ? (boolean) mDataEffectCache.get(DE_KEY_SD).getValue() : DorbevoDeviceHelper.isHasSdCard(DorbevoDeviceHelper.getFormatStatus(DeviceConfigureCache.getInstance().getCacheById(deviceId)));
                    mPlayerView.notifyGetDeviceStorageState(isOpenCloud, isSdEnabled, state);
                }
                // Evaluated again after any update above, with the same fallback order, so a card
                // found just now or known from cache still triggers loading the recording days.
                boolean isSdOpen = mDataEffectCache != null && mDataEffectCache.isDataEffective(DE_KEY_SD) ? (boolean) mDataEffectCache.get(DE_KEY_SD).getValue() : DorbevoDeviceHelper.isHasSdCard(DorbevoDeviceHelper.getFormatStatus(DeviceConfigureCache.getInstance().getCacheById(deviceId)));
                if (isSdOpen) {
                    loadSDCardRecentDay(deviceId, isSubDevice);
                }
                // Any result other than 101 also reports a storage result of 0 to the view.
                if (result != 101 && mPlayerView != null) {
                    mPlayerView.onLoadStorageResult(0L);
                }
            }
        });
    }

    /**
     * Variant of getDeviceSdCardState that queries a hub for the card status; it follows the same
     * cache fallback but reports nothing when SD is not requested and never sends a storage
     * result.
     */
    private void getSubDeviceSdCardState(String userId, String deviceId, boolean isOpenCloud, int state, boolean isRequsetSd, boolean isSubDevice) {
        if (!isRequsetSd) {
            return;
        }
        getDeviceCmdService().hubSDcardStatus(deviceId, new OnGetFormatInfoListener() {
            @Override
            public void onGetFormatInfo(int result, FormatInfo formatInfo) {
                if (result == 0 && mPlayerView != null && formatInfo != null) {
                    DorbevoLog.d("-->> LivePlayerPresenter getDeviceSdCardState free=" + formatInfo.getFree()
                            + " total=" + formatInfo.getTotal() + " status=" + formatInfo.getFormatStatus()
                            + " progress=" + formatInfo.getProgress());
                    boolean isSdEnabled = DorbevoDeviceHelper.isHasSdCard(formatInfo.getFormatStatus());
                    updateSdDe(isSdEnabled);
                    mPlayerView.notifyGetDeviceStorageState(isOpenCloud, isSdEnabled, state);
                    DeviceConfigureCache.getInstance().updateDeviceInfoInDb(userId, deviceId, formatInfo, null);
                } else if (mPlayerView != null) {
                    boolean isSdEnabled = mDataEffectCache != null && mDataEffectCache.isDataEffective(DE_KEY_SD) ? (boolean) mDataEffectCache.get(DE_KEY_SD).getValue() : DorbevoDeviceHelper.isHasSdCard(DorbevoDeviceHelper.getFormatStatus(DeviceConfigureCache.getInstance().getCacheById(deviceId)));
                    mPlayerView.notifyGetDeviceStorageState(isOpenCloud, isSdEnabled, state);
                }
                boolean isSdOpen = mDataEffectCache != null && mDataEffectCache.isDataEffective(DE_KEY_SD) ? (boolean) mDataEffectCache.get(DE_KEY_SD).getValue() : DorbevoDeviceHelper.isHasSdCard(DorbevoDeviceHelper.getFormatStatus(DeviceConfigureCache.getInstance().getCacheById(deviceId)));
                if (isSdOpen) {
                    loadSDCardRecentDay(deviceId, isSubDevice);
                }
            }
        });
    }

    /**
     * Fills the screen from the locally cached configuration entity; with no cached entity, or no
     * view, nothing is reported or cached.
     */
    private void getStorageInfoFromConfigure(String deviceId, boolean isRequsetSd) {
        DeviceConfigureEntity deviceConfigureEntity = DeviceConfigureCache.getInstance().getCacheById(deviceId);
        if (deviceConfigureEntity != null && mPlayerView != null) {
            // Same time-zone choice as the pack request: the device's zone when the device is
            // known, otherwise the phone's.
            float timezone = DorbevoDeviceHelper.getDeviceById(deviceId) != null ? DorbevoDeviceHelper.getDeviceById(deviceId).getZone() : CountryUtil.getCurrentTimeZone();
            boolean isOpenCloud = DorbevoCloudHelper.isOpenCloud(deviceConfigureEntity.getEndTime(), timezone);
            boolean isSdOpen = false;
            if (isRequsetSd) {
                isSdOpen = DorbevoDeviceHelper.isHasSdCard(DorbevoDeviceHelper.getFormatStatus(deviceConfigureEntity));
            }
            updateCloudDe(isOpenCloud);
            updateSdDe(isSdOpen);
            mPlayerView.notifyGetDeviceStorageState(isOpenCloud, isSdOpen, deviceConfigureEntity.getStatus());
            // A synthetic pack result carrying only file time and status is sent when cloud is
            // open and a positive file time is cached, so the view can show cloud details before
            // the server answers.
            if (isOpenCloud && deviceConfigureEntity.getFileTime() > 0) {
                PackInfoResult packInfoResult = new PackInfoResult();
                packInfoResult.setFile_time(deviceConfigureEntity.getFileTime());
                packInfoResult.setStatus(deviceConfigureEntity.getStatus());
                mPlayerView.onLoadPackInfoSuccess(packInfoResult);
            }
        }
    }

    /**
     * Delivers an int array of recording days, an empty array when the device returns null, or
     * null on failure. For sub-devices the padded sub-device query is also issued.
     */
    @Override
    public void loadSDCardRecentDay(String deviceId, boolean isSubDevice) {
        if (isSubDevice) {
            loadSubDeviceSDCardRecentDay(deviceId, isSubDevice);
        }
        // Main device query; a result of 0 counts as success and any other result reports null to
        // the view.
        getDeviceCmdService().getSDcardRecDay(deviceId, new OnGetRecDatesListener() {
            @Override
            public void onRecDates(int result, int[] dates, int n) {
                if (result == 0 && mPlayerView != null) {
                    mPlayerView.onLoadSDCardRecentDaySuccess(dates != null ? dates : new int[0]);
                } else if (mPlayerView != null) {
                    mPlayerView.onLoadSDCardRecentDaySuccess(null);
                }
            }
        });
    }

    /**
     * Sub-device version of the recording-day query; the raw dates are padded or trimmed to the
     * fixed length before reaching the view.
     */
    private void loadSubDeviceSDCardRecentDay(String deviceId, boolean isSubDevice) {
        getDeviceCmdService().camGetRecDates(deviceId, new OnGetRecDatesListener() {
            @Override
            public void onRecDates(int result, int[] dates, int n) {
                if (result == 0 && mPlayerView != null) {
                    mPlayerView.onLoadSDCardRecentDaySuccess(convertSubDeviceRecDates(dates));
                } else if (mPlayerView != null) {
                    mPlayerView.onLoadSDCardRecentDaySuccess(null);
                }
            }
        });
    }

    /**
     * Returns an array of exactly SD_REC_DATE_LENGTH entries. For example, 5 dates give those 5
     * followed by 87 zeros, and 100 dates give only the first 92.
     */
    private int[] convertSubDeviceRecDates(int[] dates) {
        int[] ret = new int[SD_REC_DATE_LENGTH];
        // Null or empty input still yields the full-length, all-zero array rather than null.
        if (dates == null || dates.length == 0) {
            return ret;
        }
        int count = 0;
        if (dates != null) {
            count = dates.length;
        }
        // Entries past the end of the source array are written as 0.
        for (int i = 0; i < SD_REC_DATE_LENGTH; i++) {
            ret[i] = (count > 0 && i < count) ? dates[i] : 0;
        }
        return ret;
    }

    /**
     * Lists the SD card recordings for a day starting at start, given in seconds, and converts
     * each fragment to a plan-record entry in milliseconds for the time axis.
     */
    @Override
    public void loadDeviceSdCardRecordList(final String deviceId, final long start, final boolean isSubDevice, final String tag) {
        displayLoading(true);
        if (isSubDevice) {
            // Sub-devices take an int start, so the value is narrowed here.
            loadSubDeviceSdCardRecordList(deviceId, (int) start, isSubDevice, tag);
            return;
        }

        getDeviceCmdService().getSDcardRecordList(deviceId, start, new OnGetSdcardRecordListener() {
            @Override
            public void onGetSdcardRecordInfo(int result, RecordFragment[] recordFragments) {
                List<CloudRecordInfo> recordInfoList = new ArrayList<>();
                if (result == 0 && recordFragments != null) {
                    for (RecordFragment recordFragment : recordFragments) {
                        // Fragments beginning before the requested start are dropped; fragments
                        // that run past the day's end are kept as they are.
                        if (recordFragment.getStart() >= start) {
                            // Start and length arrive in seconds and are scaled to milliseconds.
                            // For example, start 3600 and length 60 become 3600000 and 60000.
                            CloudRecordInfo recordInfo = new CloudRecordInfo(deviceId, 1, recordFragment.getStart() * 1000L, recordFragment.getLen() * 1000L, RecordType.PLAN_RECORD, true);
                            List<RecordType> typeList = new ArrayList<>();
                            typeList.add(RecordType.PLAN_RECORD);
                            recordInfo.setRecordTypes(typeList);
                            recordInfoList.add(recordInfo);
                        }
                    }
                    if (mPlayerView != null) {
                        mPlayerView.onLoadDeviceSdCardRecordSuccess(recordInfoList, tag);
                    }
                } else if (result == -1 && mPlayerView != null) {
                    // Result -1 sends an empty list; only results 0 and -1 reach the view.
                    mPlayerView.onLoadDeviceSdCardRecordSuccess(new ArrayList<CloudRecordInfo>(), tag);
                }
            }
        });
    }

    /**
     * Sub-device SD listing that keeps only fragments inside the 86400-second day beginning at
     * start, and trims any that cross midnight.
     */
    private void loadSubDeviceSdCardRecordList(final String deviceId, final int start, boolean isSubDevice, final String tag) {
        getDeviceCmdService().camGetRecList(deviceId, start, new OnGetSdcardRecordListener() {
            @Override
            public void onGetSdcardRecordInfo(int result, RecordFragment[] recordFragments) {
                List<CloudRecordInfo> recordInfoList = new ArrayList<>();
                if (result == 0 && recordFragments != null) {
                    // End of the requested day in seconds; one day is 86400 seconds.
                    int nextDayStart = start + 86400;
                    for (RecordFragment recordFragment : recordFragments) {
                        // A fragment is kept only if it starts within the day and has a length
                        // greater than 0 and less than a full day.
                        if (recordFragment.getStart() >= start && recordFragment.getStart() < nextDayStart
                                && recordFragment.getLen() > 0 && recordFragment.getLen() < 86400) {
                            int duration = recordFragment.getLen();
                            // Clips the overrun. With start 0, nextDayStart is 86400; a fragment
                            // at 86000 of length 1000 would end at 87000, so its duration becomes
                            // 400 seconds.
                            if ((recordFragment.getStart() + recordFragment.getLen()) - nextDayStart > 0) {
                                duration = nextDayStart - recordFragment.getStart();
                            }
                            CloudRecordInfo recordInfo = new CloudRecordInfo(deviceId, 1, recordFragment.getStart() * 1000L, duration * 1000L, RecordType.PLAN_RECORD, true);
                            List<RecordType> typeList = new ArrayList<>();
                            typeList.add(RecordType.PLAN_RECORD);
                            recordInfo.setRecordTypes(typeList);
                            recordInfoList.add(recordInfo);
                        }
                    }
                    if (mPlayerView != null) {
                        mPlayerView.onLoadDeviceSdCardRecordSuccess(recordInfoList, tag);
                    }
                } else if (result == -1 && mPlayerView != null) {
                    mPlayerView.onLoadDeviceSdCardRecordSuccess(new ArrayList<CloudRecordInfo>(), tag);
                }
            }
        });
    }

    /**
     * Loads the cloud recordings for the UTC day containing start, in seconds, and turns each file
     * entry into a typed timeline record plus a raw fragment.
     */
    @Override
    public void loadDeviceCloudRecordList(final String deviceId, final long start, final boolean isLpDevice, final String account, final int bindType, final String tag) {
        // Cancels every other record and message load before issuing the new request, so only the
        // latest day's results reach the view.
        stopLoadDeviceMsgTask();
        stopLoadMoreDeviceMsgTask();
        stopLoadCloudRecordList();
        displayLoading(true);
        GlobalPrefs appPreferences = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        // The day is sent as a UTC date string in yyyyMMdd form, built from start converted to
        // milliseconds.
        CloudService.getService().getFileListInApp(deviceId, appPreferences.getUid(), DateTimeUtil.getUtcTimeString(start * 1000, "yyyyMMdd"), bindType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<AwsFileListResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mLoadCloudRecordListTask = d;
            }

            @Override
            public void onNext(BaseResponse<AwsFileListResult> result) {
                List<CloudRecordInfo> cloudRecordInfoList = new ArrayList<>();
                List<RecordFragment> recordFragmentList = new ArrayList<>();
                String fileType = "";
                String picType = "";
                String filePrefix = "";
                // Default retention of 7, together with the empty type and prefix strings above,
                // is reported when the response is missing or unsuccessful.
                int storage = 7;
                if (result != null && result.getCode() == StateCode.SUCCESS.code && result.getData() != null
                        && result.getData().getFileinfo() != null) {
                    for (AwsFileInfo awsFileInfo : CollectionUtil.safeFor(result.getData().getFileinfo())) {
                        if (awsFileInfo != null) {
                            // File offsets are relative to the day's start. A non-negative offset
                            // is added, while a negative one marks a file that began before the
                            // day, so its timestamp is pinned to start.
                            long base = start;
                            if (awsFileInfo.getS() >= 0) {
                                base += awsFileInfo.getS();
                            }
                            long timeStamp = base * 1000;
                            // A negative offset shortens the visible part. For example, s of -30
                            // with l of 90 gives 60 seconds, or 60000 ms; files with no visible
                            // part are skipped.
                            long duration = (awsFileInfo.getS() < 0 ? awsFileInfo.getL() + awsFileInfo.getS() : awsFileInfo.getL()) * 1000L;
                            if (duration <= 0) {
                                continue;
                            }
                            // Primary type precedence is motion, then sound, then PIR, with plan
                            // recording when no detection value counts as available.
                            RecordType recordType = RecordType.PLAN_RECORD;
                            if (awsFileInfo.getE() != null && DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getM())) {
                                recordType = RecordType.MOTION_RECORD;
                            } else if (awsFileInfo.getE() != null && DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getS())) {
                                recordType = RecordType.SOUND_RECORD;
                            } else if (awsFileInfo.getE() != null && DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getP())) {
                                recordType = RecordType.PIR_RECORD;
                            }
                            CloudRecordInfo recordInfo = new CloudRecordInfo(deviceId, 1, timeStamp, duration, recordType, true);
                            List<RecordType> typeList = new ArrayList<>();
                            if (awsFileInfo.getE() != null && DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getM())) {
                                typeList.add(RecordType.MOTION_RECORD);
                            }
                            if (awsFileInfo.getE() != null && DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getS())) {
                                typeList.add(RecordType.SOUND_RECORD);
                            }
                            // PIR is added to the type list only for devices flagged isLpDevice,
                            // although PIR still affects the primary type and the thumbnail bean
                            // for all devices.
                            if (isLpDevice && awsFileInfo.getE() != null && DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getP())) {
                                typeList.add(RecordType.PIR_RECORD);
                            }
                            // A record with no detection types is tagged as a plan recording, so
                            // the list is never empty.
                            if (CollectionUtil.isEmpty(typeList)) {
                                typeList.add(RecordType.PLAN_RECORD);
                            }
                            recordInfo.setRecordTypes(typeList);
                            // A thumbnail bean is attached only when at least one detection value
                            // counts as available; its path is keyed by account, device and
                            // absolute second start plus s.
                            if (awsFileInfo.getE() != null && (DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getM()) || DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getS()) || DorbevoCloudHelper.isDetectionAvailable(awsFileInfo.getE().getP()))) {
                                CloudFileBean cloudFileBean = new CloudFileBean();
                                cloudFileBean.setDeviceId(result.getData().getDeviceid());
                                cloudFileBean.setUserId(result.getData().getUserid());
                                cloudFileBean.setFileType(result.getData().getFiletype());
                                cloudFileBean.setPicType(result.getData().getPictype());
                                cloudFileBean.setStartTime(awsFileInfo.getS());
                                cloudFileBean.setExpiration(result.getData().getStorage());
                                cloudFileBean.setBindType(bindType);
                                cloudFileBean.setMotionDetectionTime(awsFileInfo.getE().getM());
                                cloudFileBean.setSoundDetectionTime(awsFileInfo.getE().getS());
                                cloudFileBean.setPirDetectionTime(awsFileInfo.getE().getP());
                                cloudFileBean.setBaseTime(start * 1000);
                                String fileUrl = FileUtil.getDetectionThumbnailFilePath(TeckinApplication.mCtx, account, deviceId, start + awsFileInfo.getS());
                                cloudFileBean.setFileUrl(fileUrl);
                                recordInfo.setCloudFileBean(cloudFileBean);
                            }
                            cloudRecordInfoList.add(recordInfo);
                            // The raw fragment keeps the unadjusted s and l, including a negative
                            // offset, unlike the timeline record built above.
                            RecordFragment recordFragment = new RecordFragment();
                            recordFragment.setStart(awsFileInfo.getS());
                            recordFragment.setLen(awsFileInfo.getL());
                            recordFragmentList.add(recordFragment);
                        }
                    }
                    // File type, picture type and prefix are taken from the response, with null
                    // turned into an empty string.
                    fileType = result.getData().getFiletype() != null ? result.getData().getFiletype() : "";
                    picType = result.getData().getPictype() != null ? result.getData().getPictype() : "";
                    filePrefix = result.getData().getFilePrefix() != null ? result.getData().getFilePrefix() : "";
                    storage = result.getData().getStorage();
                }
                if (mPlayerView != null) {
                    mPlayerView.onLoadDeviceCloudRecordSuccess(tag, cloudRecordInfoList, recordFragmentList, fileType, storage, picType, filePrefix);
                }
            }

            // On failure the view still receives empty lists, with mp3 and jpeg types, retention 7
            // and an empty prefix.
            @Override
            public void onError(Throwable e) {
                if (mPlayerView != null) {
                    mPlayerView.onLoadDeviceCloudRecordSuccess(tag, new ArrayList<CloudRecordInfo>(), new ArrayList<RecordFragment>(), "mp3", 7, "jpeg", "");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposes the pending cloud list request if still active and always hides the loading
     * indicator.
     */
    public void stopLoadCloudRecordList() {
        if (mLoadCloudRecordListTask != null && !mLoadCloudRecordListTask.isDisposed()) {
            mLoadCloudRecordListTask.dispose();
        }
        displayLoading(false);
    }

    /**
     * Cancels all three record-related loads: first-page messages, paged messages and the cloud
     * file list.
     */
    @Override
    public void stopLoadRecordTask() {
        stopLoadDeviceMsgTask();
        stopLoadMoreDeviceMsgTask();
        stopLoadCloudRecordList();
    }

    /**
     * Loads the next page of event messages older than the cursor. A startOffset of 0 restarts
     * paging from timeStamp, and any other offset continues from mNextPage.
     */
    @Override
    public void loadMoreDeviceMsgByTime(final String account, final String userId, int startOffset, final String deviceId
            , long timeStamp, int startTimeType, long localStartTime, int type, int ack, String msgStoreTime
            , final String fileType, final int expiration, final String filePrefix, final int bindType) {
        final int requestPage;
        // The cursor fields are also updated from the io thread in the flatMap below, so reads and
        // writes share this lock.
        synchronized (this) {
            // A first page cancels any paged load in flight and seeds the cursor in seconds, for
            // example 1700000 ms becoming 1700.
            if (startOffset == 0) {
                stopLoadMoreDeviceMsgTask();
                mNextPage = (int) (timeStamp / 1000);
            } else if (mNextPage == mLastLoadMoreTime) {
                return;
            }
            // Marks this cursor as requested; the response checks it so that a stale reply does
            // not move the cursor after a restart.
            mLastLoadMoreTime = mNextPage;
            requestPage = mNextPage;
        }
        // The caller's local day start is converted from milliseconds to seconds, and type 1 moves
        // it back one day, for example 172800000 ms becoming 172800 then 86400.
        long unixTimeStamp = localStartTime / 1000;
        if (startTimeType == 1) {
            unixTimeStamp -= 86400;
        }
        MessageService.getService().getDeviceMsgByTime(deviceId, mNextPage, startTimeType, (int) unixTimeStamp
                , type, ack, msgStoreTime).flatMap(new Function<BaseResponse<List<DeviceMessage>>, ObservableSource<List<CloudFileBean>>>() {
            @Override
            public ObservableSource<List<CloudFileBean>> apply(BaseResponse<List<DeviceMessage>> result) throws Exception {
                List<CloudFileBean> mCloudFileBeanList = new ArrayList<>();
                if (result != null && result.getCode() == StateCode.SUCCESS.code && CollectionUtil.isNotEmpty(result.getData())) {
                    // Runs on the io thread, so the cursor update takes the same lock as the
                    // request side.
                    synchronized (LivePlayerPresenter.this) {
                        // Only the reply to the most recent request may move the cursor.
                        if (mLastLoadMoreTime == requestPage) {
                            // The new cursor sits before the oldest message of the page: device
                            // time 5000 gives 4999, then 4998; values of 1 or less are left as
                            // they are.
                            mNextPage = result.getData().get(result.getData().size() - 1).getDevice_time() - 1;
                            mNextPage = mNextPage > 1 ? mNextPage - 1 : mNextPage;
                        }
                    }
                    for (DeviceMessage deviceMessage : CollectionUtil.safeFor(result.getData())) {
                        if (deviceMessage != null) {
                            DorbevoLog.d("-->> LivePlayerPresenter loadMoreDeviceMsgByTime call deviceId=" + deviceMessage.getUuid()
                                    + " time=" + DateTimeUtil.getUtcTimeString(deviceMessage.getDevice_time() * 1000L, "yyyyMMdd-HHmmss")
                                    + " files=" + deviceMessage.getFiles());
                            // Each message becomes a bean whose start time is its offset in
                            // seconds from one day before the local start, so it lines up with the
                            // cloud records on the same axis.
                            long baseOffset = localStartTime / 1000 - 86400;
                            long deviceStartOffset = deviceMessage.getDevice_time() - baseOffset;
                            CloudFileBean cloudFileBean = new CloudFileBean();
                            cloudFileBean.setDeviceId(deviceMessage.getUuid());
                            cloudFileBean.setUserId(userId);
                            cloudFileBean.setFileType("");
                            cloudFileBean.setPicType(fileType);
                            cloudFileBean.setStartTime(deviceStartOffset);
                            cloudFileBean.setExpiration(expiration);
                            cloudFileBean.setBindType(bindType);
                            // Each detection field is 1 when the message type matches its kind and
                            // -1 otherwise, so exactly one can be set.
                            cloudFileBean.setMotionDetectionTime(deviceMessage.getType() == 8 ? 1 : -1);
                            cloudFileBean.setSoundDetectionTime(deviceMessage.getType() == 9 ? 1 : -1);
                            cloudFileBean.setPirDetectionTime(deviceMessage.getType() == 11 ? 1 : -1);
                            cloudFileBean.setBaseTime(baseOffset * 1000);
                            String fileUrl = FileUtil.getDetectionThumbnailFilePath(TeckinApplication.mCtx, account, deviceId, deviceMessage.getDevice_time());
                            cloudFileBean.setFileUrl(fileUrl);
                            cloudFileBean.setPreSignUrl(deviceMessage.getFiles());
                            cloudFileBean.setRecordType(DorbevoDeviceHelper.convertRecordTypeByMsgType(deviceMessage.getType()).getValue());
                            mCloudFileBeanList.add(cloudFileBean);
                        }
                    }
                }
                return Observable.just(mCloudFileBeanList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CloudFileBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadMoreDeviceMsgTask = d;
                    }

                    // Mode 2 tells the view these are appended page results, not a fresh first
                    // page.
                    @Override
                    public void onNext(List<CloudFileBean> cloudFileBeanList) {
                        if (mPlayerView != null) {
                            mPlayerView.onLoadDeviceMsgResult("SUCCESS", 2, account, userId, deviceId, cloudFileBeanList
                                    , fileType, expiration, filePrefix);
                        }
                    }

                    // Errors are reported as an empty list tagged ERROR so the view can finish its
                    // paging state.
                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            mPlayerView.onLoadDeviceMsgResult("ERROR", 2, account, userId, deviceId, CollectionUtil.emptyList()
                                    , fileType, expiration, filePrefix);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resetting mLastLoadMoreTime unblocks the duplicate-page guard, but only when a task was
     * still active.
     */
    @Override
    public void stopLoadMoreDeviceMsgTask() {
        if (mLoadMoreDeviceMsgTask != null && !mLoadMoreDeviceMsgTask.isDisposed()) {
            mLoadMoreDeviceMsgTask.dispose();
            mLoadMoreDeviceMsgTask = null;
            mLastLoadMoreTime = 0;
        }
    }

    /**
     * Loads the first page of event messages from timeStamp and converts them to detection beans;
     * a new call cancels the previous one.
     */
    @Override
    public void loadDeviceMsgByTime(final String account, final String userId, final String deviceId
            , long timeStamp, int startTimeType, long localStartTime, int type, int ack
            , String msgStoreTime, final String fileType, final int expiration, final String filePrefix, final int bindType) {
        stopLoadDeviceMsgTask();
        // Same start conversion as the paged load: milliseconds to seconds, minus one day for type
        // 1.
        long unixTimeStamp = startTimeType == 1 ? (localStartTime / 1000) - 86400 : localStartTime / 1000;
        MessageService.getService().getDeviceMsgByTime(deviceId, (int) (timeStamp / 1000)
                , startTimeType, (int) unixTimeStamp, type, ack, msgStoreTime)
                .flatMap(new Function<BaseResponse<List<DeviceMessage>>, ObservableSource<List<CloudFileBean>>>() {
                    @Override
                    public ObservableSource<List<CloudFileBean>> apply(BaseResponse<List<DeviceMessage>> result) throws Exception {
                        List<CloudFileBean> mCloudFileBeanList = new ArrayList<>();
                        if (result != null && result.getCode() == StateCode.SUCCESS.code && CollectionUtil.isNotEmpty(result.getData())) {
                            for (DeviceMessage deviceMessage : CollectionUtil.safeFor(result.getData())) {
                                // Messages of type 10 are left out of this first page, unlike the
                                // paged load.
                                if (deviceMessage != null && deviceMessage.getType() != 10) {
                                    DorbevoLog.d("-->> LivePlayerPresenter loadDeviceMsgByTime call deviceId=" + deviceMessage.getUuid()
                                            + " time=" + DateTimeUtil.getUtcTimeString(deviceMessage.getDevice_time() * 1000L, "yyyyMMdd-HHmmss")
                                            + " files=" + deviceMessage.getFiles());
                                    long baseOffset = localStartTime / 1000 - 86400;
                                    long deviceStartOffset = deviceMessage.getDevice_time() - baseOffset;
                                    CloudFileBean cloudFileBean = new CloudFileBean();
                                    cloudFileBean.setDeviceId(deviceMessage.getUuid());
                                    cloudFileBean.setUserId(userId);
                                    cloudFileBean.setFileType("");
                                    cloudFileBean.setPicType(fileType);
                                    cloudFileBean.setStartTime(deviceStartOffset);
                                    cloudFileBean.setExpiration(expiration);
                                    cloudFileBean.setBindType(bindType);
                                    cloudFileBean.setMotionDetectionTime(deviceMessage.getType() == 8 ? 1 : -1);
                                    cloudFileBean.setSoundDetectionTime(deviceMessage.getType() == 9 ? 1 : -1);
                                    cloudFileBean.setPirDetectionTime(deviceMessage.getType() == 11 ? 1 : -1);
                                    cloudFileBean.setBaseTime(baseOffset * 1000);
                                    String fileUrl = FileUtil.getDetectionThumbnailFilePath(TeckinApplication.mCtx, account, deviceId, deviceMessage.getDevice_time());
                                    cloudFileBean.setFileUrl(fileUrl);
                                    cloudFileBean.setPreSignUrl(deviceMessage.getFiles());
                                    cloudFileBean.setRecordType(DorbevoDeviceHelper.convertRecordTypeByMsgType(deviceMessage.getType()).getValue());
                                    mCloudFileBeanList.add(cloudFileBean);
                                }
                            }
                        }
                        return Observable.just(mCloudFileBeanList);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CloudFileBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadDeviceMsgTask = d;
                    }

                    @Override
                    public void onNext(List<CloudFileBean> cloudFileBeanList) {
                        if (mPlayerView != null) {
                            mPlayerView.onLoadDeviceMsgResult("SUCCESS", 1, account, userId, deviceId, cloudFileBeanList
                                    , fileType, expiration, filePrefix);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            mPlayerView.onLoadDeviceMsgResult("ERROR", 1, account, userId, deviceId, CollectionUtil.emptyList()
                                    , fileType, expiration, filePrefix);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposes the first-page message load and clears the field so a later check sees no task.
     */
    @Override
    public void stopLoadDeviceMsgTask() {
        if (mLoadDeviceMsgTask != null && !mLoadDeviceMsgTask.isDisposed()) {
            mLoadDeviceMsgTask.dispose();
            mLoadDeviceMsgTask = null;
        }
    }

    public void getDetectPushPlan(int startOffset, String deviceId) {

    }

    public void setDetectPushPlan(int startOffset, String deviceId) {

    }

    /**
     * Forwards the loading state only while a view is attached.
     */
    private void displayLoading(boolean loading) {
        if (mPlayerView != null) {
            mPlayerView.displayLoading(loading);
        }
    }

    /**
     * Reports the latest firmware available for the model together with the device's current
     * version, or a failure message.
     */
    @Override
    public void loadFirmwareVersion(final String deviceId, final String model) {
        DeviceService.getService().getDeviceUpdateStatus(deviceId).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<DeviceUpdateStatusResult>, ObservableSource<BaseResponse<AppVersionResult>>>() {
                    @Override
                    public ObservableSource<BaseResponse<AppVersionResult>> apply(BaseResponse<DeviceUpdateStatusResult> result) throws Exception {
                        // Only an update-status type of 0 leads on to the version lookup for the
                        // model.
                        if (result != null && result.getCode() == StateCode.SUCCESS.code && result.getData() != null && result.getData().getType() == 0) {
                            return SettingService.getService().getHardVersion(model);
                        }
                        return Observable.just(null);
                    }
                }).flatMap(new Function<BaseResponse<AppVersionResult>, ObservableSource<AppVersionResult>>() {
            @Override
            public ObservableSource<AppVersionResult> apply(BaseResponse<AppVersionResult> result) throws Exception {
                // A successful version response is joined with the device's own info to fill in
                // its current version.
                if (result != null && result.getCode() == StateCode.SUCCESS.code && result.getData() != null) {
                    return getAppVersionObservable(deviceId, result.getData());
                }
                return Observable.just(null);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AppVersionResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AppVersionResult appVersionResult) {
                if (appVersionResult != null && mPlayerView != null) {
                    mPlayerView.onLoadFirmwareInfoSuccess(appVersionResult);
                } else if (mPlayerView != null) {
                    mPlayerView.onLoadFirmwareInfoFailed("");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mPlayerView != null) {
                    mPlayerView.onLoadFirmwareInfoFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Zips the given version result with one device-info request. The target is returned even if
     * that request is unsuccessful, with its current version set only on success.
     */
    private Observable<AppVersionResult> getAppVersionObservable(String deviceId, AppVersionResult target) {
        Observable<BaseResponse<BindDevice>> observable = DeviceService.getService().getDeviceInfo(deviceId);
        // zip emits once both sources have emitted, and the first source is a single value, so the
        // output is one combined item.
        return Observable.zip(Observable.just(target), observable, new BiFunction<AppVersionResult, BaseResponse<BindDevice>, AppVersionResult>() {
            @Override
            public AppVersionResult apply(AppVersionResult appVersionResult, BaseResponse<BindDevice> deviceInfoResult) throws Exception {
                if (deviceInfoResult != null && deviceInfoResult.getCode() == StateCode.SUCCESS.code && deviceInfoResult.getData() != null) {
                    if (appVersionResult != null) {
                        appVersionResult.setCurrentVersionCode(deviceInfoResult.getData().getVersion());
                    }
                }
                return appVersionResult;
            }
        });
    }

    /**
     * Gets the device's upgrade state, preferring a cached state of 0 and otherwise asking the
     * server, stores whether a real update is pending, and reports the type to the view.
     */
    @Override
    public void queryDorbevoDeviceUpdateStatus(final String deviceId, final String account) {
        Observable.just(deviceId).flatMap(new Function<String, ObservableSource<BaseResponse<DeviceUpdateStatusResult>>>() {
            @Override
            public ObservableSource<BaseResponse<DeviceUpdateStatusResult>> apply(String deviceId) throws Exception {
                DeviceEntity deviceEntity = DeviceCacheService.getInstance().getDevice(account, deviceId);
                // A cached upgrade state of 0 produces a local success response with type 0, with
                // no network request.
                if (deviceEntity != null && deviceEntity.getUpgradeState() == 0) {
                    BaseResponse<DeviceUpdateStatusResult> baseResponse = new BaseResponse<>();
                    baseResponse.setCode(StateCode.SUCCESS.code);
                    DeviceUpdateStatusResult result = new DeviceUpdateStatusResult();
                    result.setType(0);
                    baseResponse.setData(result);
                    return Observable.just(baseResponse);
                } else {
                    return DeviceService.getService().getDeviceUpdateStatus(deviceId);
                }
            }
        }).flatMap(new Function<BaseResponse<DeviceUpdateStatusResult>, ObservableSource<BaseResponse<DeviceUpdateStatusResult>>>() {
            @Override
            public ObservableSource<BaseResponse<DeviceUpdateStatusResult>> apply(BaseResponse<DeviceUpdateStatusResult> result) throws Exception {
                if (result != null && result.getCode() == StateCode.SUCCESS.code && result.getData() != null) {
                    // A real update is any type other than 0 and 6, stored as 1, otherwise 0;
                    // unsuccessful responses leave the cache unchanged.
                    int realUpdate = result.getData().getType() != 0 && result.getData().getType() != 6 ? 1 : 0;
                    DeviceCacheService.getInstance().updateUpgradeState(account, deviceId, 1, realUpdate);
                }
                return Observable.just(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceUpdateStatusResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<DeviceUpdateStatusResult> result) {
                        // Failures and unsuccessful responses are reported as type 0.
                        if (result != null && result.getCode() == StateCode.SUCCESS.code && result.getData() != null && mPlayerView != null) {
                            mPlayerView.onQueryDeviceUpdateState(result.getData().getType());
                        } else if (mPlayerView != null) {
                            mPlayerView.onQueryDeviceUpdateState(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            mPlayerView.onQueryDeviceUpdateState(0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds an alarm-sound request from the switch, type, duration and interval, and forwards the
     * device's result code unchanged to the listener.
     */
    @Override
    public void setDeviceAlarmAudio(String deviceId, boolean onOff, int alarmType, int alarmDuration, int alarmInterval, final OnActionResultListener listener) {
        AlarmSoundRequest request = new AlarmSoundRequest();
        request.open = onOff ? 1 : 0;
        request.type = alarmType;
        request.dur = alarmDuration;
        request.times = alarmInterval;
        getDeviceCmdService().setAlarmSound(deviceId, request, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                DorbevoLog.d("-->> LivePlayerPresenter setDeviceAlarmAudio code=" + result);
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }

    /**
     * Reads the speaker info and reports state 0 with a closed flag, or -1 with false when the
     * query fails or returns no info.
     */
    @Override
    public void getDeviceAlarmAudio(final String deviceId, final OnSwitchStateListener listener) {
        getDeviceCmdService().getSpeakerInfo(deviceId, new OnGetSpeakerInfoListener() {
            @Override
            public void onSpeakerInfo(int result, SpeakerInfo speakerInfo) {
                if (result == 0 && speakerInfo != null && listener != null) {
                    DorbevoLog.d("-->> LivePlayerPresenter onSpeakerInfo code=" + result + " alarmAble=" + speakerInfo.alarmSoundOpen + " talkAble=" + speakerInfo.talkSoundOpen);
                    // Alarm counts as closed only when both alarm sound and talk sound are off.
                    boolean isAlarmClose = !speakerInfo.alarmSoundOpen && !speakerInfo.talkSoundOpen;
                    listener.onStateInfo(0, isAlarmClose);
                } else {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                }
            }
        });
    }

    /**
     * Starts a 240-second timer after which the view is told the timed camera play has finished;
     * calling again restarts the timer.
     */
    @Override
    public void startLpCameraPlayTask(final String deviceId, final int cmdType) {
        stopLpCameraPlayTask();
        // The delay runs on a background scheduler, and the finish notice is delivered on the main
        // thread.
        Observable.just(deviceId).delay(240L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLpCameraPlayTask = d;
                    }

                    @Override
                    public void onNext(String s) {
                        if (mPlayerView != null) {
                            mPlayerView.onLpCameraPlayFinish("SUCCESS", s, cmdType);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            mPlayerView.onLpCameraPlayFinish("ERROR", deviceId, cmdType);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void stopLpCameraPlayTask() {
        if (mLpCameraPlayTask != null && !mLpCameraPlayTask.isDisposed()) {
            mLpCameraPlayTask.dispose();
            mLpCameraPlayTask = null;
        }
    }

    /**
     * True while the 240-second timer is pending and has not been disposed.
     */
    @Override
    public boolean isLpCameraPlayTaskRunning() {
        return mLpCameraPlayTask != null && !mLpCameraPlayTask.isDisposed();
    }

    /**
     * Decides whether to show the device guide: true only when isUserOrShare is set and the stored
     * guide entry is missing or not marked used.
     */
    @Override
    public void queryDeviceGuide(String uuid, final String account, final boolean isUserOrShare) {
        Observable.just(uuid).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String uuid) throws Exception {
                // The entry is read before it is written, so the first visit still sees the unused
                // state and returns true, while later visits return false.
                DeviceGuideEntity deviceGuideEntity = DeviceGuideService.getInstance().getDeviceGuide(uuid, account);
                if (isUserOrShare) {
                    DeviceGuideService.getInstance().addDeviceGuide(uuid, account, 1);
                }
                // Calls without isUserOrShare never show the guide and never mark it.
                if ((deviceGuideEntity != null && deviceGuideEntity.getUsed() == 1) || !isUserOrShare) {
                    return Observable.just(false);
                }
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean show) {
                        if (mPlayerView != null) {
                            mPlayerView.onQueryDeviceGuide("SUCCESS", show);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            mPlayerView.onQueryDeviceGuide("ERROR", false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resends the time to the device only while daylight saving time is in effect and the device's
     * configuration is not marked active.
     */
    @Override
    public void checkDeviceConfigure(final String account, final String uuid) {
        DorbevoLog.d("-->> LivePlayerPresenter checkDeviceConfigure isDayLight=" + CountryUtil.isCurrentDaylight());
        // Outside daylight saving time nothing is checked or sent.
        if (!CountryUtil.isCurrentDaylight()) {//no daylight saving time
            return;
        }
        // A blank entity stands in for a missing cache entry, so the chain always has a value and
        // the database is consulted next.
        DeviceConfigureEntity cache = DeviceConfigureCache.getInstance().getCacheById(uuid);
        Observable.just(cache != null ? cache : new DeviceConfigureEntity())
                .flatMap(new Function<DeviceConfigureEntity, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(DeviceConfigureEntity deviceConfigureEntity) throws Exception {
                        boolean isActive = true;
                        // The cached entity is checked first and the database entry second; either
                        // one being active skips the time sync.
                        if (deviceConfigureEntity == null || !deviceConfigureEntity.isActive()) {
                            DeviceConfigureEntity deviceConfigureEntity1 = DeviceConfigureService.getInstance().getDeviceConfigure(account, uuid);
                            if (deviceConfigureEntity1 == null || !deviceConfigureEntity1.isActive()) {
                                isActive = false;
                            }
                        }
                        DorbevoLog.d("-->> LivePlayerPresenter checkDeviceConfigure call isActive=" + isActive);
                        return Observable.just(isActive);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isActive) {
                        // Inactive devices get a time sync with mode 1, which on success marks
                        // them active so the check passes next time.
                        if (isActive) {//device configure is active
                            return;
                        }
                        setSyncTime(account, uuid, 1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the phone's time zone and a time offset to the device, marking its configuration
     * active on success and retrying once on the first failure.
     */
    private void setSyncTime(final String account, final String uuid, final int mode) {
        try {
            float timeZone = DataHelper.toFloat(CountryUtil.getCurrentTimezone());
            long currentTime = System.currentTimeMillis();
            String currentUtcTime = DateTimeUtil.localToUtc(currentTime, "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentUtcDate = format.parse(currentUtcTime);

            // Stored offset in seconds between network time and phone time, 0 when unset; it is
            // added to the phone clock to estimate network time.
            long gapInSeconds = PrefsUtil.getInt(TeckinApplication.mCtx, "global.prefs.name", "KEY_GLOBAL_GAP_TIME", 0);
            long networkTime = currentTime + gapInSeconds * 1000;
            String networkLocalTime = DateTimeUtil.localToUtc(networkTime, "yyyy-MM-dd HH:mm:ss");
            Date networkLocalDate = format.parse(networkLocalTime);
            // gapTime is the number of seconds between now and the parsed date of the converted
            // network time. For example, a parsed date 7170 seconds behind now gives 7170.
            int gapTime = (int) ((currentTime - networkLocalDate.getTime()) / 1000);

            String msg = "timeZone:" + timeZone + " ";
            msg += "currentTime:" + currentTime + " ";
            msg += "currentUtcTime:" + currentUtcDate.getTime() + " ";
            msg += "networkTime:" + networkTime + " ";
            msg += "networkLocalTimeTime:" + networkLocalDate.getTime() + " ";
            DorbevoLog.d("-->> LivePlayerPresenter setSyncTime " + msg);
            // Sends zone, mode and offset; the callback decides between persisting the active flag
            // and retrying.
            getDeviceCmdService().setTime(uuid, mode, timeZone, gapTime, new OnActionResultListener() {
                @Override
                public void onResult(int errorCode) {
                    // Success records the device configuration as active in the store, which ends
                    // future checkDeviceConfigure syncs.
                    if (errorCode == 0) {
                        DeviceConfigureCache.getInstance().updateDeviceActiveInDb(account, uuid, true, null);
                    } else if (mSyncTimeCount < SYNC_TIME_COUNT) {
                        // The counter is raised before the retry, so a second failure stops at the
                        // limit.
                        mSyncTimeCount++;
                        setSyncTime(account, uuid, mode);
                    }
                }
            });
        } catch (Exception e) {
            // A parse or formatting failure is only printed and no command is sent.
            e.printStackTrace();
        }
    }

    /**
     * Sends the given UTC timestamp to the device; the result is only logged.
     */
    @Override
    public void setTimeForApDevice(String uuid, long timeStamp) {
        getDeviceCmdService().setUTCTimeStamp(uuid, timeStamp, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                DorbevoLog.d("-->> LivePlayerPresenter setTimeForApDevice onResult code=" + result);
            }
        });
    }

    /**
     * Copies a saved snapshot or video into the media store under a folder per account, off the
     * main thread; nothing is reported back.
     */
    @Override
    public void updateFileToMediaStore(final String account, final String filePath, final String mimeType) {
        Observable.just(mimeType).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String mimeType) throws Exception {
                // Empty MIME types and missing files are skipped without an error.
                if (TextUtils.isEmpty(mimeType) || !new File(filePath).exists()) {
                    return Observable.just(true);
                }
                // Relative folder built from a fixed top folder and the account, with Snapshot for
                // JPEG images and Video for MP4; other MIME types create nothing.
                String path = "Victure" + File.separator + account;
                if ("image/jpeg".equalsIgnoreCase(mimeType)) {
                    path += File.separator + "Snapshot";
                    MediaStoreUtil.createMediaStoreFileForImage(TeckinApplication.mCtx, filePath, path, null, null, mimeType, null);
                } else if ("video/mp4".equalsIgnoreCase(mimeType)) {
                    path += File.separator + "Video";
                    MediaStoreUtil.createMediaStoreFileForVideo(TeckinApplication.mCtx, filePath, path, null, null, mimeType, null);
                }
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks the command service up from the application context on every call instead of keeping a
     * field.
     */
    private DeviceCmdService getDeviceCmdService() {
        return DeviceCmdService.getInstance(TeckinApplication.mCtx);
    }

}
