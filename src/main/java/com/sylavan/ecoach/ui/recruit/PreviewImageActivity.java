/*
 * Shows one image full screen, either decoded from a local file or loaded from a remote path, and
 * closes on the first touch. The int extra "tag" picks the source: 1 reads a file path from the
 * "image" extra, and any other value reads a server path from "path". A missing path in either
 * case shows the failure drawable.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.umeng.UmengActivity;
import com.sylavan.ecoach.widget.ScaleImageView;

import java.io.File;

public class PreviewImageActivity extends UmengActivity {
	public static Intent createIntent(Context context) {
		return new Intent(context, PreviewImageActivity.class);
	}

	/**
	 * Set only for local files so onTouchEvent can recycle it; remote images leave it null.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_image);
		ScaleImageView imageView = (ScaleImageView) findViewById(R.id.preview_image);
		Intent intent = getIntent();
		int type = intent.getIntExtra("tag", 0);
		if (type == 1) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			String path = intent.getStringExtra("image");
			if (path == null) {
				imageView.setImageResource(R.drawable.add_image_fail_padding);
			} else {
				File file = new File(path);
				if (file != null) {
					// Files over 500 KiB are decoded at a sample size of length / 512000, e.g.
					// 1,600,000 bytes gives 3; smaller files decode at full size.
					if (file.length() > 500 * 1024) {
						options.inSampleSize = (int) (file.length() / (500 * 1024));
					}
					// A file that cannot be decoded leaves bitmap null, so the view shows nothing.
					bitmap = BitmapFactory.decodeFile(path, options);
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setImageResource(R.drawable.add_image_fail_padding);
				}
			}
		} else {
			String path = intent.getStringExtra("path");
			if (path != null) {
				ApiClient.displayImage(imageView, path, R.drawable.add_image_ing_padding, R.drawable.add_image_fail_padding);
			} else {
				imageView.setImageResource(R.drawable.add_image_fail_padding);
			}
		}
	}

	/**
	 * Any touch takes the local bitmap, if one exists, off the view, recycles it and closes the
	 * preview.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap != null && !bitmap.isRecycled()) {
			((ScaleImageView) findViewById(R.id.preview_image)).setImageDrawable(null);
			bitmap.recycle();
		}
		finish();
		return super.onTouchEvent(event);
	}
}
