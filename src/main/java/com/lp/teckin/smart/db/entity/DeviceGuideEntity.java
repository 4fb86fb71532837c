/*
 * Holds one flag per device and account pair recording whether a guide was shown, with getters and
 * setters and no other logic.
 */
package com.lp.teckin.smart.db.entity;

/**
 * Whether the player's guide was shown for a camera (table DEVICE_GUIDE_ENTITY); used is 1 once shown.
 */
public class DeviceGuideEntity {
    private Long id;
    private String uuid;  // 设备id
    private String account;  // 用户账号
    /**
     * Boxed Integer, so null (nothing recorded) is distinct from 0; a caller that unboxes
     * getUsed() into an int gets a NullPointerException when it is null.
     */
    private Integer used;  // 1 已显示

    public DeviceGuideEntity(Long id, String uuid, String account, Integer used) {
        this.id = id;
        this.uuid = uuid;
        this.account = account;
        this.used = used;
    }

    public DeviceGuideEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getUsed() {
        return this.used;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }

}
