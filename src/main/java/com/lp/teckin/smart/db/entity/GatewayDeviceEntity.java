/*
 * Plain data holder for one gateway row: the 17-argument constructor and the setters fill the
 * fields, the getters return them, and nothing is validated. GatewayDeviceEntityDao creates
 * instances through the constructor when reading rows, fills an existing one through the setters
 * when refreshing it in place, and reads the getters when binding inserts and updates.
 */
package com.lp.teckin.smart.db.entity;

/**
 * A gateway (hub) bound to a user, as cached in the local database (table GATEWAY_DEVICE_ENTITY).
 */
public class GatewayDeviceEntity {
    /**
     * Null until a row is read or the DAO's updateKeyAfterInsert stores the SQLite row id.
     */
    private Long id;
    /**
     * user and deviceId map to NOT NULL columns and are bound without a null check, so both must
     * be set before saving; deviceId must also be unique across the table.
     */
    private String user;  // 用户账号
    private String deviceId;  // 设备id
    private String name;
    /**
     * hbServer, localIp, wanIp and time are primitive longs, so an unset value is stored as 0,
     * never as NULL.
     */
    private long hbServer;
    private int hbPort;
    private String sn;
    private String mac;
    private String version;
    private long localIp;
    private long wanIp;
    private String type;
    private int openStatus;
    private int online;
    private long time;
    /**
     * Stored in a REAL column and read back with getFloat; converting a float to double is exact,
     * so a value such as 5.5f survives the round trip unchanged.
     */
    private float zone;
    private String region;

    /**
     * The parameter order is exactly the column order 0 to 16 that
     * GatewayDeviceEntityDao.readEntity passes, so adding or moving a field needs the same change
     * there.
     */
    public GatewayDeviceEntity(Long id, String user, String deviceId, String name, long hbServer, int hbPort, String sn, String mac, String version, long localIp, long wanIp, String type, int openStatus, int online, long time, float zone, String region) {
        this.id = id;
        this.user = user;
        this.deviceId = deviceId;
        this.name = name;
        this.hbServer = hbServer;
        this.hbPort = hbPort;
        this.sn = sn;
        this.mac = mac;
        this.version = version;
        this.localIp = localIp;
        this.wanIp = wanIp;
        this.type = type;
        this.openStatus = openStatus;
        this.online = online;
        this.time = time;
        this.zone = zone;
        this.region = region;
    }

    /**
     * Leaves references null and numbers 0; an instance made this way cannot be saved until user
     * and deviceId are set.
     */
    public GatewayDeviceEntity() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOpenStatus() {
        return this.openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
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

}
