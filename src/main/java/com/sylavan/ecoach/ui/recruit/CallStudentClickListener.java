/*
 * Dials a student straight from a list row. The adapter makes one of these on each bind, keeping
 * only the group and child positions, so onClick looks the student up in the activity's groups at
 * the moment of the tap.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallStudentClickListener implements View.OnClickListener {
    private final int groupPosition;
    private final int childPosition;
    final StudentGroupAdapter adapter;

    CallStudentClickListener(StudentGroupAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // ACTION_CALL starts the call without the dialer step, and Android permits it only while
        // the app holds the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + adapter.activity.groups.get(groupPosition).get(childPosition).getPhone()));
        adapter.activity.startActivity(intent);
    }
}
