/*
 * Process-wide Application subclass that, when created, stores itself and the channel name in
 * static fields read through static getters, then initializes the network, toast, list-cache and
 * other libraries before configuring the social-share platforms.
 */
package com.ellano.zhicheng.html;

import android.app.Application;
import android.content.Context;

import com.dl7.downloaderlib.d_2;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.ellano.zhicheng.html.data.cache.ListCacheHelper;
import com.ellano.zhicheng.html.core.tools.AppUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.net.ApiService;
import com.zxinsight.Session;

public class FinanceApplication extends Application {

    // 应用上下文
    private static Context appContext;

    /**
     * Read once in onCreate; getChannelName returns null until onCreate has run.
     */
    private static String channelName;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getContext already returns a usable context while the libraries
        // below are initialized.
        appContext = this;

        channelName = AppUtils.getmChannelName(appContext);

        initLibraries();
        initSocialShare();
    }

    public static String getChannelName() {
        return channelName;
    }

    public static Context getContext() {
        return appContext;
    }

    private void initSocialShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMShareAPI.get(this);
    }

    private void initLibraries() {
        ApiService.init(this);
        ToastUtils.init(this);
        ListCacheHelper.init(this);
        d_2.a(this);
        Session.setAutoSession(this);
    }
}
