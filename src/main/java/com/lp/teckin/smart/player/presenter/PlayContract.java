package com.lp.teckin.smart.player.presenter;

import com.lp.network.base.bean.entity.AppVersionResult;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.teckin.common.bean.CloudFileBean;
import com.lp.teckin.common.bean.CloudRecordInfo;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;

import java.util.List;

/**
 * The player screen and its presenter: storage state (cloud plan and SD card), the record lists
 * of a day for the time axis, the camera's event messages, firmware state, the first-use guide,
 * the siren, and saving snapshots and recordings to the phone's media store. The presenter
 * registers itself on its view.
 */
public interface PlayContract {

    interface View {
        void setPresenter(Presenter presenter);

        void displayLoading(boolean loading);

        /**
         * Whether the camera has a cloud plan and a usable SD card; state is the plan's status.
         * Called once for each source that answers.
         */
        void notifyGetDeviceStorageState(boolean isCloudOpen, boolean isSdEnabled, int state);

        void onLoadPackInfoSuccess(PackInfoResult packInfoResult);

        void onLoadStorageResult(long storage);

        /**
         * The days (yyyyMMdd) the SD card holds records of: empty when none, null when the card
         * could not be read.
         */
        void onLoadSDCardRecentDaySuccess(int[] dates);

        /**
         * The SD card records from the requested start, in milliseconds; tag is the request's.
         */
        void onLoadDeviceSdCardRecordSuccess(List<CloudRecordInfo> recordInfoList, String tag);

        void onLoadDeviceCloudRecordSuccess(String tag, List<CloudRecordInfo> recordInfoList, List<RecordFragment> recordFragmentList,
                                            String fileType, int storage, String picType, String filePrefix);

        /**
         * A page of the camera's event messages: type 1 the first page, 2 a further page.
         */
        void onLoadDeviceMsgResult(String state, int type, String account, String userId, String deviceId,
                                   List<CloudFileBean> cloudFileBeanList, String fileType, int expiration, String filePrefix);

        void onLoadFirmwareInfoSuccess(AppVersionResult appVersionResult);

        void onLoadFirmwareInfoFailed(String msg);

        void onQueryDeviceUpdateState(int type);

        void onLpCameraPlayFinish(String state, String deviceId, int cmdType);

        void onQueryDeviceGuide(String state, boolean show);
    }

    interface Presenter {
        void destroy();

        void resetDataEffectCache();

        void getDeviceStorageState(String userId, String deviceId, boolean isRequsetSd, boolean isSubDevice, int nApPerm, int packType);

        void loadSDCardRecentDay(String deviceId, boolean isSubDevice);

        /**
         * start is in seconds.
         */
        void loadDeviceSdCardRecordList(String deviceId, long start, boolean isSubDevice, String tag);

        /**
         * start is in seconds.
         */
        void loadDeviceCloudRecordList(String deviceId, long start, boolean isLpDevice, String account, int bindType, String tag);

        void stopLoadRecordTask();

        void loadDeviceMsgByTime(String account, String userId, String deviceId, long timeStamp, int startTimeType, long localStartTime,
                                 int type, int ack, String msgStoreTime, String fileType, int expiration, String filePrefix, int bindType);

        void stopLoadDeviceMsgTask();

        void loadMoreDeviceMsgByTime(String account, String userId, int startOffset, String deviceId, long timeStamp, int startTimeType,
                                     long localStartTime, int type, int ack, String msgStoreTime, String fileType, int expiration,
                                     String filePrefix, int bindType);

        void stopLoadMoreDeviceMsgTask();

        void loadFirmwareVersion(String deviceId, String model);

        void queryDorbevoDeviceUpdateStatus(String deviceId, String account);

        void setDeviceAlarmAudio(String deviceId, boolean onOff, int alarmType, int alarmDuration, int alarmInterval, OnActionResultListener listener);

        void getDeviceAlarmAudio(String deviceId, OnSwitchStateListener listener);

        void startLpCameraPlayTask(String deviceId, int cmdType);

        void stopLpCameraPlayTask();

        boolean isLpCameraPlayTaskRunning();

        void queryDeviceGuide(String uuid, String account, boolean isUserOrShare);

        void checkDeviceConfigure(String account, String uuid);

        void setTimeForApDevice(String uuid, long timeStamp);

        void updateFileToMediaStore(String account, String filePath, String mimeType);
    }
}
