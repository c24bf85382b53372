package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.net.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the combo list with the array the server returns and refreshes the list view.
 */
class ComboLoadCallback extends HttpResponseHandler
{
    final ComboActivity activity;

    @Override
    protected void onSuccess(String s)
    {
        try
        {
            JSONArray jsonarray = new JSONArray(s);
            // Cleared first so each response replaces the previous list instead of adding to it.
            activity.combos.clear();
            int j = 0;
            while(j < jsonarray.length()) 
            {
                JSONObject jsonobject = jsonarray.getJSONObject(j);
                ComboInfo comboinfo = new ComboInfo();
                // The opt getters do not throw on a missing key. Strings fall back to an empty
                // string and numbers fall back to 0.
                comboinfo.setContent(jsonobject.optString("content"));
                comboinfo.setType(jsonobject.optInt("type"));
                comboinfo.setCarTypeContent(jsonobject.optString("carTypeContent"));
                comboinfo.setCash(jsonobject.optInt("cash"));
                comboinfo.setLicenseType(jsonobject.optString("licenseType"));
                comboinfo.setClassType(jsonobject.optString("classType"));
                comboinfo.setId(jsonobject.optInt("id"));
                comboinfo.setCoachId(jsonobject.optInt("coachId"));
                comboinfo.setTitle(jsonobject.optString("title"));
                activity.combos.add(comboinfo);
                j++;
            }
            activity.adapter.notifyDataSetChanged();
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    @Override
    protected void onFailure(int i, String s)
    {
        System.out.println();
    }

    ComboLoadCallback(ComboActivity comboactivity)
    {
        activity = comboactivity;
    }
}
