/*
 * Holds one row of device configuration as plain fields: identity and binding data, firmware and
 * video service times, storage figures, camera switches, battery readings and PIR sensor settings.
 * Objects are filled either at once through the all-fields constructor or step by step through the
 * no-arg constructor and setters. No method validates, converts or links values, so whatever is
 * set is returned unchanged. Several boolean fields have two getters, an is-form and a get-form,
 * both reading the same field, and isActive also has two setters.
 */
package com.lp.teckin.smart.db.entity;

/**
 * 设备配置信息表
 */
public class DeviceConfigureEntity {
    /**
     * Boxed Long, so it can be null, which it is after the no-arg constructor.
     */
    private Long id;    // 自增主键
    private String user;         // 用户id
    private String deviceId;     // 设备id
    /**
     * upgradeTime, endTime and totalTime are stored exactly as given; no unit is fixed here, and
     * nothing checks endTime against totalTime.
     */
    private long upgradeTime;   // 设备升级时间
    private String ignoreVersion;   // 忽略版本
    /**
     * Has four accessors, isActive/setActive and getIsActive/setIsActive, all reading or writing
     * this one field, so a change through either setter is seen by both getters.
     */
    private boolean isActive;       // 是否在线
    private String puuid;           // P2P连接需要使用的uuid
    private String model;           // 设备型号
    private String version;         // 设备版本
    private String sn;              // 设备sn
    private String mac;             // 设备mac
    private int bindType;           // 绑定类型
    private long endTime;           // 视频服务结束时间
    private long totalTime;         // 视频服务总时间
    private int status;             // 视频状态
    /**
     * total and free are independent ints, and nothing here keeps free at or below total. A caller
     * computing used memory as total minus free gets 100 - 30 = 70 for sane data, but a negative
     * result if free was set above total.
     */
    private int total;              // 内存总量
    private int free;               // 空闲内存
    private int formatStatus;       // 格式化状态
    /**
     * Unlike the other time fields this one is an int, so it cannot hold values beyond
     * Integer.MAX_VALUE.
     */
    private int fileTime;           // 文件生成时间
    private boolean rotate;         // 是否开启翻转
    private boolean audioRecord;    // 是否开启录音
    private boolean led;            // 是否开启呼吸灯
    private boolean loopRecord;     // 是否开启循环录制
    private boolean sleep;          // 是否开启休眠
    /**
     * icr and ir are int codes rather than booleans, and their values are not checked here.
     */
    private int icr;                // 彩夜
    private boolean motionTracking; // 移动跟踪
    private int batteryLevel;       // 电池电量等级
    private int batteryStatus;      // 电池状态
    private boolean ai;             // 人形追踪
    private int ir;                 // IR灯状态
    private boolean pirEnable;      // 人体感应
    /**
     * No setter range-checks the PIR timing and level fields, so any int, including a negative
     * one, is stored.
     */
    private int pirDuration;        // 感应动作持续时长
    private int pirSensitivityLevel;    // 感应器灵敏度等级
    private int pirDelay;           // 感应后延迟时长
    private boolean pirSiren;       // PIR警笛功能
    /**
     * Assigns each argument to the field of the same name, in declaration order. Arguments are
     * positional and many share a type, so swapping neighbours such as total and free, or
     * pirDuration and pirDelay, still compiles but stores values in the wrong fields. Keep callers
     * in step with this order when adding a field.
     */
    public DeviceConfigureEntity(Long id, String user,
            String deviceId, long upgradeTime, String ignoreVersion,
            boolean isActive, String puuid, String model, String version,
            String sn, String mac, int bindType, long endTime, long totalTime,
            int status, int total, int free, int formatStatus, int fileTime,
            boolean rotate, boolean audioRecord, boolean led, boolean loopRecord,
            boolean sleep, int icr, boolean motionTracking, int batteryLevel,
            int batteryStatus, boolean ai, int ir, boolean pirEnable,
            int pirDuration, int pirSensitivityLevel, int pirDelay,
            boolean pirSiren) {
        this.id = id;
        this.user = user;
        this.deviceId = deviceId;
        this.upgradeTime = upgradeTime;
        this.ignoreVersion = ignoreVersion;
        this.isActive = isActive;
        this.puuid = puuid;
        this.model = model;
        this.version = version;
        this.sn = sn;
        this.mac = mac;
        this.bindType = bindType;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.status = status;
        this.total = total;
        this.free = free;
        this.formatStatus = formatStatus;
        this.fileTime = fileTime;
        this.rotate = rotate;
        this.audioRecord = audioRecord;
        this.led = led;
        this.loopRecord = loopRecord;
        this.sleep = sleep;
        this.icr = icr;
        this.motionTracking = motionTracking;
        this.batteryLevel = batteryLevel;
        this.batteryStatus = batteryStatus;
        this.ai = ai;
        this.ir = ir;
        this.pirEnable = pirEnable;
        this.pirDuration = pirDuration;
        this.pirSensitivityLevel = pirSensitivityLevel;
        this.pirDelay = pirDelay;
        this.pirSiren = pirSiren;
    }
    /**
     * Leaves id and every String field null and all primitives at 0 or false, so code reading a
     * partly filled object must allow for null Strings.
     */
    public DeviceConfigureEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUser() {
        return this.user;
    }
    public void setUser(String user) {
        this.user = user;
    }
    public String getDeviceId() {
        return this.deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public long getUpgradeTime() {
        return this.upgradeTime;
    }
    public void setUpgradeTime(long upgradeTime) {
        this.upgradeTime = upgradeTime;
    }
    public String getIgnoreVersion() {
        return this.ignoreVersion;
    }
    public void setIgnoreVersion(String ignoreVersion) {
        this.ignoreVersion = ignoreVersion;
    }
    /**
     * Reads the same field as getIsActive().
     */
    public boolean isActive() {
        return this.isActive;
    }
    /**
     * Writes the same field as setIsActive(), so either one can be used.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }
    public String getPuuid() {
        return this.puuid;
    }
    public void setPuuid(String puuid) {
        this.puuid = puuid;
    }
    public String getModel() {
        return this.model;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public String getVersion() {
        return this.version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getSn() {
        return this.sn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
    public String getMac() {
        return this.mac;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    public int getBindType() {
        return this.bindType;
    }
    public void setBindType(int bindType) {
        this.bindType = bindType;
    }
    public long getEndTime() {
        return this.endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public long getTotalTime() {
        return this.totalTime;
    }
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getTotal() {
        return this.total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public int getFree() {
        return this.free;
    }
    public void setFree(int free) {
        this.free = free;
    }
    public int getFormatStatus() {
        return this.formatStatus;
    }
    public void setFormatStatus(int formatStatus) {
        this.formatStatus = formatStatus;
    }
    /**
     * From here the boolean fields use is-form getters; get-form getters for the same fields
     * follow further down.
     */
    public boolean isRotate() {
        return this.rotate;
    }
    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }
    public boolean isAudioRecord() {
        return this.audioRecord;
    }
    public void setAudioRecord(boolean audioRecord) {
        this.audioRecord = audioRecord;
    }
    public boolean isLed() {
        return this.led;
    }
    public void setLed(boolean led) {
        this.led = led;
    }
    public boolean isLoopRecord() {
        return this.loopRecord;
    }
    public void setLoopRecord(boolean loopRecord) {
        this.loopRecord = loopRecord;
    }
    public boolean isSleep() {
        return this.sleep;
    }
    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }
    public int getIcr() {
        return this.icr;
    }
    public void setIcr(int icr) {
        this.icr = icr;
    }
    public boolean isMotionTracking() {
        return this.motionTracking;
    }
    public void setMotionTracking(boolean motionTracking) {
        this.motionTracking = motionTracking;
    }
    public int getBatteryLevel() {
        return this.batteryLevel;
    }
    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }
    public int getBatteryStatus() {
        return this.batteryStatus;
    }
    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }
    public boolean isAi() {
        return this.ai;
    }
    public void setAi(boolean ai) {
        this.ai = ai;
    }
    public int getIr() {
        return this.ir;
    }
    public void setIr(int ir) {
        this.ir = ir;
    }
    public boolean isPirEnable() {
        return this.pirEnable;
    }
    public void setPirEnable(boolean pirEnable) {
        this.pirEnable = pirEnable;
    }
    public int getPirDuration() {
        return this.pirDuration;
    }
    public void setPirDuration(int pirDuration) {
        this.pirDuration = pirDuration;
    }
    public int getPirSensitivityLevel() {
        return this.pirSensitivityLevel;
    }
    public void setPirSensitivityLevel(int pirSensitivityLevel) {
        this.pirSensitivityLevel = pirSensitivityLevel;
    }
    public int getPirDelay() {
        return this.pirDelay;
    }
    public void setPirDelay(int pirDelay) {
        this.pirDelay = pirDelay;
    }
    public boolean isPirSiren() {
        return this.pirSiren;
    }
    public void setPirSiren(boolean pirSiren) {
        this.pirSiren = pirSiren;
    }
    /**
     * These get-form getters repeat the is-form getters above and return the same fields. There
     * are no matching duplicate setters, so each of these fields is written only through its
     * single setter.
     */
    public boolean getRotate() {
        return this.rotate;
    }
    public boolean getAudioRecord() {
        return this.audioRecord;
    }
    public boolean getLed() {
        return this.led;
    }
    public boolean getLoopRecord() {
        return this.loopRecord;
    }
    public boolean getSleep() {
        return this.sleep;
    }
    public boolean getMotionTracking() {
        return this.motionTracking;
    }
    public boolean getAi() {
        return this.ai;
    }
    public boolean getPirEnable() {
        return this.pirEnable;
    }
    public boolean getPirSiren() {
        return this.pirSiren;
    }
    /**
     * getIsActive and setIsActive are second accessors for isActive, equivalent to isActive() and
     * setActive().
     */
    public boolean getIsActive() {
        return this.isActive;
    }
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
    /**
     * The fileTime accessors sit apart from the other fields' accessors but are a plain getter and
     * setter like the rest.
     */
    public int getFileTime() {
        return this.fileTime;
    }
    public void setFileTime(int fileTime) {
        this.fileTime = fileTime;
    }

    
}
