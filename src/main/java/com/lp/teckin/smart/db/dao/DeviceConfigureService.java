/*
 * Stores and reads device configuration records in a greenDAO table, looked up by device id plus
 * user, and reports inserts, updates and deletes to one registered listener. Callers reach it
 * through a lazily built singleton whose constructor takes the DAO from DbManager's session.
 * Writes arrive either as a whole entity, whose listed fields are copied onto the stored row, or
 * as a Bundle keyed by the KEY_ constants, whose present keys alone are applied before it funnels
 * into the entity path. The upgrade-time and ignored-version helpers are built on these two paths.
 * Read and write failures are caught and printed rather than thrown.
 */
package com.lp.teckin.smart.db.dao;

import android.os.Bundle;
import android.text.TextUtils;

import com.lp.teckin.smart.db.base.core.DbManager;
import com.lp.teckin.smart.db.entity.DeviceConfigureEntity;
import com.lp.teckin.smart.db.entity.DeviceConfigureEntityDao;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;

/**
 * Holds no cached records; every lookup goes to the table through the DAO.
 */
public class DeviceConfigureService {

  public static final String DEFAULT_USER = "DEFAULT_USER";

  /**
   * Bundle keys for updateDeviceConfigure(Bundle); device id and user are required, every other
   * key is optional and applied only when present. Each value must be put with the type its getter
   * reads: active is a boolean; puuid, model, version, sn and mac are Strings; end time and total
   * time are longs; bind type, status, total, free and format status are ints. With a mismatched
   * type Bundle returns that type's default instead.
   */
  public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
  public static final String KEY_USER = "KEY_USER";
  public static final String KEY_IS_ACTIVE = "KEY_IS_ACTIVE";
  public static final String KEY_PUUID = "KEY_PUUID";
  public static final String KEY_MODEL = "KEY_MODEL";
  public static final String KEY_VERSION = "KEY_VERSION";
  public static final String KEY_SN = "KEY_SN";
  public static final String KEY_MAC = "KEY_MAC";
  public static final String KEY_BIND_TYPE = "KEY_BIND_TYPE";
  public static final String KEY_END_TIME = "KEY_END_TIME";
  public static final String KEY_TOTAL_TIME = "KEY_TOTAL_TIME";
  public static final String KEY_FILE_TIME = "KEY_FILE_TIME";
  public static final String KEY_STATUS = "KEY_STATUS";
  public static final String KEY_TOTAL = "KEY_TOTAL";
  public static final String KEY_FREE = "KEY_FREE";
  public static final String KEY_FORMAT_STATUS = "KEY_FORMAT_STATUS";

  /**
   * Device setting keys: ICR, IR, battery level and battery status are read as ints, the rest of
   * this group as booleans.
   */
  public static final String KEY_ROTATE = "KEY_ROTATE";
  public static final String KEY_AUDIO_RECORD = "KEY_AUDIO_RECORD";
  public static final String KEY_LED = "KEY_LED";
  public static final String KEY_LOOP_RECORD = "KEY_LOOP_RECORD";
  public static final String KEY_SLEEP = "KEY_SLEEP";
  public static final String KEY_ICR = "KEY_ICR";
  public static final String KEY_MOTION_TRACKING = "KEY_MOTION_TRACKING";
  public static final String KEY_BATTERY_LEVEL = "KEY_BATTERY_LEVEL";
  public static final String KEY_BATTERY_STATUS = "KEY_BATTERY_STATUS";
  public static final String KEY_AI = "KEY_AI";
  public static final String KEY_IR = "KEY_IR";

  /**
   * PIR keys: enable and siren are read as booleans, duration, sensitivity level and delay as
   * ints.
   */
  public static final String KEY_PIR_ENABLE = "KEY_PIR_ENABLE";
  public static final String KEY_PIR_DURATION = "KEY_PIR_DURATION";
  public static final String KEY_PIR_SENSITIVITY_LEVEL = "KEY_PIR_SENSITIVITY_LEVEL";
  public static final String KEY_PIR_DELAY = "KEY_PIR_DELAY";
  public static final String KEY_PIR_SIREN = "KEY_PIR_SIREN";

  /**
   * KEY_UPDATE_TIME is read with getLong and stored as the upgrade time; KEY_IGNORE_VERSION is
   * read as a String.
   */
  public static final String KEY_UPDATE_TIME = "KEY_UPDATE_TIME";
  public static final String KEY_IGNORE_VERSION = "KEY_IGNORE_VERSION";

  /**
   * Taken once in the constructor; every query, insert, update and delete in this class goes
   * through it.
   */
  private DeviceConfigureEntityDao mDeviceConfigureDao;
  /**
   * Only one listener is held; registering replaces the previous one, and while it is null no
   * callbacks are made.
   */
  private DeviceConfigureChangeListener mListener;

  /**
   * Returns the instance built by the holder class on the first call, so the constructor's DAO
   * lookup runs then and DbManager must already be able to supply a session.
   */
  public static DeviceConfigureService getInstance() {
    return SingleTon.INSTANCE;
  }

  private DeviceConfigureService() {
    mDeviceConfigureDao = DbManager.getInstance().getDaoSession().getDeviceConfigureEntityDao();
  }

  /**
   * Inserts the entity, or replaces a row with the same primary key, then passes the same object
   * to the listener. The callback follows the write inside the try, so a failed write prints its
   * stack trace and the listener is not told.
   */
  public void addDeviceConfigure(DeviceConfigureEntity deviceConfigureEntity) {
    try {
      mDeviceConfigureDao.insertOrReplace(deviceConfigureEntity);
      if (mListener != null) mListener.onUpdateDeviceConfigure(deviceConfigureEntity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the record whose device id and user both equal the arguments, or null. greenDAO's
   * unique() gives null when no row matches and throws when several do; that exception is caught
   * here, so null also stands for an ambiguous or failed lookup.
   */
  public DeviceConfigureEntity getDeviceConfigure(String deviceId, String user) {
    try {
      return mDeviceConfigureDao.queryBuilder()
              .where(
                      DeviceConfigureEntityDao.Properties.DeviceId.eq(deviceId),
                      DeviceConfigureEntityDao.Properties.User.eq(user)
              )
              .build()
              .unique();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Merges a full entity into storage. When a record exists, each listed field is copied
   * unconditionally, so a field the caller left unset overwrites the stored value with the
   * argument's value; device id, user and the active flag are not copied. The stored object is
   * then updated and sent to the listener. With no existing record the argument itself is inserted
   * through addDeviceConfigure.
   */
  public void updateDeviceConfigure(DeviceConfigureEntity deviceConfigureEntity) {
    if (deviceConfigureEntity == null) return;
    try {
      // The argument's own device id and user decide which row is merged into.
      DeviceConfigureEntity oldDeviceConfigure = getDeviceConfigure(deviceConfigureEntity.getDeviceId(), deviceConfigureEntity.getUser());
      if (oldDeviceConfigure != null) {
        oldDeviceConfigure.setUpgradeTime(deviceConfigureEntity.getUpgradeTime());
        oldDeviceConfigure.setIgnoreVersion(deviceConfigureEntity.getIgnoreVersion());

        oldDeviceConfigure.setPuuid(deviceConfigureEntity.getPuuid());
        oldDeviceConfigure.setModel(deviceConfigureEntity.getModel());
        oldDeviceConfigure.setVersion(deviceConfigureEntity.getVersion());
        oldDeviceConfigure.setMac(deviceConfigureEntity.getMac());
        oldDeviceConfigure.setSn(deviceConfigureEntity.getSn());
        oldDeviceConfigure.setBindType(deviceConfigureEntity.getBindType());
        oldDeviceConfigure.setEndTime(deviceConfigureEntity.getEndTime());
        oldDeviceConfigure.setTotalTime(deviceConfigureEntity.getTotalTime());
        oldDeviceConfigure.setStatus(deviceConfigureEntity.getStatus());
        oldDeviceConfigure.setTotal(deviceConfigureEntity.getTotal());
        oldDeviceConfigure.setFree(deviceConfigureEntity.getFree());
        oldDeviceConfigure.setFormatStatus(deviceConfigureEntity.getFormatStatus());

        oldDeviceConfigure.setRotate(deviceConfigureEntity.getRotate());
        oldDeviceConfigure.setAudioRecord(deviceConfigureEntity.getAudioRecord());
        oldDeviceConfigure.setLed(deviceConfigureEntity.getLed());
        oldDeviceConfigure.setLoopRecord(deviceConfigureEntity.getLoopRecord());
        oldDeviceConfigure.setSleep(deviceConfigureEntity.getSleep());
        oldDeviceConfigure.setIcr(deviceConfigureEntity.getIcr());
        oldDeviceConfigure.setMotionTracking(deviceConfigureEntity.getMotionTracking());
        oldDeviceConfigure.setBatteryLevel(deviceConfigureEntity.getBatteryLevel());
        oldDeviceConfigure.setBatteryStatus(deviceConfigureEntity.getBatteryStatus());
        oldDeviceConfigure.setAi(deviceConfigureEntity.getAi());
        oldDeviceConfigure.setIr(deviceConfigureEntity.getIr());

        oldDeviceConfigure.setPirEnable(deviceConfigureEntity.getPirEnable());
        oldDeviceConfigure.setPirDuration(deviceConfigureEntity.getPirDuration());
        oldDeviceConfigure.setPirSensitivityLevel(deviceConfigureEntity.getPirSensitivityLevel());
        oldDeviceConfigure.setPirDelay(deviceConfigureEntity.getPirDelay());
        oldDeviceConfigure.setPirSiren(deviceConfigureEntity.getPirSiren());

        mDeviceConfigureDao.update(oldDeviceConfigure);
        if (mListener != null) mListener.onUpdateDeviceConfigure(oldDeviceConfigure);
      } else {
        addDeviceConfigure(deviceConfigureEntity);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets only the upgrade time by passing a three-key Bundle to the Bundle overload. For device
   * "d1", user "u1" and time 1000, an existing row keeps its other fields and gets upgradeTime
   * 1000. Otherwise a new row holding just those three values is inserted and the listener is
   * called. An empty device id or user makes the Bundle overload return without writing.
   */
  public void updateUpgreadeTime(String deviceId, String user, long updateTime) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString(KEY_DEVICE_ID, deviceId);
      bundle.putString(KEY_USER, user);
      bundle.putLong(KEY_UPDATE_TIME, updateTime);
      updateDeviceConfigure(bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets only the ignored version. An existing row is saved directly through the DAO, so the
   * listener hears nothing on that branch. A missing row is created with device id, user and
   * version and handed to updateDeviceConfigure(entity), which inserts it and does notify.
   */
  public void updateIgnoreVersion(String deviceId, String user, String ignoreVersion) {
    try {
      DeviceConfigureEntity entity = getDeviceConfigure(deviceId, user);
      if (entity != null) {
        entity.setIgnoreVersion(ignoreVersion);
        mDeviceConfigureDao.update(entity);
      } else {
        entity = new DeviceConfigureEntity();
        entity.setDeviceId(deviceId);
        entity.setUser(user);
        entity.setIgnoreVersion(ignoreVersion);
        updateDeviceConfigure(entity);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Applies a partial update described by a Bundle. It returns silently when the bundle is null or
   * empty, or when KEY_DEVICE_ID or KEY_USER is missing or empty. Absent keys leave the stored
   * field as it is, because each setter is guarded by containsKey rather than by the value.
   */
  public void updateDeviceConfigure(Bundle data) {
    if (data == null || data.isEmpty() || TextUtils.isEmpty(data.getString(DeviceConfigureService.KEY_DEVICE_ID))
            || TextUtils.isEmpty(data.getString(DeviceConfigureService.KEY_USER))
    ) return;
    try {
      DeviceConfigureEntity deviceConfigureEntity = getDeviceConfigure(
              data.getString(DeviceConfigureService.KEY_DEVICE_ID),
              data.getString(DeviceConfigureService.KEY_USER)
      );
      // Existing record: write the present keys onto the loaded object and save it, including the
      // active flag that the entity overload does not copy.
      if (deviceConfigureEntity != null) {
        if (data.containsKey(DeviceConfigureService.KEY_UPDATE_TIME)) deviceConfigureEntity.setUpgradeTime(data.getLong(DeviceConfigureService.KEY_UPDATE_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_IGNORE_VERSION)) deviceConfigureEntity.setIgnoreVersion(data.getString(DeviceConfigureService.KEY_IGNORE_VERSION));
        if (data.containsKey(DeviceConfigureService.KEY_IS_ACTIVE)) deviceConfigureEntity.setActive(data.getBoolean(DeviceConfigureService.KEY_IS_ACTIVE));
        if (data.containsKey(DeviceConfigureService.KEY_PUUID)) deviceConfigureEntity.setPuuid(data.getString(DeviceConfigureService.KEY_PUUID));
        if (data.containsKey(DeviceConfigureService.KEY_MODEL)) deviceConfigureEntity.setModel(data.getString(DeviceConfigureService.KEY_MODEL));
        if (data.containsKey(DeviceConfigureService.KEY_VERSION)) deviceConfigureEntity.setVersion(data.getString(DeviceConfigureService.KEY_VERSION));
        if (data.containsKey(DeviceConfigureService.KEY_SN)) deviceConfigureEntity.setSn(data.getString(DeviceConfigureService.KEY_SN));
        if (data.containsKey(DeviceConfigureService.KEY_MAC)) deviceConfigureEntity.setMac(data.getString(DeviceConfigureService.KEY_MAC));
        if (data.containsKey(DeviceConfigureService.KEY_BIND_TYPE)) deviceConfigureEntity.setBindType(data.getInt(DeviceConfigureService.KEY_BIND_TYPE));
        if (data.containsKey(DeviceConfigureService.KEY_END_TIME)) deviceConfigureEntity.setEndTime(data.getLong(DeviceConfigureService.KEY_END_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_TOTAL_TIME)) deviceConfigureEntity.setTotalTime(data.getLong(DeviceConfigureService.KEY_TOTAL_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_STATUS)) deviceConfigureEntity.setStatus(data.getInt(DeviceConfigureService.KEY_STATUS));
        if (data.containsKey(DeviceConfigureService.KEY_FILE_TIME)) deviceConfigureEntity.setStatus(data.getInt(DeviceConfigureService.KEY_FILE_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_TOTAL)) deviceConfigureEntity.setTotal(data.getInt(DeviceConfigureService.KEY_TOTAL));
        if (data.containsKey(DeviceConfigureService.KEY_FREE)) deviceConfigureEntity.setFree(data.getInt(DeviceConfigureService.KEY_FREE));
        if (data.containsKey(DeviceConfigureService.KEY_FORMAT_STATUS)) deviceConfigureEntity.setFormatStatus(data.getInt(DeviceConfigureService.KEY_FORMAT_STATUS));

        if (data.containsKey(DeviceConfigureService.KEY_ROTATE)) deviceConfigureEntity.setRotate(data.getBoolean(DeviceConfigureService.KEY_ROTATE));
        if (data.containsKey(DeviceConfigureService.KEY_AUDIO_RECORD)) deviceConfigureEntity.setAudioRecord(data.getBoolean(DeviceConfigureService.KEY_AUDIO_RECORD));
        if (data.containsKey(DeviceConfigureService.KEY_LED)) deviceConfigureEntity.setLed(data.getBoolean(DeviceConfigureService.KEY_LED));
        if (data.containsKey(DeviceConfigureService.KEY_LOOP_RECORD)) deviceConfigureEntity.setLoopRecord(data.getBoolean(DeviceConfigureService.KEY_LOOP_RECORD));
        if (data.containsKey(DeviceConfigureService.KEY_SLEEP)) deviceConfigureEntity.setSleep(data.getBoolean(DeviceConfigureService.KEY_SLEEP));
        if (data.containsKey(DeviceConfigureService.KEY_ICR)) deviceConfigureEntity.setIcr(data.getInt(DeviceConfigureService.KEY_ICR));
        if (data.containsKey(DeviceConfigureService.KEY_MOTION_TRACKING)) deviceConfigureEntity.setMotionTracking(data.getBoolean(DeviceConfigureService.KEY_MOTION_TRACKING));
        if (data.containsKey(DeviceConfigureService.KEY_BATTERY_LEVEL)) deviceConfigureEntity.setBatteryLevel(data.getInt(DeviceConfigureService.KEY_BATTERY_LEVEL));
        if (data.containsKey(DeviceConfigureService.KEY_BATTERY_STATUS)) deviceConfigureEntity.setBatteryStatus(data.getInt(DeviceConfigureService.KEY_BATTERY_STATUS));
        if (data.containsKey(DeviceConfigureService.KEY_AI)) deviceConfigureEntity.setAi(data.getBoolean(DeviceConfigureService.KEY_AI));
        if (data.containsKey(DeviceConfigureService.KEY_IR)) deviceConfigureEntity.setIr(data.getInt(DeviceConfigureService.KEY_IR));

        if (data.containsKey(DeviceConfigureService.KEY_PIR_ENABLE)) deviceConfigureEntity.setPirEnable(data.getBoolean(DeviceConfigureService.KEY_PIR_ENABLE));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_DURATION)) deviceConfigureEntity.setPirDuration(data.getInt(DeviceConfigureService.KEY_PIR_DURATION));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_SENSITIVITY_LEVEL)) deviceConfigureEntity.setPirSensitivityLevel(data.getInt(DeviceConfigureService.KEY_PIR_SENSITIVITY_LEVEL));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_DELAY)) deviceConfigureEntity.setPirDelay(data.getInt(DeviceConfigureService.KEY_PIR_DELAY));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_SIREN)) deviceConfigureEntity.setPirSiren(data.getBoolean(DeviceConfigureService.KEY_PIR_SIREN));

        mDeviceConfigureDao.update(deviceConfigureEntity);
      } else {
        // No record yet: start from a blank entity carrying the device id and user, then apply the
        // present keys the same way.
        deviceConfigureEntity = new DeviceConfigureEntity();
        deviceConfigureEntity.setDeviceId(data.getString(DeviceConfigureService.KEY_DEVICE_ID));
        deviceConfigureEntity.setUser(!TextUtils.isEmpty(data.getString(DeviceConfigureService.KEY_USER)) ? data.getString(DeviceConfigureService.KEY_USER) : DEFAULT_USER);

        if (data.containsKey(DeviceConfigureService.KEY_UPDATE_TIME)) deviceConfigureEntity.setUpgradeTime(data.getLong(DeviceConfigureService.KEY_UPDATE_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_IGNORE_VERSION)) deviceConfigureEntity.setIgnoreVersion(data.getString(DeviceConfigureService.KEY_IGNORE_VERSION));
        if (data.containsKey(DeviceConfigureService.KEY_IS_ACTIVE)) deviceConfigureEntity.setActive(data.getBoolean(DeviceConfigureService.KEY_IS_ACTIVE));
        if (data.containsKey(DeviceConfigureService.KEY_PUUID)) deviceConfigureEntity.setPuuid(data.getString(DeviceConfigureService.KEY_PUUID));
        if (data.containsKey(DeviceConfigureService.KEY_MODEL)) deviceConfigureEntity.setModel(data.getString(DeviceConfigureService.KEY_MODEL));
        if (data.containsKey(DeviceConfigureService.KEY_VERSION)) deviceConfigureEntity.setVersion(data.getString(DeviceConfigureService.KEY_VERSION));
        if (data.containsKey(DeviceConfigureService.KEY_SN)) deviceConfigureEntity.setSn(data.getString(DeviceConfigureService.KEY_SN));
        if (data.containsKey(DeviceConfigureService.KEY_MAC)) deviceConfigureEntity.setMac(data.getString(DeviceConfigureService.KEY_MAC));
        if (data.containsKey(DeviceConfigureService.KEY_BIND_TYPE)) deviceConfigureEntity.setBindType(data.getInt(DeviceConfigureService.KEY_BIND_TYPE));
        if (data.containsKey(DeviceConfigureService.KEY_END_TIME)) deviceConfigureEntity.setEndTime(data.getLong(DeviceConfigureService.KEY_END_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_TOTAL_TIME)) deviceConfigureEntity.setTotalTime(data.getLong(DeviceConfigureService.KEY_TOTAL_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_FILE_TIME)) deviceConfigureEntity.setStatus(data.getInt(DeviceConfigureService.KEY_FILE_TIME));
        if (data.containsKey(DeviceConfigureService.KEY_STATUS)) deviceConfigureEntity.setStatus(data.getInt(DeviceConfigureService.KEY_STATUS));
        if (data.containsKey(DeviceConfigureService.KEY_TOTAL)) deviceConfigureEntity.setTotal(data.getInt(DeviceConfigureService.KEY_TOTAL));
        if (data.containsKey(DeviceConfigureService.KEY_FREE)) deviceConfigureEntity.setFree(data.getInt(DeviceConfigureService.KEY_FREE));
        if (data.containsKey(DeviceConfigureService.KEY_FORMAT_STATUS)) deviceConfigureEntity.setFormatStatus(data.getInt(DeviceConfigureService.KEY_FORMAT_STATUS));

        if (data.containsKey(DeviceConfigureService.KEY_ROTATE)) deviceConfigureEntity.setRotate(data.getBoolean(DeviceConfigureService.KEY_ROTATE));
        if (data.containsKey(DeviceConfigureService.KEY_AUDIO_RECORD)) deviceConfigureEntity.setAudioRecord(data.getBoolean(DeviceConfigureService.KEY_AUDIO_RECORD));
        if (data.containsKey(DeviceConfigureService.KEY_LED)) deviceConfigureEntity.setLed(data.getBoolean(DeviceConfigureService.KEY_LED));
        if (data.containsKey(DeviceConfigureService.KEY_LOOP_RECORD)) deviceConfigureEntity.setLoopRecord(data.getBoolean(DeviceConfigureService.KEY_LOOP_RECORD));
        if (data.containsKey(DeviceConfigureService.KEY_SLEEP)) deviceConfigureEntity.setSleep(data.getBoolean(DeviceConfigureService.KEY_SLEEP));
        if (data.containsKey(DeviceConfigureService.KEY_ICR)) deviceConfigureEntity.setIcr(data.getInt(DeviceConfigureService.KEY_ICR));
        if (data.containsKey(DeviceConfigureService.KEY_MOTION_TRACKING)) deviceConfigureEntity.setMotionTracking(data.getBoolean(DeviceConfigureService.KEY_MOTION_TRACKING));
        if (data.containsKey(DeviceConfigureService.KEY_BATTERY_LEVEL)) deviceConfigureEntity.setBatteryLevel(data.getInt(DeviceConfigureService.KEY_BATTERY_LEVEL));
        if (data.containsKey(DeviceConfigureService.KEY_BATTERY_STATUS)) deviceConfigureEntity.setBatteryStatus(data.getInt(DeviceConfigureService.KEY_BATTERY_STATUS));
        if (data.containsKey(DeviceConfigureService.KEY_AI)) deviceConfigureEntity.setAi(data.getBoolean(DeviceConfigureService.KEY_AI));
        if (data.containsKey(DeviceConfigureService.KEY_IR)) deviceConfigureEntity.setIr(data.getInt(DeviceConfigureService.KEY_IR));

        if (data.containsKey(DeviceConfigureService.KEY_PIR_ENABLE)) deviceConfigureEntity.setPirEnable(data.getBoolean(DeviceConfigureService.KEY_PIR_ENABLE));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_DURATION)) deviceConfigureEntity.setPirDuration(data.getInt(DeviceConfigureService.KEY_PIR_DURATION));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_SENSITIVITY_LEVEL)) deviceConfigureEntity.setPirSensitivityLevel(data.getInt(DeviceConfigureService.KEY_PIR_SENSITIVITY_LEVEL));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_DELAY)) deviceConfigureEntity.setPirDelay(data.getInt(DeviceConfigureService.KEY_PIR_DELAY));
        if (data.containsKey(DeviceConfigureService.KEY_PIR_SIREN)) deviceConfigureEntity.setPirSiren(data.getBoolean(DeviceConfigureService.KEY_PIR_SIREN));
      }
      // Both branches end in the entity overload. For an existing row it looks the record up
      // again, copies the listed fields across, saves again and notifies the listener. For a new
      // entity it finds no row and inserts via addDeviceConfigure, which also notifies.
      updateDeviceConfigure(deviceConfigureEntity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Deletes the record for the pair if one is found. Because the lookup comes first, an absent
   * pair or a failed lookup deletes nothing and fires no callback. The listener receives the ids
   * as passed, not the deleted entity.
   */
  public void removeDeviceConfigure(String deviceId, String user) {
    try {
      DeviceConfigureEntity deviceConfigureEntity = getDeviceConfigure(deviceId, user);
      if (deviceConfigureEntity != null) {
        mDeviceConfigureDao.delete(deviceConfigureEntity);
        if (mListener != null) mListener.onDeleteDeviceConfigure(deviceId, user);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the argument as is, with no null check, so passing null behaves like
   * unRegisterChangeListener.
   */
  public void registerChangeListener(DeviceConfigureChangeListener listener) {
    mListener = listener;
  }

  /**
   * Later writes and deletes make no callbacks until a listener is registered again.
   */
  public void unRegisterChangeListener() {
    mListener = null;
  }

  /**
   * Debug dump: queries every row for the calling thread and logs device id, user and upgrade time
   * for each one. Any exception is swallowed without output, so a failure leaves nothing in the
   * log.
   */
  public void log() {
    try {
      List<DeviceConfigureEntity> allRecordList = mDeviceConfigureDao.queryBuilder().build().forCurrentThread().list();
      for (DeviceConfigureEntity deviceConfigureEntity : CollectionUtil.safeFor(allRecordList)) {
        DorbevoLog.d("-->> DeviceConfigureService danale dev report "
                + "deviceId=" + deviceConfigureEntity.getDeviceId()
                + " account=" + deviceConfigureEntity.getUser()
                + " upgradeTime=" + deviceConfigureEntity.getUpgradeTime()
        );
      }
    } catch (Exception e) {

    }
  }

  /**
   * Holder idiom: INSTANCE is created when this class is first initialised, which happens on the
   * first getInstance call, and the JVM runs that initialisation once.
   */
  private static final class SingleTon {
    private static DeviceConfigureService INSTANCE = new DeviceConfigureService();

    private SingleTon() {
    }
  }

  /**
   * onUpdateDeviceConfigure receives the entity just inserted or saved by the entity paths, and
   * onDeleteDeviceConfigure receives the device id and user given to removeDeviceConfigure. Both
   * run on the thread that made the change, inside its try block, so an exception thrown by the
   * listener is caught and printed there.
   */
  public interface DeviceConfigureChangeListener {
    void onUpdateDeviceConfigure(DeviceConfigureEntity entity);
    void onDeleteDeviceConfigure(String deviceId, String user);
  }
}
