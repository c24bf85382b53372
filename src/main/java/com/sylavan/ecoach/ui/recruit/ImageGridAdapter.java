/*
 * Binds the activity's imageList to a grid. Cell 0 is always the add-image button; each later cell
 * shows one image, loaded from a server path or taken from an in-memory bitmap, with a progress
 * ring while it uploads. A cell's views sit in an ImageViewHolder stored as the view's tag, and
 * its delete icon is tagged with the position and given an ImageDeleteClickListener.
 * UploadProgressHandler and the delete listeners change imageList and call notifyDataSetChanged,
 * which brings the grid back here.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.widget.RoundProgress;

class ImageGridAdapter extends BaseAdapter
{
    /**
     * Shared across calls; it refers only to the holder of the cell currently being bound.
     */
    private ImageViewHolder currentHolder;
    final ImageTrainingGroundActivity activity;

    ImageGridAdapter(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // The count includes index 0, so an imageList of size 3 gives the add cell plus two
        // images.
        return activity.imageList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            currentHolder = new ImageViewHolder(activity);

            convertView = LayoutInflater.from(activity).inflate(R.layout.image_show_list_item, null);
            currentHolder.imageDelete = (ImageView) convertView.findViewById(R.id.image_delete);
            currentHolder.imageShow = (ImageView) convertView.findViewById(R.id.image_show);
            currentHolder.progress = (RoundProgress) convertView.findViewById(R.id.roundprogress);
            currentHolder.progressContainer = (RelativeLayout) convertView.findViewById(R.id.rl_roundprogress);
            convertView.setTag(currentHolder);
            // tempList gains an entry only when a cell is inflated, not on every bind.
            activity.tempList.add(currentHolder);
        } else
        {

            currentHolder = (ImageViewHolder) convertView.getTag();

        }
        // The first cell is the "add image" button.
        if (position == 0)
        {

            currentHolder.progressContainer.setVisibility(View.GONE);

            currentHolder.imageShow.setImageResource(R.drawable.add_image);

        } else
        {
            ImageInfo tempImage = activity.imageList.get(position);

            // Type 3 images are fetched from their path, with a loading drawable and a failure
            // drawable; every other type must already hold a bitmap.
            if (tempImage.type == 3)
            {

                LogUtil.info("Photo", "load image from paht --- > " + activity.imageList.get(position).path);

                ApiClient.loadImage(currentHolder.imageShow, activity.imageList.get(position).path,
                        R.drawable.add_image_ing, R.drawable.add_image_fail);
            } else
            {
                currentHolder.imageShow.setImageBitmap(tempImage.bitmap);
            }

            // The ring shows the last progress stored on the image, so a rebind after
            // notifyDataSetChanged redraws it at that value.
            if (tempImage.uploadState == 1)
            {
                currentHolder.progressContainer.setVisibility(View.VISIBLE);
                currentHolder.progress.setProgress(tempImage.progress);
            } else
            {
                currentHolder.progressContainer.setVisibility(View.GONE);
            }

            // selectIcons receives the icon on every bind of a cell past 0, so a reused view can
            // be added more than once.
            activity.selectIcons.add(currentHolder.imageDelete);
        }
        currentHolder.imageDelete.setTag(R.integer.holder_key_value, position + "");
        currentHolder.imageDelete.setTag(R.integer.holder_key, position + "");
        // The tags set above carry the position, not the listener, so a recycled icon acts on the
        // cell it shows now.
        currentHolder.imageDelete.setOnClickListener(new ImageDeleteClickListener(this));
        return convertView;
    }
}
