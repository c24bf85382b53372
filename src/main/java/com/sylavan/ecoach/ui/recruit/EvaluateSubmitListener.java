package com.sylavan.ecoach.ui.recruit;

import android.view.View;

/**
 * Sends the reply through submitReview, then writes the trimmed text into the comment chosen by
 * ReplyClickListener. The redraw therefore hides that row's reply button, and the send button is
 * disabled.
 */
class EvaluateSubmitListener
    implements android.view.View.OnClickListener
{
    final EvaluateActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.submitReview();
        ((EvaluateInfo)activity.comments.get(activity.position)).setContentReview(activity.replyEdit.getText().toString().trim());
        activity.adapter.notifyDataSetChanged();
        activity.replyButton.setEnabled(false);
    }

    EvaluateSubmitListener(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
