/*
 * Generic callbacks for a click and a long click on an item of type T.
 */
package com.lp.teckin.adapter.listener;

public interface BaseListener<T> {
    public void onItemClick(T t);
    public void onItemLongClick(T t);
}
