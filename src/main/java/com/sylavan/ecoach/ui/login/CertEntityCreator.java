/*
 * Serves as CertEntity.CREATOR: createFromParcel and newArray forward to typed helpers, so
 * unparceling always goes through the package-private CertEntity(Parcel) constructor.
 */
package com.sylavan.ecoach.ui.login;

import android.os.Parcel;
import android.os.Parcelable;

class CertEntityCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return parcelToEntity(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newEntityArray(size);
    }

    /**
     * 从parcel创建实例
     */
    public CertEntity parcelToEntity(Parcel parcel) {
        return new CertEntity(parcel);
    }

    /**
     * 创建指定数量实例数组
     */
    public CertEntity[] newEntityArray(int size) {
        return new CertEntity[size];
    }

}
