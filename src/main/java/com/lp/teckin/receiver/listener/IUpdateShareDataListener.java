/*
 * Callback that receives the integer state a gap-time update reports.
 */
package com.lp.teckin.receiver.listener;

public interface IUpdateShareDataListener {
    void onUpdateGapTimeState(int state);
}
