/*
 * Applies an enroll reply. On "status" 1 it marks the student registered in the local store and
 * reloads the list; any other status, or unparseable JSON, changes nothing.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class EnrollResponseListener implements Response.Listener<String> {
    private final int groupPosition;
    private final int childPosition;
    final EnrollClickListener owner;

    EnrollResponseListener(EnrollClickListener owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onResponse(String response) {
        handleEnrollResult(response);
    }

    public void handleEnrollResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 1) {
                // The id is read from groups before the next line clears them; in the other order,
                // get would throw an IndexOutOfBoundsException.
                owner.adapter.activity.studentDao.markRegistered(owner.adapter.activity.groups.get(groupPosition).get(childPosition).getId());
                owner.adapter.activity.groups.clear();
                owner.adapter.activity.students.clear();
                // Both lists are emptied and the open item closed before loadStudents, so the
                // reload starts from empty lists.
                owner.adapter.activity.expandableList.closeItem(true);
                owner.adapter.activity.loadStudents();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
