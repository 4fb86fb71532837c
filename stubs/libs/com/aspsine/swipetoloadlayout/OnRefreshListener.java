/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), which no registry
 * serves. Written from the app's callers.
 */
package com.aspsine.swipetoloadlayout;

/** Told when a SwipeToLoadLayout enters the refreshing state. */
public interface OnRefreshListener {
    void onRefresh();
}
