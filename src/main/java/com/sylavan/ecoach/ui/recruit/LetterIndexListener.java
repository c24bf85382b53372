/*
 * Scrolls the student list to the group of a letter picked on the side index bar.
 */
package com.sylavan.ecoach.ui.recruit;

class LetterIndexListener implements com.sylavan.ecoach.widget.LetterSelectListener {
    final StudentInfoActivity activity;

    LetterIndexListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String str) {
        // Only the first character is looked up in sortedNames, and a result of -1 means nothing
        // scrolls. Each group is matched by the sort letter of its first student.
        int position = activity.sortedNames.indexOf(str.charAt(0));
        if (position != -1) {
            // The list shows one group a letter, as groupStudents built them.
            for (int i = 0; i < activity.groups.size(); i++) {
                if (str.equals(activity.groups.get(i).get(0).getSortLetter())) {
                    activity.expandableList.setSelectedGroup(i);
                }
            }
        }
    }
}
