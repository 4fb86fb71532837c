package com.lp.network.base.bean.entity;

/**
 * A feedback category: its id is sent back with the feedback.
 */
public class FeedbackType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
