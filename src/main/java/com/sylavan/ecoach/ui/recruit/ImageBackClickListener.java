package com.sylavan.ecoach.ui.recruit;

import android.view.View;

class ImageBackClickListener
    implements android.view.View.OnClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onClick(View view)
    {
        // Without changes the screen closes at once. With changes, the first entry added in this
        // session (source other than 3) brings up the confirm dialog; with none the screen closes.
        if(activity.hasChanges)
        {
            // index 0 is the "add photo" entry
            for(int i = 1; i < activity.imageList.size(); i++)
            {
                if(activity.imageList.get(i).type != 3)
                {
                    activity.showExitConfirmDialog();
                    return;
                }
            }
            activity.finish();

        } else
        {
            activity.finish();
        }
    }

    ImageBackClickListener(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }
}
