package com.sylavan.ecoach.ui.recruit;

import android.view.View;
import android.widget.ImageView;

/**
 * Switches the image screen between normal and edit mode. Entering edit mode shows every selection
 * icon, leaving it hides them, and the edit button's label changes to match.
 */
class EditToggleListener
    implements android.view.View.OnClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onClick(View view)
    {
        if(activity.normalMode)
        {
            for(int i = 0; i < activity.selectIcons.size(); i++)
                ((ImageView)activity.selectIcons.get(i)).setVisibility(View.VISIBLE);

            // Always the negation of normalMode, which is true in this branch, so the screen
            // leaves normal mode.
            boolean newNormalMode;
            if(!activity.normalMode)
                newNormalMode = true;
            else
                newNormalMode = false;
            activity.normalMode = newNormalMode;
            // Label for edit mode; the other branch restores the normal label.
            activity.editView.setText("\u5b8c \u6210");
        } else
        {
            // INVISIBLE rather than GONE, so hidden icons keep their space.
            for(int j = 0; j < activity.selectIcons.size(); j++)
                ((ImageView)activity.selectIcons.get(j)).setVisibility(View.INVISIBLE);

            // normalMode is false here, so this sets it back to true.
            boolean newNormalMode;
            if(!activity.normalMode)
                newNormalMode = true;
            else
                newNormalMode = false;
            activity.normalMode = newNormalMode;
            activity.editView.setText("\u7f16 \u8f91");
        }
    }

    EditToggleListener(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }
}
