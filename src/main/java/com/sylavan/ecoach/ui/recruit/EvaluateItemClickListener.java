package com.sylavan.ecoach.ui.recruit;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping any review row while the reply editor is the active input target hides the reply bar and
 * the soft keyboard. Otherwise the tap does nothing, and the row position is ignored.
 */
class EvaluateItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final EvaluateActivity activity;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if(activity.inputManager.isActive(activity.replyEdit))
        {
            activity.replyLayout.setVisibility(View.GONE);
            activity.inputManager.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 0);
        }
    }

    EvaluateItemClickListener(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
