package com.lp.teckin.common.bean;

import java.util.List;

/**
 * A year of the energy list: its title and its months.
 */
public class CateGroupData {
    private CateItem cateItem;
    private List<MonthData> monthDataList;

    public CateItem getCateItem() {
        return cateItem;
    }

    public void setCateItem(CateItem cateItem) {
        this.cateItem = cateItem;
    }

    public List<MonthData> getMonthDataList() {
        return monthDataList;
    }

    public void setMonthDataList(List<MonthData> monthDataList) {
        this.monthDataList = monthDataList;
    }
}
