/*
 * Carries a certificate number, a verified flag and a photo path through a Parcel; writeToParcel
 * and the Parcel constructor must keep the same field order, and CertEntityCreator rebuilds
 * instances through that constructor.
 */
package com.sylavan.ecoach.ui.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资格认证信息实体
 */
public final class CertEntity implements Parcelable {

    public String certNo;
    public boolean verified;
    public String photoPath;

    public static final Parcelable.Creator CREATOR = new CertEntityCreator();

    public CertEntity() {
    }

    /**
     * parcelable构造函数
     */
    CertEntity(Parcel in) {
        this.certNo = in.readString();
        // The boolean travels as an int, 1 for true and 0 otherwise, matching what writeToParcel
        // writes.
        this.verified = (in.readInt() == 1 ? true : false);
        this.photoPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certNo);
        dest.writeInt(verified ? 1 : 0);
        dest.writeString(photoPath);
    }

}
