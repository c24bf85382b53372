/*
 * Logs each focus change of the watched view. When the view gains focus, it clears any reason
 * selected in the complaint reason list through ReasonItemClickListener.clearSelection.
 */
package com.sylavan.ecoach.ui.order;

import android.view.View;

import com.sylavan.ecoach.util.LogUtil;

class ComplaintFocusListener implements View.OnFocusChangeListener {
    final ComplaintActivity activity;

    ComplaintFocusListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.log("ComplaintActivity", "onFocusChange:" + hasFocus);
        if (hasFocus) {
            activity.reasonItemClickListener.clearSelection();
        }
    }
}
