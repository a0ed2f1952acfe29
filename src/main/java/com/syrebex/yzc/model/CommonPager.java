/*
 * Generic page holder: items and hasNext come with the reply and are read-only, while the screen
 * sets pageNumber and loadingMore as it pages. Until they are set, pageNumber is 0 and loadingMore
 * is false.
 */
package com.syrebex.yzc.model;

import java.util.List;

/**
 * One page of a list reply ({hasNext, items}), plus the paging state of the screen.
 */
public class CommonPager<T> {

    private List<T> items;
    private boolean hasNext;
    private int pageNumber;
    private boolean loadingMore;

    public List<T> getItems() {
        return items;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }
}
