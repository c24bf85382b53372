package com.sylavan.ecoach.ui.order;

import com.a.a.aa;
import com.a.a.u;

class BindCoachErrorListener implements u {
    final BindCoachActivity activity;

    BindCoachErrorListener(BindCoachActivity activity) {
        this.activity = activity;
    }

    /**
     * Any request error just closes the activity, with no message.
     */
    @Override
    public void a(aa error) {
        activity.finish();
    }

}
