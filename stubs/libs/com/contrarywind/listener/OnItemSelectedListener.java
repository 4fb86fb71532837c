/*
 * Stand-in for the Android-PickerView WheelView library (com.contrarywind), which no registry
 * serves. Written from the app's callers.
 */
package com.contrarywind.listener;

/** Told the index a WheelView settled on after the user scrolled or tapped it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
