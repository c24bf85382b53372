/*
 * Holds the views of one grid cell. ImageGridAdapter looks them up once, when it inflates the
 * cell, and reuses them through the view tag; the activity's tempList also keeps them.
 */
package com.sylavan.ecoach.ui.recruit;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylavan.ecoach.widget.RoundProgress;

class ImageViewHolder {
    ImageView imageShow;
    ImageView imageDelete;
    RoundProgress progress;
    RelativeLayout progressContainer;
    final ImageTrainingGroundActivity activity;

    ImageViewHolder(ImageTrainingGroundActivity activity) {
        this.activity = activity;
    }
}
