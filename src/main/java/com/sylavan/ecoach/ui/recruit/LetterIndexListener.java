package com.sylavan.ecoach.ui.recruit;

class LetterIndexListener implements com.sylavan.ecoach.widget.LetterSelectListener {
    final StudentInfoActivity activity;

    LetterIndexListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String str) {
        // A letter not found in sortedNames leaves the list where it is.
        int position = activity.sortedNames.indexOf(str.charAt(0));
        if (position != -1) {
            // The group index is the count of letter changes before the letter's first student.
            int group = 0;
            for (int i = 1; i <= position; i++) {
                if (activity.sortedNames.charAt(i) != activity.sortedNames.charAt(i - 1)) {
                    group++;
                }
            }
            activity.expandableList.setSelectedGroup(group);
        }
    }
}
