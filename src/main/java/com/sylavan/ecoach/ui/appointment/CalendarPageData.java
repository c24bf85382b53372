package com.sylavan.ecoach.ui.appointment;

import java.util.ArrayList;

/**
 * Holds a title, subtitle and entry list; the list is kept by reference.
 */
final class CalendarPageData {
   String subtitle;
   String title;
   ArrayList entries;
   final CalendarActivity activity;

   CalendarPageData(CalendarActivity activity, String title, String subtitle, ArrayList entries) {
      this.activity = activity;
      this.title = title;
      this.subtitle = subtitle;
      this.entries = entries;
   }

}
