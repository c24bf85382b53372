package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EvaluateLoadCallback
    implements Response.Listener<String>
{
    final EvaluateActivity activity;

    @Override
    public void onResponse(String response)
    {
        handleEvaluateResponse(response);
    }

    public void handleEvaluateResponse(String s)
    {
        activity.listView.onRefreshComplete();
        try
        {
            Object obj = new JSONObject(s);
            // The response must contain "conditions". Otherwise optJSONObject returns null, and
            // the NullPointerException that follows is not caught below.
            JSONObject jsonobject = ((JSONObject) (obj)).optJSONObject("conditions");
            activity.ratingBar.setRating((float)jsonobject.optDouble("avg"));
            EvaluateActivity evaluateactivity = activity;
            StringBuilder stringbuilder = (new StringBuilder(String.valueOf((float)jsonobject.optDouble("avg")))).append("\u5206");
            // The count given to colorSuffix equals the length of the appended suffix: one
            // character here, and three for the people count below.
            evaluateactivity.scoreView.setText(activity.colorSuffix(stringbuilder.toString(), 1));
            // Example: with rows 10 and page 2, a total of 25 allows loading more, while a total
            // of 20 allows pull-from-start only. The page used here is the value before any reset
            // below.
            int i = ((JSONObject) (obj)).optInt("total");
            evaluateactivity = activity;
            stringbuilder = (new StringBuilder(String.valueOf(i))).append("\u4eba\u8bc4\u4ef7");
            evaluateactivity.peopleView.setText(activity.colorSuffix(stringbuilder.toString(), 3));
            // pulling up for more is only offered while there are more comments than already loaded
            if(i <= activity.rows * activity.page)
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            else
            if(i > activity.rows * activity.page)
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            // Reset before appending, so this response replaces the list rather than extending it.
            if(activity.listView.isShownHeader())
            {
                activity.comments.clear();
                activity.page = 1;
            }
            // A positive total requires a "rows" array; without it, length() throws a
            // NullPointerException.
            if(((JSONObject) (obj)).optInt("total") > 0)
            {
                obj = ((JSONObject) (obj)).optJSONArray("rows");
                i = 0;
                while(i < ((JSONArray) (obj)).length()) 
                {
                    EvaluateInfo evaluateinfo = new EvaluateInfo();
                    jsonobject = ((JSONArray) (obj)).optJSONObject(i);
                    evaluateinfo.setContent(jsonobject.optString("content"));
                    evaluateinfo.setStudentId(jsonobject.optInt("studentId"));
                    evaluateinfo.setId(jsonobject.optInt("id"));
                    evaluateinfo.setPhone(jsonobject.optString("phone"));
                    evaluateinfo.setScore(jsonobject.optDouble("score"));
                    evaluateinfo.setContentTime(jsonobject.optString("contentTime"));
                    evaluateinfo.setContentReview(jsonobject.optString("contentReview"));
                    evaluateinfo.setReviewTime(jsonobject.optString("reviewTime"));
                    evaluateinfo.setContentPlus(jsonobject.optString("contentPlus"));
                    evaluateinfo.setCommentPlusTime(jsonobject.optString("commentPlusTime"));
                    activity.comments.add(evaluateinfo);
                    i++;
                }
            }
            if(activity.comments.size() > 0)
                activity.adapter.notifyDataSetChanged();
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    EvaluateLoadCallback(EvaluateActivity evaluateactivity)
    {
        activity = evaluateactivity;
    }
}
