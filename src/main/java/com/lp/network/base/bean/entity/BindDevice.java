/*
 * Holds one bound camera as plain fields with no logic: each field has one getter and one setter,
 * so a field that was never set keeps Java's default of 0, 0.0 or null. The accessor names keep
 * the fields' underscores instead of switching to camel case.
 */
package com.lp.network.base.bean.entity;

/**
 * A camera bound to the account, as device/list, device/info and device/newlist answer it.
 */
public class BindDevice {
    /**
     * An int id, so a missing value reads as 0, not null.
     */
    private int id;
    private String uuid;
    private String puuid;
    private String name;
    private String nickname;
    private String account;
    private String uid;
    private String type;
    private String version;
    private String sn;
    private String mac;
    /**
     * Renaming this field or its accessors changes the property name that reflection-based mapping
     * sees, so names like bind_type must stay as they are.
     */
    private int bind_type;
    private int sort;
    /**
     * is_google and is_alexa, like online and is_notice, are ints rather than booleans, so any
     * value is kept as it arrives.
     */
    private int is_google;
    private int is_alexa;
    private int wifi_level;
    private int battery_level;
    /**
     * Both addresses are stored as longs, not text; this class does no formatting or conversion.
     */
    private long local_ip;
    private long wanip;
    private int online;
    private long time;
    /**
     * hb_domain, hb_server and hb_port are kept as three separate fields, and nothing here
     * combines them.
     */
    private String hb_domain;
    private long hb_server;
    private int hb_port;
    private int open_status;
    /**
     * A float, so the zone can hold a fractional value.
     */
    private float zone;
    private String region;
    private int is_notice;

    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPuuid() {
        return puuid;
    }

    public void setPuuid(String puuid) {
        this.puuid = puuid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public String getSn() {
        return sn;
    }

    public String getMac() {
        return mac;
    }

    public int getBind_type() {
        return bind_type;
    }

    public void setBind_type(int bind_type) {
        this.bind_type = bind_type;
    }

    public int getSort() {
        return sort;
    }

    public int getIs_google() {
        return is_google;
    }

    public int getIs_alexa() {
        return is_alexa;
    }

    public int getWifi_level() {
        return wifi_level;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public long getLocal_ip() {
        return local_ip;
    }

    public long getWanip() {
        return wanip;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public long getTime() {
        return time;
    }

    public String getHb_domain() {
        return hb_domain;
    }

    public long getHb_server() {
        return hb_server;
    }

    public int getHb_port() {
        return hb_port;
    }

    public int getOpen_status() {
        return open_status;
    }

    public float getZone() {
        return zone;
    }

    public String getRegion() {
        return region;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIs_google(int is_google) {
        this.is_google = is_google;
    }

    public void setIs_alexa(int is_alexa) {
        this.is_alexa = is_alexa;
    }

    public void setWifi_level(int wifi_level) {
        this.wifi_level = wifi_level;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public void setLocal_ip(long local_ip) {
        this.local_ip = local_ip;
    }

    public void setWanip(long wanip) {
        this.wanip = wanip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setHb_domain(String hb_domain) {
        this.hb_domain = hb_domain;
    }

    public void setHb_server(long hb_server) {
        this.hb_server = hb_server;
    }

    public void setHb_port(int hb_port) {
        this.hb_port = hb_port;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public void setZone(float zone) {
        this.zone = zone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }
}
