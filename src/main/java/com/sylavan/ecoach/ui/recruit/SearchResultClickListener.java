/*
 * Click handler for one search result row that places a phone call to that row's student.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SearchResultClickListener implements View.OnClickListener {
    private final int position;
    final SearchResultAdapter adapter;

    SearchResultClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is made, but the phone number is read from the
        // activity's current results at click time. ACTION_CALL dials at once rather than opening
        // the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + adapter.activity.searchResults.get(position).getPhone()));
        adapter.activity.startActivity(intent);
    }
}
