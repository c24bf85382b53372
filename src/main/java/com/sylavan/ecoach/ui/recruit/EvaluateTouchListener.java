package com.sylavan.ecoach.ui.recruit;

import android.view.MotionEvent;
import android.view.View;

class EvaluateTouchListener
    implements android.view.View.OnTouchListener
{
    final EvaluateActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Returns true only when it closed the reply input, which consumes that touch. Otherwise
        // the view handles the touch normally.
        boolean flag = false;
        if(activity.inputManager.isActive(activity.replyEdit))
        {
            activity.replyLayout.setVisibility(8);
            activity.inputManager.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 0);
            flag = true;
        }
        return flag;
    }

    EvaluateTouchListener(EvaluateActivity evaluateactivity)
    {
        activity = evaluateactivity;
    }
}
