package com.lp.network.base.bean;

/**
 * Envelope of every backend answer: code is a StateCode value (1000 for success), msg its text and
 * data the answer itself, absent when the call carries none.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
