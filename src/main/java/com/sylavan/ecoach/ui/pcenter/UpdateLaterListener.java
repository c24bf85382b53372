/*
 * Negative button of the update dialog. For a forced update it dismisses the dialog and finishes
 * the settings screen; otherwise it only dismisses the dialog and leaves the user on the settings
 * screen.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.content.DialogInterface;

class UpdateLaterListener implements android.content.DialogInterface.OnClickListener
{
    final VersionCallback versionCallback;

    private final boolean forced;

    UpdateLaterListener(VersionCallback versionCallback, boolean forced)
    {
        this.versionCallback = versionCallback;
        this.forced = forced;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        if (forced)
        {
            dialogInterface.dismiss();
            versionCallback.activity.finish();
        } else
        {
            dialogInterface.dismiss();
        }
    }
}
