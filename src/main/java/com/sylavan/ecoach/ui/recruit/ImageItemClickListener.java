package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylavan.ecoach.util.ToastUtil;

class ImageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is the add entry. The current time in milliseconds names the new photo, so
        // each capture gets a fresh path.
        if(i == 0)
        {
            activity.currentPath = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString();
            activity.showPhotoSourceDialog(activity.currentPath);
        } else
        if(((ImageInfo)activity.imageList.get(i)).type == 1 || ((ImageInfo)activity.imageList.get(i)).type == 2)
        {
            // New photos preview from memory only once uploaded (state 2). Until then, a toast is
            // shown.
            if(((ImageInfo)activity.imageList.get(i)).uploadState == 2)
            {
                Intent intent = PreviewImageActivity.createIntent(activity);
                intent.putExtra("image", ((ImageInfo)activity.imageList.get(i)).image);
                intent.putExtra("tag", 1);
                activity.startActivity(intent);
            } else
            {
                ToastUtil.show(activity, "\u56fe\u7247\u6b63\u5728\u4e0a\u4f20");
            }
        } else
        if(((ImageInfo)activity.imageList.get(i)).uploadState == 4)
        {
            // open the full-size image instead of the thumbnail
            Intent intent = PreviewImageActivity.createIntent(activity);
            // Example: ".../thum/TMP_a.jpg" becomes ".../image/IMG_a.jpg".
            intent.putExtra("path", ((ImageInfo)activity.imageList.get(i)).path.replace("/thum/TMP_", "/image/IMG_"));
            // Tag 2 goes with the path extra, and tag 1 above goes with the image extra.
            intent.putExtra("tag", 2);
            activity.startActivity(intent);
            return;
        }
    }

    ImageItemClickListener(ImageTrainingGroundActivity imagetraininggroundactivity)
    {
        activity = imagetraininggroundactivity;
    }
}
