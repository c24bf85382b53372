/*
 * Opens a detail screen for a tapped binding message. Items whose stored message type is 1002 go
 * to BindCoachActivity, and all others go to UnBindCoachActivity. Both intents carry the same
 * extras, read from the LessonReminder fields that BindingResponseListener filled. The one
 * difference is stuEnrollId, which comes from the end hour in the first case and from the status
 * in the second.
 */
package com.sylavan.ecoach.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylavan.ecoach.ui.msg.LessonReminder;
import com.sylavan.ecoach.ui.order.BindCoachActivity;
import com.sylavan.ecoach.ui.order.UnBindCoachActivity;

class BindingItemClickListener implements AdapterView.OnItemClickListener {
    final BindingMessageFragment fragment;


    BindingItemClickListener(BindingMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 减去下拉刷新列表的头部
        int index = position - 1;

        // getEndMinute holds the msgType parsed from the message's embedded content, so 1002
        // selects the binding screen.
        if (((LessonReminder) fragment.items.get(index)).getEndMinute() == 1002) {

            Intent intent = new Intent(fragment.getActivity().getApplicationContext(), BindCoachActivity.class);
            intent.putExtra("tag", "message");
            // The extras map back to the reply as follows: url is stuPic, name is stuName, content
            // is the embedded content text, phone is phone, pushLogId is the row id, and isRead is
            // the row's isRead value.
            intent.putExtra("url", ((LessonReminder) fragment.items.get(index)).getTeacherName());
            intent.putExtra("name", ((LessonReminder) fragment.items.get(index)).getCourseName());
            intent.putExtra("content", ((LessonReminder) fragment.items.get(index)).getContent2());
            intent.putExtra("phone", ((LessonReminder) fragment.items.get(index)).getLocation());
            intent.putExtra("pushLogId", ((LessonReminder) fragment.items.get(index)).getStartMinute());
            intent.putExtra("isRead", ((LessonReminder) fragment.items.get(index)).getStartHour());
            // In this branch stuEnrollId carries the embedded stuEnrollId field, stored as the end
            // hour.
            intent.putExtra("stuEnrollId", ((LessonReminder) fragment.items.get(index)).getEndHour());
            // The activity is started from the application context held by the fragment rather
            // than from an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.context.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity().getApplicationContext(), UnBindCoachActivity.class);
            intent.putExtra("tag", "message");
            intent.putExtra("url", ((LessonReminder) fragment.items.get(index)).getTeacherName());
            intent.putExtra("name", ((LessonReminder) fragment.items.get(index)).getCourseName());
            intent.putExtra("content", ((LessonReminder) fragment.items.get(index)).getContent2());
            intent.putExtra("phone", ((LessonReminder) fragment.items.get(index)).getLocation());
            intent.putExtra("pushLogId", ((LessonReminder) fragment.items.get(index)).getStartMinute());
            intent.putExtra("isRead", ((LessonReminder) fragment.items.get(index)).getStartHour());
            // In this branch stuEnrollId carries the embedded stuId value, stored as the item's
            // status.
            intent.putExtra("stuEnrollId", ((LessonReminder) fragment.items.get(index)).getStatus());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.context.startActivity(intent);
        }
    }
}
