/*
 * Runs Robolectric tests of the document screen, which loads a fixed address into a WebView and
 * switches between the loading, error, no-network and page views. setOnline sets or clears the
 * active network on the shadow connectivity manager, which is what NetworkUtils.isConnected reads.
 * Robolectric's WebView loads nothing, so the online test calls the WebViewClient callbacks by
 * hand. request builds the main-frame and sub-resource requests passed to those callbacks.
 */
package com.galvovel.rtoexam.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfLoadActivityTest {
    /**
     * Must match the address the activity loads, since both tests compare against it.
     */
    static final String URL = "https://drive.google.com/file/d/YOUR_FILE_ID/view";

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online means a connected Wi-Fi network. Offline means null, which NetworkUtils treats as
        // not connected.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void onlineLoadsTheDocumentAndShowsItWhenFinished() {
        // setOnline is not called here, so the test uses Robolectric's default active network,
        // which is connected.
        PdfLoadActivity activity = Robolectric.buildActivity(PdfLoadActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.pdf_load);
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.loading_layout.getVisibility());
        assertTrue(activity.pdf_load.getSettings().getJavaScriptEnabled());
        // JavaScript must be on for the script that is injected after loading. The cache mode
        // serves a cached copy before trying the network.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, activity.pdf_load.getSettings().getCacheMode());

        // The page itself fails: the error layout shows, and the WebView stays hidden after it
        // finishes.
        WebViewClient client = web.getWebViewClient();
        // A main-frame error must show the error layout and keep it in front, even when
        // onPageFinished follows it.
        client.onReceivedError(activity.pdf_load, request(true), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(activity.pdf_load, URL);
        assertEquals(View.VISIBLE, activity.error_layout.getVisibility());
        assertEquals(View.GONE, activity.pdf_load.getVisibility());
        assertEquals(View.GONE, activity.loading_layout.getVisibility());

        // Retry must hide the error, show loading again and reload the same address.
        activity.retry.performClick();
        assertEquals(View.GONE, activity.error_layout.getVisibility());
        assertEquals(View.VISIBLE, activity.loading_layout.getVisibility());
        assertEquals(URL, web.getLastLoadedUrl());
        // A clean finish must inject a javascript: URL that hides the viewer's toolstrip through
        // CSS, then show the WebView and hide loading.
        client.onPageFinished(activity.pdf_load, URL);
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains(".drive-viewer-toolstrip { display: none;}"));
        assertEquals(View.VISIBLE, activity.pdf_load.getVisibility());
        assertEquals(View.GONE, activity.loading_layout.getVisibility());

        // A failed image on the page, not the page itself, leaves the page shown.
        client.onReceivedError(activity.pdf_load, request(false), null);
        assertEquals(View.GONE, activity.error_layout.getVisibility());
        assertEquals(View.VISIBLE, activity.pdf_load.getVisibility());
    }

    /**
     * Builds an anonymous request. The two kinds differ only in isForMainFrame and in the URL,
     * which gains an image path for sub-resources.
     */
    static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(mainFrame ? URL : URL + "/image.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void offlineShowsNoInternetUntilRetryFindsTheNetwork() {
        // Going offline before setup makes the activity's first check fail: nothing is loaded and
        // the no-internet layout shows.
        setOnline(false);
        PdfLoadActivity activity = Robolectric.buildActivity(PdfLoadActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.no_net_layout.getVisibility());
        assertEquals(View.GONE, activity.loading_layout.getVisibility());
        assertNull(shadowOf(activity.pdf_load).getLastLoadedUrl());

        // Retrying while still offline keeps that layout and still loads nothing.
        activity.retry.performClick();
        assertEquals(View.VISIBLE, activity.no_net_layout.getVisibility());
        assertNull(shadowOf(activity.pdf_load).getLastLoadedUrl());

        // Once a network is present, retry must hide the layout and load the address.
        setOnline(true);
        activity.retry.performClick();
        assertEquals(View.GONE, activity.no_net_layout.getVisibility());
        assertEquals(URL, shadowOf(activity.pdf_load).getLastLoadedUrl());
    }
}
