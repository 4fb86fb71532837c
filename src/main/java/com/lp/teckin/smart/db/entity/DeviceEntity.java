/*
 * Plain data holder for one cached camera row, with 40 fields set either all at once through the
 * long constructor or one by one through setters, and read back through getters; no method
 * computes or checks anything. The constructor's parameter order follows the field declaration
 * order, so a caller that builds an instance positionally has to pass values in that same
 * sequence. Two booleans, openCloud and hasSdCard, each have both a get-style and an is-style
 * reader that return the same field.
 */
package com.lp.teckin.smart.db.entity;

/**
 * A camera bound to a user, as cached in the local database (table DEVICE_ENTITY), keyed by user and
 * device id.
 */
public class DeviceEntity {
    /**
     * Boxed Long, so it can be null, unlike the primitive fields below, which always hold a value
     * and read as 0, 0.0f or false when never set.
     */
    private Long id;  // 自增主键
    private String user;  // 用户账号
    private String deviceId;  // 设备id
    /**
     * platform, bindType, upgradeState, online and openStatus are plain ints with no range check,
     * so any value a caller or row supplies is kept as is, including values outside those listed
     * in the field comments.
     */
    private int platform;  // 设备平台
    private String version;  // 设备版本
    private String model;  // 设备型号
    private boolean openCloud;  // 是否开通云存储
    private boolean hasSdCard;  // 是否有SD卡
    private long cloudTime;  // 云存储时间
    private String name;  // 设备名称
    private int bindType;  // 绑定类型
    private String account;  // 设备所属账号
    private String hbDomain;
    private int upgradeState;  // 升级状态
    /**
     * sort is stored exactly as given; nothing in this class compares or orders entities by it.
     */
    private int sort;  // 排序
    private int is_google;
    private int is_alexa;
    private String puuid;  // 父设备id
    private int wifi_level;
    private int battery_level;
    private int bindId;  // 绑定id
    private String nickname;
    private String uid;
    private String sn;
    private String mac;
    /**
     * localIp, wanIp and hbServer are held as long numbers rather than strings, and an address
     * that was never set reads as 0.
     */
    private long localIp;
    private long wanIp;
    private int online;  // 是否在线
    private long time;
    private long hbServer;
    private int hbPort;
    private int openStatus;  // 1 开启 0 休眠
    /**
     * A float, so it can hold a fractional value such as 5.5 as well as whole numbers.
     */
    private float zone;  // 时区
    private String region;
    private String pModel;
    private String pVersion;
    private int modelType;
    private String secret;
    private int isTheft;
    private int isNotice;

    /**
     * Assigns each of the 40 arguments to the field of the same name, with no validation, so null
     * strings are stored as null.
     */
    public DeviceEntity(Long id, String user, String deviceId, int platform, String version, String model, boolean openCloud, boolean hasSdCard, long cloudTime, String name, int bindType, String account, String hbDomain, int upgradeState, int sort, int is_google, int is_alexa, String puuid, int wifi_level, int battery_level, int bindId, String nickname, String uid, String sn, String mac, long localIp, long wanIp, int online, long time, long hbServer, int hbPort, int openStatus, float zone, String region, String pModel, String pVersion, int modelType, String secret, int isTheft, int isNotice) {
        this.id = id;
        this.user = user;
        this.deviceId = deviceId;
        this.platform = platform;
        this.version = version;
        this.model = model;
        this.openCloud = openCloud;
        this.hasSdCard = hasSdCard;
        this.cloudTime = cloudTime;
        this.name = name;
        this.bindType = bindType;
        this.account = account;
        this.hbDomain = hbDomain;
        this.upgradeState = upgradeState;
        this.sort = sort;
        this.is_google = is_google;
        this.is_alexa = is_alexa;
        this.puuid = puuid;
        this.wifi_level = wifi_level;
        this.battery_level = battery_level;
        this.bindId = bindId;
        this.nickname = nickname;
        this.uid = uid;
        this.sn = sn;
        this.mac = mac;
        this.localIp = localIp;
        this.wanIp = wanIp;
        this.online = online;
        this.time = time;
        this.hbServer = hbServer;
        this.hbPort = hbPort;
        this.openStatus = openStatus;
        this.zone = zone;
        this.region = region;
        this.pModel = pModel;
        this.pVersion = pVersion;
        this.modelType = modelType;
        this.secret = secret;
        this.isTheft = isTheft;
        this.isNotice = isNotice;
    }

    /**
     * Leaves every field at its Java default: id and all strings null, numeric fields 0 and both
     * booleans false.
     */
    public DeviceEntity() {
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

    public int getPlatform() {
        return this.platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the same field as isOpenCloud; both readers exist side by side, so renaming
     * openCloud or changing its type means updating both.
     */
    public boolean getOpenCloud() {
        return this.openCloud;
    }

    public void setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
    }

    /**
     * Returns the same field as isHasSdCard, so the two readers always agree.
     */
    public boolean getHasSdCard() {
        return this.hasSdCard;
    }

    public void setHasSdCard(boolean hasSdCard) {
        this.hasSdCard = hasSdCard;
    }

    public long getCloudTime() {
        return this.cloudTime;
    }

    public void setCloudTime(long cloudTime) {
        this.cloudTime = cloudTime;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBindType() {
        return this.bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHbDomain() {
        return this.hbDomain;
    }

    public void setHbDomain(String hbDomain) {
        this.hbDomain = hbDomain;
    }

    public int getUpgradeState() {
        return this.upgradeState;
    }

    public void setUpgradeState(int upgradeState) {
        this.upgradeState = upgradeState;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIs_google() {
        return this.is_google;
    }

    public void setIs_google(int is_google) {
        this.is_google = is_google;
    }

    public int getIs_alexa() {
        return this.is_alexa;
    }

    public void setIs_alexa(int is_alexa) {
        this.is_alexa = is_alexa;
    }

    public String getPuuid() {
        return this.puuid;
    }

    public void setPuuid(String puuid) {
        this.puuid = puuid;
    }

    public int getWifi_level() {
        return this.wifi_level;
    }

    public void setWifi_level(int wifi_level) {
        this.wifi_level = wifi_level;
    }

    public int getBattery_level() {
        return this.battery_level;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public int getBindId() {
        return this.bindId;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public long getLocalIp() {
        return this.localIp;
    }

    public void setLocalIp(long localIp) {
        this.localIp = localIp;
    }

    public long getWanIp() {
        return this.wanIp;
    }

    public void setWanIp(long wanIp) {
        this.wanIp = wanIp;
    }

    public int getOnline() {
        return this.online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getHbServer() {
        return this.hbServer;
    }

    public void setHbServer(long hbServer) {
        this.hbServer = hbServer;
    }

    public int getHbPort() {
        return this.hbPort;
    }

    public void setHbPort(int hbPort) {
        this.hbPort = hbPort;
    }

    public int getOpenStatus() {
        return this.openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public float getZone() {
        return this.zone;
    }

    public void setZone(float zone) {
        this.zone = zone;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * The accessors are named getPModel and setPModel with a capital P; JavaBeans introspection
     * keeps a name whose first two letters are capitals as it is, so the bean property is reported
     * as PModel rather than pModel.
     */
    public String getPModel() {
        return this.pModel;
    }

    public void setPModel(String pModel) {
        this.pModel = pModel;
    }

    /**
     * The same naming applies to getPVersion and setPVersion, so the bean property is reported as
     * PVersion.
     */
    public String getPVersion() {
        return this.pVersion;
    }

    public void setPVersion(String pVersion) {
        this.pVersion = pVersion;
    }

    public int getModelType() {
        return this.modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getSecret() {
        return this.secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getIsTheft() {
        return this.isTheft;
    }

    public void setIsTheft(int isTheft) {
        this.isTheft = isTheft;
    }

    public int getIsNotice() {
        return this.isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    /**
     * Reads openCloud directly, so it always agrees with getOpenCloud.
     */
    public boolean isOpenCloud() {
        return this.openCloud;
    }

    public boolean isHasSdCard() {
        return this.hasSdCard;
    }

}
