/*
 * Parses the student list reply, a JSON array, into StudentInfo objects. A non-empty reply
 * replaces the local store and the activity's groups and students. Each student gets a sort letter
 * from the spelling of its name, is saved to the store, and joins students only if its regStatus
 * fits the tab that showOld selects. sortAndIndex then runs, and the grouped list is refreshed.
 */
package com.sylavan.ecoach.ui.recruit;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StudentListResponseListener implements Response.Listener<String> {
    final StudentInfoActivity activity;

    StudentListResponseListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseStudents(response);
    }

    public void parseStudents(String response) {
        try {
            // An empty or null response leaves everything as it was.
            if (!TextUtils.isEmpty(response)) {
                JSONArray jsonArray = new JSONArray(response);
                int total = jsonArray.length();
                if (total > 0) {
                    // Clearing happens only when the array holds at least one entry, so a reply of
                    // [] keeps the old list and store.
                    activity.studentDao.clearStudents();
                    activity.groups.clear();
                    activity.students.clear();
                }
                for (int i = 0; i < total; i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    StudentInfo studentInfo = new StudentInfo();
                    // optString and optInt give "" and 0 for a missing key instead of throwing, so
                    // an incomplete item does not stop the loop.
                    studentInfo.setPhone(item.optString("phone"));
                    studentInfo.setRegStatus(item.optInt("regStatus"));
                    studentInfo.setPath(item.optString("path"));
                    studentInfo.setRealName(item.optString("stuRealName"));
                    studentInfo.setId(item.optInt("id"));
                    studentInfo.setCoachId(item.optInt("coachId"));
                    // characterHelper spells the trimmed real name, and only the first character
                    // of that spelling decides the sort letter below.
                    String sortKey = activity.characterHelper.toSpelling(studentInfo.getRealName().trim());
                    // A spelling of one character or less, or one that starts with no letter, gets
                    // "#". For example, "li" becomes "L", and "a" and "3a" become "#".
                    if (sortKey.length() > 1 && sortKey.substring(0, 1).toUpperCase().matches("[A-Z]")) {
                        studentInfo.setSortLetter(sortKey.substring(0, 1).toUpperCase());
                    } else {
                        studentInfo.setSortLetter("#");
                    }
                    // Every student is stored, whichever tab is shown; only the activity's
                    // students list is filtered.
                    activity.studentDao.insertStudent(studentInfo);
                    // The old tab lists only students with regStatus 1, the current tab all others.
                    if (activity.showOld) {
                        if (studentInfo.getRegStatus() == 1) {
                            activity.students.add(studentInfo);
                        }
                    } else {
                        if (studentInfo.getRegStatus() != 1) {
                            activity.students.add(studentInfo);
                        }
                    }
                }
                // An empty array keeps the groups already built.
                if (total > 0) {
                    activity.sortAndIndex();
                    // The adapter is notified only after sortAndIndex has updated the state it
                    // reads.
                    activity.expandableAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
