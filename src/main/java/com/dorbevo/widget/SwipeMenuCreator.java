package com.dorbevo.widget;

/**
 * Fills the menus of a DorbevoSwipeRecyclerView row each time the row is bound.
 */
public interface SwipeMenuCreator {

    /**
     * @param leftMenu  the menu on the row's left (not shown by this list)
     * @param rightMenu the menu that slides in from the row's right
     * @param position  the row's adapter position
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
