package com.sylavan.ecoach.ui.recruit;

import android.view.View;
import android.widget.ImageView;

class EditToggleListener
    implements android.view.View.OnClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onClick(View view)
    {
        boolean flag = false;
        // normalMode true means the icons are hidden. A tap shows them and switches to edit mode,
        // and a second tap reverses both.
        if(activity.normalMode)
        {
            for(int i = 0; i < activity.selectIcons.size(); i++)
                ((ImageView)activity.selectIcons.get(i)).setVisibility(0);

            ImageTrainingGroundActivity imagetraininggroundactivity = activity;
            boolean flag1;
            // Always false here, since this branch runs only when normalMode is true. The else
            // branch likewise always sets true.
            if(!activity.normalMode)
                flag1 = true;
            else
                flag1 = false;
            imagetraininggroundactivity.normalMode = flag1;
            activity.editView.setText("\u5b8c \u6210");
        } else
        {
            // INVISIBLE (4) rather than GONE, so hidden icons keep their space.
            for(int j = 0; j < activity.selectIcons.size(); j++)
                ((ImageView)activity.selectIcons.get(j)).setVisibility(4);

            ImageTrainingGroundActivity imagetraininggroundactivity1 = activity;
            boolean flag2;
            if(!activity.normalMode)
                flag2 = true;
            else
                flag2 = flag;
            imagetraininggroundactivity1.normalMode = flag2;
            activity.editView.setText("\u7f16 \u8f91");
        }
    }

    EditToggleListener(ImageTrainingGroundActivity imagetraininggroundactivity)
    {
        activity = imagetraininggroundactivity;
    }
}
