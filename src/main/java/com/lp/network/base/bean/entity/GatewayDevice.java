/*
 * Read-only holder for one gateway entry that Gson fills from the answer's JSON. Under Gson's
 * default naming, each field name is also a JSON key, so renaming a field stops that value from
 * being read. The setters let app code change a parsed entry in place. Fields the answer leaves
 * out stay at their defaults: null, 0 or 0.0.
 */
package com.lp.network.base.bean.entity;

import java.util.List;

/**
 * A gateway and the devices under it (device/level-list).
 */
public class GatewayDevice {
    private String uuid;
    private String name;
    private String type;
    private String version;
    private String sn;
    private String mac;
    /**
     * Stored as a number, not text, as are wanip and hb_server below; a JSON string in these keys
     * would not parse into a long.
     */
    private long local_ip;
    private long wanip;
    private long hb_server;
    private int hb_port;
    private int online;
    private int open_status;
    private long time;
    /**
     * A float, so a fractional value is kept rather than truncated.
     */
    private float zone;
    private String region;
    /**
     * Holds the devices under this gateway; it is null, not empty, when the answer has no child
     * key.
     */
    private List<BindDevice> child;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getLocal_ip() {
        return local_ip;
    }

    public void setLocal_ip(long local_ip) {
        this.local_ip = local_ip;
    }

    public long getWanip() {
        return wanip;
    }

    public void setWanip(long wanip) {
        this.wanip = wanip;
    }

    public long getHb_server() {
        return hb_server;
    }

    public void setHb_server(long hb_server) {
        this.hb_server = hb_server;
    }

    public int getHb_port() {
        return hb_port;
    }

    public void setHb_port(int hb_port) {
        this.hb_port = hb_port;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getZone() {
        return zone;
    }

    public void setZone(float zone) {
        this.zone = zone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this entry.
     */
    public List<BindDevice> getChild() {
        return child;
    }

    /**
     * Keeps the caller's list as given, without copying it.
     */
    public void setChild(List<BindDevice> child) {
        this.child = child;
    }
}
