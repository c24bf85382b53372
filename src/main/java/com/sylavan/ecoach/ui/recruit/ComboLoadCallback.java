/*
 * Turns the server's combo list, a top-level JSON array, into ComboInfo objects in the activity's
 * shared combos list, then tells the adapter to redraw.
 */
package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.net.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComboLoadCallback extends HttpResponseHandler
{
    final ComboActivity activity;

    @Override
    protected void onSuccess(String response)
    {
        try
        {
            JSONArray items = new JSONArray(response);
            // Cleared before parsing so that each successful load replaces the list instead of
            // appending to the previous one.
            activity.combos.clear();
            int j = 0;
            // Each array element becomes one ComboInfo. Missing keys read as 0 or an empty string
            // through the opt getters rather than throwing.
            while(j < items.length()) 
            {
                JSONObject item = items.getJSONObject(j);
                ComboInfo combo = new ComboInfo();
                combo.setContent(item.optString("content"));
                combo.setType(item.optInt("type"));
                combo.setCarTypeContent(item.optString("carTypeContent"));
                combo.setCash(item.optInt("cash"));
                combo.setLicenseType(item.optString("licenseType"));
                combo.setClassType(item.optString("classType"));
                combo.setId(item.optInt("id"));
                combo.setCoachId(item.optInt("coachId"));
                combo.setTitle(item.optString("title"));
                activity.combos.add(combo);
                j++;
            }
            // Reached only when the whole array parsed; a JSONException skips the redraw.
            activity.adapter.notifyDataSetChanged();
            return;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(int code, String body)
    {
        System.out.println();
    }

    ComboLoadCallback(ComboActivity activity)
    {
        this.activity = activity;
    }
}
