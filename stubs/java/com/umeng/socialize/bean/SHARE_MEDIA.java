// Stand-in for Umeng social SDK's SHARE_MEDIA (not served): the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

/**
 * Umeng's enum also lists SINA, QZONE and many more.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
