package com.sylavan.ecoach.ui.recruit;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reacts to a pull in either direction by setting the current date and time, abbreviated, as the
 * last-updated label and then calling loadComments. Both branches do the same;
 * EvaluateLoadCallback later uses isShownHeader to choose between replacing and appending.
 */
class EvaluateRefreshListener
    implements PullToRefreshBase.OnRefreshListener
{
    final EvaluateActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        if(activity.listView.isShownHeader())
        {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            activity.loadComments();
            return;
        } else
        {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            activity.loadComments();
            return;
        }
    }

    EvaluateRefreshListener(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
