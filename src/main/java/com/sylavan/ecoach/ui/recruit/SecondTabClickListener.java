/*
 * Handles a tap on the old-students tab. It swaps the selected state and text colour of the two
 * tab buttons, sets showOld and reloads the list.
 */
package com.sylavan.ecoach.ui.recruit;

import android.graphics.Color;
import android.view.View;

/**
 * Switches to old students and reloads through reloadStudents.
 */
class SecondTabClickListener implements View.OnClickListener {
    final StudentInfoActivity activity;

    SecondTabClickListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab that is already selected is ignored, so no reload runs.
        if (!activity.oldStudentButton.isSelected()) {
            activity.oldStudentButton.setSelected(true);
            activity.oldStudentButton.setTextColor(Color.WHITE);
            activity.nowStudentButton.setSelected(false);
            activity.nowStudentButton.setTextColor(0xff4aa2dd);
            activity.showOld = true;
            activity.reloadStudents();
        }
    }
}
