package host;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stands in for the device's web engine, which Robolectric has none of: a page given as a string
 * counts as loaded at once, so the app's progress callbacks run.
 */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {
    @RealObject
    WebView real;
    int progress;

    @Override
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // This reports 100 at once, whereas a device WebView reports progress rising as the page
        // loads.
        getWebChromeClient().onProgressChanged(real, progress = 100);
    }

    @Implementation
    protected int getProgress() {
        return progress;
    }
}
