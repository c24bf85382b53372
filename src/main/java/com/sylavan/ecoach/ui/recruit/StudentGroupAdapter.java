/*
 * Feeds the activity's grouped students to the expandable list. Each group holds the students of
 * one sort letter, and its header shows that letter. Rows and headers reuse views through holders
 * stored as the view tag. Each child bind attaches a call listener and an enroll listener that
 * keep only the group and child positions, so they read the activity's groups again when tapped.
 * Every header bind expands its group, so all groups stay open.
 */
package com.sylavan.ecoach.ui.recruit;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.widget.RoundImageView;

class StudentGroupAdapter extends BaseExpandableListAdapter {
    final StudentInfoActivity activity;

    StudentGroupAdapter(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds below reports true for them.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        StudentChildHolder childHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_student_child_item, null);
            childHolder = new StudentChildHolder(this);
            childHolder.photo = (RoundImageView) convertView.findViewById(R.id.coach_detail_img_photo);
            childHolder.nameView = (TextView) convertView.findViewById(R.id.stu_name);
            childHolder.phoneView = (TextView) convertView.findViewById(R.id.stu_phone);
            childHolder.passView = (TextView) convertView.findViewById(R.id.pass_action);
            childHolder.callButton = (ImageButton) convertView.findViewById(R.id.stu_ib_call);
            convertView.setTag(childHolder);
        } else {
            childHolder = (StudentChildHolder) convertView.getTag();
        }
        // Fresh listeners are attached on every bind, so a recycled row acts on the positions it
        // shows now.
        childHolder.callButton.setOnClickListener(new CallStudentClickListener(this, groupPosition, childPosition));
        childHolder.passView.setOnClickListener(new EnrollClickListener(this, groupPosition, childPosition));
        // An empty path shows the default photo, also on a recycled row.
        if (!TextUtils.isEmpty(activity.groups.get(groupPosition).get(childPosition).getPath())) {
            ApiClient.loadImage(childHolder.photo, activity.groups.get(groupPosition).get(childPosition).getPath(),
                    R.drawable.student_photo);
        } else {
            childHolder.photo.setImageResource(R.drawable.student_photo);
        }
        childHolder.nameView.setText(activity.groups.get(groupPosition).get(childPosition).getRealName());
        childHolder.phoneView.setText(activity.groups.get(groupPosition).get(childPosition).getPhone());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts come straight from the activity's group lists, so groups must stay in step
        // with letterIndexes for the headers to match.
        return activity.groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return activity.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        StudentGroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new StudentGroupHolder(this);
            convertView = View.inflate(activity, R.layout.list_student_root_item, null);
            groupHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (StudentGroupHolder) convertView.getTag();
        }
        // Groups exist only for letters that have students; find the letter of this group.
        int position = -1;
        // letterIndexes has 27 slots, one for each entry of letters, and -1 marks a letter without
        // students. The loop counts the filled slots and labels the header with the letter of the
        // groupPosition-th one: with only slots 1 and 3 filled, group 0 shows letters[1] and group
        // 1 shows letters[3].
        for (int i = 0; i < 27; i++) {
            if (activity.letterIndexes[i] != -1) {
                position++;
                if (position == groupPosition) {
                    groupHolder.catalogView.setText(activity.letters[i]);
                }
            }
        }
        // Expanding on every header bind keeps every group open, including after
        // notifyDataSetChanged.
        activity.expandableList.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
