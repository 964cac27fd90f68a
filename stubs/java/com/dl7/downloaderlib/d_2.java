// Stand-in for the dl7 downloader library's entry class (not served, obfuscated name kept).
// a(Context) sets up where downloaded files go; a(url, name, listener, replace) downloads with
// HttpURLConnection on a background thread and reports on the main thread.
package com.dl7.downloaderlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dl7.downloaderlib.entity.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class d_2 {
    static Context sContext;

    /** Folder that downloaded files are written to. */
    static File sDownloadDir;

    public static void a(Context context) {
        sContext = context.getApplicationContext();
        File base = sContext.getExternalFilesDir(null);
        if (base == null) {
            base = sContext.getFilesDir();
        }
        sDownloadDir = new File(base, "download");
        sDownloadDir.mkdirs();
    }

    private static final int UPDATE_INTERVAL_MS = 200;

    /** Full path of a downloaded file with the given name. */
    public static String a(String fileName) {
        return new File(downloadDir(), fileName).getAbsolutePath();
    }

    /**
     * Downloads url into the download folder as fileName on a background thread, telling
     * listener on the main thread: onStart once the server answered, onUpdate about every 200 ms,
     * then onComplete, or onError. With replace false an existing file is not fetched again.
     */
    public static void a(final String url, final String fileName, final c_2 listener, final boolean replace) {
        final File file = new File(downloadDir(), fileName);
        final FileInfo info = new FileInfo(url, fileName);
        if (!replace && file.isFile()) {
            info.setTotal((int) file.length());
            info.setLoaded((int) file.length());
            post(listener, info, 0, null);
            post(listener, info, 2, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, file, info, listener);
            }
        }, "download-" + fileName).start();
    }

    private static File downloadDir() {
        if (sDownloadDir == null) {
            throw new IllegalStateException("d_2.a(Context) was not called");
        }
        return sDownloadDir;
    }

    private static void download(String url, File file, FileInfo info, c_2 listener) {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                post(listener, info, 3, "HTTP " + code);
                return;
            }
            info.setTotal(Math.max(0, conn.getContentLength()));
            post(listener, info, 0, null);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int loaded = 0;
                int loadedAtLastUpdate = 0;
                long lastUpdate = System.nanoTime() / 1000000L;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    loaded += n;
                    long now = System.nanoTime() / 1000000L;
                    if (now - lastUpdate >= UPDATE_INTERVAL_MS) {
                        info.setLoaded(loaded);
                        info.setSpeed((int) ((loaded - loadedAtLastUpdate) * 1000L / (now - lastUpdate)));
                        post(listener, info, 1, null);
                        loadedAtLastUpdate = loaded;
                        lastUpdate = now;
                    }
                }
                info.setLoaded(loaded);
                if (info.c() == 0) {
                    info.setTotal(loaded);
                }
            } finally {
                out.close();
                in.close();
            }
            if ((file.exists() && !file.delete()) || !part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            post(listener, info, 1, null);
            post(listener, info, 2, null);
        } catch (IOException e) {
            part.delete();
            post(listener, info, 3, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** what: 0 start, 1 update, 2 complete, 3 error. */
    private static void post(final c_2 listener, FileInfo info, final int what, final String errMsg) {
        final FileInfo snapshot = info.copy();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (what == 0) {
                    listener.onStart(snapshot);
                } else if (what == 1) {
                    listener.onUpdate(snapshot);
                } else if (what == 2) {
                    listener.onComplete(snapshot);
                } else {
                    listener.onError(snapshot, errMsg);
                }
            }
        });
    }
}
