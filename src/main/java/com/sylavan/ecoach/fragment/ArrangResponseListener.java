/*
 * Handles the paged reply to the arrangement request. It stops the refresh animation and decides
 * whether more pages can be pulled. It then converts each row of counts into a MessageInfo: the
 * title lists morning, afternoon and evening headcounts for two subjects, and the content holds
 * the lesson date. Rows are added in reverse of their reply order, and the adapter is then told to
 * redraw.
 */
package com.sylavan.ecoach.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.sylavan.ecoach.ui.msg.MessageCounters;
import com.sylavan.ecoach.ui.msg.MessageInfo;

class ArrangResponseListener implements Response.Listener<String>
{
    final ArrangMessageFragment fragment;

    ArrangResponseListener(ArrangMessageFragment fragment)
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
        MessageCounters counters;
        // Runs before parsing, so the spinner stops even when the reply is not valid JSON.
        fragment.listView.onRefreshComplete();
        try
        {
            // A reply without "rows" throws JSONException and is ignored.
            JSONArray messages = new JSONObject(response).getJSONArray("rows");
            int count = messages.length();
             // A page shorter than pageSize is the last one and turns off pulling from the end; a
             // full page of 15 keeps it.
             if(count < fragment.pageSize){
                fragment.listView.setMode(Mode.PULL_FROM_START);
            }else{
                fragment.listView.setMode(Mode.BOTH);
            }
            // When isShownHeader() is true the old rows are dropped and paging restarts at 1. Otherwise new
            // rows are appended.
            if(fragment.listView.isShownHeader()){
                fragment.items.clear();
                fragment.page = 1;
            }
            // Walks from the last row to the first, so a reply of rows A, B, C is added to the
            // list as C, B, A.
            for (int k = count -1; k >= 0; k--)
            {
                JSONObject counterJson = messages.optJSONObject(k);
                counters = new MessageCounters();
                // Keys k2am, k2pm and k2eve fill the first three counters, and k3am, k3pm and
                // k3eve fill the last three; optInt gives 0 for a missing key.
                counters.setSystemCount(counterJson.optInt(
                    "k2am"));

                counters.setCourseCount(counterJson.optInt(
                        "k2pm"));

                counters.setBindCount(counterJson.optInt(
                        "k2eve"));

                counters.setNoticeCount(counterJson.optInt(
                        "k3am"));

                counters.setReplyCount(counterJson.optInt(
                        "k3pm"));

                counters.setOtherCount(counterJson.optInt(
                        "k3eve"));
                counters.setLabel(counterJson.optString("lessonDate"));

                MessageInfo info = new MessageInfo();
                info.setContent(counters.getLabel());
                info.setType(1);
                // For example, counts 3, 0 and 2 give 科目二：上午3人下午0人晚上2人; the second subject is
                // built the same way and appended after a newline.
                String subjectTwoTitle = "科目二：上午"+counters.getSystemCount()+"人"+"下午"+counters.getCourseCount()+"人"+"晚上"+counters.getBindCount()+"人";
                String subjectThreeTitle = "\n科目三：上午"+counters.getNoticeCount()+"人"+"下午"+counters.getReplyCount()+"人"+"晚上"+counters.getOtherCount()+"人";
                info.setTitle(subjectTwoTitle + subjectThreeTitle);
                fragment.items.add(info);
            }

            fragment.adapter.notifyDataSetChanged();
        }
        catch (JSONException je)
        {
            je.printStackTrace();
        }
    }
}
