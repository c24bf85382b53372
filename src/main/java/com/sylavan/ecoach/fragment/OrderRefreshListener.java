/*
 * Responds to pulls on the order list by stamping the loading layout with the current date and
 * time in abbreviated form, then reloading through the fragment's loadData.
 */
package com.sylavan.ecoach.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final OrderFragment fragment;

    OrderRefreshListener(OrderFragment orderFragment) {
        fragment = orderFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Both branches stamp the current time and call loadData, which decides the page from isShownHeader().
        String label = DateUtils.formatDateTime(this.fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        if (this.fragment.listView.isShownHeader()) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            this.fragment.loadData();
        } else {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            this.fragment.loadData();
        }
    }
}
