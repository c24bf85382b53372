/*
 * Shows the students that SearchTextWatcher puts in the activity's searchResults, one row each, in
 * the same row layout as the grouped list. Rows are recycled through a SearchResultHolder kept as
 * the view tag. Each bind sets the call button and the photo, and sets the name and phone after
 * passing them through the activity's highlightKeyword.
 */
package com.sylavan.ecoach.ui.recruit;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.widget.RoundImageView;

class SearchResultAdapter extends BaseAdapter {
    final StudentInfoActivity activity;

    SearchResultAdapter(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows searchResults, so the list must be notified after that list is
        // refilled, as SearchTextWatcher does.
        return activity.searchResults.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultHolder resultHolder;
        if (convertView == null) {
            resultHolder = new SearchResultHolder(this);
            convertView = View.inflate(activity, R.layout.list_student_child_item, null);
            resultHolder.photo = (RoundImageView) convertView.findViewById(R.id.coach_detail_img_photo);
            resultHolder.nameView = (TextView) convertView.findViewById(R.id.stu_name);
            resultHolder.phoneView = (TextView) convertView.findViewById(R.id.stu_phone);
            resultHolder.passView = (TextView) convertView.findViewById(R.id.pass_action);
            resultHolder.callButton = (ImageButton) convertView.findViewById(R.id.stu_ib_call);
            convertView.setTag(resultHolder);
        } else {
            resultHolder = (SearchResultHolder) convertView.getTag();
        }
        // A new listener is made on every bind, so a recycled row calls the student at its current
        // position.
        resultHolder.callButton.setOnClickListener(new SearchResultClickListener(this, position));
        // An empty path shows the default photo, also on a recycled row.
        if (!TextUtils.isEmpty(activity.searchResults.get(position).getPath())) {
            ApiClient.loadImage(resultHolder.photo, activity.searchResults.get(position).getPath(), R.drawable.student_photo);
        } else {
            resultHolder.photo.setImageResource(R.drawable.student_photo);
        }
        resultHolder.nameView.setText(activity.highlightKeyword(activity.searchResults.get(position).getRealName()));
        resultHolder.phoneView.setText(activity.highlightKeyword(activity.searchResults.get(position).getPhone()));
        return convertView;
    }
}
