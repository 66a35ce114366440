/*
 * No-argument callback; TicketsFragment registers one that fetches its next page of tickets.
 */
package com.jalledex.shapshapdriver.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
