/*
 * Consumes every group-header tap. Returning true tells ExpandableListView the click is handled,
 * so a tap never toggles the group.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {
    final StudentInfoActivity activity;

    GroupClickConsumer(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
