/*
 * Handles a tap on the current-students tab. It swaps the selected state and text colour of the
 * two tab buttons, clears showOld and reloads the list.
 */
package com.sylavan.ecoach.ui.recruit;

import android.graphics.Color;
import android.view.View;

/**
 * Switches to current students and reloads through reloadStudents.
 */
class FirstTabClickListener implements View.OnClickListener {
    final StudentInfoActivity activity;

    FirstTabClickListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab that is already selected is ignored, so no reload runs.
        if (!activity.nowStudentButton.isSelected()) {
            activity.nowStudentButton.setSelected(true);
            activity.nowStudentButton.setTextColor(Color.WHITE);
            activity.oldStudentButton.setSelected(false);
            activity.oldStudentButton.setTextColor(0xff4aa2dd);
            activity.showOld = false;
            activity.reloadStudents();
        }
    }
}
