/*
 * Only Gson fills this, through Message.Msg.obtainMsgOrderInfo. order_id is kept as text, not as a
 * number.
 */
package com.lp.network.base.bean.entity;

/**
 * Body of a cloud storage order message.
 */
public class MsgOrderInfo {
    private String device;
    private String order_id;
    private String pack_name;

    public String getDevice() {
        return device;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPack_name() {
        return pack_name;
    }
}
