/*
 * Supplies images for Html text. The img source must be a decimal resource id, and its drawable is
 * sized to a 25 by 25 dp square.
 */
package com.sylavan.ecoach.ui.recruit;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.sylavan.ecoach.util.DensityUtil;

class DrawableImageGetter implements Html.ImageGetter {

	final AddPlaceactivity activity;

	DrawableImageGetter(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String img) {
		// A non-numeric source throws NumberFormatException here.
		int id = Integer.parseInt(img);
		Drawable drawable = activity.getResources().getDrawable(id);
		drawable.setBounds(0, 0, DensityUtil.dpToPx(25), DensityUtil.dpToPx(25));
		return drawable;
	}

}
