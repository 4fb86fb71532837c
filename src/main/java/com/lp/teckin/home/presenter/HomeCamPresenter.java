/*
 * Loads the user's bound camera devices page by page from the device service, adds each device's
 * cloud-storage package status, and keeps several device caches and a local database in step with
 * the results, reporting to an attached view. refreshDevices seeds the list cache from the
 * database, requests the first page through getDevicesObservable, then saves the list and fetches
 * gateway devices to pre-connect them. loadMoreDevice requests the following page using the shared
 * mNextPage counter, which the paging pipeline advances. Other methods query or change a device's
 * open status, push a new sort order, delete a device from every cache, and once per presenter
 * read the user's debug flag to delete or report logs. Network work is subscribed on the io
 * scheduler and results are observed on the main thread, and every view callback is guarded by a
 * null check because destroy clears the view.
 */
package com.lp.teckin.home.presenter;

import android.text.TextUtils;

import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.BindDeviceResult;
import com.lp.network.base.bean.entity.DeviceStatusResult;
import com.lp.network.base.bean.entity.GatewayDevice;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.network.device.DeviceService;
import com.lp.network.pack.PackService;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.base.model.PlatformUpgradeModel;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.home.view.IHomeCamView;
import com.lp.teckin.smart.cache.DeviceConfigureCache;
import com.lp.teckin.smart.cache.DeviceConnectionCache;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.cache.DeviceListCache;
import com.lp.teckin.smart.db.dao.DeviceCacheService;
import com.lp.teckin.smart.db.entity.BleDeviceEntity;
import com.lp.teckin.smart.device.helper.DorbevoCloudHelper;
import com.lp.teckin.utils.FileUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.base.GlobalData;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.configure.CountryUtil;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.listener.OnActionResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds the view, the paging counter and the disposables of the running refresh, load-more and
 * gateway requests, so these tasks can be cancelled before a new one starts.
 */
public class HomeCamPresenter implements IHomeCamPresenter {
    /**
     * Page size sent with every bound-device page request, both on refresh and on load-more.
     */
    public static final int PAGE_MAX_DEVICE_NUM = 100;

    private IHomeCamView mHomeCamView;
    private PlatformUpgradeModel mPlatformUpgradeModel;
    /**
     * Page number of the next request; refreshDevices resets it to 1, and the first flatMap in
     * getDevicesObservable resets it on page 1 and increments it after each accepted page.
     */
    private int mNextPage = 1;
    /**
     * Subscription of the latest refresh, kept so a new refresh can dispose it.
     */
    private Disposable mRefreshTask = null;
    private Disposable mLoadMoreTask = null;
    /**
     * Cleared before the first log upload request in getUserInfo, so the debug-flag check and log
     * handling run at most once per presenter, even if that request fails.
     */
    private boolean mIsUploadCrashLog = true;

    public HomeCamPresenter(IHomeCamView view) {
        mHomeCamView = view;
        mPlatformUpgradeModel = new PlatformUpgradeModel();
    }

    /**
     * Only drops the view reference; running subscriptions are not disposed here, and their
     * callbacks skip the view once it is null.
     */
    @Override
    public void destroy() {
        if (null != mHomeCamView) {
            mHomeCamView = null;
        }
    }

    /**
     * Fetches one page of bound devices, converts and caches them, tells the view right away, then
     * adds cloud-package status and caches the items again. Errors anywhere in the chain become an
     * empty list, so subscribers get onNext instead of onError for network failures.
     */
    public Observable<List<ListDeviceItem>> getDevicesObservable(String account, final int pageIndex, int pageSize) {
        return DeviceService.getService().getBindDevices(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<BindDeviceResult>, ObservableSource<List<ListDeviceItem>>>() {
                    @Override
                    public ObservableSource<List<ListDeviceItem>> apply(BaseResponse<BindDeviceResult> response) throws Exception {
                        List<ListDeviceItem> listDevice = new ArrayList<>();
                        // Only a successful response with both data and page info is processed;
                        // anything else falls through and emits an empty list.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && null != response.getData()
                                && null != response.getData().getPage_info()) {
                            int currentPage = response.getData().getPage_info().getCurrent_page() != 0 ? response.getData().getPage_info().getCurrent_page() : 0;
                            int totalPage = response.getData().getPage_info().getTotal_page() != 0 ? response.getData().getPage_info().getTotal_page() : 0;
                            // The server reporting page 1 means a fresh listing, so the page
                            // counter restarts and the cached device ids are cleared before this
                            // page's ids are added.
                            if (currentPage == 1) {
                                mNextPage = 1;
                                DeviceListCache.getInstance().clearCacheDeviceIds();
                            }
                            // Stops once the pages run out. Example with total_page 2: page 1
                            // leaves mNextPage at 2, page 2 passes (2 > 2 is false) and moves it
                            // to 3, and a further call finds 3 > 2 and emits an empty list without
                            // touching the caches.
                            if (0 == currentPage || 0 == totalPage || mNextPage > totalPage) {
                                return Observable.just(listDevice);
                            }
                            mNextPage++;
                            // The page's device ids go into the id cache and the converted items
                            // into the device cache before the cloud status is known; they are
                            // added again after the config step.
                            DeviceListCache.getInstance().addCacheDeviceIds(DorbevoDeviceHelper.getDorbevoDeviceIds(response.getData().getData()));
                            listDevice.addAll(DorbevoDeviceHelper.convertDorbevoDevice(response.getData().getData()));
                            DeviceListCache.getInstance().addDevices(listDevice);
                            // Runs on the main thread because of the observeOn above, so the view
                            // can show the page before the per-device package requests finish.
                            if (null != mHomeCamView) mHomeCamView.onLoadDeviceSuccess(listDevice);
                        }
                        return Observable.just(listDevice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<ListDeviceItem>, ObservableSource<List<ListDeviceItem>>>() {
                    @Override
                    public ObservableSource<List<ListDeviceItem>> apply(List<ListDeviceItem> listDeviceItems) throws Exception {
                        DeviceListCache.getInstance().compareDevcieListCache(account);
                        // The device cache is compared on every page, even an empty one.
                        // Observable.zip over an empty list of sources completes without emitting,
                        // so an empty page skips getDevicesConfig to keep one onNext reaching the
                        // subscriber.
                        return listDeviceItems.size() > 0 ? getDevicesConfig(account, listDeviceItems) : Observable.just(listDeviceItems);
                    }
                })
                .flatMap(new Function<List<ListDeviceItem>, ObservableSource<List<ListDeviceItem>>>() {
                    @Override
                    public ObservableSource<List<ListDeviceItem>> apply(List<ListDeviceItem> listDeviceItems) throws Exception {
                        // Adds the items again, now carrying their cloud status and open-cloud
                        // flag.
                        DeviceListCache.getInstance().addDevices(listDeviceItems);
                        return Observable.just(listDeviceItems);
                    }
                })
                .onErrorReturn(new Function<Throwable, List<ListDeviceItem>>() {
                    @Override
                    public List<ListDeviceItem> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                });
    }

    // 查询每个设备的云存储套餐信息并更新其云存储状态
    public Observable<List<ListDeviceItem>> getDevicesConfig(String account, List<ListDeviceItem> listDeviceItems) {
        // Builds one observable per device that pairs the item with its package response, then
        // zips them all. Each item gets a cloud status label, an open-cloud flag and a database
        // update. The result list keeps the input order, because zip fills its array in source
        // order.
        List<Observable<ListDeviceItem>> listObservables = new ArrayList<>();
        for (ListDeviceItem item : CollectionUtil.safeFor(listDeviceItems)) {
            // Bind type defaults to 1 and is taken from the bound device when present, otherwise
            // from the item itself.
            int bindType = 1;
            if (null != item && null != item.getBindDevice()) {
                bindType = item.getBindDevice().getBind_type();
            } else {
                if (null != item) {
                    bindType = item.getBindType();
                }
            }
            // A failed package request becomes an empty stream, and toList turns that into an
            // empty list, so one failing device does not fail the whole zip.
            Observable<List<BaseResponse<PackInfoResult>>> observablePack = PackService.getService()
                    .getPackInfo(item.getDeviceId(), bindType)
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseResponse<PackInfoResult>>>() {
                        @Override
                        public ObservableSource<BaseResponse<PackInfoResult>> apply(Throwable throwable) throws Exception {
                            return Observable.empty();
                        }
                    })
                    .toList()
                    .toObservable();
            // Zipping the item with the single list emission gives exactly one updated item per
            // device.
            listObservables.add(Observable.zip(Observable.just(item), observablePack, new BiFunction<ListDeviceItem, List<BaseResponse<PackInfoResult>>, ListDeviceItem>() {
                @Override
                public ListDeviceItem apply(ListDeviceItem listDeviceItem, List<BaseResponse<PackInfoResult>> responses) throws Exception {
                    // An empty response list, from a failed request, is treated like an
                    // unsuccessful response.
                    BaseResponse<PackInfoResult> response = responses.isEmpty() ? null : responses.get(0);
                    if (null != listDeviceItem && null != response && response.getCode() == StateCode.SUCCESS.code
                            && null != response.getData()) {
                        // The package end time is checked in the bound device's zone, or in the
                        // phone's current time zone when the item has no bound device.
                        float zone = listDeviceItem.getBindDevice() != null ? listDeviceItem.getBindDevice().getZone() : CountryUtil.getCurrentTimeZone();
                        boolean isOpenCloud = DorbevoCloudHelper.isOpenCloud(response.getData().getEnd_time(), zone);
                        // An active package and an expired package get different status labels;
                        // the open-cloud flag carries the same result for code that reads the
                        // boolean.
                        if (isOpenCloud) {
                            listDeviceItem.cloudStatus = "\u4f7f\u7528\u4e2d";
                        } else {
                            listDeviceItem.cloudStatus = "\u5df2\u8fc7\u671f";
                        }
                        listDeviceItem.setOpenCloud(isOpenCloud);
                        listDeviceItem.updateOpenCloudDe(listDeviceItem.isOpenCloud());
                        // The database entry is updated together with the package data; the branch
                        // below updates it without package data.
                        DeviceConfigureCache.getInstance().updateDeviceInfoInDb(account, listDeviceItem.getBindDevice(), response.getData());
                    } else if (null != listDeviceItem) {
                        listDeviceItem.setOpenCloud(false);
                        listDeviceItem.cloudStatus = "\u672a\u4f7f\u7528";
                        listDeviceItem.updateOpenCloudDe(listDeviceItem.isOpenCloud());
                        DeviceConfigureCache.getInstance().updateDeviceInfoInDb(account, listDeviceItem.getBindDevice());
                    }
                    return listDeviceItem;
                }
            }));
        }

        // Collects the updated items from the zip array back into a list in the same order as
        // listDeviceItems.
        return Observable.zip(listObservables, new Function<Object[], List<ListDeviceItem>>() {
            @Override
            public List<ListDeviceItem> apply(Object[] objects) throws Exception {
                List<ListDeviceItem> result = new ArrayList<>();
                if (null != objects) {
                    for (int i = 0; i < objects.length; i++) {
                        result.add((ListDeviceItem) objects[i]);
                    }
                }
                return result;
            }
        });
    }

    /**
     * Disposes the refresh subscription only when it exists and is still active; calling it again
     * is harmless.
     */
    @Override
    public void stopRefreshTask() {
        if (null != mRefreshTask && !mRefreshTask.isDisposed()) {
            mRefreshTask.dispose();
        }
    }

    @Override
    public void stopLoadMoreTask() {
        if (null != mLoadMoreTask && !mLoadMoreTask.isDisposed()) {
            mLoadMoreTask.dispose();
        }
    }

    /**
     * Cancels both running page loads, reloads the cached device list from the database, then
     * fetches page 1; after that page arrives, the list is saved and gateway devices are loaded.
     * Lock devices are loaded in parallel, not after the page.
     */
    @Override
    public void refreshDevices(final String account) {
        // Resets paging before the request so getDevicesObservable asks for page 1.
        mNextPage = 1;
        DeviceInfoCache.getInstance().clearCacheMap();
        // Stops both page tasks so an older page result cannot update the caches or the counter
        // after this refresh starts.
        stopRefreshTask();
        stopLoadMoreTask();
        Observable.just(account)
                .flatMap(new Function<String, ObservableSource<List<ListDeviceItem>>>() {
                    @Override
                    public ObservableSource<List<ListDeviceItem>> apply(String account) throws Exception {
                        // Reading the database cache first fills the device list cache before the
                        // network page arrives.
                        List<ListDeviceItem> listDeviceCache = DorbevoDeviceHelper.convertDeviceFromCache(DeviceCacheService.getInstance().getDevices(account));
                        DeviceListCache.getInstance().addDevices(listDeviceCache);
                        // The request uses mNextPage when this flatMap runs, which is 1 after the
                        // reset above.
                        return getDevicesObservable(account, mNextPage, PAGE_MAX_DEVICE_NUM);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ListDeviceItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next refresh or stopRefreshTask can cancel this chain.
                        mRefreshTask = d;
                    }

                    @Override
                    public void onNext(List<ListDeviceItem> listDeviceItems) {
                        // Called with whatever list arrived, including the empty list from a
                        // failed or exhausted page, so the view always ends its loading state.
                        if (null != mHomeCamView) mHomeCamView.onLoadDeviceSuccessEnd();
                        DeviceListCache.getInstance().updateDevicesInDb();
                        // Gateway devices are fetched only after the device page finishes, on each
                        // refresh.
                        getGatewayDevices(account);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mHomeCamView) mHomeCamView.onLoadDeviceFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Runs at once on its own subscription, not after the device pages.
        loadLockDevices(account);
    }

    /**
     * Requests the page named by mNextPage, which the previous page load advanced. Unlike refresh,
     * it does not reload the database cache or gateways.
     */
    @Override
    public void loadMoreDevice(final String account) {
        getDevicesObservable(account, mNextPage, PAGE_MAX_DEVICE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ListDeviceItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so stopLoadMoreTask, also called by refreshDevices, can cancel
                        // this page load.
                        mLoadMoreTask = d;
                    }

                    @Override
                    public void onNext(List<ListDeviceItem> listDeviceItems) {
                        if (null != mHomeCamView) mHomeCamView.onLoadDeviceSuccessEnd();
                        DeviceListCache.getInstance().updateDevicesInDb();
                    }

                    // Left empty because getDevicesObservable already maps its errors to an empty
                    // list.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the device's current status first and sends a sleep command only when it differs from
     * the requested one, then reports the outcome to the view.
     */
    @Override
    public void updateDeviceOpenStatus(final String deviceId, final int deviceOpenStatus) {
        DeviceService.getService().getDeviceStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceStatusResult> response) {
                        boolean isQuerySuccess = response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null;
                        // The command is sent only when the query succeeded and the reported
                        // status differs from the requested one.
                        if (isQuerySuccess && response.getData().getOpen_status() != deviceOpenStatus) {
                            // The sleep flag is the inverse of status 1. Example: requesting 1
                            // sends setSleep(id, false); requesting 0 sends setSleep(id, true). A
                            // listener result of 0 counts as success.
                            DeviceCmdService.getInstance(TeckinApplication.mCtx).setSleep(deviceId, 1 != deviceOpenStatus, new OnActionResultListener() {
                                @Override
                                public void onResult(int i) {
                                    if (i == 0 && null != mHomeCamView) {
                                        mHomeCamView.notifyUpdateDeviceOpenStatusResult("SUCCESS", deviceId, deviceOpenStatus);
                                    } else {
                                        if (null != mHomeCamView) {
                                            // A failed command reports status 0 with ERROR,
                                            // whatever status was requested.
                                            mHomeCamView.notifyUpdateDeviceOpenStatusResult("ERROR", deviceId, 0);
                                        }
                                    }
                                }
                            });
                        } else {
                            // The device already has the requested status, so success is reported
                            // without a device command. A failed query is reported as an error.
                            if (null != mHomeCamView) {
                                mHomeCamView.notifyUpdateDeviceOpenStatusResult(isQuerySuccess ? "SUCCESS" : "ERROR", deviceId, isQuerySuccess ? deviceOpenStatus : 0);
                            }
                        }
                    }

                    // A failed status request reports ERROR with status 0, the same as a failed
                    // command.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mHomeCamView) {
                            mHomeCamView.notifyUpdateDeviceOpenStatusResult("ERROR", deviceId, 0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Queries a device's open status, stores it through the device helper and passes it to the
     * view.
     */
    @Override
    public void getDeviceOpenStatus(String deviceId) {
        DeviceService.getService().getDeviceStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<DeviceStatusResult> response) {
                        // The helper is updated only while a view is attached; if destroy ran
                        // first, the fetched status is not stored.
                        if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null && null != mHomeCamView) {
                            DorbevoDeviceHelper.updateDeviceOpenStatus(deviceId, response.getData().getOpen_status());
                            mHomeCamView.notifyGetDeviceOpenStatusResult("SUCCESS", deviceId, response.getData().getOpen_status());
                        } else {
                            if (null != mHomeCamView) {
                                // A failed query reports empty strings and status 0, with no
                                // device id, so the view cannot tell which device failed.
                                mHomeCamView.notifyGetDeviceOpenStatusResult("", "", 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mHomeCamView) {
                            mHomeCamView.notifyGetDeviceOpenStatusResult("", "", 0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the new sort values as JSON; after a successful reply it writes each value to the
     * local database and, where a bind id is mapped for the key, to the device helper too.
     */
    @Override
    public void updateDeviceSort(final String account, final Map<String, Integer> sortMap, final Map<String, String> bindDeviceIds) {
        // Because subscribeOn applies to the whole chain, the database updates in the flatMap
        // below run on the io scheduler.
        DeviceService.getService().updateDeviceSort(GsonHelper.convertToJson(sortMap))
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse response) throws Exception {
                        if (null != response && response.getCode() == StateCode.SUCCESS.code) {
                            // Entries with an empty key are skipped; sort values are applied as
                            // given, with no range check.
                            for (Map.Entry<String, Integer> entry : sortMap.entrySet()) {
                                if (null != entry && !TextUtils.isEmpty(entry.getKey())) {
                                    DeviceCacheService.getInstance().updateSort(account, entry.getKey(), entry.getValue());
                                    // bindDeviceIds may be null or lack a key; the helper update
                                    // then is skipped while the database update still happens.
                                    if (null != bindDeviceIds && bindDeviceIds.containsKey(entry.getKey())
                                            && !TextUtils.isEmpty(bindDeviceIds.get(entry.getKey()))) {
                                        DorbevoDeviceHelper.updateDeviceSort(bindDeviceIds.get(entry.getKey()), entry.getValue());
                                    }
                                }
                            }
                        }

                        return Observable.just(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        DorbevoLog.d("-->> DeviceListPresenter updateDeviceSort update finish code" + (null != response ? response.getCode() : 0));
                        // Only success reaches the view; failed replies and errors are logged at
                        // most and not reported.
                        if (null != response && response.getCode() == StateCode.SUCCESS.code && null != mHomeCamView) {
                            mHomeCamView.notifyUpdateDeviceCacheSort("SUCCESS");
                        }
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
     * Emits a lock device list to the view, tagged SUCCESS with the list or ERROR with null on an
     * error.
     */
    @Override
    public void loadLockDevices(String account) {
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<List<BleDeviceEntity>>>() {
                    @Override
                    public ObservableSource<List<BleDeviceEntity>> apply(String s) throws Exception {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BleDeviceEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BleDeviceEntity> bleDeviceEntityList) {
                        if (null != mHomeCamView) {
                            mHomeCamView.notifyLoadLockDeviceSuccess("SUCCESS", bleDeviceEntityList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mHomeCamView) {
                            mHomeCamView.notifyLoadLockDeviceSuccess("ERROR", null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Subscription of the latest gateway request, cancelled before each new one.
     */
    private Disposable mGetGatewayDeviceTask;

    /**
     * 获取网关设备列表
     */
    public void getGatewayDevices(String account) {
        // Cancels an earlier gateway request so two responses cannot both start connections.
        stopGetGatewayDeviceTask();
        DeviceService.getService().getGatewayDevices()
                .flatMap(new Function<BaseResponse<List<GatewayDevice>>, ObservableSource<List<GatewayDevice>>>() {
                    @Override
                    public ObservableSource<List<GatewayDevice>> apply(BaseResponse<List<GatewayDevice>> response) throws Exception {
                        List<GatewayDevice> gatewayDevices = new ArrayList<>();
                        if (response != null && response.getCode() == StateCode.SUCCESS.code
                                && null != response.getData() && CollectionUtil.isNotEmpty(response.getData())) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                if(null != response.getData().get(i) && CollectionUtil.isNotEmpty(response.getData().get(i).getChild())) {
                                    for(int j = 0; j < response.getData().get(i).getChild().size(); j++) {
                                        if(null != response.getData().get(i).getChild().get(j)) {
                                            // Each child device records the uuid of the gateway it
                                            // belongs to before the list is passed on, so the
                                            // connection info can link children to their parent.
                                            response.getData().get(i).getChild().get(j).setPuuid(response.getData().get(i).getUuid());
                                        }
                                    }
                                }
                            }
                            // Gateways are added only after a successful non-empty reply;
                            // otherwise an empty list flows on and the connection step returns
                            // early.
                            gatewayDevices.addAll(response.getData());
                        }
                        return Observable.just(gatewayDevices);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GatewayDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mGetGatewayDeviceTask = d;
                    }

                    @Override
                    public void onNext(List<GatewayDevice> gatewayDevices) {
                        // Connections start on the main thread from the gateway list; errors from
                        // the request are ignored.
                        preConnectGatewayDevices(gatewayDevices, account);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void stopGetGatewayDeviceTask() {
        if (null != mGetGatewayDeviceTask && !mGetGatewayDeviceTask.isDisposed()) {
            mGetGatewayDeviceTask.dispose();
            // The field is cleared only when an active task was disposed; an already finished task
            // stays referenced until the next request.
            mGetGatewayDeviceTask = null;
        }
    }

    /**
     * Converts gateways into connection info for the signed-in account and asks the device command
     * service to connect them. Nothing happens for an empty list, an empty account or an empty
     * conversion result.
     */
    private void preConnectGatewayDevices(List<GatewayDevice> gatewayDeviceList, String account) {
        if (CollectionUtil.isEmpty(gatewayDeviceList) || TextUtils.isEmpty(account)) {
            return;
        }
        List<DeviceConnInfo> deviceConnInfoList = DorbevoDeviceHelper.convertGatewayDeviceConnInfo(gatewayDeviceList, account);
        if (CollectionUtil.isNotEmpty(deviceConnInfoList)) {
            DeviceCmdService.getInstance(TeckinApplication.mCtx).connecDorbevoDevice(deviceConnInfoList);
        }
    }

    /**
     * Deletes the device on the server and, on success or when the server says the uuid no longer
     * exists, removes it from the info, list, database and connection caches.
     */
    @Override
    public void removeDevice(final String account, final String deviceId) {
        DeviceService.getService().deleteDevice(deviceId)
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse baseResponse) throws Exception {
                        // UUID_NOT_EXISTED counts as gone, so the local caches are cleared even
                        // though the server had nothing to delete.
                        if (null != baseResponse && (baseResponse.getCode() == StateCode.SUCCESS.code || baseResponse.getCode() == StateCode.UUID_NOT_EXISTED.code)) {
                            DeviceInfoCache.getInstance().removeCacheById(deviceId);
                            DeviceListCache.getInstance().removeCacheById(deviceId);
                            DeviceCacheService.getInstance().deleteDevice(account, deviceId);
                            DeviceConnectionCache.getInstance().removeConnection(deviceId);
                        }
                        return Observable.just(baseResponse);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse deviceStatusResult) {
                        if (null != mHomeCamView) {
                            // Only the SUCCESS code is reported as SUCCESS; UUID_NOT_EXISTED
                            // reports ERROR although the local caches were already cleared.
                            mHomeCamView.onDeleteDeviceResult(deviceStatusResult != null && deviceStatusResult.getCode() == StateCode.SUCCESS.code ? "SUCCESS" : "ERROR", deviceId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mHomeCamView) {
                            mHomeCamView.onDeleteDeviceResult("ERROR", deviceId);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs only on the first call and only when a log file name is set. It fetches the user info,
     * saves the debug flag, then deletes expired logs or reports them through the upgrade model,
     * and ignores the result.
     */
    @Override
    public void getUserInfo(final String uid, final String account) {
        //上传一次log
        if (mIsUploadCrashLog && !TextUtils.isEmpty(GlobalData.getInstance().getLogFileName())) {
            // The flag is cleared before the request, so a failed request is not retried on later
            // calls.
            mIsUploadCrashLog = false;
            // The delay of 5000 ms holds the user info response back before the flag is read and
            // logs are handled.
            AccountService.getService().getUserInfo()
                    .delay(5000, TimeUnit.MILLISECONDS)
                    .flatMap(new Function<BaseResponse<UserInfoResult>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(BaseResponse<UserInfoResult> response) throws Exception {
                            if (response != null && response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                                GlobalPrefs.getPreferences(TeckinApplication.mCtx).setDebugMode(response.getData().getIsdebug());
                                // isdebug 0 means not debugging, so local expired logs are
                                // deleted; any other value sends logs through reportDorbevoLog
                                // with the uid and account.
                                boolean isDeleteLog = response.getData().getIsdebug() == 0;
                                DorbevoLog.d("-->> HomePresenter getUserInfo isdebug=" + response.getData().getIsdebug());
                                return isDeleteLog ? deleteDorbevoExpiredLog() : mPlatformUpgradeModel.reportDorbevoLog(uid, account);
                            }
                            return Observable.just(false);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean result) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Wraps log deletion in an observable so the files are deleted only when the chain subscribes,
     * not when the method is called; it always emits true once deletion returns.
     */
    private Observable<Boolean> deleteDorbevoExpiredLog() {
        return Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Integer integer) throws Exception {
                        FileUtil.deleteSDCardExpiredLog(TeckinApplication.mCtx);
                        return Observable.just(true);
                    }
                });
    }
}
