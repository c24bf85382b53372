/*
 * Carries one day's title, a count and an untyped item list for the calendar activity. Title and
 * count are fixed once built.
 */
package com.sylavan.ecoach.ui.appointment;

import java.util.ArrayList;

class DayInfo {
   private String title;
   private int count;
   ArrayList items;
   final CalendarActivity activity;

   DayInfo(CalendarActivity activity, String title, int count, ArrayList items) {
      this.activity = activity;
      this.title = title;
      this.count = count;
      this.items = items;
   }

   public String getTitle() {
      return this.title;
   }

   public int getCount() {
      return this.count;
   }

   /**
    * Returns the held list itself, so changes through it affect this object.
    */
   public ArrayList getItems() {
      return this.items;
   }
}
