/*
 * Shows one image file: the path comes from the "image" extra and is decoded into a bitmap that
 * becomes the image view's background.
 */
package com.sylavan.ecoach.ui.login;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

/**
 * 图片浏览窗口
 */
public class ImageBrowseActivity extends PortraitSlideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        String imagepath = this.getIntent().getExtras().getString("image", null);

        // A missing or empty path throws IllegalArgumentException from onCreate.
        if (imagepath == null || imagepath.equals(""))
            throw new IllegalArgumentException("must specify an image file.");

        ImageView view = (ImageView) this.findViewById(R.id.image_browse_img);
        view.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(imagepath)));
    }
}
