/*
 * Stand-in for the Android-PickerView WheelView library (com.contrarywind), which no registry
 * serves. Written from the app's callers: what WheelView needs to show rows.
 */
package com.contrarywind.adapter;

/** The rows a WheelView shows: their number and each row's value (shown as its text). */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
