package com.lp.teckin.common.bean.eventBus;

/**
 * Whether the store page is at its first page, where back leaves it.
 */
public class StoreIsLastPageEvent {
    private boolean lastPage;

    public StoreIsLastPageEvent(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
