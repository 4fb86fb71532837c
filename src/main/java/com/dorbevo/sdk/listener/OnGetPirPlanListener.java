package com.dorbevo.sdk.listener;

/**
 * PIR plan of a camera, one flag per slot.
 */
public interface OnGetPirPlanListener {
    void onGetPirPlan(int result, boolean[] pirPlan);
}
