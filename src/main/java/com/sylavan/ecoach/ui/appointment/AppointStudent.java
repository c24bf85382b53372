/*
 * Holds a student's name and phone number for the calendar screen; StudentListAdapter shows both
 * fields and StudentCallListener dials the phone.
 */
package com.sylavan.ecoach.ui.appointment;

final class AppointStudent {
   final String name;
   final String phone;
   final CalendarActivity activity;

   AppointStudent(CalendarActivity activity, String name, String phone) {
      this.activity = activity;
      this.name = name;
      this.phone = phone;
   }

   /**
    * Debug text only; nothing in these files parses it.
    */
   @Override
   public String toString() {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("AppointStudent [name=").append(name).append(", phone=")
            .append(phone).append("]");
      return stringBuilder.toString();
   }
}
