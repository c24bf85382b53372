package com.sylavan.ecoach.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageRefreshListener  implements PullToRefreshBase.OnRefreshListener {
    final AbstractMessageFragment fragment;

    MessageRefreshListener(AbstractMessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Both branches stamp the current time and reload. loadData itself chooses between the
        // next page and a reload based on isShownHeader().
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
