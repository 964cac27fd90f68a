/*
 * Holds one article's fields and moves them through a Parcel: writeToParcel writes them in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The read mark is the only field with a setter, so it is the one piece of state a screen changes
 * after parsing. It crosses the parcel with the rest, so a list handed to another screen keeps its
 * marks.
 */
package com.ellano.zhicheng.html.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article: list items of the homepage, categories and search, slider entries, and the pages
 * the detail screen opens. Parcelable, as lists of it travel in intents and bundles.
 */
public class NewsInfo implements Parcelable {

    private int id;
    private int catid;
    private String catname;
    private String title;
    private String thumb;
    private String url;
    private String inputtime;
    /**
     * Set on the device once the article was opened; the list shows it as read.
     */
    private boolean read;

    public int getId() {
        return id;
    }

    public int getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getInputtime() {
        return inputtime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is a contract with NewsInfo(Parcel). Swapping two string writes, say title
     * and url, would silently put each value into the other field, since both sides only see a run
     * of strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(catid);
        dest.writeString(catname);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeString(inputtime);
        // read travels as one byte, 1 for true and 0 for false; the constructor maps any nonzero
        // byte back to true.
        dest.writeByte(read ? (byte) 1 : (byte) 0);
    }

    /**
     * Called from CREATOR.createFromParcel and must read in exactly the writeToParcel order.
     */
    protected NewsInfo(Parcel in) {
        id = in.readInt();
        catid = in.readInt();
        catname = in.readString();
        title = in.readString();
        thumb = in.readString();
        url = in.readString();
        inputtime = in.readString();
        read = in.readByte() != 0;
    }

    /**
     * Parcelable rebuilding looks up this public static CREATOR. newArray lets arrays and lists of
     * NewsInfo be recreated, as getParcelableArrayListExtra does in the tests.
     */
    public static final Creator<NewsInfo> CREATOR = new Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel in) {
            return new NewsInfo(in);
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };
}
