package com.dorbevo.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one side menu of a row, in the order they are shown.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
