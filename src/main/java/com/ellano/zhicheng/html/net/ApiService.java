/*
 * Builds one shared Retrofit proxy for a single form-style endpoint and wraps each server
 * operation as a static method. Each method fills a sorted TreeMap with a "service" key naming the
 * operation and its parameters, adds a "sign" from Md5Factory, and passes the Call and expected
 * result type to ServiceHelper. init must run before any request method, because they all
 * dereference the static proxy it sets. Every request passes two interceptors: one logs the URL
 * and decoded form fields in debug mode, the other rewrites Cache-Control by network availability
 * so cached responses can be served offline.
 */
package com.ellano.zhicheng.html.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.core.tools.NetUtil;
import com.ellano.zhicheng.html.core.tools.PackageUtils;
import com.ellano.zhicheng.html.net.bean.AboutInfo;
import com.ellano.zhicheng.html.net.bean.AvatarInfo;
import com.ellano.zhicheng.html.net.bean.BaseAckInfo;
import com.ellano.zhicheng.html.net.bean.CategoryTopInfo;
import com.ellano.zhicheng.html.net.bean.FocuInfo;
import com.ellano.zhicheng.html.net.bean.GoldInfo;
import com.ellano.zhicheng.html.net.bean.GoldListInfo;
import com.ellano.zhicheng.html.net.bean.HomepageInfo;
import com.ellano.zhicheng.html.net.bean.IsVipInfo;
import com.ellano.zhicheng.html.net.bean.LiveListInfo;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.ellano.zhicheng.html.net.bean.OrderInfo;
import com.ellano.zhicheng.html.net.bean.SearchInfo;
import com.ellano.zhicheng.html.net.bean.SplashInfo;
import com.ellano.zhicheng.html.net.bean.SublistInfo;
import com.ellano.zhicheng.html.net.bean.SubscribeListInfo;
import com.ellano.zhicheng.html.net.bean.UpgradeInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;
import com.ellano.zhicheng.html.net.utils.Md5Factory;
import com.ellano.zhicheng.html.net.utils.ServiceHelper;
import com.ellano.zhicheng.html.request.PaycheckRequest;
import com.ellano.zhicheng.html.social.SocialLoginInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    /**
     * Static-only holder; the private constructor means no instances are made.
     */
    private ApiService() {
    }

    /**
     * Gates the URL and parameter log in sLoggingInterceptor; enableDebug sets it, and being
     * public and non-final it can also be set directly.
     */
    public static boolean sIsDebug = false;
    /**
     * 60 * 60 * 12 = 43200 seconds, i.e. 12 hours; getSplash and upgrade send it as the request's
     * Cache-Control header.
     */
    private static final String SPLASH_CACHE_CONTROL = "max-age=" + 60 * 60 * 12;
    /**
     * Null until init runs; each init call replaces it with a proxy built on a new client.
     */
    private static IApiService sApiService;
    /**
     * 设置缓存大小100MB
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 100;
    /**
     * 设置缓存有效期为七天
     */
    static final long CACHE_STALE_SEC = 60 * 60 * 24 * 7;

    /**
     * 查询缓存的Cache-Control设置，为if-only-cache时只查询缓存而不会请求服务器，max-stale可以配合设置缓存失效时间
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    /**
     * 查询网络的Cache-Control设置，头部Cache-Control设为max-age=0时则不会使用缓存而请求服务器
     */
    static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=30";

    /**
     * The cache directory comes from FinanceApplication.getContext(), not from the argument. The
     * base URL is read from the "api.base.url" system property with a built-in default. Retrofit
     * requires a base URL ending in "/", or build throws IllegalArgumentException.
     */
    public static void init(Context context) {
        Cache cache = new Cache(new File(FinanceApplication.getContext().getCacheDir(), "HttpCache"), DISK_CACHE_SIZE);

        // Application interceptors run in the order added, so logging sees the request before the
        // cache rewrite. The rewrite interceptor is also a network interceptor, so its
        // response-header rewrite reaches the response before OkHttp stores it in the cache.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addInterceptor(sLoggingInterceptor)
                .addInterceptor(sRewriteCacheControlInterceptor)
                .addNetworkInterceptor(sRewriteCacheControlInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        // GsonConverterFactory parses every response body into BaseResponse, the type all
        // IApiService methods return.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                .build();
        sApiService = retrofit.create(IApiService.class);
    }

    /**
     * 开启调试模式
     */
    public static void enableDebug() {
        // One-way switch; nothing here sets sIsDebug back to false.
        sIsDebug = true;
    }

    private static final Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            } else {
                Logger.t("LogTAG").d("request.body() == null");
            }
            // 请求参数含有token等敏感信息，只在调试模式下输出
            if (sIsDebug) {
                // A Favorite.Del POST logs the URL, then
                // "?service=Favorite.Del&sign=…&token=…&url=…&user_id=…". The fields come out in
                // alphabetical key order because the TreeMap given to @FieldMap is iterated
                // sorted. For a GET, body is null, so only the URL, which already holds the query,
                // is logged.
                Log.w("ApiService", String.format("%s", request.url()) + (null == request.body() ? "" : "?" + parseParams(request.body(), buffer)));
            }

            return chain.proceed(request);
        }
    };

    /**
     * Returns the literal string "null" when the content type is missing or multipart, so binary
     * uploads are never decoded. Otherwise it reads the whole buffer as UTF-8, which consumes it,
     * and URL-decodes it, turning "%20" or "+" into spaces. URLDecoder throws
     * IllegalArgumentException on a malformed "%" sequence.
     */
    @NonNull
    public static String parseParams(RequestBody body, Buffer buffer) throws UnsupportedEncodingException {
        if (body.contentType() != null && !body.contentType().toString().contains("multipart")) {
            return URLDecoder.decode(buffer.readUtf8(), "UTF-8");
        }
        return "null";
    }

    /**
     * Checks network availability before and after proceeding, and the two checks can differ. When
     * offline, the request is forced to FORCE_CACHE. OkHttp then answers from cache however stale,
     * or with a 504 if nothing is cached.
     */
    private static final Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetUtil.isNetworkAvailable(FinanceApplication.getContext())) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                Logger.e("no network");
            }
            Response originalResponse = chain.proceed(request);
            if (NetUtil.isNetworkAvailable(FinanceApplication.getContext())) {
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder().header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline responses are labelled as cache-only and usable up to 604,800 seconds
                // stale.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * GET with service Default.Index; page and lastid are sent as decimal strings. sign is added
     * only after every other entry, so getSign receives the full parameter set. Any key put after
     * it would still be sent but not passed to getSign, and every method here keeps that order.
     */
    public static Call getHomepage(int page, int lastId, OnRequestListener<HomepageInfo> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Default.Index");
        signMap.put("page", page + "");
        signMap.put("lastid", lastId + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> homepageCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(homepageCall, HomepageInfo.class, listener);
        return homepageCall;
    }

    /**
     * Same parameters and result type as getCategoryTop; only the service name Category.Index
     * differs.
     */
    public static Call getCategoryList(int id, int page, int lastId, OnRequestListener<CategoryTopInfo> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Category.Index");
        signMap.put("catid", id + "");
        signMap.put("page", page + "");
        signMap.put("lastid", lastId + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> categoryCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(categoryCall, CategoryTopInfo.class, listener);
        return categoryCall;
    }

    /**
     * Sends catid, page and lastid to Category.Top and parses the result as CategoryTopInfo.
     */
    public static Call getCategoryTop(int id, int page, int lastId, OnRequestListener<CategoryTopInfo> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Category.Top");
        signMap.put("catid", id + "");
        signMap.put("page", page + "");
        signMap.put("lastid", lastId + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> categoryCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(categoryCall, CategoryTopInfo.class, listener);
        return categoryCall;
    }

    /**
     * POST as form fields; the img argument is sent under the key thumb. The raw server data is
     * passed to the listener as a String.
     */
    public static Call addFavorite(int user_id, String token, String img, String title, String url, OnRequestListener<String> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Favorite.Add");
        signMap.put("user_id", user_id + "");
        signMap.put("token", token);
        signMap.put("thumb", img);
        signMap.put("title", title);
        signMap.put("url", url);
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> favoriteCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(favoriteCall, String.class, listener);
        return favoriteCall;
    }

    /**
     * Removes a favorite identified by url for the given user and token, via POST.
     */
    public static Call delFavorite(int user_id, String token, String url, OnRequestListener<String> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Favorite.Del");
        signMap.put("user_id", user_id + "");
        signMap.put("token", token);
        signMap.put("url", url);
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> favoriteCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(favoriteCall, String.class, listener);
        return favoriteCall;
    }

    /**
     * POST; page selects the page of the user's favorites, returned to the listener as a String.
     */
    public static Call myFavorite(int user_id, String token, int page, OnRequestListener<String> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Favorite.Listdata");
        signMap.put("user_id", user_id + "");
        signMap.put("token", token);
        signMap.put("page", page + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> favoriteCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(favoriteCall, String.class, listener);
        return favoriteCall;
    }

    /**
     * contact is put only when non-null and non-empty, so an empty contact is neither sent nor
     * passed to getSign. content is always put.
     */
    public static Call feedback(String content, String contact, OnRequestListener<BaseAckInfo> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Feedback.Add");
        signMap.put("content", content);
        if (!TextUtils.isEmpty(contact)) {
            signMap.put("contact", contact);
        }
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> feedbackCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(feedbackCall, BaseAckInfo.class, listener);
        return feedbackCall;
    }

    /**
     * The search key is sent as q; uses POST, unlike the paged category lists.
     */
    public static Call search(String key, int page, OnRequestListener<SearchInfo> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Search.Index");
        signMap.put("q", key);
        signMap.put("page", page + "");
        signMap.put("sign", Md5Factory.getSign(signMap));

        Call<BaseResponse> searchCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(searchCall, SearchInfo.class, listener);
        return searchCall;
    }

    /**
     * Uses the header overload, so the interceptor copies "max-age=43200" onto the response and
     * the splash data stays fresh in the cache for 12 hours.
     */
    public static Call getSplash(OnRequestListener<SplashInfo> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Setting.Bootimage");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> splashCall = sApiService.requestCommonApiGetV9(SPLASH_CACHE_CONTROL, signMap);
        ServiceHelper.callEntity(splashCall, SplashInfo.class, listener);
        return splashCall;
    }

    /**
     * Same 12-hour header as getSplash, so repeated upgrade checks within that window can be
     * answered from the cache.
     */
    public static Call upgrade(OnRequestListener<UpgradeInfo> listener) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "Upgrade.Index");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> upgradeCall = sApiService.requestCommonApiGetV9(SPLASH_CACHE_CONTROL, signMap);
        ServiceHelper.callEntity(upgradeCall, UpgradeInfo.class, listener);
        return upgradeCall;
    }

    /**
     * 外站新闻
     */
    public static Call outsideOpenNews(String link, OnRequestListener<List<NewsInfo>> listener) {
        // link is sent under the key id. callEntities, not callEntity, is used because a list of
        // NewsInfo is expected.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "News.Geturl");
        signMap.put("id", link);
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> outsideCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntities(outsideCall, NewsInfo.class, listener);
        return outsideCall;
    }

    /**
     * Starts a fresh sorted map holding only service; the caller adds its parameters and then
     * sign.
     */
    private static TreeMap<String, String> publicParam(String service) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", service);
        return signMap;
    }

    /**
     * authorID is sent as uid; GET to Live.Count, parsed as FocuInfo.
     */
    public static Call LiveCount(int authorID, OnRequestListener<FocuInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Live.Count");
        signMap.put("uid", authorID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> outsideCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(outsideCall, FocuInfo.class, listener);
        return outsideCall;
    }

    /**
     * The author goes under uid and the viewer under userid, a different key from the user_id used
     * by token-bearing calls.
     */
    public static Call LiveIsfocus(int authorID, int userID, OnRequestListener<FocuInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Live.Isfocus");
        signMap.put("uid", authorID + "");
        signMap.put("userid", userID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> outsideCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(outsideCall, FocuInfo.class, listener);
        return outsideCall;
    }

    /**
     * GET with token and user_id; the result is parsed as GoldInfo.
     */
    public static Call PaycheckGoldsurplus(String token, int userID, OnRequestListener<GoldInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Paycheck.Goldsurplus");
        signMap.put("token", token);
        signMap.put("user_id", userID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> goldCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(goldCall, GoldInfo.class, listener);
        return goldCall;
    }

    /**
     * Same token and user_id pair as PaycheckGoldsurplus, parsed as SubscribeListInfo.
     */
    public static Call PaycheckSubscribelist(String token, int userID, OnRequestListener<SubscribeListInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Paycheck.Subscribelist");
        signMap.put("token", token);
        signMap.put("user_id", userID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> goldCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(goldCall, SubscribeListInfo.class, listener);
        return goldCall;
    }

    /**
     * Parsed as IsVipInfo, the same type returned by the two order and subscribe checks below.
     */
    public static Call PaycheckVip(String token, int userID, OnRequestListener<IsVipInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Paycheck.Vip");
        signMap.put("token", token);
        signMap.put("user_id", userID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> isvipCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(isvipCall, IsVipInfo.class, listener);
        return isvipCall;
    }

    /**
     * Paged like getHomepage, with page and lastid, against Live.Listdata.
     */
    public static Call LiveListdata(int page, int lastId, OnRequestListener<LiveListInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Live.Listdata");
        signMap.put("page", page + "");
        signMap.put("lastid", lastId + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> liveCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(liveCall, LiveListInfo.class, listener);
        return liveCall;
    }

    /**
     * uid and tid identify the live item; the single result is parsed as NewsInfo.
     */
    public static Call LiveDetail(int authorID, int tid, OnRequestListener<NewsInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Live.Detail");
        signMap.put("uid", authorID + "");
        signMap.put("tid", tid + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> liveCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(liveCall, NewsInfo.class, listener);
        return liveCall;
    }

    /**
     * POST, unlike the GET Live.Isfocus query, with token, uid and user_id.
     */
    public static Call LivecheckFocus(String token, int authorID, int userID, OnRequestListener<FocuInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Livecheck.Focus");
        signMap.put("token", token);
        signMap.put("uid", authorID + "");
        signMap.put("user_id", userID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> focusCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(focusCall, FocuInfo.class, listener);
        return focusCall;
    }

    /**
     * Lists followed live items for the user, reusing LiveListInfo from LiveListdata.
     */
    public static Call LivecheckFocuslist(String token, int userID, OnRequestListener<LiveListInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Livecheck.Focuslist");
        signMap.put("token", token);
        signMap.put("user_id", userID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> focuslistCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(focuslistCall, LiveListInfo.class, listener);
        return focuslistCall;
    }

    /**
     * Sends the same Feedback.Add parameters as feedback, built through publicParam, with the same
     * empty-contact rule.
     */
    public static Call FeedbackAdd(String content, String contact, OnRequestListener<BaseAckInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Feedback.Add");
        signMap.put("content", content);
        if (!TextUtils.isEmpty(contact)) {
            signMap.put("contact", contact);
        }
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> focusCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(focusCall, BaseAckInfo.class, listener);
        return focusCall;
    }

    /**
     * version is the app's version code from PackageUtils, sent as a decimal string.
     */
    public static Call SettingAbout(OnRequestListener<AboutInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Setting.About");
        signMap.put("version", PackageUtils.getAppVersionCode(FinanceApplication.getContext()) + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> focusCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(focusCall, AboutInfo.class, listener);
        return focusCall;
    }

    /**
     * POST with the new nickname; the updated user is parsed as UserInfo.
     */
    public static Call User_User_InfoEditNickName(String token, int userid, String nick, OnRequestListener<UserInfo> listener) {
        TreeMap<String, String> signMap = publicParam("User_User_Info.EditNickName");
        signMap.put("token", token);
        signMap.put("user_id", userid + "");
        signMap.put("nickname", nick);
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> focusCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(focusCall, UserInfo.class, listener);
        return focusCall;
    }

    //////////////////////////////////// 登录 /////////////////////////


    public static Call mobileLogin(String phone, String code, OnRequestListener<UserInfo> listener) {
        // code is put only when non-empty, so a call without it sends and signs just service and
        // mobile.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "User_User_Login.Mobile");
        signMap.put("mobile", phone);
        if (!TextUtils.isEmpty(code)) {
            signMap.put("code", code);
        }
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> loginCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(loginCall, UserInfo.class, listener);
        return loginCall;
    }

    /**
     * The argument is sent under the key mobile. No result type or listener is given to
     * ServiceHelper.callEntity, so the caller gets only the returned Call.
     */
    public static Call getCode(String code) {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("service", "User_User_Login.Getcode");
        signMap.put("mobile", code);
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> loginCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(loginCall, null, null);
        return loginCall;
    }

    /**
     * Returns null and sends nothing for null input. SHARE_MEDIA.QQ selects the qq_* keys; every
     * other platform uses the Weixin service and wx_* keys. name and avatar are sent in both
     * cases.
     */
    public static Call platformLogin(SocialLoginInfo socialInfo, OnRequestListener<UserInfo> listener) {
        if (socialInfo == null) return null;

        final TreeMap<String, String> signMap = new TreeMap<>();
        if (socialInfo.getPlatform() == SHARE_MEDIA.QQ) {
            signMap.put("service", "User_User_Login.Qq");
            signMap.put("qq_openid", socialInfo.getOpenId());
            signMap.put("qq_token", socialInfo.getToken());
            signMap.put("qq_expires_in", socialInfo.getExpiresIn());
        } else {
            signMap.put("service", "User_User_Login.Weixin");
            signMap.put("wx_openid", socialInfo.getOpenId());
            signMap.put("wx_token", socialInfo.getToken());
            signMap.put("wx_expires_in", socialInfo.getExpiresIn());
        }
        signMap.put("name", socialInfo.getName());
        signMap.put("avatar", socialInfo.getAvatar());
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> loginCall = sApiService.requestCommonApiPostV9(signMap);
        ServiceHelper.callEntity(loginCall, UserInfo.class, listener);
        return loginCall;
    }

    /**
     * Multipart upload, so getSign is not used; sign is built by hand from the key and value pairs
     * in alphabetical order. service is not a part, because avatarUpload carries it in its URL.
     */
    public static Call User_User_InfoEditAvatar(String token, int userid, File file, OnRequestListener<AvatarInfo> listener) {
        TreeMap<String, RequestBody> urlParams = new TreeMap<>();
        urlParams.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        urlParams.put("user_id", RequestBody.create(MediaType.parse("text/plain"), userid + ""));
        // With token "abc" and userid 7, the first hash input is
        // "serviceUser_User_Info.EditAvatartokenabcuser_id7". That hash is then hashed again with
        // a fixed suffix appended.
        String sign = Md5Factory.encryption("service" + "User_User_Info.EditAvatar" + "token" + token + "user_id" + userid);
        sign = Md5Factory.encryption(sign + "d41d8cd98f00b204e9800998ecf8427e");

        urlParams.put("sign", RequestBody.create(MediaType.parse("text/plain"), sign));

        // The part is always typed image/png, whatever the file holds.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        // Retrofit writes a PartMap key into Content-Disposition as name="key". This key therefore
        // yields name="avatar";filename="a.png" for a file named a.png.
        urlParams.put("avatar\";filename=\"" + file.getName(), body);
        Call<BaseResponse> userInfoCall = sApiService.avatarUpload(urlParams);

        ServiceHelper.callEntity(userInfoCall, AvatarInfo.class, listener);
        return userInfoCall;
    }


    /**
     * GET with token and user_id; returns the current profile as UserInfo.
     */
    public static Call User_User_InfoGetUserInfo(String token, int userid, OnRequestListener<UserInfo> listener) {
        TreeMap<String, String> signMap = publicParam("User_User_Info.GetUserInfo");
        signMap.put("token", token);
        signMap.put("user_id", userid + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> userInfoCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(userInfoCall, UserInfo.class, listener);
        return userInfoCall;
    }


    /**
     * The service name comes from the caller. uid is added only for category 2; sub, gold and ext
     * only when non-empty; num only when nonzero. For example, category 1, num 0 and sub "m1" send
     * service, token, user_id, category, sub and sign.
     */
    public static Call PaycheckAlipayorder(String service, PaycheckRequest order, OnRequestListener<OrderInfo> listener) {
        TreeMap<String, String> orderMap = publicParam(service);
        orderMap.put("token", order.getToken());
        orderMap.put("user_id", order.getUserId() + "");
        orderMap.put("category", order.getCategory() + "");
        if (order.getCategory() == 2)
            orderMap.put("uid", order.getAuthorId() + "");
        if (!TextUtils.isEmpty(order.getSub()))
            orderMap.put("sub", order.getSub());
        if (!TextUtils.isEmpty(order.getGold()))
            orderMap.put("gold", order.getGold());
        if (order.getNum() != 0)
            orderMap.put("num", order.getNum() + "");
        if (!TextUtils.isEmpty(order.getExt()))
            orderMap.put("ext", order.getExt());

        orderMap.put("sign", Md5Factory.getSign(orderMap));
        Call<BaseResponse> orderCall = sApiService.requestCommonApiPostV9(orderMap);
        ServiceHelper.callEntity(orderCall, OrderInfo.class, listener);
        return orderCall;
    }


    /**
     * Carries only service and sign; parsed as GoldListInfo.
     */
    public static Call PayGoldlist(OnRequestListener<GoldListInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Pay.Goldlist");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> goldCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(goldCall, GoldListInfo.class, listener);
        return goldCall;
    }

    /**
     * Same shape as PayGoldlist, against Pay.Sublist, parsed as SublistInfo.
     */
    public static Call PaySublist(OnRequestListener<SublistInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Pay.Sublist");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> goldCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(goldCall, SublistInfo.class, listener);
        return goldCall;
    }

    /**
     * productID is sent under the key sub, with the author as uid, via GET.
     */
    public static Call PaycheckGoldorder(String token, int userID, int authorID, String productID, OnRequestListener<IsVipInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Paycheck.Goldorder");
        signMap.put("token", token);
        signMap.put("user_id", userID + "");
        signMap.put("uid", authorID + "");
        signMap.put("sub", productID);
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> isvipCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(isvipCall, IsVipInfo.class, listener);
        return isvipCall;
    }

    /**
     * Like PaycheckGoldorder but without sub, against Paycheck.Subscribe.
     */
    public static Call PaycheckSubscribe(String token, int userID, int authorID, OnRequestListener<IsVipInfo> listener) {
        TreeMap<String, String> signMap = publicParam("Paycheck.Subscribe");
        signMap.put("token", token);
        signMap.put("user_id", userID + "");
        signMap.put("uid", authorID + "");
        signMap.put("sign", Md5Factory.getSign(signMap));
        Call<BaseResponse> goldCall = sApiService.requestCommonApiGetV9(signMap);
        ServiceHelper.callEntity(goldCall, IsVipInfo.class, listener);
        return goldCall;
    }

}
