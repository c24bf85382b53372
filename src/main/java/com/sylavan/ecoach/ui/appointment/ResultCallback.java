/*
 * Single-method callback taking a string result; CalendarPagerAdapter passes one to every page
 * fragment.
 */
package com.sylavan.ecoach.ui.appointment;

public interface ResultCallback {
   void onResult(String result);
}
