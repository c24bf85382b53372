package com.sylavan.ecoach.fragment;

import android.text.format.DateUtils;

class MessageRefreshListener  implements com.handmark.pulltorefresh.library.l {
    final AbstractMessageFragment fragment;

    MessageRefreshListener(AbstractMessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.e e) {
        // Both branches stamp the current time and reload. loadData itself chooses between the
        // next page and a reload based on q().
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
