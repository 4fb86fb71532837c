package com.lp.network.base.bean.entity;

/**
 * A product the feedback form offers.
 */
public class FeedbackProduct {
    private String model;

    public String getModel() {
        return model;
    }
}
