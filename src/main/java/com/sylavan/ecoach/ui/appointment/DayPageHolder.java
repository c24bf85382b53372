/*
 * Bundles one page's title, summary and list view with the owning AppointListAdapter; callers fill
 * the fields directly.
 */
package com.sylavan.ecoach.ui.appointment;

import android.widget.ListView;
import android.widget.TextView;

final class DayPageHolder {
   final AppointListAdapter owner;
   protected TextView title;
   protected TextView summary;
   protected ListView listView;

   DayPageHolder(AppointListAdapter owner) {
      this.owner = owner;
   }
}
