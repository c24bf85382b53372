package com.sylavan.ecoach;

public final class StyleableAttrs {

	public static final int[] RoundProgress = { R.attr.radius, R.attr.strokeWidth, R.attr.textSize,
			R.attr.progressBackgroundColor, R.attr.progressColor, R.attr.innerColor, R.attr.textColor,
			R.attr.image, R.attr.progress, R.attr.max, R.attr.showText, R.attr.showImage, R.attr.typeMode };

	public static final int[] rotatedtextview = { R.attr.angle, R.attr.pivot };
}
