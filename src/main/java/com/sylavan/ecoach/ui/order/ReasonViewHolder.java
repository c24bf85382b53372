/*
 * Caches the text and check-icon views of one reason row; ReasonListAdapter stores it in the row's
 * view tag.
 */
package com.sylavan.ecoach.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

final class ReasonViewHolder {
    final ComplaintActivity activity;
    protected TextView reasonText;
    protected ImageView checkIcon;

    ReasonViewHolder(ComplaintActivity activity) {
        this.activity = activity;
    }
}
