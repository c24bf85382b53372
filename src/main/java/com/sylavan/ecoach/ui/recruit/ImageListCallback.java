package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageListCallback
    implements Response.Listener<String>
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onResponse(String response)
    {
        handleImageListResponse(response);
    }

    public void handleImageListResponse(String s)
    {
        try
        {
            JSONObject response = new JSONObject(s);
            // getInt and getString throw on a missing key. That ends the loop with earlier items
            // already added and the adapter not notified.
            if(response.getInt("code") == 0)
            {
                JSONArray jsonarray = response.getJSONArray("info");
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    ImageInfo imageinfo = new ImageInfo();
                    imageinfo.createDate = jsonobject.getString("createDate");
                    imageinfo.id = jsonobject.getInt("id");
                    imageinfo.path = jsonobject.getString("path");
                    imageinfo.picId = jsonobject.getInt("picId");
                    // photos loaded here are already stored on the server
                    imageinfo.type = 3;
                    // ImageItemClickListener opens entries in state 4 by their path.
                    imageinfo.uploadState = 4;
                    // Appended, not replaced: the list keeps its existing entries, including the
                    // add entry at index 0.
                    activity.imageList.add(imageinfo);
                }

                activity.adapter.notifyDataSetChanged();
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    ImageListCallback(ImageTrainingGroundActivity imagetraininggroundactivity)
    {
        activity = imagetraininggroundactivity;
    }
}
