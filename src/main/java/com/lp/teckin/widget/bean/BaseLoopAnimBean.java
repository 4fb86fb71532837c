package com.lp.teckin.widget.bean;

/**
 * One animation of BaseLoopAnimView: its key, the GIF resource, the play speed and the number of
 * loops (0 plays without end).
 */
public class BaseLoopAnimBean {

    private String key;
    private int resId;
    private float speed;
    private int loopCount;

    public BaseLoopAnimBean(String key, int resId, float speed, int loopCount) {
        this.key = key;
        this.resId = resId;
        this.speed = speed;
        this.loopCount = loopCount;
    }

    public String getKey() {
        return key;
    }

    public int getResId() {
        return resId;
    }

    public float getSpeed() {
        return speed;
    }
}
