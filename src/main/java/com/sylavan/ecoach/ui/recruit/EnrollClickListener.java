/*
 * Marks a student as registered on the server when the row's pass action is tapped, sending the
 * student's id as "stuId". EnrollResponseListener handles the reply and EnrollErrorListener a
 * failed request.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;

import com.sylavan.ecoach.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

class EnrollClickListener implements View.OnClickListener {
    private final int groupPosition;
    private final int childPosition;
    final StudentGroupAdapter adapter;

    EnrollClickListener(StudentGroupAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // On the old-students tab a tap does nothing, so students listed there are never sent.
        if (!adapter.activity.showOld) {
            Map<String, String> params = new HashMap<>();
            params.put("stuId", adapter.activity.groups.get(groupPosition).get(childPosition).getId() + "");
            ApiClient.request("/cohMobile/updateStuEnrollInfoRegStatus", params,
                    new EnrollResponseListener(this, groupPosition, childPosition),
                    new EnrollErrorListener(this));
        }
    }
}
