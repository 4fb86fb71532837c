/*
 * Keeps an app-wide cache of device connection records keyed by device UUID, each wrapped with a
 * last-update time and a mark count. Records come in through addConnections, which stamps them
 * with the current time and a zero mark. Callers then prune them in two ways: filterStaleCache
 * drops old, repeatedly marked entries, and the filter methods drop entries whose heartbeat server
 * or port no longer matches the bound device list. checkCacheDataStale raises an entry's mark and
 * reports it to an observer after a delay, so entries that keep being checked grow toward
 * staleness. One instance is shared through a lazy holder class.
 */
package com.lp.teckin.smart.cache;

import android.text.TextUtils;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.GatewayDevice;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.CacheData;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.data.StringHelper;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.network.IPv4IntTransformer;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Single shared cache built on the inherited map; every lookup and removal goes through the device
 * UUID used as the key.
 */
public class DeviceConnectionCache extends BaseCache<CacheData<String, DeviceConnInfo>> {

    /**
     * An entry can only count as stale once its mark count is above this, so at least three marks
     * are needed.
     */
    public static final int DEVICE_CONNECTION_MARK_NUM_LIMIT = 2;
    /**
     * Age threshold in milliseconds, 2 * 60 * 1000 = 120000, that is two minutes.
     */
    public static final long CACHE_DATA_SCALE_TIME = 2 * 60 * 1000;

    /**
     * Returns the holder's instance, which the JVM creates on first access to the holder class.
     */
    public static DeviceConnectionCache getInstance(){
        return DeviceConnectionCacheHolder.INSTANCE;
    }

    public void addConnection(CacheData<String, DeviceConnInfo> connection) {
        // Entries without a key, or with no data or data UUID, are dropped without notice rather
        // than stored.
        if(connection == null || TextUtils.isEmpty(connection.getKey()) || !isConnectionValid(connection)) {
            return;
        }
        addCache(connection.getKey(), connection);
    }

    /**
     * Wraps each connection in a fresh CacheData before storing it, so a re-added UUID goes
     * through addCache again with its time and mark reset.
     */
    public void addConnections(List<DeviceConnInfo> connectionList) {
        if(CollectionUtil.isEmpty(connectionList)) {
            return;
        }
        for(DeviceConnInfo conn : CollectionUtil.safeFor(connectionList)) {
            CacheData<String, DeviceConnInfo> cacheData = new CacheData<>();
            // The device UUID doubles as the cache key, which is what the lookups by device UUID
            // elsewhere rely on.
            cacheData.setKey(conn.getUuid());
            cacheData.setData(conn);
            cacheData.setLastUpdateTime(System.currentTimeMillis());
            // Starting at zero means a new entry needs three marks before isCacheDataStale can
            // return true.
            cacheData.setMarkNum(0);
            addConnection(cacheData);
        }
    }

    /**
     * Removes the entry from this cache and also passes the same key to removeConnDevice on the
     * device command service.
     */
    public void removeConnection(String key) {
        removeCacheById(key);
        DeviceCmdService.getInstance(TeckinApplication.mCtx).removeConnDevice(key);
    }

    /**
     * A record counts as valid only when it holds connection data with a non-empty UUID; a null
     * record is invalid.
     */
    public boolean isConnectionValid(CacheData<String, DeviceConnInfo> connection) {
        return connection != null && connection.getData() != null && !TextUtils.isEmpty(connection.getData().getUuid());
    }

    /**
     * Checks both that the key is present and that its stored record is valid, so a key holding an
     * empty record reads as absent.
     */
    public boolean isConnectionExist(String key) {
        return isExisted(key) && isConnectionValid(getCacheById(key));
    }

    /**
     * True only when the cache holds a valid record for this UUID and its four sub UUIDs match the
     * given connection's, ignoring case; false for null input.
     */
    public boolean isConnectionReady(DeviceConnInfo connection) {
        boolean isReady = false;
        if(connection != null && isConnectionExist(connection.getUuid())) {
            DeviceConnInfo connectionCache = getCacheById(connection.getUuid()).getData();
            if(connectionCache != null && StringHelper.safeString(connection.getSub1UUID()).equalsIgnoreCase(connectionCache.getSub1UUID()) && StringHelper.safeString(connection.getSub2UUID()).equalsIgnoreCase(connectionCache.getSub2UUID()) && StringHelper.safeString(connection.getSub3UUID()).equalsIgnoreCase(connectionCache.getSub3UUID()) && StringHelper.safeString(connection.getSub4UUID()).equalsIgnoreCase(connectionCache.getSub4UUID())) {
                isReady = true;
            }
        }
        return isReady;
    }

    public boolean isConnectionEffective(BindDevice bindDevice, DeviceConnInfo connection) {
        return bindDevice != null && connection != null && connection.getHbServer() != null && !"0.0.0.0".equals(connection.getHbServer()) &&
                connection.getHbServer().equals(StringHelper.safeString(IPv4IntTransformer.littleNumToIP(bindDevice.getHb_server()))) &&
                connection.getHbPort() == bindDevice.getHb_port();
    }

    /**
     * Prunes stale entries first, then removes any cached connection whose heartbeat endpoint
     * disagrees with the given bound device list.
     */
    public void filterInvalidConnection(List<BindDevice> deviceList) {
        // Runs before the empty check, so stale entries are pruned even when the device list is
        // null or empty.
        filterStaleCache();
        if(CollectionUtil.isEmpty(deviceList)) {
            return;
        }
        try{
            for(BindDevice device : deviceList) {
                // Devices with no cached record are skipped; devices missing from the list are
                // left untouched.
                if(device != null && isConnectionExist(device.getUuid())) {
                    DeviceConnInfo connection = getCacheById(device.getUuid()).getData();
                    if(!isConnectionEffective(device, connection)) {
                        removeCacheById(device.getUuid());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same heartbeat server and port test as the BindDevice overload, applied to a gateway device.
     */
    public boolean isConnectionEffective(GatewayDevice bindDevice, DeviceConnInfo connection) {
        return bindDevice != null && connection != null && connection.getHbServer() != null && !"0.0.0.0".equals(connection.getHbServer()) &&
                connection.getHbServer().equals(StringHelper.safeString(IPv4IntTransformer.littleNumToIP(bindDevice.getHb_server()))) &&
                connection.getHbPort() == bindDevice.getHb_port();
    }

    /**
     * Gateway version of filterInvalidConnection: stale pruning first, then removal of entries
     * whose heartbeat endpoint disagrees with the gateway list.
     */
    public void filterPDeviceInvalidConnection(List<GatewayDevice> deviceList) {
        filterStaleCache();
        if(CollectionUtil.isEmpty(deviceList)) {
            return;
        }
        try{
            for(GatewayDevice device : deviceList) {
                if(device != null && isConnectionExist(device.getUuid())) {
                    DeviceConnInfo connection = getCacheById(device.getUuid()).getData();
                    if(!isConnectionEffective(device, connection)) {
                        removeCacheById(device.getUuid());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list from the cached records, leaving out entries with no data; returns an
     * empty list when the cache is empty.
     */
    public List<DeviceConnInfo> getAllDeviceConnInfo() {
        List<DeviceConnInfo> deviceConnInfoList = new ArrayList<>();
        if(isEmpty()) {
            return deviceConnInfoList;
        }
        for (CacheData cacheData : CollectionUtil.safeFor(getAllCache())) {
            if(cacheData != null && cacheData.getData() != null) {
                deviceConnInfoList.add((DeviceConnInfo) cacheData.getData());
            }
        }
        return deviceConnInfoList;
    }

    /**
     * Removes every entry that isCacheDataStale reports; any exception during the pass is printed
     * and the pass stops.
     */
    public void filterStaleCache() {
        if(isEmpty()) {
            return;
        }
        try {
            // Removal uses the key stored in the record, not the map entry key; both are the
            // device UUID when the entry came through addConnection.
            for (Map.Entry<String, CacheData<String, DeviceConnInfo>> entry : mCacheMap.entrySet()) {
                if(entry != null && entry.getValue() != null && isCacheDataStale(entry.getValue())) {
                    DorbevoLog.d("-->> DeviceConnectionCache filterStaleCache deviceId=" + entry.getValue().getKey());
                    removeCacheById(entry.getValue().getKey());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null records or records without data are always stale; otherwise both limits must be passed.
     * Example: updated 180000 ms ago (over 120000) with markNum 3 (over 2) is stale; the same age
     * with markNum 2 is not.
     */
    public boolean isCacheDataStale(CacheData<String, DeviceConnInfo> cacheData) {
        return cacheData == null || cacheData.getData() == null || ((System.currentTimeMillis() - cacheData.getLastUpdateTime()) > CACHE_DATA_SCALE_TIME && cacheData.getMarkNum() > DEVICE_CONNECTION_MARK_NUM_LIMIT);
    }

    /**
     * Raises the mark count of an existing entry by one; missing or empty keys are ignored.
     */
    public void addCacheDataMarkNum(String key) {
        if(TextUtils.isEmpty(key) || !isExisted(key)) {
            return;
        }
        try {
            if((mCacheMap.get(key)) != null) {
                (mCacheMap.get(key)).setMarkNum(mCacheMap.get(key).getMarkNum() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the mark count to zero, but only for an entry that is already stale, which moves it
     * back below the staleness limit.
     */
    public void resetCacheDataMarkNum(String key) {
        if(TextUtils.isEmpty(key) || !isExisted(key)) {
            return;
        }
        try {
            if(isCacheDataStale(getCacheById(key))) {
                (mCacheMap.get(key)).setMarkNum(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the entry once, then after about five seconds delivers the cached connection to the
     * observer on the Android main thread if it is ready, or null if it is not.
     */
    public void checkCacheDataStale(String key, Observer<DeviceConnInfo> observer) {
        // A missing key or invalid record is answered at once with onNext(null) and no mark
        // increase.
        if(TextUtils.isEmpty(key) || !isConnectionValid(getCacheById(key))) {
            if(observer != null) {
                observer.onNext(null);
            }
            return;
        }
        // Counting each check here is what lets an entry that keeps being checked reach the mark
        // limit used by isCacheDataStale.
        addCacheDataMarkNum(key);
        try {
            Observable.just(getCacheById(key) != null ? getCacheById(key).getData() : null).flatMap(new Function<DeviceConnInfo, ObservableSource<DeviceConnInfo>>() {
                @Override
                public ObservableSource<DeviceConnInfo> apply(DeviceConnInfo connection) throws Exception {
                    // The cached record is compared with itself here, so the result depends on its
                    // entry still existing and its sub UUID fields matching.
                    if(isConnectionReady(connection)) {
                        // A ready connection is also handed to removeConnDevice before it is
                        // emitted.
                        DeviceCmdService.getInstance(TeckinApplication.mCtx).removeConnDevice(connection.getUuid());
                        return Observable.just(connection);
                    } else {
                        return Observable.just(null);
                    }
                }
            }).delay(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            // Errors while building the chain are printed and the observer still gets onNext(null)
            // so it is not left waiting.
            e.printStackTrace();
            if(observer != null) {
                observer.onNext(null);
            }
        }
    }

    /**
     * Writes one debug line per cached entry with its key, update time, mark count and, when
     * present, the connection fields.
     */
    public void log() {
        if(mCacheMap == null || mCacheMap.isEmpty()) {
            DorbevoLog.d("-->> DeviceConnectionCache log connection empty");
            return;
        }
        for(Map.Entry<String, CacheData<String, DeviceConnInfo>> entry : mCacheMap.entrySet()) {
            if(entry == null || entry.getValue() == null) {
                continue;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("key=")
                    .append(entry.getValue().getKey())
                    .append(" ")
                    .append("lastUpdateTime=")
                    .append(DateTimeUtil.getTimeString(entry.getValue().getLastUpdateTime(), "yyyyMMdd-HHmmss"))
                    .append(" ")
                    .append("markNum=")
                    .append(entry.getValue().getMarkNum())
                    .append(" ");
            // Connection fields are only appended when the entry holds data.
            if (entry.getValue().getData() != null) {
                stringBuilder.append("user=")
                        .append(entry.getValue().getData().getUserName())
                        .append(" ")
                        .append("deviceId=")
                        .append(entry.getValue().getData().getUuid())
                        .append(" ")
                        .append("modeType=")
                        .append(entry.getValue().getData().getModeType())
                        .append(" ")
                        .append("hbServer=")
                        .append(entry.getValue().getData().getHbServer())
                        .append(" ")
                        .append("hbPort=")
                        .append(entry.getValue().getData().getHbPort())
                        .append(" ")
                        .append("connType=")
                        .append(entry.getValue().getData().getConnType().getIntValue())
                        .append(" ")
                        .append("sub1UUID=")
                        .append(entry.getValue().getData().getSub1UUID())
                        .append(" ")
                        .append("sub2UUID=")
                        .append(entry.getValue().getData().getSub2UUID())
                        .append(" ")
                        .append("sub3UUID=")
                        .append(entry.getValue().getData().getSub3UUID())
                        .append(" ")
                        .append("sub4UUID=")
                        .append(entry.getValue().getData().getSub4UUID());
            }
            DorbevoLog.d("-->> DeviceConnectionCache log all connection " + stringBuilder.toString());
        }
    }

    /**
     * Logs each connection in a supplied list, prefixed with the given user label, without reading
     * the cache.
     */
    public void log(String user, List<DeviceConnInfo> connectionList) {
        if(CollectionUtil.isEmpty(connectionList)) {
            DorbevoLog.d("-->> DeviceConnectionCache log connection empty");
            return;
        }
        for(DeviceConnInfo connection : CollectionUtil.safeFor(connectionList)) {
            if(connection != null && connection != null) {
                String userName = connection.getUserName();
                String deviceId = connection.getUuid();
                int modeType = connection.getModeType();
                String hbServer = connection.getHbServer();
                int hbPort = connection.getHbPort();
                int connType = connection.getConnType().getIntValue();
                String sub1UUID = connection.getSub1UUID();
                String sub2UUID = connection.getSub2UUID();
                String sub3UUID = connection.getSub3UUID();
                String sub4UUID = connection.getSub4UUID();
                DorbevoLog.d("-->> DeviceConnectionCache log connection " + user + " " + ("user=" + userName + " deviceId=" + deviceId + " modeType=" + modeType + " hbServer=" + hbServer + " hbPort=" + hbPort + " connType=" + connType + " sub1UUID=" + sub1UUID + " sub2UUID=" + sub2UUID + " sub3UUID=" + sub3UUID + " sub4UUID=" + sub4UUID));
            }
        }
    }

    /**
     * Holder class for lazy, one-time creation of the shared instance.
     */
    private static final class DeviceConnectionCacheHolder {
        private static final DeviceConnectionCache INSTANCE = new DeviceConnectionCache();
    }


}
