/*
 * Groups the text, name, time, score, rating and reply views of one review row so that
 * EvaluateAdapter can rebind a recycled row.
 */
package com.sylavan.ecoach.ui.recruit;

import android.widget.RatingBar;
import android.widget.TextView;

class EvaluateViewHolder
{
    TextView contentView;
    RatingBar ratingBar;
    TextView replyView;
    TextView scoreView;
    TextView studentNameView;
    TextView timeView;
    final EvaluateActivity activity;

    EvaluateViewHolder(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
