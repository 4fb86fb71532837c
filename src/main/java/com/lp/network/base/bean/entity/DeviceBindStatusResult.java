package com.lp.network.base.bean.entity;

/**
 * Progress of binding a camera that is being added (device/bind-status): type 1 bound, 2 bound by
 * another account (data names the product and that account), 3 failed.
 */
public class DeviceBindStatusResult {
    private int type;
    private String msg;
    private Data data;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String product_model;
        private String account;

        public String getProduct_model() {
            return product_model;
        }

        public String getAccount() {
            return account;
        }
    }
}
