package com.lp.teckin.widget.bean;

/**
 * A row of ConnectModePopupWindows: the id handed to the click listener and the title shown.
 */
public class ConnectModePopMenuItem {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
