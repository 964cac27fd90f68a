/*
 * Nine fields cross a Parcel in one fixed order shared by writeToParcel and the Parcel
 * constructor, and CREATOR gives the framework access to that constructor. The public no-argument
 * constructor and the four setters let code build a room by hand, leaving id, tid, introduction,
 * view and status at zero or null.
 */
package com.ellano.zhicheng.html.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live room: its author (uid), live id (tid), name, head image, viewers and status. Parcelable,
 * as the room screens receive it in a bundle.
 */
public class LiveDataInfo implements Parcelable {

    private int id;
    private int uid;
    private int tid;
    private String room;
    private String head;
    private String introduction;
    private String score_grade;
    private int view;
    private int status;

    public LiveDataInfo() {
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTid() {
        return tid;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getScore_grade() {
        return score_grade;
    }

    public void setScore_grade(String score_grade) {
        this.score_grade = score_grade;
    }

    public int getView() {
        return view;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here and in the Parcel constructor must match field for field. If view and status
        // were swapped on one side only, a room with 120 viewers and status 1 would come back with
        // view 1 and status 120.
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeInt(tid);
        dest.writeString(room);
        dest.writeString(head);
        dest.writeString(introduction);
        dest.writeString(score_grade);
        dest.writeInt(view);
        dest.writeInt(status);
    }

    /**
     * protected, so outside subclasses and the package, instances are rebuilt from a Parcel only
     * through CREATOR.
     */
    protected LiveDataInfo(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        tid = in.readInt();
        room = in.readString();
        head = in.readString();
        introduction = in.readString();
        score_grade = in.readString();
        view = in.readInt();
        status = in.readInt();
    }

    public static final Creator<LiveDataInfo> CREATOR = new Creator<LiveDataInfo>() {
        @Override
        public LiveDataInfo createFromParcel(Parcel in) {
            return new LiveDataInfo(in);
        }

        // newArray lets Parcel allocate a typed array when reading several rooms at once.
        @Override
        public LiveDataInfo[] newArray(int size) {
            return new LiveDataInfo[size];
        }
    };
}
