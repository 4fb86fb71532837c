/*
 * Pairs a hub's upgrade details with those of its cameras; toString dereferences both hub and
 * cams, so both must be set.
 */
package com.dorbevo.sdk.device.bean.hub;

public class ComboUpgradeInfo {
    public UpgradeInfo hub;
    public UpgradeInfo[] cams;

    @Override
    public String toString() {
        return "ComboUpgradeInfo{" +
                "hub=" + hub.toString() +
                ", cams=" + cams.toString() +
                '}';
    }
}
