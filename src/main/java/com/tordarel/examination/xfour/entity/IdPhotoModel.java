/*
 * Carries one photo size between components as a Parcelable of four ints. The fields are written
 * and read in the same order: electronic width, electronic height, printing width, printing
 * height. createFromParcel passes them straight to the constructor, so the two sides must change
 * together.
 */
package com.tordarel.examination.xfour.entity;

import android.os.Parcel;
import android.os.Parcelable;

// An ID-photo size: electronic in px, printing in mm.
public class IdPhotoModel implements Parcelable {
    public final int electronicWidth, electronicHeight, printingWidth, printingHeight;

    public IdPhotoModel(int electronicWidth, int electronicHeight, int printingWidth, int printingHeight) {
        this.electronicWidth = electronicWidth;
        this.electronicHeight = electronicHeight;
        this.printingWidth = printingWidth;
        this.printingHeight = printingHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(electronicWidth);
        dest.writeInt(electronicHeight);
        dest.writeInt(printingWidth);
        dest.writeInt(printingHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IdPhotoModel> CREATOR = new Creator<IdPhotoModel>() {
        @Override
        public IdPhotoModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads arrive in write order.
            return new IdPhotoModel(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public IdPhotoModel[] newArray(int size) {
            return new IdPhotoModel[size];
        }
    };
}
