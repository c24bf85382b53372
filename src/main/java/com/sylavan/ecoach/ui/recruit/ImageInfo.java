/*
 * Parcelable record of an image entry: type, upload state, progress, two ids, a date, a path and
 * an image string. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. bitmap is never written to the parcel, so it is null in
 * any copy rebuilt from a Parcel.
 */
package com.sylavan.ecoach.ui.recruit;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ImageInfoCreator();

	int type;
	int uploadState;
	int progress;
	int id;
	int picId;
	String createDate;
	String path;
	String image;
	Bitmap bitmap;

	ImageInfo() {
	}

	ImageInfo(Parcel in) {
		type = in.readInt();
		uploadState = in.readInt();
		progress = in.readInt();
		id = in.readInt();
		picId = in.readInt();
		createDate = in.readString();
		path = in.readString();
		image = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeInt(uploadState);
		out.writeInt(progress);
		out.writeInt(id);
		out.writeInt(picId);
		out.writeString(createDate);
		out.writeString(path);
		out.writeString(image);
	}
}
