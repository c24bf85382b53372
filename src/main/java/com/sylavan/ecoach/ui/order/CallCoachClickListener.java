/*
 * Starts a phone call to the number in OrderStateActivity.stuPhone when the view is clicked.
 * ACTION_CALL dials at once instead of opening the dialer. While no number is set, such as before
 * the order reply arrives, the click does nothing.
 */
package com.sylavan.ecoach.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class CallCoachClickListener implements View.OnClickListener {
    final OrderStateActivity activity;

    CallCoachClickListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.stuPhone)) {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.stuPhone));
            activity.startActivity(callIntent);
        }
    }
}
