/*
 * Filters the students as the search box text changes, and shows or hides the result list.
 */
package com.sylavan.ecoach.ui.recruit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final StudentInfoActivity activity;

    SearchTextWatcher(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // searchResults is emptied on every change, so matches are always taken from the full
        // students list and are not narrowed from the last search.
        activity.searchResults.clear();
        if (s.length() > 0) {
            activity.searchList.setVisibility(View.VISIBLE);
            // Match the typed text against name or phone number.
            for (int i = 0; i < activity.students.size(); i++) {
                // The match is a plain, case-sensitive substring test: "138" finds the phone
                // 13800000000, and a name matches only if the typed text appears in it exactly.
                if (activity.students.get(i).getRealName().indexOf(String.valueOf(s)) != -1
                        || activity.students.get(i).getPhone().indexOf(String.valueOf(s)) != -1) {
                    activity.searchResults.add(activity.students.get(i));
                }
            }
            activity.searchAdapter.notifyDataSetChanged();
        } else {
            // With empty text the list is only hidden; searchResults is already empty from the
            // clear above.
            activity.searchList.setVisibility(View.GONE);
        }
    }
}
