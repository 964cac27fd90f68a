// Stand-in for Umeng social SDK's UMImage (not served): a share thumbnail given by URL or by
// drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }

    /** The image URL, or null for a resource image. */
    public String getUrl() {
        return mUrl;
    }

    /** The drawable resource, or 0 for a URL image. */
    public int getResId() {
        return mResId;
    }

    @Override
    public String toString() {
        return mUrl != null ? mUrl : "res:0x" + Integer.toHexString(mResId);
    }
}
