package com.sylavan.ecoach.ui.recruit;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EvaluateRefreshListener
    implements PullToRefreshBase.OnRefreshListener
{
    final EvaluateActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        // Both pull directions stamp the label with the current time and call loadComments. The
        // load callback decides from the list's state whether to clear the list.
        String s = DateUtils.formatDateTime(activity, System.currentTimeMillis(), 0x80011);
        if(activity.listView.isShownHeader())
        {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
            activity.loadComments();
            return;
        } else
        {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
            activity.loadComments();
            return;
        }
    }

    EvaluateRefreshListener(EvaluateActivity evaluateactivity)
    {
        activity = evaluateactivity;
    }
}
