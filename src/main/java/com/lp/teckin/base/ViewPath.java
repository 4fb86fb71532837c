/*
 * Bundles a view with its tree string, a level starting at 0, and a filter count of 3.
 */
package com.lp.teckin.base;

import android.view.View;

public class ViewPath {
    public View view;
    public int level = 0;
    public String viewTree;
    public int filterLevelCount = 3;
    private String specifyTag;

    ViewPath(View view, String viewTree) {
        super();
        this.view = view;
        this.viewTree = viewTree;
    }
}
