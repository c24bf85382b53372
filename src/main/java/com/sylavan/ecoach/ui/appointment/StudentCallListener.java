/*
 * Calls one student: logs the number, builds an ACTION_CALL intent with a "tel:" URI from the
 * student's phone, and starts it through the adapter's calendar activity.
 */
package com.sylavan.ecoach.ui.appointment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class StudentCallListener implements View.OnClickListener {
   final StudentListAdapter owner;
   private final AppointStudent student;

   StudentCallListener(StudentListAdapter owner, AppointStudent student) {
      this.owner = owner;
      this.student = student;
   }

   @Override
   public void onClick(View v) {
      Log.d("CalendarActivity", "calling" + student.phone + "...");
      // ACTION_CALL dials at once rather than opening the dialer, and Android requires the
      // CALL_PHONE permission for it.
      Intent callIntent = new Intent(Intent.ACTION_CALL,
            Uri.parse("tel:" + student.phone));
      owner.activity.startActivity(callIntent);
   }
}
