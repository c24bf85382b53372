package com.sylavan.ecoach.ui.appointment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylavan.ecoach.R;

import java.util.ArrayList;

final class AppointListAdapter extends BaseExpandableListAdapter {
   private ArrayList subjects;
   final CalendarActivity activity;

   AppointListAdapter(CalendarActivity activity, ArrayList subjects) {
      super();
      this.activity = activity;
      this.subjects = subjects;
   }

   @Override
   public int getGroupCount() {
      return subjects.size();
   }

   @Override
   public int getChildrenCount(int groupPosition) {
      return ((CalendarPageData) subjects.get(groupPosition)).entries.size();
   }

   @Override
   public Object getGroup(int groupPosition) {
      return subjects.get(groupPosition);
   }

   @Override
   public Object getChild(int groupPosition, int childPosition) {
      return ((CalendarPageData) subjects.get(groupPosition)).entries.get(childPosition);
   }

   @Override
   public long getGroupId(int groupPosition) {
      return (long) groupPosition;
   }

   @Override
   public long getChildId(int groupPosition, int childPosition) {
      return (long) childPosition;
   }

   @Override
   public boolean hasStableIds() {
      return false;
   }

   @Override
   public boolean isChildSelectable(int groupPosition, int childPosition) {
      return false;
   }

   @Override
   public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      DayCellHolder holder;
      if (convertView == null) {
         convertView = LayoutInflater.from(activity).inflate(
               R.layout.listitem_calendar_subject, null);
         holder = new DayCellHolder(this);
         holder.title = (TextView) convertView.findViewById(R.id.listitem_calendar_tv_subject);
         holder.subtitle = (TextView) convertView.findViewById(R.id.listitem_calendar_tv_total);
         holder.icon = (ImageView) convertView.findViewById(R.id.listitem_calendar_img_arrow);
         convertView.setTag(holder);
      } else {
         holder = (DayCellHolder) convertView.getTag();
      }

      CalendarPageData subject = (CalendarPageData) subjects.get(groupPosition);
      holder.title.setText(subject.title);
      holder.subtitle.setText(subject.subtitle);
      holder.icon.setImageResource(isExpanded ? R.drawable.ic_calendar_arrow_up
            : R.drawable.ic_calendar_arrow_down);
      return convertView;
   }

   @Override
   public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
         View convertView, ViewGroup parent) {
      DayPageHolder holder;
      if (convertView == null) {
         convertView = LayoutInflater.from(activity).inflate(
               R.layout.listitem_calendar_slot, null);
         holder = new DayPageHolder(this);
         holder.title = (TextView) convertView.findViewById(R.id.listitem_calendar_tv_slot);
         holder.summary = (TextView) convertView.findViewById(R.id.listitem_calendar_tv_count);
         holder.listView = (ListView) convertView.findViewById(R.id.listitem_calendar_list_student);
         convertView.setTag(holder);
      } else {
         holder = (DayPageHolder) convertView.getTag();
      }

      DayInfo day = (DayInfo) getChild(groupPosition, childPosition);
      holder.title.setText(day.getTitle());
      holder.summary.setText(day.getCount() + "人");
      holder.listView.setAdapter(new StudentListAdapter(activity, day.getItems()));
      return convertView;
   }
}
