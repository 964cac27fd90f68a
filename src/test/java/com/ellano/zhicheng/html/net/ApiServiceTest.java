/*
 * Calls ApiService's static methods against BackendServer inside Robolectric's application and
 * checks the decoded beans. Each call reports to an Answer, which idles the main looper until a
 * callback sets it. login() takes an SMS code from the server's record, shows that a wrong code is
 * refused, then signs in. Calls that ApiService has no wrapper for go through its private Retrofit
 * service, pulled out by reflection, which also lets a test send its own parameters.
 */
package com.ellano.zhicheng.html.net;

import android.os.Looper;

import com.ellano.zhicheng.html.net.bean.AvatarInfo;
import com.ellano.zhicheng.html.net.bean.BaseAckInfo;
import com.ellano.zhicheng.html.net.bean.GoldListInfo;
import com.ellano.zhicheng.html.net.bean.HomepageInfo;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.ellano.zhicheng.html.net.bean.SplashInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;
import com.ellano.zhicheng.html.net.utils.ServiceHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * ApiService against the backend stand-in, through the application as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * The server's base URL ends in a slash, as base + "upload/" shows, and tests build their
     * expected URLs from it.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = BackendServer.start();
        // Set once before any test runs, so the application and ApiService see it when they start.
        System.setProperty("api.base.url", base);
    }

    /** Collects one answer; Retrofit delivers it on the main looper, idled here for up to 10 s. */
    static final class Answer<T> implements OnRequestListener<T> {
        T value;
        String failure;
        boolean done;

        @Override
        public void onResponse(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            // Runs up to 1000 rounds of idling the main looper and then sleeping 10 ms, about 10 s
            // in all, which leaves time for the network thread between rounds.
            for (int i = 0; i < 1000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }

        T ok() throws InterruptedException {
            await();
            // A failure message fails the test, with that message as the assertion text.
            assertNull(failure, failure);
            return value;
        }
    }

    /** The Retrofit service ApiService built, for calls it has no wrapper for. */
    private static IApiService service() throws Exception {
        // Reads ApiService's private static Retrofit service, whatever instance ApiService stored
        // there.
        Field field = ApiService.class.getDeclaredField("sApiService");
        field.setAccessible(true);
        return (IApiService) field.get(null);
    }

    private static UserInfo.Info login(String mobile) throws Exception {
        ApiService.getCode(mobile);
        // getCode takes no listener, so the code is polled from the server's record, up to 1000
        // times at 10 ms each.
        for (int i = 0; i < 1000 && BackendServer.smsCode(mobile) == null; i++) Thread.sleep(10);
        String code = BackendServer.smsCode(mobile);
        Answer<UserInfo> wrong = new Answer<>();
        // Appending a digit makes the string longer, so it can never match the code, and the
        // server must answer with its wrong-code message.
        ApiService.mobileLogin(mobile, code + "9", wrong);
        assertEquals("验证码错误", wrong.await().failure);
        Answer<UserInfo> right = new Answer<>();
        ApiService.mobileLogin(mobile, code, right);
        UserInfo.Info info = right.ok().getInfo();
        assertNotNull(info.getToken());
        return info;
    }

    @Test
    public void homepagePagesContinueAfterLastIdUntilEmpty() throws Exception {
        List<Integer> ids = new ArrayList<>();
        int lastId = 0;
        for (int page = 1; ; page++) {
            Answer<HomepageInfo> answer = new Answer<>();
            // Each page after the first passes the last id seen, and paging stops at the first
            // empty list.
            ApiService.getHomepage(page, lastId, answer);
            HomepageInfo info = answer.ok();
            if (page == 1) {
                assertFalse(info.getPosition().isEmpty());
                assertFalse(info.getCategory().isEmpty());
            }
            if (info.getList().isEmpty()) break;
            for (NewsInfo news : info.getList()) {
                // lastId is 0 only before the first item, and after that each id must be below the
                // one before it, newest first.
                assertTrue("newest first, after lastid", lastId == 0 || news.getId() < lastId);
                // The assignment records the id and also sets the lastId sent with the next page.
                ids.add(lastId = news.getId());
            }
        }
        assertEquals(24, ids.size());
        assertEquals(Integer.valueOf(124), ids.get(0));
    }

    @Test
    public void smsLoginThenTokenCalls() throws Exception {
        UserInfo.Info info = login("13900001111");
        Answer<UserInfo> me = new Answer<>();
        ApiService.User_User_InfoGetUserInfo(info.getToken(), info.getUser_id(), me);
        assertEquals("用户1111", me.ok().getInfo().getNickname());

        Answer<UserInfo> nick = new Answer<>();
        ApiService.User_User_InfoEditNickName(info.getToken(), info.getUser_id(), "读者甲", nick);
        assertEquals(0, nick.ok().getCode());
        assertEquals("读者甲", nick.value.getInfo().getNickname());
    }

    @Test
    public void wrongTokenFailsNamingLogin() throws Exception {
        Answer<UserInfo> answer = new Answer<>();
        ApiService.User_User_InfoGetUserInfo("stale-token", 1, answer);
        // Arguments are evaluated left to right, so await() finishes before answer.failure is read
        // for the check.
        assertTrue(answer.await().failure, answer.failure.contains("登录"));
    }

    @Test
    public void badSignIsRefused() throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", "Pay.Goldlist");
        // The server refuses this fixed sign, and the TreeMap only orders the parameters.
        params.put("sign", "0123456789abcdef0123456789abcdef");
        Answer<GoldListInfo> answer = new Answer<>();
        // Calls the Retrofit service with exactly these parameters rather than through an
        // ApiService wrapper.
        ServiceHelper.callEntity(service().requestCommonApiGetV9(params), GoldListInfo.class, answer);
        assertEquals("签名错误", answer.await().failure);
    }

    @Test
    public void avatarUploadIsStoredAndServed() throws Exception {
        UserInfo.Info info = login("13900002222");
        File file = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(file.toPath(), bytes);
        Answer<AvatarInfo> answer = new Answer<>();
        ApiService.User_User_InfoEditAvatar(info.getToken(), info.getUser_id(), file, answer);
        String url = answer.ok().getInfo().getAvatar();
        assertEquals(0, answer.value.getCode());
        assertTrue(url, url.startsWith(base + "upload/"));
        try (InputStream in = new URL(url).openStream()) {
            // The spare byte means a read of more than the upload's length would show as a count
            // above bytes.length.
            byte[] served = new byte[bytes.length + 1];
            assertEquals(bytes.length, in.read(served));
            // ISO-8859-1 maps each byte to one char, so the strings match exactly when the bytes
            // do.
            assertEquals(new String(bytes, "ISO-8859-1"), new String(served, 0, bytes.length, "ISO-8859-1"));
        }
        // The overload that takes a signature and a whole multipart body is one Retrofit accepts.
        assertNotNull(service().uploadPicture("r", new MultipartBody.Builder()
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)).build()));
    }

    @Test
    public void callsNoScreenMakes() throws Exception {
        UserInfo.Info info = login("13900003333");
        String page = base + "news/101.html";
        Answer<String> add = new Answer<>();
        // A favourite is added, listed, deleted and listed again, and the page URL is the key that
        // both delete and the list checks use.
        ApiService.addFavorite(info.getUser_id(), info.getToken(), base + "img/news101.png", "央行", page, add);
        add.ok();
        Answer<String> list = new Answer<>();
        ApiService.myFavorite(info.getUser_id(), info.getToken(), 1, list);
        // list.ok() in the message position runs first and waits, so list.value is already set
        // when contains reads it.
        assertTrue(list.ok(), list.value.contains(page));
        Answer<String> del = new Answer<>();
        ApiService.delFavorite(info.getUser_id(), info.getToken(), page, del);
        del.ok();
        Answer<String> empty = new Answer<>();
        ApiService.myFavorite(info.getUser_id(), info.getToken(), 1, empty);
        assertFalse(empty.ok(), empty.value.contains(page));

        Answer<BaseAckInfo> feedback = new Answer<>();
        ApiService.FeedbackAdd("希望增加夜间模式", "", feedback);
        assertEquals(0, feedback.ok().getCode());

        Answer<SplashInfo> splash = new Answer<>();
        ApiService.getSplash(splash);
        assertNotNull(splash.ok());

        Answer<NewsInfo> live = new Answer<>();
        ApiService.LiveDetail(2001, 301, live);
        assertEquals("每日盘中实时解读", live.ok().getTitle());
        assertEquals(base + "live/301.html", live.value.getUrl());
    }
}
