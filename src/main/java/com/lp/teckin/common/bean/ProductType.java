package com.lp.teckin.common.bean;

/**
 * The kinds of product the camera tab lists in groups.
 */
public enum ProductType {
    PRODUCT_IPC,
    PRODUCT_LOCK
}
