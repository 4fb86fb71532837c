package com.lp.teckin.smart.db.entity;

/**
 * The report state of a device for a user (table DANALE_DEV_REPORT_ENTITY), one row per device and user.
 */
public class DanaleDevReportEntity {
    private Long id;
    private String uuid;  // 设备id
    private String uid;  // 用户id
    private int report;  // 上报状态

    public DanaleDevReportEntity(Long id, String uuid, String uid, int report) {
        this.id = id;
        this.uuid = uuid;
        this.uid = uid;
        this.report = report;
    }

    public DanaleDevReportEntity() {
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

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getReport() {
        return this.report;
    }

    public void setReport(int report) {
        this.report = report;
    }

}
