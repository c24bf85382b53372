/*
 * Keeps one student row's name, phone and call-button views; StudentListAdapter stores it as the
 * row's tag and reads it back on reuse.
 */
package com.sylavan.ecoach.ui.appointment;

import android.widget.ImageButton;
import android.widget.TextView;

final class StudentViewHolder {
   protected TextView nameView;
   protected TextView phoneView;
   protected ImageButton callButton;
   final StudentListAdapter owner;

   StudentViewHolder(StudentListAdapter owner) {
      this.owner = owner;
   }
}
