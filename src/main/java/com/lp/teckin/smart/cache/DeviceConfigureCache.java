/*
 * Keeps an in-memory cache of per-device configuration entities in step with a database service,
 * and writes device fields from several network and SDK result types into that database. Each
 * write packs a device id, a user and some fields into a Bundle and hands it to
 * DeviceConfigureService.updateDeviceConfigure. The two BindDevice overloads run on the caller's
 * thread, while the others post the write to an RxJava io thread and report to an Observer on the
 * Android main thread. The cache is refilled through a change listener registered in the
 * constructor, so database updates and deletes flow back into the cache rather than being written
 * here directly.
 */
package com.lp.teckin.smart.cache;

import android.os.Bundle;
import android.text.TextUtils;

import com.lp.network.base.bean.entity.BindDevice;
import com.lp.network.base.bean.entity.PackInfoResult;
import com.lp.teckin.smart.db.dao.DeviceConfigureService;
import com.lp.teckin.smart.db.entity.DeviceConfigureEntity;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.sdk.device.bean.DevAllSettingsV2;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.hub.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceConfigureCache extends BaseCache<DeviceConfigureEntity> {

  /**
   * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this nested class,
   * and class initialization runs once, so every caller shares one cache and one registered
   * listener.
   */
  private static final class DeviceConfigureCacheHolder {

    private static final DeviceConfigureCache INSTANCE = new DeviceConfigureCache();
  }

  /**
   * Private so getInstance is the only way in; registering the listener here ties the listener's
   * lifetime to the singleton.
   */
  private DeviceConfigureCache() {
    setDbListener(true);
  }

  public static DeviceConfigureCache getInstance() {
    return DeviceConfigureCacheHolder.INSTANCE;
  }

  /**
   * Entries are keyed by device id alone, not by user, and an entity that fails isConfigureValid
   * is dropped with no error.
   */
  public void addConnection(DeviceConfigureEntity info) {
    if (!isConfigureValid(info)) {
      return;
    }
    addCache(info.getDeviceId(), info);
  }

  /**
   * A null or empty list returns at once; otherwise each entry goes through addConnection, so
   * invalid entries are skipped one by one while valid ones are still cached.
   */
  public void addConfigures(List<DeviceConfigureEntity> infos) {
    if (CollectionUtil.isEmpty(infos)) {
      return;
    }
    for (DeviceConfigureEntity info : CollectionUtil.safeFor(infos)) {
      addConnection(info);
    }
  }

  /**
   * Valid means non-null with a non-empty device id, which is the key addConnection needs.
   */
  public boolean isConfigureValid(DeviceConfigureEntity info) {
    return info != null && !TextUtils.isEmpty(info.getDeviceId());
  }

  /**
   * Concatenates with no separator, replacing an empty or null user with the literal
   * "DEFAULT_USER"; for example device "abc" with a null user gives "abcDEFAULT_USER", and with
   * user "u1" gives "abcu1".
   */
  public String getCacheId(String deviceId, String user) {
    return deviceId + (TextUtils.isEmpty(user) ? "DEFAULT_USER" : user);
  }

  /**
   * Synchronous write of both binding details and pack result; returns quietly if user, device,
   * its uuid or the pack result is missing, so nothing is written for partial input.
   */
  public void updateDeviceInfoInDb(String user, BindDevice bindDevice, PackInfoResult packResult) {
    if (TextUtils.isEmpty(user) || bindDevice == null || TextUtils
        .isEmpty(bindDevice.getUuid()) || packResult == null) {
      return;
    }
    // Device id and user identify the row; the remaining keys carry only the values this overload
    // knows about.
    Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", bindDevice.getUuid());
    configureBundle.putString("KEY_USER", user);

    configureBundle.putString("KEY_PUUID", bindDevice.getPuuid());
    configureBundle.putString("KEY_MODEL", bindDevice.getType());
    configureBundle.putString("KEY_VERSION", bindDevice.getVersion());
    configureBundle.putString("KEY_SN", bindDevice.getSn());
    configureBundle.putString("KEY_MAC", bindDevice.getMac());
    configureBundle.putInt("KEY_BIND_TYPE", bindDevice.getBind_type());

    // File time and status go in as ints, while end and total time go in as longs; the getter
    // types fix the Bundle type each key must be read back with.
    configureBundle
        .putInt("KEY_FILE_TIME", packResult.getFile_time());
    configureBundle
        .putLong("KEY_END_TIME", packResult.getEnd_time());
    configureBundle
        .putLong("KEY_TOTAL_TIME", packResult.getTotal_time());
    configureBundle
        .putInt("KEY_STATUS", packResult.getStatus());

    // Runs on the calling thread; unlike the other overloads, this one also calls the service's
    // log afterwards.
    DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
    DeviceConfigureService.getInstance().log();
  }

  /**
   * Same binding fields as the overload above but with no pack result, and no log call afterwards;
   * it also blocks the caller for the duration of the database write.
   */
  public void updateDeviceInfoInDb(String user, BindDevice bindDevice) {
    if (TextUtils.isEmpty(user) || bindDevice == null || TextUtils
        .isEmpty(bindDevice.getUuid())) {
      return;
    }
    Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", bindDevice.getUuid());
    configureBundle.putString("KEY_USER", user);

    configureBundle.putString("KEY_PUUID", bindDevice.getPuuid());
    configureBundle.putString("KEY_MODEL", bindDevice.getType());
    configureBundle.putString("KEY_VERSION", bindDevice.getVersion());
    configureBundle.putString("KEY_SN", bindDevice.getSn());
    configureBundle.putString("KEY_MAC", bindDevice.getMac());
    configureBundle.putInt("KEY_BIND_TYPE", bindDevice.getBind_type());

    DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
  }

  /**
   * Asynchronous form for pack results alone; the guard returns before any subscription, so the
   * observer gets no callback at all when input is missing.
   */
  public void updateDeviceInfoInDb(String user, String deviceId, PackInfoResult packResult, Observer<Boolean> observer) {
    if (TextUtils.isEmpty(user) || TextUtils
        .isEmpty(deviceId) || packResult == null) {
      return;
    }
    // Final so the anonymous Function can capture it; it is filled completely before the
    // Observable is built, so the io thread reads a finished Bundle.
    final Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", deviceId);
    configureBundle.putString("KEY_USER", user);
    configureBundle
        .putLong("KEY_END_TIME", packResult.getEnd_time());
    configureBundle
        .putLong("KEY_TOTAL_TIME", packResult.getTotal_time());
    configureBundle
        .putInt("KEY_STATUS", packResult.getStatus());
    configureBundle
        .putInt("KEY_FILE_TIME", packResult.getFile_time());

    // The single dummy item only triggers flatMap; subscribeOn moves the database write onto an io
    // thread and observeOn delivers onNext(true) or an error on the main thread. If no observer is
    // given, an empty one is used, so an exception from updateDeviceConfigure reaches an onError
    // that does nothing.
    Observable.just(Integer.valueOf(1))
        .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(Integer integer) throws Exception {
            DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
            return Observable.just(true);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer != null ? observer : new Observer<Boolean>() {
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
   * Writes storage figures (total, free, format status) through the same io-then-main-thread
   * pattern as the pack-result overload.
   */
  public void updateDeviceInfoInDb(String user, String deviceId, FormatInfo formatInfo, Observer<Boolean> observer) {
    if (TextUtils.isEmpty(user) || TextUtils
        .isEmpty(deviceId) || formatInfo == null) {
      return;
    }
    final Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", deviceId);
    configureBundle.putString("KEY_USER", user);
    // Total, free and format status are stored as ints exactly as FormatInfo reports them, with no
    // unit conversion here.
    configureBundle.putInt("KEY_TOTAL", formatInfo.getTotal());
    configureBundle
        .putInt("KEY_FREE", formatInfo.getFree());
    configureBundle
        .putInt("KEY_FORMAT_STATUS", formatInfo.getFormatStatus());

    Observable.just(Integer.valueOf(1))
        .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(Integer integer) throws Exception {
            DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
            return Observable.just(true);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer != null ? observer : new Observer<Boolean>() {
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
   * Updates only the status key; unlike the other async overloads there is no object to
   * null-check, so any int, including 0 or a negative value, is written as given.
   */
  public void updateDeviceInfoInDb(String user, String deviceId, int status, Observer<Boolean> observer) {
    if (TextUtils.isEmpty(user) || TextUtils
        .isEmpty(deviceId)) {
      return;
    }
    final Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", deviceId);
    configureBundle.putString("KEY_USER", user);
    configureBundle.putInt("KEY_STATUS", status);

    Observable.just(Integer.valueOf(1))
        .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(Integer integer) throws Exception {
            DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
            return Observable.just(true);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer != null ? observer : new Observer<Boolean>() {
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
   * Both settings and its commSettings must be non-null, since every field below is read from
   * commSettings.
   */
  public void updateDeviceInfoInDb(String user, String deviceId, DevAllSettingsV2 settings, Observer<Boolean> observer) {
    if (TextUtils.isEmpty(user) || TextUtils.isEmpty(deviceId) || settings == null || settings.commSettings == null) {
      return;
    }
    final Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", deviceId);
    configureBundle.putString("KEY_USER", user);
    // Int flags become booleans by comparing with 1, so 0 and any other value such as 2 or -1 are
    // stored as false.
    configureBundle.putBoolean("KEY_ROTATE", settings.commSettings.flip == 1);
    configureBundle.putBoolean("KEY_AUDIO_RECORD", settings.commSettings.audioRec == 1);
    configureBundle.putBoolean("KEY_LED", settings.commSettings.led == 1);
    configureBundle.putBoolean("KEY_LOOP_RECORD", settings.commSettings.loopRec == 1);
    configureBundle.putBoolean("KEY_SLEEP", settings.commSettings.sleep == 1);
    configureBundle.putInt("KEY_ICR", settings.commSettings.icr);
    configureBundle.putInt("KEY_MOTION_TRACKING", settings.commSettings.motTrack);
    configureBundle.putInt("KEY_BATTERY_LEVEL", settings.commSettings.icr);
    configureBundle.putInt("KEY_BATTERY_STATUS", settings.commSettings.motTrack);

    Observable.just(Integer.valueOf(1))
        .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(Integer integer) throws Exception {
            DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
            return Observable.just(true);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer != null ? observer : new Observer<Boolean>() {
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
   * Only cameraInfo itself is null-checked; a null ir, pir or pir.sensitivityLevel throws on the
   * caller's thread while the Bundle is built, before anything is scheduled.
   */
  public void updateDeviceInfoInDb(String user, String deviceId, CameraInfo cameraInfo, Observer<Boolean> observer) {
    if (TextUtils.isEmpty(user) || TextUtils.isEmpty(deviceId) || cameraInfo == null) {
      return;
    }
    final Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", deviceId);
    configureBundle.putString("KEY_USER", user);

    configureBundle.putBoolean("KEY_ROTATE", cameraInfo.videoRotate);
    configureBundle.putInt("KEY_BATTERY_LEVEL", cameraInfo.batteryLevel);
    configureBundle.putInt("KEY_BATTERY_STATUS", cameraInfo.batteryStatus);
    configureBundle.putBoolean("KEY_AI", cameraInfo.ai);
    // Enum-like values are stored through getIntValue, so a reader must map the int back to the
    // SDK type.
    configureBundle.putInt("KEY_IR", cameraInfo.ir.getIntValue());

    // Motion-sensor settings get their own KEY_PIR_ prefixed keys, flattened from the nested pir
    // object.
    configureBundle.putBoolean("KEY_PIR_ENABLE", cameraInfo.pir.enable);
    configureBundle.putInt("KEY_PIR_DURATION", cameraInfo.pir.duration);
    configureBundle.putInt("KEY_PIR_SENSITIVITY_LEVEL", cameraInfo.pir.sensitivityLevel.getIntValue());
    configureBundle.putInt("KEY_PIR_DELAY", cameraInfo.pir.delay);
    configureBundle.putBoolean("KEY_PIR_SIREN", cameraInfo.pir.siren);

    Observable.just(Integer.valueOf(1))
        .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(Integer integer) throws Exception {
            DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
            return Observable.just(true);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer != null ? observer : new Observer<Boolean>() {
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
   * Toggles the active flag for one device and user through the same asynchronous write path as
   * the settings overloads.
   */
  public void updateDeviceActiveInDb(String user, String deviceId, boolean active, Observer<Boolean> observer) {
    if (TextUtils.isEmpty(user) || TextUtils
        .isEmpty(deviceId)) {
      return;
    }
    final Bundle configureBundle = new Bundle();
    configureBundle.putString("KEY_DEVICE_ID", deviceId);
    configureBundle.putString("KEY_USER", user);
    configureBundle.putBoolean("KEY_IS_ACTIVE", active);

    Observable.just(Integer.valueOf(1))
        .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
          @Override
          public ObservableSource<Boolean> apply(Integer integer) throws Exception {
            DeviceConfigureService.getInstance().updateDeviceConfigure(configureBundle);
            return Observable.just(true);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer != null ? observer : new Observer<Boolean>() {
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
   * With async true, as the constructor passes, the current listener is left in place and a new
   * one is registered; with false the service's listener is cleared first, then replaced.
   */
  private void setDbListener(boolean async) {
    if (!async) {
      DeviceConfigureService.getInstance().unRegisterChangeListener();
    }

    // Updates from the database are fed back through addConnection, so they pass the same validity
    // check as direct additions.
    DeviceConfigureService.getInstance()
        .registerChangeListener(new DeviceConfigureService.DeviceConfigureChangeListener() {
          @Override
          public void onUpdateDeviceConfigure(DeviceConfigureEntity configure) {
            addConnection(configure);
          }

          @Override
          public void onDeleteDeviceConfigure(String id, String user) {
            // Removal uses the id alone, matching the device-id key that addConnection stores
            // under.
            removeCacheById(id);
          }
        });
  }


}
