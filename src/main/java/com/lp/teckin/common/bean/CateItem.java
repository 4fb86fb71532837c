package com.lp.teckin.common.bean;

/**
 * The title row of a group in the energy list: the year.
 */
public class CateItem {
    private String title;

    public CateItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
