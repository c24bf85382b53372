/*
 * List adapter over AppointStudent objects held in an untyped list. The row count is the list
 * size, each row id is its position, and row views are reused through a StudentViewHolder kept in
 * the view's tag.
 */
package com.sylavan.ecoach.ui.appointment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylavan.ecoach.R;

import java.util.ArrayList;

final class StudentListAdapter extends BaseAdapter {
   /**
    * The caller's list is held as given, so changes to it appear once the adapter is redrawn.
    */
   private ArrayList students;
   final CalendarActivity activity;

   StudentListAdapter(CalendarActivity activity, ArrayList students) {
      super();
      this.activity = activity;
      this.students = students;
   }

   @Override
   public int getCount() {
      return students.size();
   }

   @Override
   public Object getItem(int position) {
      return students.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long) position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      StudentViewHolder viewHolder;
      if (convertView == null) {
         convertView = LayoutInflater.from(activity).inflate(
               R.layout.listitem_calendar_student, null);
         viewHolder = new StudentViewHolder(this);
         viewHolder.nameView = (TextView) convertView
               .findViewById(R.id.listitem_calendar_tv_stuname);
         viewHolder.phoneView = (TextView) convertView
               .findViewById(R.id.listitem_calendar_tv_stuphone);
         viewHolder.callButton = (ImageButton) convertView
               .findViewById(R.id.lisitem_calendar_imgbtn_call);
         // Storing the holder as the tag lets a reused row skip the three findViewById lookups.
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (StudentViewHolder) convertView.getTag();
      }

      // Every element must be an AppointStudent, or this cast throws ClassCastException.
      AppointStudent student = (AppointStudent) students.get(position);
      viewHolder.nameView.setText(student.name);
      viewHolder.phoneView.setText(student.phone);
      // A new listener is set on each bind because a reused row may now show another student;
      // otherwise the call button would dial the old number.
      viewHolder.callButton.setOnClickListener(new StudentCallListener(this, student));
      return convertView;
   }

}
