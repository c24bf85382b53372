/*
 * Groups the icon, title and subtitle views of one combo list row, tied to its ComboActivity.
 */
package com.sylavan.ecoach.ui.recruit;

import android.widget.ImageView;
import android.widget.TextView;

class ComboViewHolder
{
    ImageView iconView;
    TextView subtitleView;
    TextView titleView;
    final ComboActivity activity;

    ComboViewHolder(ComboActivity activity)
    {
        this.activity = activity;
    }
}
