package com.lp.teckin.widget.bean;

/**
 * A row of RelativePopupMenu: the id handed to the click listener, an icon and a title.
 */
public class RelativePopMenuItem {

    private int id;
    private int icon;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
