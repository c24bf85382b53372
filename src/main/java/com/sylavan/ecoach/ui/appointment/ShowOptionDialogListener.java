/*
 * On click, builds a dialog holding an inflated two-item menu layout. The first item is wired to
 * OptionOneListener and the second to OptionTwoListener. Each gets this listener, for the calendar
 * activity, and the dialog so it can close it.
 */
package com.sylavan.ecoach.ui.appointment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.sylavan.ecoach.R;

class ShowOptionDialogListener implements View.OnClickListener {
   final CalendarActivity activity;

   ShowOptionDialogListener(CalendarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A fresh dialog is created on every click.
      AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
      View menuView = View.inflate(activity, R.layout.antivity_setting_pop_wind, null);
      TextView settingTextView = (TextView) menuView.findViewById(R.id.setting_one);
      TextView appointmentTextView = (TextView) menuView.findViewById(R.id.setting_two);
      settingTextView.setOnClickListener(new OptionOneListener(this, alertDialog));
      appointmentTextView.setOnClickListener(new OptionTwoListener(this, alertDialog));
      // Zero spacing on all four sides lets the menu layout fill the dialog.
      alertDialog.setView(menuView, 0, 0, 0, 0);
      alertDialog.show();
   }

}
