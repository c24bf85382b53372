/*
 * Holds the header text view of one letter group, kept as the header view's tag.
 */
package com.sylavan.ecoach.ui.recruit;

import android.widget.TextView;

class StudentGroupHolder {
    public TextView catalogView;
    final StudentGroupAdapter adapter;

    StudentGroupHolder(StudentGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
