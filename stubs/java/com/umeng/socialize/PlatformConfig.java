// Stand-in for Umeng social SDK's PlatformConfig (not served): keeps the app keys each platform was given.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put(SHARE_MEDIA.WEIXIN, new String[] { appId, appSecret });
        CONFIGS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[] { appId, appSecret });
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put(SHARE_MEDIA.QQ, new String[] { appId, appKey });
    }
}
