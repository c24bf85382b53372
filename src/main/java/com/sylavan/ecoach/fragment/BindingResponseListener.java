/*
 * Handles the reply to the binding message request. It stops the refresh animation, uses the
 * reply's total to decide whether another page can be pulled, and clears the list on a header
 * refresh. It then parses each row and its embedded JSON content into a BindRequestMessage and
 * copies those values into LessonReminder fields for the adapter and click handler. A
 * JSONException stops parsing at that row and skips the adapter notification.
 */
package com.sylavan.ecoach.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.sylavan.ecoach.ui.msg.LessonReminder;
import com.sylavan.ecoach.ui.order.BindRequestMessage;

class BindingResponseListener implements Response.Listener<String>
{
    final BindingMessageFragment fragment;

    BindingResponseListener(BindingMessageFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response)
    {
        handleResponse(response);
     }

    public void handleResponse(String response)
    {
        fragment.listView.onRefreshComplete();
        try
        {
            JSONObject messages = new JSONObject(response);
            int count = messages.getInt("total");
            // With a total of 40 and 15 rows per page, page 2 covers 30 rows, so more remain; page
            // 3 covers 45, so pulling from the end is turned off.
            boolean hasMore = count > fragment.pageSize * fragment.page;
            if(!hasMore){
                fragment.listView.setMode(Mode.PULL_FROM_START);
            }else{
                fragment.listView.setMode(Mode.BOTH);
            }
            if(fragment.listView.isShownHeader()){
                fragment.items.clear();
                fragment.page = 1;
            }
            // A total of 0 skips parsing "rows"; the adapter is notified either way.
            if (count > 0)
            {
                JSONArray list = messages.getJSONArray("rows");

                int size = list.length();
                for (int k = 0; k < size; k++)
                {
                    LessonReminder message = new LessonReminder();
                    JSONObject jsonEntry = list.getJSONObject(k);

                    BindRequestMessage bindMessage = new BindRequestMessage();
                    // The setters here act as plain slots: the row id goes into stuEnrollId and
                    // isRead into pushLogId, and the embedded fields below are stored under other
                    // names. BindingItemClickListener reads them back under those same names.
                    bindMessage.setStuEnrollId(jsonEntry.optInt("id"));
                    bindMessage.setPushLogId(jsonEntry.optInt("isRead"));

                    // The content field holds JSON text with escaped quotes; replacing each
                    // backslash-quote with a plain quote lets it be parsed as a second object.
                    String contentJson = jsonEntry.optString("content").replace("\\\"","\"");
                    JSONObject msgJson = new JSONObject(contentJson);// 解析json对象
                    bindMessage.setRemark(msgJson.optString("content"));
                    bindMessage.setType(msgJson.optInt("msgType"));
                    bindMessage.setPhone(msgJson.optString("phone"));
                    bindMessage.setDeadline(msgJson.optInt("stuEnrollId"));
                    bindMessage.setPushTime(msgJson.optInt("stuId"));
                    bindMessage.setCoachName(msgJson.optString("stuName"));
                    bindMessage.setStuId(msgJson.optString("stuPic"));

                    // The title comes from bindMessage.toString(), and the content is the row's
                    // pushTime string.
                    message.setTitle(bindMessage.toString());
                    message.setContent2(bindMessage.getRemark());
                    message.setId(jsonEntry.optInt("id"));
                    message.setContent(jsonEntry.optString("pushTime"));
                    message.setStartMinute(bindMessage.getStuEnrollId());
                    message.setStartHour(bindMessage.getPushLogId());
                    message.setEndHour((int) bindMessage.getDeadline());
                    message.setLocation(bindMessage.getPhone());
                    message.setTitle(bindMessage.toString());
                    message.setCourseName(bindMessage.getCoachName());
                    message.setTeacherName(bindMessage.getStuId());
                    message.setStatus((int) bindMessage.getPushTime());
                    message.setEndMinute(bindMessage.getType());
                    fragment.items.add(message);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
        catch (JSONException je)
        {
            je.printStackTrace();
        }
    }
}
