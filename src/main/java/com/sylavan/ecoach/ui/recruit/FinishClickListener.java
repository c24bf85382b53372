package com.sylavan.ecoach.ui.recruit;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the image screen outright, without dismissing the dialog first
 * or submitting any photos.
 */
class FinishClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.finish();
    }

    FinishClickListener(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }
}
