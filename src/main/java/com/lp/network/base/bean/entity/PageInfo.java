/*
 * Read-only. Gson fills both counts, and each stays 0 when the answer leaves it out.
 */
package com.lp.network.base.bean.entity;

/**
 * Paging of a list answer.
 */
public class PageInfo {
    private int current_page;
    private int total_page;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }
}
