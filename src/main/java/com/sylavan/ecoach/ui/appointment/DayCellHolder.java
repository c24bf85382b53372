/*
 * Keeps a cell's title, subtitle and icon views together with the AppointListAdapter that owns
 * them.
 */
package com.sylavan.ecoach.ui.appointment;

import android.widget.ImageView;
import android.widget.TextView;

final class DayCellHolder {
   final AppointListAdapter owner;
   protected TextView title;
   protected TextView subtitle;
   protected ImageView icon;

   DayCellHolder(AppointListAdapter owner) {
      this.owner = owner;
   }
}
