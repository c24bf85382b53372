package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the photos already stored on the server to the activity's imageList and redraws the grid,
 * but only when the response code is 0.
 */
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
            // getInt throws when code is absent, so a response without it is handled like
            // unparsable JSON.
            if(response.getInt("code") == 0)
            {
                JSONArray photos = response.getJSONArray("info");
                // Entries are appended after whatever imageList already holds, such as the
                // add-photo entry at index 0. The strict getters mean that one entry missing a key
                // stops the loop and skips the redraw.
                for(int i = 0; i < photos.length(); i++)
                {
                    JSONObject photo = photos.getJSONObject(i);
                    ImageInfo image = new ImageInfo();
                    image.createDate = photo.getString("createDate");
                    image.id = photo.getInt("id");
                    image.path = photo.getString("path");
                    image.picId = photo.getInt("picId");
                    // photos loaded here are already stored on the server
                    image.type = 3;
                    image.uploadState = 4;
                    activity.imageList.add(image);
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
