/*
 * Handles the second menu option: builds the settings intent with argument 2 and attaches the
 * calendar's selected date. It then starts the activity and closes the dialog.
 */
package com.sylavan.ecoach.ui.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class OptionTwoListener implements View.OnClickListener {
   final ShowOptionDialogListener owner;
   private final AlertDialog dialog;

   OptionTwoListener(ShowOptionDialogListener owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      Intent intent = AppointSettingActivity.createIntent(owner.activity, 2);
      // The selected date is read at click time, not when the dialog was built.
      intent.putExtra("date", owner.activity.selectedDate);
      owner.activity.startActivity(intent);
      dialog.dismiss();
   }

}
