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

    public void handleImageListResponse(String body)
    {
        try
        {
            JSONObject response = new JSONObject(body);
            // getInt and getString throw on a missing key. That ends the loop with earlier items
            // already added and the adapter not notified.
            if(response.getInt("code") == 0)
            {
                JSONArray photos = response.getJSONArray("info");
                for(int i = 0; i < photos.length(); i++)
                {
                    JSONObject photo = photos.getJSONObject(i);
                    ImageInfo imageinfo = new ImageInfo();
                    imageinfo.createDate = photo.getString("createDate");
                    imageinfo.id = photo.getInt("id");
                    imageinfo.path = photo.getString("path");
                    imageinfo.picId = photo.getInt("picId");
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
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    ImageListCallback(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }
}
