package com.sylavan.ecoach.ui.recruit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the list while the reply editor holds the keyboard closes the reply bar and keyboard
 * and returns true, which consumes that touch. Otherwise it returns false and the touch reaches
 * the list normally.
 */
class EvaluateTouchListener
    implements android.view.View.OnTouchListener
{
    final EvaluateActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean consumed = false;
        if(activity.inputManager.isActive(activity.replyEdit))
        {
            activity.replyLayout.setVisibility(View.GONE);
            activity.inputManager.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 0);
            consumed = true;
        }
        return consumed;
    }

    EvaluateTouchListener(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
