/*
 * Mutable connection descriptor for a device, holding login strings, server host and port, model
 * code, connection type, four sub-device UUID strings, an AP connection code and a command
 * configuration string. Every String field starts as an empty string, so an unset getter returns
 * "" rather than null. Setters store whatever they are given, including null, with no checks.
 */
package com.dorbevo.sdk.device.bean;

public class DeviceConnInfo {
    /**
     * Initialised to an empty string so that string fields read before any setter runs are never
     * null.
     */
    String userName = new String();
    String secret = new String();
    String hbServer = new String();
    String uuid = new String();
    /**
     * The port and model code default to 0, which matches none of the MODEL_TYPE codes in Constant
     * (those start at 1).
     */
    int hbPort = 0;
    int modeType = 0;
    /**
     * Defaults to CONN_TYPE_IPC in the constructor, the same value ConnType.getConnType falls back
     * to.
     */
    ConnType connType;
    String sub1UUID;
    String sub2UUID;
    String sub3UUID;
    String sub4UUID;
    /**
     * Not set in the constructor, so it stays 0 until set, outside the 16 to 18 AP_CONN_TYPE
     * codes.
     */
    int apConnType;
    String cmdConfig;

    /**
     * Fills in the defaults for the fields that have no initialiser; the connection type and every
     * sub-device UUID are set here.
     */
    public DeviceConnInfo() {
        this.connType = ConnType.CONN_TYPE_IPC;
        this.sub1UUID = new String();
        this.sub2UUID = new String();
        this.sub3UUID = new String();
        this.sub4UUID = new String();
        this.cmdConfig = new String();
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSecret() {
        return this.secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getHbServer() {
        return this.hbServer;
    }

    public void setHbServer(String hbServer) {
        this.hbServer = hbServer;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getHbPort() {
        return this.hbPort;
    }

    public void setHbPort(int hbPort) {
        this.hbPort = hbPort;
    }

    public int getModeType() {
        return this.modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public ConnType getConnType() {
        return this.connType;
    }

    public void setConnType(ConnType connType) {
        this.connType = connType;
    }

    public String getSub1UUID() {
        return this.sub1UUID;
    }

    public void setSub1UUID(String sub1UUID) {
        this.sub1UUID = sub1UUID;
    }

    public String getSub2UUID() {
        return this.sub2UUID;
    }

    public void setSub2UUID(String sub2UUID) {
        this.sub2UUID = sub2UUID;
    }

    public String getSub3UUID() {
        return this.sub3UUID;
    }

    public void setSub3UUID(String sub3UUID) {
        this.sub3UUID = sub3UUID;
    }

    public String getSub4UUID() {
        return this.sub4UUID;
    }

    public void setSub4UUID(String sub4UUID) {
        this.sub4UUID = sub4UUID;
    }

    public int getApConnType() {
        return this.apConnType;
    }

    public void setApConnType(int apConnType) {
        this.apConnType = apConnType;
    }

    public String getCmdConfig() {
        return this.cmdConfig;
    }

    public void setCmdConfig(String cmdConfig) {
        this.cmdConfig = cmdConfig;
    }
}
