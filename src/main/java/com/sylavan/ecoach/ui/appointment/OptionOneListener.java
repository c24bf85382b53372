/*
 * Handles the first option of the calendar's menu dialog: starts the settings activity from the
 * calendar activity with argument 1, then closes the dialog.
 */
package com.sylavan.ecoach.ui.appointment;

import android.app.AlertDialog;
import android.view.View;

class OptionOneListener implements View.OnClickListener {
   final ShowOptionDialogListener owner;
   private final AlertDialog dialog;

   OptionOneListener(ShowOptionDialogListener owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      owner.activity
            .startActivity(AppointSettingActivity.createIntent(owner.activity, 1));
      dialog.dismiss();
   }

}
