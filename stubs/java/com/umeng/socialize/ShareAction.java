// Stand-in for Umeng social SDK's ShareAction (not served). There is no QQ or WeChat here: share()
// logs what it was asked to share (platform, URL, title, description), keeps it in lastShared for
// tests, and completes: onStart at once, onResult on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";

    /** The last share that was made. */
    public static volatile ShareAction lastShared;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    /** The shared link, or null when nothing but the platform was given. */
    public UMWeb getMedia() {
        return mWeb;
    }

    /**
     * Umeng's share() hands the content to the QQ or WeChat client and can end in onError or
     * onCancel. This one reaches no platform: with a listener set it always reports onStart and
     * then onResult, even with no media or no platform.
     */
    public void share() {
        if (mWeb != null) {
            Log.i(TAG, mActivity.getClass().getSimpleName() + " shares to " + mPlatform + ": url=" + mWeb.getUrl() + " title=" + mWeb.getTitle()
                    + " text=" + mWeb.getDescription() + " thumb=" + mWeb.getThumb());
        } else {
            Log.i(TAG, mActivity.getClass().getSimpleName() + " shares to " + mPlatform + " with no content");
        }
        lastShared = this;
        final UMShareListener listener = mListener;
        if (listener != null) {
            listener.onStart(mPlatform);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(mPlatform);
                }
            });
        }
    }
}
