package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies one page of reviews from the server to EvaluateActivity. It ends the pull-to-refresh
 * animation, shows the average score and review count, decides whether pulling up for more stays
 * enabled, and fills the shared comments list. A pull from the top replaces the list and resets
 * page to 1; otherwise the new rows are appended.
 */
class EvaluateLoadCallback
    implements Response.Listener<String>
{
    final EvaluateActivity activity;

    @Override
    public void onResponse(String response)
    {
        handleEvaluateResponse(response);
    }

    public void handleEvaluateResponse(String response)
    {
        // Called before parsing so the refresh indicator stops even when the response fails to
        // parse.
        activity.listView.onRefreshComplete();
        try
        {
            JSONObject result = new JSONObject(response);
            JSONObject conditions = result.optJSONObject("conditions");
            activity.ratingBar.setRating((float)conditions.optDouble("avg"));
            activity.scoreView.setText(activity.colorSuffix((float)conditions.optDouble("avg") + "\u5206", 1));
            int total = result.optInt("total");
            // The second argument of colorSuffix matches the number of characters appended: three
            // here and one for the score. For paging, with rows 10 and page 2, a total of 20
            // leaves only pull-from-start, while 25 enables both directions.
            activity.peopleView.setText(activity.colorSuffix(total + "\u4eba\u8bc4\u4ef7", 3));
            // pulling up for more is only offered while there are more comments than already loaded
            if(total <= activity.rows * activity.page)
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            else
            if(total > activity.rows * activity.page)
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            // A header-side refresh means the list starts over, so earlier rows and the page
            // counter are discarded before the new rows are added.
            if(activity.listView.isShownHeader())
            {
                activity.comments.clear();
                activity.page = 1;
            }
            // Rows are parsed only when total is positive. Missing fields become empty strings, 0
            // or NaN through the opt getters.
            if(result.optInt("total") > 0)
            {
                JSONArray rows = result.optJSONArray("rows");
                int i = 0;
                while(i < rows.length()) 
                {
                    EvaluateInfo comment = new EvaluateInfo();
                    JSONObject row = rows.optJSONObject(i);
                    comment.setContent(row.optString("content"));
                    comment.setStudentId(row.optInt("studentId"));
                    comment.setId(row.optInt("id"));
                    comment.setPhone(row.optString("phone"));
                    comment.setScore(row.optDouble("score"));
                    comment.setContentTime(row.optString("contentTime"));
                    comment.setContentReview(row.optString("contentReview"));
                    comment.setReviewTime(row.optString("reviewTime"));
                    comment.setContentPlus(row.optString("contentPlus"));
                    comment.setCommentPlusTime(row.optString("commentPlusTime"));
                    activity.comments.add(comment);
                    i++;
                }
            }
            // An empty result skips the redraw.
            if(activity.comments.size() > 0)
                activity.adapter.notifyDataSetChanged();
            return;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    EvaluateLoadCallback(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
