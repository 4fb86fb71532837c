package com.dorbevo.widget;

/**
 * Told when a menu item of a DorbevoSwipeRecyclerView row is tapped.
 */
public interface OnItemMenuClickListener {

    /**
     * @param menuBridge      the tapped menu item (its index in the menu, its flag and text)
     * @param adapterPosition the adapter position of the row whose menu it is
     */
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
