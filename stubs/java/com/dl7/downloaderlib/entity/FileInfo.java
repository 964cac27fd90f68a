// Stand-in for the dl7 downloader library's download record (com.dl7.downloaderlib.entity, not
// served): which file, how big, how much is in and how fast it comes.
package com.dl7.downloaderlib.entity;

public class FileInfo {
    private final String mUrl;
    private final String mName;
    private int mTotal;
    private int mLoaded;
    private int mSpeed;

    public FileInfo(String url, String name) {
        mUrl = url;
        mName = name;
    }

    /** A copy, for handing to another thread. */
    public FileInfo copy() {
        FileInfo copy = new FileInfo(mUrl, mName);
        copy.mTotal = mTotal;
        copy.mLoaded = mLoaded;
        copy.mSpeed = mSpeed;
        return copy;
    }

    public String getUrl() {
        return mUrl;
    }

    /** File name, as given when the download started. */
    public String a() {
        return mName;
    }

    /** Total size in bytes; 0 while the server has not told it. */
    public int c() {
        return mTotal;
    }

    /** Bytes downloaded so far. */
    public int d() {
        return mLoaded;
    }

    /** Current speed in bytes per second. */
    public int e() {
        return mSpeed;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public void setLoaded(int loaded) {
        mLoaded = loaded;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }
}
