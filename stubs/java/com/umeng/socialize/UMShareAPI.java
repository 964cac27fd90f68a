// Stand-in for Umeng social SDK's UMShareAPI (not served): one instance per process, holding the application context.
// Sign-in completes on its own with a stable per-install account (see doOauthVerify).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    // Sign-in: there is no QQ or WeChat app here, so sign-in completes on its own. Each platform
    // gets one account per install (an id kept in preferences), and each authorisation a new
    // access token. The listeners get onStart at once and their answer on the main thread.

    private static final String PREFS = "umeng_social_stand_in";
    /** Token lifetime in seconds handed out with each authorisation (90 days). */
    private static final String EXPIRES_IN = String.valueOf(90L * 24 * 60 * 60);

    private final Map<SHARE_MEDIA, String> mTokens = new EnumMap<>(SHARE_MEDIA.class);

    /** Authorises the app on the platform: answers uid, openid, access_token and expires_in. */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (mTokens) {
            mTokens.put(platform, token);
        }
        // Umeng's doOauthVerify opens the platform's own sign-in and can end in onError or
        // onCancel. This one reaches no platform: a listener, if given, always gets onComplete,
        // with the openid kept in preferences and a new random token.
        answer(platform, authData(activity, platform, token), listener);
    }

    /**
     * Fetches the signed-in profile: the auth data plus name, screen_name, iconurl and
     * profile_image_url (no picture here, so empty). Authorises first if that was not done.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String token;
        synchronized (mTokens) {
            token = mTokens.get(platform);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                mTokens.put(platform, token);
            }
        }
        Map<String, String> data = authData(activity, platform, token);
        String openId = data.get("openid");
        // Umeng answers with the platform's real nickname. Here the name is a fixed prefix, one
        // for QQ and one for every other platform, plus the first six characters of the stored
        // openid, so an install keeps the same name.
        String name = (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + openId.substring(0, 6);
        data.put("name", name);
        data.put("screen_name", name);
        data.put("iconurl", "");
        data.put("profile_image_url", "");
        answer(platform, data, listener);
    }

    /** Results of the platform apps come back here; with no platform app there is none to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> authData(Context context, SHARE_MEDIA platform, String token) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "openid_" + platform.name();
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            prefs.edit().putString(key, openId).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", openId);
        data.put("openid", openId);
        data.put("access_token", token);
        data.put("expires_in", EXPIRES_IN);
        return data;
    }

    private static void answer(final SHARE_MEDIA platform, final Map<String, String> data,
                               final UMAuthListener listener) {
        Log.i("UMShareAPI", "sign-in on " + platform + " as " + data.get("uid"));
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }
}
