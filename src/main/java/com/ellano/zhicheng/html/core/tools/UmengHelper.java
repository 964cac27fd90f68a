/*
 * Wraps the Umeng share SDK. Three doShare overloads each build a ShareAction for a platform, two
 * of them attaching a web link with title, description and thumbnail. All three report through one
 * shared static listener that logs and toasts the outcome. On error, the first number in the error
 * message is compared with the no-app code to pick the toast text. The login method has an empty
 * body.
 */
package com.ellano.zhicheng.html.core.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ellano.zhicheng.html.net.bean.NewsInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分享、登陆 辅助类
 */
public class UmengHelper {
    /**
     * Base share link. For an item with id 5 and catid 2, the NewsInfo overload produces this
     * string followed by "&id=5&catid=2".
     */
    private static String mShareUrl = "https://api.news-portal.example/index.php?id=137860&a=show&share=1";
    /** 该应用不存在 */
    private static final String ERR_NO_APP = "2008";

    /**
     * One listener instance is shared by every share call, so all platforms produce the same log
     * lines and toasts, prefixed with the platform name.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.w("分享成功啦");
            ToastUtils.showToast(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e(t.toString());
            String errMsg = t.getMessage();
            // An error whose first number is 2008 gets the no-app text, and any other or missing
            // message gets the generic failure text.
            if (_isNoApp(errMsg)) {
                ToastUtils.showToast(platform + " 分享失败啦，没有相关应用");
            } else {
                ToastUtils.showToast(platform + " 分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.w("分享取消了");
            ToastUtils.showToast(platform + " 分享取消了");
        }
    };

    /**
     * 通用分享方法
     */
    public static void doShare(Activity activity, SHARE_MEDIA platform) {
        // Shares with only the platform and callback set, attaching no media.
        new ShareAction(activity).setPlatform(platform).setCallback(umShareListener).share();
    }

    /**
     * 通用分享
     *
     * @param activity 上下文
     * @param platform 分享的目标平台
     * @param url      分享的链接
     * @param title    标题
     * @param desc     描述信息
     * @param pic      缩略图
     */
    public static void doShare(Activity activity, SHARE_MEDIA platform, String url, String title, String desc, UMImage pic) {
        UMWeb web = new UMWeb(url);  //url
        web.setTitle(title);  //标题
        web.setThumb(pic);  //缩略图
        web.setDescription(desc);  //描述
        new ShareAction(activity).setPlatform(platform).setCallback(umShareListener)
                .withMedia(web)//分享内容
                .share();
    }

    public static void doShare(Activity activity, SHARE_MEDIA platform, NewsInfo newsInfo) {
        // The base URL holds no % sign, so only the two %s placeholders appended here are filled.
        String shareUrl = String.format(mShareUrl + "&id=%s&catid=%s", newsInfo.getId(), newsInfo.getCatid());
        UMImage umImage = new UMImage(activity, newsInfo.getThumb());
        UMWeb umWeb = new UMWeb(shareUrl);//url
        umWeb.setTitle(newsInfo.getCatname());  //标题
        umWeb.setThumb(umImage);  //缩略图
        umWeb.setDescription(newsInfo.getTitle());  //描述
        new ShareAction(activity).setPlatform(platform).setCallback(umShareListener)
                .withMedia(umWeb)//分享内容
                .share();
    }

    /**
     * 登陆方法，目前为空实现
     *
     * @param activity    上下文
     * @param platform    登陆平台
     * @param authListner 监听对象
     */
    public static void doLogin(Activity activity, SHARE_MEDIA platform, UMAuthListener authListner) {
    }

    /** 是否是没有该应用 */
    private static boolean _isNoApp(String errorMessage) {
        // Null or empty messages count as not no-app. Otherwise only the first digit run is
        // compared, so "error 2008: ..." returns true while "error 20081" or "code 1, 2008" return
        // false.
        if (!TextUtils.isEmpty(errorMessage)) {
            String errorNo = _getNumbers(errorMessage);
            if (!TextUtils.isEmpty(errorNo)) {
                if (ERR_NO_APP.equals(errorNo))
                    return true;
            }
        }
        return false;
    }

    /** 正则匹配 获取字符串中的数字 */
    private static String _getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }
}
