package com.sylavan.ecoach.fragment;

import android.text.format.DateUtils;

class OrderRefreshListener implements com.handmark.pulltorefresh.library.l {
    final OrderFragment fragment;

    OrderRefreshListener(OrderFragment orderFragment) {
        fragment = orderFragment;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.e e) {
        // Both branches stamp the current time and call loadData, which decides the page from q().
        String label = DateUtils.formatDateTime(this.fragment.getActivity(), System.currentTimeMillis(), 524305);

        if (this.fragment.listView.q()) {
            e.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            this.fragment.loadData();
        } else {
            e.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            this.fragment.loadData();
        }
    }
}
