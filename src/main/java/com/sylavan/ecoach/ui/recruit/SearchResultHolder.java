/*
 * Holds the views of one search result row, found once when SearchResultAdapter inflates the row
 * and kept as its tag for reuse.
 */
package com.sylavan.ecoach.ui.recruit;

import android.widget.ImageButton;
import android.widget.TextView;

import com.sylavan.ecoach.widget.RoundImageView;

class SearchResultHolder {
    public RoundImageView photo;
    public TextView nameView;
    public TextView phoneView;
    public TextView passView;
    public ImageButton callButton;
    final SearchResultAdapter adapter;

    SearchResultHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
