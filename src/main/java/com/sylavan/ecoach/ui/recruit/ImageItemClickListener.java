package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylavan.ecoach.util.ToastUtil;

/**
 * Routes taps on the photo grid. Position 0 starts adding a photo, new photos open a preview once
 * uploaded, and photos loaded from the server open a full-size preview.
 */
class ImageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if(position == 0)
        {
            // The current time in milliseconds becomes the name for the photo about to be added;
            // it is stored on the activity and passed to the source dialog.
            activity.currentPath = String.valueOf(System.currentTimeMillis());
            activity.showPhotoSourceDialog(activity.currentPath);
        } else
        if(activity.imageList.get(position).type == 1 || activity.imageList.get(position).type == 2)
        {
            // Only state 2, set by ImageUploadCallback on success, allows a preview; any other
            // state shows a toast.
            if(activity.imageList.get(position).uploadState == 2)
            {
                Intent intent = PreviewImageActivity.createIntent(activity);
                intent.putExtra("image", activity.imageList.get(position).image);
                intent.putExtra("tag", 1);
                activity.startActivity(intent);
            } else
            {
                ToastUtil.show(activity, "\u56fe\u7247\u6b63\u5728\u4e0a\u4f20");
            }
        } else
        if(activity.imageList.get(position).uploadState == 4)
        {
            // open the full-size image instead of the thumbnail
            Intent intent = PreviewImageActivity.createIntent(activity);
            // Example: a path ending in /thum/TMP_5.jpg becomes /image/IMG_5.jpg. The tag extra is
            // 2 here and 1 for new photos.
            intent.putExtra("path", activity.imageList.get(position).path.replace("/thum/TMP_", "/image/IMG_"));
            intent.putExtra("tag", 2);
            activity.startActivity(intent);
            return;
        }
    }

    ImageItemClickListener(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }
}
