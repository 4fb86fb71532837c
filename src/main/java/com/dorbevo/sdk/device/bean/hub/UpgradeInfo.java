/*
 * Describes one firmware package for a device; toString quotes every field, so an unset field
 * prints as 'null', for example md5='null'.
 */
package com.dorbevo.sdk.device.bean.hub;

public class UpgradeInfo {
    public String uuid;
    public String pkt;
    public String version;
    public String model;
    public String md5;

    @Override
    public String toString() {
        return "UpgradeInfo{" +
                "uuid='" + uuid + '\'' +
                ", pkt='" + pkt + '\'' +
                ", version='" + version + '\'' +
                ", model='" + model + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
