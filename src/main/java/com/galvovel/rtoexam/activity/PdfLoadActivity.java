/*
 * Shows a remote document in a WebView, switching between loading, no-network, error and content
 * layouts. checkConnectionAndLoad either starts loadPdfUrl or shows the no-network layout. The
 * WebViewClient then decides the outcome: a main-frame error shows the error layout, while a
 * finished page gets a style injected and is revealed unless the error layout is visible. Retry
 * clears both overlay layouts and runs the connection check again.
 */
package com.galvovel.rtoexam.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovel.rtoexam.R;
import com.galvovel.rtoexam.utils.NetworkUtils;

public class PdfLoadActivity extends AppCompatActivity {
    @BindView(R.id.pdf_load)
    WebView pdf_load;
    @BindView(R.id.no_internet)
    ImageView no_internet;
    @BindView(R.id.retry)
    Button retry;
    @BindView(R.id.no_net_layout)
    RelativeLayout no_net_layout;
    @BindView(R.id.error_layout)
    RelativeLayout error_layout;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;

    // Hides the Drive viewer toolstrip by injecting a style into the loaded page
    private void injectCss() {
        // This text is placed inside single quotes in the injected script, so it must not contain
        // a single quote.
        String css = ".drive-viewer-toolstrip { display: none;}";
        pdf_load.loadUrl("javascript:(function() {" +
                "var parent = document.getElementsByTagName('head').item(0);" +
                "var style = document.createElement('style');" +
                "style.type = 'text/css';" +
                "style.innerHTML = '" + css + "';" +
                "parent.appendChild(style)" +
                "})()");
    }

    /**
     * The loading layout stays visible until this runs or showError hides it.
     */
    private void showPdf(){
        pdf_load.setVisibility(View.VISIBLE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * When offline, no load starts, so no WebView callback follows and only the no-network layout
     * is shown.
     */
    public void checkConnectionAndLoad() {
        if (NetworkUtils.isConnected(this)) {
            loadPdfUrl();
        } else {
            loading_layout.setVisibility(View.GONE);
            no_net_layout.setVisibility(View.VISIBLE);
        }
    }

    public void showError() {
        loading_layout.setVisibility(View.GONE);
        pdf_load.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
    }

    public void loadPdfUrl() {
        loading_layout.setVisibility(View.VISIBLE);
        pdf_load.loadUrl("https://drive.google.com/file/d/YOUR_FILE_ID/view");
    }

    /**
     * Both overlays must be hidden before loading again, because onPageFinished will not reveal
     * the page while error_layout is still visible.
     */
    public void retryLoad() {
        error_layout.setVisibility(View.GONE);
        no_net_layout.setVisibility(View.GONE);
        checkConnectionAndLoad();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_load);
        ButterKnife.bind(this);

        pdf_load.setWebChromeClient(new WebChromeClient());

        pdf_load.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // The style is injected when the page finishes, just before showPdf reveals the
                // WebView. A page that failed to load is still reported as finished, and stays
                // behind the error layout.
                injectCss();
                super.onPageFinished(view, url);
                if (error_layout.getVisibility() != View.VISIBLE) {
                    showPdf();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself switches to the error layout; a failed image or
                // script on a page that loads leaves it shown.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        // JavaScript must be enabled for injectCss's javascript: URL to run.
        pdf_load.getSettings().setJavaScriptEnabled(true);
        pdf_load.getSettings().setAllowFileAccess(true);
        pdf_load.getSettings().setAppCacheEnabled(true);
        // Cached content is used whenever it exists, even if it is stale, and the network is used
        // only when nothing is cached.
        pdf_load.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad();
            }
        });

        checkConnectionAndLoad();
    }
}
