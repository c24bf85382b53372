package com.sylavan.ecoach.ui.recruit;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog and leaves the image screen open, unlike
 * FinishClickListener.
 */
class DismissClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }

    DismissClickListener(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }
}
