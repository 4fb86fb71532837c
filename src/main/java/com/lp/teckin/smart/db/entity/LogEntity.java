/*
 * Holds one log record as plain data; LogEntityDao copies its three fields to and from the
 * LOG_ENTITY columns in the order id, time, content.
 */
package com.lp.teckin.smart.db.entity;

/**
 * One log line kept in the local database (table LOG_ENTITY).
 */
public class LogEntity {
    /**
     * Null until the row is inserted; the DAO then writes the new row id back here.
     */
    private Long id;
    private long time;  // 时间
    private String content;  // 内容

    public LogEntity(Long id, long time, String content) {
        this.id = id;
        this.time = time;
        this.content = content;
    }

    public LogEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
