package com.sylavan.ecoach.ui.recruit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ImageInfo. createFromParcel hands the parcel to the ImageInfo(Parcel)
 * constructor, which fixes the read order, and newArray returns a correctly typed ImageInfo array.
 */
class ImageInfoCreator
    implements Parcelable.Creator
{
    public ImageInfo fromParcel(Parcel parcel)
    {
        return new ImageInfo(parcel);
    }

    public ImageInfo[] newImageInfoArray(int size)
    {
        return new ImageInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newImageInfoArray(size);
    }
}
