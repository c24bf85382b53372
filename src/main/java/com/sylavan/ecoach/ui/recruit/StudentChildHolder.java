/*
 * Holds the views of one student row in the grouped list, found once when StudentGroupAdapter
 * inflates the row and kept as its tag for reuse.
 */
package com.sylavan.ecoach.ui.recruit;

import android.widget.ImageButton;
import android.widget.TextView;

import com.sylavan.ecoach.widget.RoundImageView;

class StudentChildHolder {
    public RoundImageView photo;
    public TextView nameView;
    public TextView phoneView;
    public TextView passView;
    public ImageButton callButton;
    final StudentGroupAdapter adapter;

    StudentChildHolder(StudentGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
