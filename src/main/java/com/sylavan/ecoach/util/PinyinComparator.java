/*
 * Orders students by their sort letter and puts the "#" group after all letters.
 */
package com.sylavan.ecoach.util;

import com.sylavan.ecoach.ui.recruit.StudentInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<StudentInfo> {
    @Override
    public int compare(StudentInfo a, StudentInfo b) {
        // Equal letters compare as 0, so this comparator leaves students within one group
        // unordered.
        if (a.getSortLetter().equals(b.getSortLetter())) {
            return 0;
        }
        if (a.getSortLetter().equals("#")) {
            return 1;
        }
        if (b.getSortLetter().equals("#")) {
            return -1;
        }
        // Otherwise plain string order applies, e.g. "B" before "M".
        return a.getSortLetter().compareTo(b.getSortLetter());
    }
}
