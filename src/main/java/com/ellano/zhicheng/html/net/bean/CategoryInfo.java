/*
 * catid and catname travel through a Parcel in a fixed order, written by writeToParcel and read
 * back by the Parcel constructor through CREATOR.
 */
package com.ellano.zhicheng.html.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news category (tab or grid entry). Parcelable, as screens and fragments receive it in
 * intents and arguments.
 */
public class CategoryInfo implements Parcelable {

    private int catid;
    private String catname;

    public int getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, int then String; changing only one
        // side would misread the stream.
        dest.writeInt(catid);
        dest.writeString(catname);
    }

    protected CategoryInfo(Parcel in) {
        catid = in.readInt();
        catname = in.readString();
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
