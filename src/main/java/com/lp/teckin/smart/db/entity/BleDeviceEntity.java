/*
 * Plain row object with no logic; BleDeviceEntityDao reads and writes it column by column. id is
 * the row key: it stays null for a new row until the DAO stores the inserted rowid in it.
 */
package com.lp.teckin.smart.db.entity;

/**
 * A Bluetooth lock known to the app (table BLE_DEVICE_ENTITY).
 */
public class BleDeviceEntity {
    private Long id;
    private String mac;
    private String name;

    public BleDeviceEntity(Long id, String mac, String name) {
        this.id = id;
        this.mac = mac;
        this.name = name;
    }

    public BleDeviceEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
